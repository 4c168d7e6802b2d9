/*
 * Base WebViewClient for SSL errors: a page may load only when the primary error is an untrusted
 * certificate and the given X509TrustManager accepts it. Any other primary error cancels the load.
 */
package ru.tallario.plus.client.ui.client.acquiring

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

abstract class TrustedWebViewClient(
    private val trustManager: X509TrustManager,
) : WebViewClient() {
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        when (error.primaryError) {
            // Untrusted certificates are re-checked against the given trust manager
            SslError.SSL_UNTRUSTED -> {
                val cert = error.certificate

                try {
                    // The wrapped X509Certificate is read by reflection from a private field. A
                    // missing field, denied access, a wrong type or a rejection by
                    // checkServerTrusted all land in the catch and cancel the load.
                    val method = cert.javaClass.getDeclaredField("mX509Certificate")

                    method.isAccessible = true

                    val internalCert = method.get(cert)

                    trustManager.checkServerTrusted(arrayOf(internalCert as X509Certificate), "generic")
                } catch (exception: Exception) {
                    handler.cancel()

                    return
                }

                // Reached only when no exception was thrown above.
                handler.proceed()
            }

            else -> {
                handler.cancel()
            }
        }
    }
}
