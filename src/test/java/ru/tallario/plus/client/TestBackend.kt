/*
 * Starts one shared backend lazily, points the app at it through system properties, and hands out
 * phone numbers unique within the JVM.
 */
package ru.tallario.plus.client

import backend.Backend
import org.junit.BeforeClass

/**
 * One stubs/ backend for the test JVM, on a free port of 127.0.0.1; the settings that ApiModule, the remote
 * config stand-in and the update check's ping read point the app at this machine. Call [start] in @BeforeClass, before Robolectric builds the app.
 */
object TestBackend {
    /**
     * The lazy block runs once per JVM. start(0) takes a free port, and the properties are set
     * before the app reads them, provided start runs first.
     */
    val backend: Backend by lazy {
        Backend().start(0).also {
            System.setProperty("taxi42.api.url", it.url())
            System.setProperty("taxi42.remote-config.url", it.url() + "/remote-config")
            System.setProperty("taxi42.ping.host", "127.0.0.1")
        }
    }

    fun start() = backend

    /**
     * The counter is shared by all tests in the JVM: the first number is "+79100000001", the next
     * "+79100000002".
     */
    private var phones = 0

    /** A phone number no other test has logged in with. */
    fun newPhone() = "+7910%07d".format(++phones)
}

/** A test of the app against [TestBackend], started before Robolectric builds the app. */
abstract class BackendTest {
    companion object {
        /** At Иваново, проспект Ленина, 1: a city the backend serves. */
        val IVANOVO = 57.0013 to 40.9752

        /** At Moscow, which no service of the backend covers. */
        val MOSCOW = 55.75 to 37.62

        /**
         * Runs before each test class, so the backend is up before Robolectric builds the
         * application. Later calls only return it.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            TestBackend.start()
        }
    }
}
