/*
 * An X509TrustManager that accepts a certificate chain when either the platform default trust
 * manager or one built from the given KeyStore accepts it. The constructor collects whichever of
 * the two could be created, default first. Each check tries them in that order, returns on the
 * first success and throws CertificateException only when all of them reject. Accepted issuers are
 * the union of theirs.
 */
package ru.syrelio.api

import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

internal class CompositeX509TrustManager(keystore: KeyStore) : X509TrustManager {

    private val trustManagers: List<X509TrustManager>

    init {
        val x509TrustManagers = ArrayList<X509TrustManager>()
        // Order matters: the default manager is consulted before the keystore one, and a null from
        // either factory just leaves that manager out.
        defaultTrustManager()?.also { x509TrustManagers.add(it) }
        trustManagerFor(keystore)?.also { x509TrustManagers.add(it) }

        trustManagers = x509TrustManagers
    }

    override fun checkClientTrusted(certificates: Array<X509Certificate>, s: String) {
        // With an empty list the loop does nothing and the method goes straight to the throw
        // below.
        for (tm in trustManagers) {
            try {
                tm.checkClientTrusted(certificates, s)
                return // Success!
            } catch (e: CertificateException) {
                // Try the next trust manager.
            }
        }

        throw CertificateException("None of the TrustManagers trust this certificate chain")
    }

    override fun checkServerTrusted(certificates: Array<X509Certificate>, s: String) {
        for (tm in trustManagers) {
            try {
                tm.checkServerTrusted(certificates, s)
                return // Success!
            } catch (e: CertificateException) {
                // Try the next trust manager.
            }
        }

        throw CertificateException("None of the TrustManagers trust this certificate chain")
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        val accepted = ArrayList<X509Certificate>()
        for (tm in trustManagers) {
            // Issuers are concatenated without removing duplicates, so a certificate trusted by
            // both managers appears twice.
            accepted.addAll(listOf(*tm.acceptedIssuers))
        }
        return accepted.toTypedArray()
    }

    companion object {

        /**
         * Uses TrustManagerFactory's default algorithm name; a null store makes the factory fall
         * back to the platform's default trust store.
         */
        fun trustManagerFor(store: KeyStore?): X509TrustManager? {
            return createTrustManager(TrustManagerFactory.getDefaultAlgorithm(), store)
        }

        fun defaultTrustManager(): X509TrustManager? {
            return trustManagerFor(null)
        }

        private fun createTrustManager(
            algorithm: String, keyStore: KeyStore?
        ): X509TrustManager? {
            try {
                // Returns the first X509TrustManager the factory produces;
                // NoSuchAlgorithmException or KeyStoreException are printed and turn into a null
                // result instead.
                TrustManagerFactory.getInstance(algorithm).apply {
                    init(keyStore)
                    return trustManagers
                        .filterIsInstance<X509TrustManager>()
                        .first()
                }
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: KeyStoreException) {
                e.printStackTrace()
            }

            return null
        }
    }
}
