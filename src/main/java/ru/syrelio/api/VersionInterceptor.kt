/*
 * Adds fixed client-app and app-version headers to every request passing through this OkHttp
 * interceptor, along with the Android SDK level, release, device manufacturer, model and the
 * stored installation id.
 */
package ru.syrelio.api

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response
import ru.tallario.plus.client.data.manager.AppSettingsManager

class VersionInterceptor(private val settingsManager: AppSettingsManager): Interceptor {
  override fun intercept(chain: Interceptor.Chain): Response {
    // addHeader appends, so same-named headers already on the request are kept alongside.
    val request =
        chain.request().newBuilder()
            .addHeader("X-Client-App", "org.taxi42.client")
            .addHeader("X-Client-Version", "5.10.3")
            .addHeader("X-Android-Version", Build.VERSION.SDK_INT.toString())
            .addHeader("X-Android-Release", Build.VERSION.RELEASE)
            .addHeader("X-Device-Manufacturer", Build.MANUFACTURER)
            .addHeader("X-Device-Model", Build.MODEL)
            .addHeader("X-Installation-Id", settingsManager.getInstallationId().toString())
            .build()

    return chain.proceed(request)
  }
}
