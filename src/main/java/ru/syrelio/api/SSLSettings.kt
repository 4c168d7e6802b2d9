package ru.syrelio.api

import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/**
 * Настройки SSL на основе которых будет создаваться соедениенения удаленному серверу.
 * @param socketFactory фабрика сокетов SSL/TLS с помощью которой будет осущестялться
 * установка соединения с удаленным сервером
 * @param trustManager исользуется для проверки подлинности сертификатов удаленного сервера
 */
data class SSLSettings(
        val socketFactory: SSLSocketFactory,
        val trustManager: X509TrustManager
)
