/*
 * Static helper that starts an Android TextClassificationContext builder from a package name and a
 * widget type, which the caller then configures and builds.
 */
package app.text;

import android.view.textclassifier.TextClassificationContext;

public abstract class TextClassificationContexts {
	public static TextClassificationContext.Builder createContextBuilder(String packageName, String widgetType) {
		return new TextClassificationContext.Builder(packageName, widgetType);
	}
}
