/*
 * Static helper that starts an Android TextClassification request builder over the given text,
 * from the start index to the end index.
 */
package app.text;

import android.view.textclassifier.TextClassification;

public abstract class TextClassificationRequests {
	public static TextClassification.Request.Builder createRequestBuilder(CharSequence text, int startIndex, int endIndex) {
		return new TextClassification.Request.Builder(text, startIndex, endIndex);
	}
}
