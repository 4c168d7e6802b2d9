/*
 * OkHttp interceptor that rebuilds every outgoing request and, only while the user is logged in,
 * sets a Bearer Authorization header carrying the current access token before passing it on.
 */
package ru.syrelio.api

import okhttp3.Interceptor
import okhttp3.Response
import ru.syrelio.core.UserManager

class OAuthInterceptor(private val userManager: UserManager,
                       private val authManager: OAuthManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        builder.method(request.method, request.body)

        if (userManager.isLoggedIn) {
            builder.header("Authorization", "Bearer ${authManager.accessToken}")
        }
        return chain.proceed(builder.build())
    }
}
