/*
 * Wraps the RxJava2 call adapter so that each API call runs on the io scheduler and is retried on
 * failure. Errors go through handleError: a 401 retries whenever the logon status stream emits, an
 * IOException retries after a growing delay, and anything else passes through the ExceptionMapper
 * and ends the stream. Observable and Single results get this policy, and other result types are
 * returned unchanged.
 */
package ru.syrelio.api;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;

import ru.syrelio.core.ExceptionMapper;
import ru.syrelio.logging.Logger;
import ru.tallario.plus.client.ui.client.registration.LogonManager;

public class RetryCallAdapter implements CallAdapter<Object, Object> {

	private final CallAdapter delegate;
	private final Logger logger;
	private final LogonManager logonManager;
	private final ExceptionMapper exceptionMapper;

	/**
	 * An IOException whose attempt number is above this value is no longer retried.
	 */
	private final int maxRetries = 3;

	RetryCallAdapter(CallAdapter delegate, Logger logger, LogonManager logonManager, ExceptionMapper exceptionMapper) {
		this.delegate = delegate;
		this.logger = logger;
		this.logonManager = logonManager;
		this.exceptionMapper = exceptionMapper;
	}

	@Override
	public Type responseType() {
		return delegate.responseType();
	}

	private boolean isUnauthorized(Throwable error) {
		return error instanceof HttpException && ((HttpException) error).code() == 401;
	}

	private ObservableSource handleHttpRetry(Tuple<Throwable, Integer> tuple) {
		return handleError(tuple.b(), tuple.a());
	}

	private ObservableSource applyHttpRetry(Observable<Throwable> errors) {
		AtomicInteger attempts = new AtomicInteger();
		// A fresh counter for each subscription numbers errors from 1. Every kind of error
		// advances it, so earlier 401 retries also use up IOException attempts.
		return errors.map(error -> new Tuple<>(error, attempts.incrementAndGet())).flatMap(this::handleHttpRetry);
	}

	private ObservableSource handleIoRetry(Tuple<Throwable, Integer> tuple) {
		return handleError(tuple.b(), tuple.a());
	}

	private ObservableSource applyIoRetry(Observable<Throwable> errors) {
		AtomicInteger attempts = new AtomicInteger();
		return errors.map(error -> new Tuple<>(error, attempts.incrementAndGet())).flatMap(this::handleIoRetry);
	}

	private boolean isNetworkError(Throwable error) {
		return error instanceof IOException;
	}

	private Observable handleError(int retryCount, Throwable error) {
		Log.i("RETRY", String.format("attempt %d", retryCount));

		// 401 - авторизация
		if (isUnauthorized(error)) {
			// Any value the logon status emits, true or false, triggers a resubscription, and this
			// branch does not check the attempt count.
			return logonManager.observeLogonStatus().map(isLogon -> 1);
		}

		// network on begin request
		if (isNetworkError(error)) {
			return retryAfterDelay(retryCount, error);
		}

		Throwable exception = exceptionMapper.map(error);

		// обрабатываем исключения которые не обработаны
		if (exception == error) {
			logger.log(exception);
		}

		return Observable.error(exception);
	}

	private Observable retryAfterDelay(int retryCount, Throwable e) {
		if (retryCount > maxRetries) {
			Observable error = Observable.error(e);
			// логируем ошибку после исчерпания попыток
			logger.log(e);
			return error;
		}
		// The timer's single emission makes retryWhen resubscribe; attempts 1, 2 and 3 wait 1, 2
		// and 3 seconds, six seconds in total, and attempt 4 fails.
		return Observable.timer(retryCount, TimeUnit.SECONDS).map(t1 -> t1);
	}

	@Override
	public Object adapt(Call call) {
		Object result = delegate.adapt(call);
		if (result instanceof  Observable) {
			return ((Observable<?>) result).subscribeOn(Schedulers.io()).retryWhen(this::applyHttpRetry);
		} else if (result instanceof  Single) {
			// The Single becomes an Observable for retryWhen and is turned back by singleOrError,
			// which receives exactly one item.
			result = ((Single) result).subscribeOn(Schedulers.io()).toObservable();
			return ((Observable<?>) result).retryWhen(this::applyIoRetry).singleOrError();
		}
		return result;
	}
}
