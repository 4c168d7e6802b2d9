/*
 * Builds a TLS context whose trust decisions rest on a key store seeded with two certificates
 * bundled as raw resources, plus any extra certificates named in remote config. createSettings is
 * the entry point. createTrustManager first creates the key store from resources. It then reads a
 * JSON alias list from remote config and, only if every alias resolves to a non-empty value, adds
 * each decoded certificate under its alias. The store is wrapped in CompositeX509TrustManager, and
 * that same trust manager is returned with the socket factory so callers can pair them.
 */
package ru.syrelio.api

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.taxi42.client.R
import ru.tallario.plus.client.RemoteConfig
import android.util.Base64
import java.io.ByteArrayInputStream
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

class SSLStore(
    private val remoteConfig: RemoteConfig,
    private val json: Gson,
    private val context: Context,
) {

    /**
     * The trust manager is returned alongside the socket factory because the context was
     * initialised with it; passing null key managers means no client certificate is presented.
     */
    fun createSettings(): SSLSettings {
        val trustManager = createTrustManager()
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf(trustManager), SecureRandom())
        return SSLSettings(sslContext.socketFactory, trustManager)
    }

    /**
     * Remote certificates are all-or-nothing: if the alias list is empty or any alias maps to an
     * empty value, none are installed and only the two bundled certificates remain in the store.
     */
    fun createTrustManager(): X509TrustManager {
        val keyStore = createKeyStore(context)

        loadAliasList()
            .takeIf { hasValidAliases(list = it) }
            ?.also { installCertificates(store = keyStore, list = it) }

        return CompositeX509TrustManager(keystore = keyStore)
    }

    private fun installCertificates(
        store: KeyStore,
        list: List<String>,
    ) {
        // Each alias's remote value is Base64 text, and its decoded bytes pass through a UTF-8
        // string and back before parsing. An alias equal to a bundled alias replaces that entry,
        // since setCertificateEntry overrides an existing trusted certificate entry.
        val factory = CertificateFactory.getInstance("X.509")
        list.forEach {
            val bytes = Base64.decode(
                remoteConfig.getString(it),
                2
            )
            val certificate = parseCertificate(
                factory = factory,
                content = String(
                    bytes = bytes,
                    charset = Charsets.UTF_8
                )
            )
            store.setCertificateEntry(it, certificate)
        }
    }

    private fun parseCertificate(
        factory: CertificateFactory,
        content: String,
    ): Certificate {
        val inputStream = ByteArrayInputStream(
            content.toByteArray(
                charset = Charsets.UTF_8
            )
        )
        // use closes the stream after parsing; a value that is not a valid certificate makes
        // generateCertificate throw, and the exception propagates out of createTrustManager.
        return inputStream.use {
            factory.generateCertificate(inputStream)
        }
    }

    private fun loadAliasList(): List<String> {
        // A value without both brackets falls back to "[]", giving an empty list that
        // hasValidAliases then rejects.
        val string = remoteConfig
            .getString("ssl_store")
            .takeIf { it.contains("[") && it.contains("]") }
            ?: "[]"
        return json.fromJson(
            string,
            object : TypeToken<List<String>>() {}.type
        )
    }

    private fun createKeyStore(context: Context): KeyStore {
        val keyStore = KeyStore
            .getInstance(KeyStore.getDefaultType())

        // Loading with a null stream and password creates an empty store, which must happen before
        // any entry is set.
        keyStore.load(null, null)
        val factory = CertificateFactory.getInstance("X.509")
        keyStore.setCertificateEntry(
            "russian_trusted_root_ca",
            loadRawCertificate(
                factory = factory,
                context = context,
                rawId = R.raw.russian_trusted_root_ca
            )
        )
        keyStore.setCertificateEntry(
            "russian_trusted_sub_ca",
            loadRawCertificate(
                factory = factory,
                context = context,
                rawId = R.raw.russian_trusted_sub_ca
            )
        )

        return keyStore
    }

    private fun loadRawCertificate(
        factory: CertificateFactory,
        context: Context,
        rawId: Int,
    ): Certificate {
        val inputStream = context.resources.openRawResource(rawId)
        return factory.generateCertificate(inputStream)
    }

    private fun hasValidAliases(list: List<String>): Boolean {
        return if (list.isNotEmpty()) {
            list.map { remoteConfig.getString(it) }
                .all { it.isNotEmpty() }
        } else {
            false
        }
    }

}
