/*
 * Hands back the context it is given, unchanged.
 */
package ru.tallario.plus.client.di;

import android.content.Context;

public class ContextModule {
    Context provideContext(Context context) {
        return context;
    }
}
