/*
 * Static helper that starts an Android TextSelection request builder over the given text, between
 * the start and end indices.
 */
package app.text;

import android.view.textclassifier.TextSelection;

public abstract class TextSelectionRequests {
	public static TextSelection.Request.Builder createRequestBuilder(CharSequence text, int startIndex, int endIndex) {
		return new TextSelection.Request.Builder(text, startIndex, endIndex);
	}
}
