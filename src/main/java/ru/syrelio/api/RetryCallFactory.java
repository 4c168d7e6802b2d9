/*
 * Retrofit call-adapter factory that asks the stock RxJava2 factory for an adapter and wraps any
 * it supplies in a RetryCallAdapter. That adapter shares this factory's logger, logon manager and
 * exception mapper. Returning null for types RxJava2 cannot adapt lets Retrofit move on to its
 * next registered factory.
 */
package ru.syrelio.api;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import ru.syrelio.core.ExceptionMapper;
import ru.syrelio.logging.Logger;
import ru.tallario.plus.client.ui.client.registration.LogonManager;

public class RetryCallFactory extends CallAdapter.Factory {

	private final RxJava2CallAdapterFactory rxFactory;
	private final Logger logger;
	private final LogonManager logonManager;
	private final ExceptionMapper exceptionMapper;

	RetryCallFactory(Logger logger, LogonManager logonManager, ExceptionMapper exceptionMapper) {
		this.logger = logger;
		this.logonManager = logonManager;
		this.exceptionMapper = exceptionMapper;
		// create() builds synchronous calls, which the wrapping adapter then moves onto the io
		// scheduler.
		this.rxFactory = RxJava2CallAdapterFactory.create();
	}

	@Override
	public CallAdapter get(Type type, Annotation[] annotations, Retrofit retrofit) {
		CallAdapter adapter = rxFactory.get(type, annotations, retrofit);
		return adapter != null ? new RetryCallAdapter(adapter, logger, logonManager, exceptionMapper) : null;
	}
}
