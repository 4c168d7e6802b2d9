/*
 * Handles sign-in against the auth API: requesting a one-time code, exchanging phone and code for
 * tokens, and refreshing tokens. Tokens are stored through the OAuth manager, and the user record
 * through the user manager. Refreshes are deduplicated per refresh token in pendingRefreshes,
 * guarded by locking on that map, so concurrent callers share one cached request. The entry is
 * dropped when the refresh succeeds or fails.
 */
package ru.tallario.plus.client.ui.client.registration

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import ru.syrelio.api.AuthApi
import ru.syrelio.api.OAuthManager
import ru.syrelio.api.data.AuthCodeRequest
import ru.syrelio.api.data.DeliveryMode
import ru.syrelio.api.data.OAuthResponse
import ru.syrelio.api.data.PasswordGrant
import ru.syrelio.api.data.RefreshGrant
import ru.syrelio.core.ExceptionMapper
import ru.syrelio.core.T42User
import ru.syrelio.core.UserManager
import ru.tallario.plus.client.data.manager.AppSettingsManager

class LogonManagerImpl(
    private val api: AuthApi,
    private val userManager: UserManager,
    private val authManager: OAuthManager,
    private val exceptionMapper: ExceptionMapper,
    private val settingsManager: AppSettingsManager
) : LogonManager {

    /**
     * Keyed by refresh token. Each value is a cached refresh observable, shared by all callers
     * until it completes or errors.
     */
    private val pendingRefreshes = mutableMapOf<String, Observable<Unit>>()

    /**
     * Failures are translated by the exception mapper before reaching the caller, and the request
     * is subscribed on the IO scheduler.
     */
    override fun requestCode(login: String, mode: DeliveryMode): Observable<List<Any>> {
        return api.requestAuthCode(AuthCodeRequest(login, mode))
            .onErrorResumeNext { ex: Throwable -> Observable.error(exceptionMapper.map(ex)) }
            .subscribeOn(Schedulers.io())
    }

    override fun observeLogonStatus(): Observable<Unit> {
        synchronized(pendingRefreshes) {
            val storedRefreshToken = authManager.getRefreshToken()

            if (storedRefreshToken != null) {
                // A refresh already in flight for this token is returned as is, so a second caller
                // sends no second request.
                if (pendingRefreshes.containsKey(storedRefreshToken)) {
                    return pendingRefreshes.getValue(storedRefreshToken)
                } else {
                    // The request fires on the first subscription, and cache replays its outcome
                    // to everyone holding this observable. On success completeRefresh stores the
                    // new tokens and removes the entry. On any error doOnError removes the entry
                    // before recovery runs, so a later call starts fresh.
                    val refreshObservable = api
                        .requestToken(RefreshGrant(storedRefreshToken))
                        .doOnNext { completeRefresh(storedRefreshToken, it) }
                        .map { Unit }
                        .doOnError { synchronized(pendingRefreshes) { pendingRefreshes.remove(storedRefreshToken) } }
                        .onErrorResumeNext { ex: Throwable ->
                            val code = (ex as? HttpException)?.code()

                            // An HTTP 400 is read as an invalid refresh token: the stored user is
                            // cleared and restored, and the stream still emits Unit. Any other
                            // error, including non-HTTP ones, passes through.
                            if (code == 400) {
                                // invalid refresh token
                                settingsManager.clearUser()
                                userManager.restoreUser()
                                Observable.just(Unit)
                            } else {
                                Observable.error<Unit>(ex)
                            }
                        }
                        .cache()

                    pendingRefreshes[storedRefreshToken] = refreshObservable

                    return refreshObservable
                }
            } else {
                // With no stored refresh token, the caller gets an UnauthorizedException at once
                // and no network call is made.
                return Observable.error(UnauthorizedException())
            }
        }
    }

    /**
     * The lock covers only building the observable. The request and token storage run later, at
     * subscription, outside the lock.
     */
    override fun confirmCode(phone: String, code: String): Observable<Unit> {
        synchronized(pendingRefreshes) {
            return api
                .requestToken(PasswordGrant(phone, code))
                .subscribeOn(Schedulers.io())  // run oauth request in background thread
                .onErrorResumeNext { ex: Throwable -> Observable.error(exceptionMapper.map(ex)) }
                .flatMap {
                    // Tokens are stored before the user is updated, and an exception from either
                    // is returned as an Observable error.
                    try {
                        storeTokens(
                            it.accessToken,
                            it.refreshToken
                        )

                        userManager.updateUser(
                            T42User(
                                phone = phone,
                                id = it.userId
                            )
                        )

                        Observable.just(Unit)
                    } catch (e: Exception) {
                        Observable.error<Unit>(e)
                    }
                }
        }
    }

    private fun storeTokens(accessToken: String, refreshToken: String) {
        authManager.setAccessToken(accessToken)
        authManager.setRefreshToken(refreshToken)
    }

    /**
     * Storing the new pair and removing the old key under one lock means a concurrent
     * observeLogonStatus sees one of two states. It sees either the old token with its pending
     * request, or the new token with no entry.
     */
    private fun completeRefresh(forToken: String, refreshResult: OAuthResponse) {
        synchronized(pendingRefreshes) {
            storeTokens(refreshResult.accessToken, refreshResult.refreshToken)
            pendingRefreshes.remove(forToken)
        }
    }

}
