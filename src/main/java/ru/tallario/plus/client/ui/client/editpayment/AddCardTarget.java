/*
 * Navigation target that opens the nav_new_card action and passes no arguments.
 */
package ru.tallario.plus.client.ui.client.editpayment;

import android.os.Bundle;

import org.taxi42.client.R;

import ru.tallario.navigation.JetpackTarget;

public class AddCardTarget implements JetpackTarget {
	
	
	@Override
	public Bundle getArguments() {
		// Null means the destination opens without an argument bundle.
		return null;
	}
	
	@Override
	public int getActionId() {
		return R.id.nav_new_card;
	}
	
}
