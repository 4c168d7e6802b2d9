/*
 * Adds a millisecond timestamp and a hex signature to every outgoing request, computing the
 * signature in native code from the timestamp, the request and the context.
 */
package ru.syrelio.api

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import ru.syrelio.logging.Logger

class SignInterceptor(
    private val context: Context,
    private val logger: Logger
) : Interceptor {

    private external fun sign(
        timestamp: Long,
        request: Request,
        context: Context
    ): ByteArray

    /**
     * Synchronized, so concurrent calls through this instance sign one request at a time.
     */
    @Synchronized
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The same timestamp value is passed to sign and sent in X-Timestamp.
        val timestamp = System.currentTimeMillis()
        val signature = try {
            sign(timestamp, request, context).joinToString(
                separator = "",
                transform = ::byteToHex
            )
        } catch (e: Exception) {
            // If signing fails, the request is still sent, with the literal "exception" as its
            // signature.
            logger.error(e)
            "exception"
        }
        return chain.proceed(
            request.newBuilder()
                .addHeader(
                    "X-Timestamp",
                    timestamp.toString()
                )
                .addHeader(
                    "X-Signature",
                    signature
                )
                .build()
        )
    }

    companion object {
        /**
         * Loads the native library that provides sign when the class is initialised, before any
         * intercept call can run.
         */
        init {
            System.loadLibrary("app")
        }

        private fun byteToHex(number: Byte): CharSequence {
            // Yields two lowercase hex digits per byte, so bytes 0x0a and -1 become "0a" and "ff".
            return String.format("%02x", number)
        }
    }
}
