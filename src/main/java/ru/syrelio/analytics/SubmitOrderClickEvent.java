/*
 * Analytics event for submitting an order, storing both boolean flags in their "true" or "false"
 * string forms.
 */
package ru.syrelio.analytics;

public final class SubmitOrderClickEvent extends AnalyticEvent {
	public SubmitOrderClickEvent(boolean confirm, boolean isRegistered) {
		super("order_submit");

		put("need_confirm", String.valueOf(confirm));
		put("is_registered", String.valueOf(isRegistered));
	}
}
