/*
 * Static helper that assigns an Analytics instance straight into the fragment's analytics field.
 * This works only because that field is visible within this package.
 */
package ru.syrelio.ui.dialog.error;

import ru.syrelio.analytics.Analytics;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class OrderExistsDialogFragment_MembersInjector {
    public static void injectAnalytics(OrderExistsDialogFragment instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
