/*
 * Static factory that builds a new RetryCallFactory from the logger, logon manager and exception
 * mapper on each call, reaching its package-private constructor from within the same package.
 */
package ru.syrelio.api;

import dagger.internal.Provider;

import ru.syrelio.core.ExceptionMapper;
import ru.syrelio.logging.Logger;
import ru.tallario.plus.client.ui.client.registration.LogonManager;

public abstract class RetryCallFactory_Factory implements Provider {

	public static RetryCallFactory create(Logger logger, LogonManager logonManager, ExceptionMapper exceptionMapper) {
		return new RetryCallFactory(logger, logonManager, exceptionMapper);
	}
}
