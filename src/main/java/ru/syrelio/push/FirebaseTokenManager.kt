/*
 * Registers the device's Firebase Cloud Messaging token with the backend for the logged-in user.
 * Every emission of userManager.users calls refreshToken, which fetches the current token
 * asynchronously and pushes it into tokenSubject. Both refreshToken and register do this only
 * while a user is logged in. The subject feeds one pipeline that posts each token through
 * api.subscribePush, and both subscriptions are kept in disposables.
 */
package ru.syrelio.push

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

import retrofit2.Response

import ru.syrelio.api.MobileApi
import ru.syrelio.api.data.PushSubscription
import ru.syrelio.api.data.PushToken
import ru.syrelio.core.User
import ru.syrelio.core.UserManager
import ru.syrelio.logging.Logger

class FirebaseTokenManager(private val api: MobileApi,
                           private val userManager: UserManager,
                           private val logger: Logger) : PushManager {

    private val tokenSubject = PublishSubject.create<String>()
    private val disposables = CompositeDisposable()

    init {
        userManager.users
                .subscribe(::onUserChanged)
                .addTo(disposables)

        // Errors are caught inside flatMap, per token, so a failed request is logged and replaced
        // with an empty success. An error reaching the outer stream would end the subscription and
        // drop every later token.
        tokenSubject.flatMap { token ->
                    sendToken(token)
                            .cast(Response::class.java)
                            .onErrorReturn(::onError)
                }
                .subscribe(::onResponse)
                .addTo(disposables)
    }

    private fun onError(e: Throwable): Response<*> {
        logger.log(e)
        return Response.success(null)
    }

    private fun onTokenTask(task: Task<String>) {
        when {
            // A successful task with a null result pushes nothing.
            task.isSuccessful -> task.result?.let(tokenSubject::onNext)
            else -> logger.log(task.exception)
        }
    }

    private fun sendToken(token: String): Observable<out Response<*>> {
        val subscription = PushSubscription(1, PushToken(token))
        return api.subscribePush(subscription)
    }


    override fun register(token: String) {
        if (userManager.isLoggedIn) {
            tokenSubject.onNext(token)
        }
    }

    fun refreshToken() {
        if (userManager.isLoggedIn) {
            FirebaseMessaging.getInstance()
                    .token
                    .addOnCompleteListener(::onTokenTask)
        }
    }

    private fun onUserChanged(user: User) {
        refreshToken()
    }

    private fun onResponse(response: Response<*>) {
    }

}
