/*
 * Contract for an analytics backend: it receives event objects to track and the User to identify.
 */
package ru.syrelio.analytics;

import ru.syrelio.core.User;

public interface Analytics {
	void track(AnalyticEvent event);
	void identify(User user);
}
