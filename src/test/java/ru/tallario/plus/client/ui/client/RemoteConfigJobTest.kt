/*
 * Sets the backend's max_route_point_count to 1 before the tests of this class and back to 10
 * after them, then checks that the main screen offers no "+" for a further stop. The value reaches
 * the app through the backend's remote config, so it must be set before launch, and 10 is the
 * backend's default.
 */
package ru.tallario.plus.client.ui.client

import org.junit.AfterClass
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.tallario.plus.client.AppStart
import ru.tallario.plus.client.BackendTest
import ru.tallario.plus.client.TestBackend
import ru.tallario.plus.client.ui.client.main.MainFragment

/** The remote config that App fetches reaches its readers. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigJobTest : BackendTest() {

    companion object {
        @BeforeClass
        @JvmStatic
        fun oneRoutePoint() {
            TestBackend.backend.remoteConfig["max_route_point_count"] = "1"
        }

        @AfterClass
        @JvmStatic
        fun restore() {
            TestBackend.backend.remoteConfig["max_route_point_count"] = "10"
        }
    }

    @Test
    fun aRouteOfTheConfiguredLengthTakesNoFurtherStop() {
        val screen = AppStart.launch(IVANOVO)
        AppStart.waitForScreen<MainFragment>(screen.activity)
        // Absence can't be waited for, so five pumps let the config fetch and the screen update
        // run before the check.
        repeat(5) { AppStart.pump() }
        assertNull(AppStart.findText(screen.activity, "+"))
    }
}
