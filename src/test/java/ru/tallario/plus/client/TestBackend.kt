package ru.tallario.plus.client

import backend.Backend

/**
 * One stubs/ backend for the test JVM, on a free port of 127.0.0.1; the settings that ApiModule and the remote
 * config stand-in read point the app at it. Call [start] in @BeforeClass, before Robolectric builds the app.
 */
object TestBackend {
    val backend: Backend by lazy {
        Backend().start(0).also {
            System.setProperty("taxi42.api.url", it.url())
            System.setProperty("taxi42.remote-config.url", it.url() + "/remote-config")
        }
    }

    fun start() = backend

    private var phones = 0

    /** A phone number no other test has logged in with. */
    fun newPhone() = "+7910%07d".format(++phones)
}
