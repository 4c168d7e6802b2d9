/*
 * Static factory that builds a new OAuthManager for the given Context on each call.
 */
package ru.syrelio.api;

import android.content.Context;

import dagger.internal.Provider;

public abstract class OAuthManager_Factory implements Provider{

	public static OAuthManager create(Context context) {
		return new OAuthManager(context);
	}
}
