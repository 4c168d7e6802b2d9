/*
 * Exposes a static clear hook with an empty body, so it can be called any number of times with no
 * effect.
 */
package app.text;

public abstract class SelectionRegistrarHelper {
	// Does nothing.
	public static void clear() {
	}
}
