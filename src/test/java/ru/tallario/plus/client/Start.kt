/*
 * Launches the app once, with an optional location taken from a system property. It saves a
 * picture of the screen the startup reaches and prints that screen's class. The native graphics
 * mode and the fixed screen qualifiers give the picture real pixels at a fixed size.
 */
package ru.tallario.plus.client

import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start under Robolectric, against the stubs/ backend: App, MainActivity, the splash, and the screen the
 * startup picks. Run: mvn -B test -Dtest=Start [-Dstart.location=lat,lon]. Without a location the device has none
 * (GPS on, no fix). It saves target/start.png and prints the screen's class name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Start : BackendTest() {


    @Test
    fun start() {
        // "57.0,41.0" gives the point 57.0 to 41.0. Without the property the point is null: a
        // device with no fix.
        val location = System.getProperty("start.location")?.split(",")?.map { it.trim().toDouble() }
        val screen = AppStart.launch(location?.let { it[0] to it[1] })
        AppStart.savePng(screen.activity, File("target/start.png"))
        println("screen: " + screen.fragment.javaClass.name)
    }
}
