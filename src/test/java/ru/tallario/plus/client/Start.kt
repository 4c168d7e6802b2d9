package ru.tallario.plus.client

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import java.io.File
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.tallario.plus.client.ui.client.main.MainActivity
import ru.tallario.plus.client.ui.client.splash.SplashFragment

/**
 * The app's start under Robolectric, against the stubs/ backend: App, MainActivity, the splash, and the screen the
 * startup picks. Run: mvn -B test -Dtest=Start [-Dstart.location=lat,lon]. Without a location the device has none
 * (GPS on, no fix). It saves target/start.png and prints the screen's class name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Start {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    @Test
    fun start() {
        val location = System.getProperty("start.location")?.split(",")?.map { it.trim().toDouble() }
        val screen = AppStart.launch(location?.let { it[0] to it[1] })
        AppStart.savePng(screen.activity, File("target/start.png"))
        println("screen: " + screen.fragment.javaClass.name)
    }
}

/** Starts the app as a user does and waits for the startup to leave the splash. */
object AppStart {

    class Screen(val controller: ActivityController<MainActivity>, val fragment: Fragment) {
        val activity: MainActivity get() = controller.get()
    }

    /** Where the device is; null: GPS is on but has no fix. */
    var point: Pair<Double, Double>? = null

    /** The device's GPS reports its fix, as it does every second; the location permission is granted. */
    private fun reportLocation() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        point?.let { (lat, lon) ->
            shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = lat
                longitude = lon
                accuracy = 10f
                time = System.currentTimeMillis()
            })
        }
    }

    fun launch(point: Pair<Double, Double>?): Screen {
        this.point = point
        reportLocation()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val fragment = waitFor(controller.get()) { it !is SplashFragment }
        return Screen(controller, fragment)
    }

    /** The fragment the nav host shows now. */
    fun current(activity: FragmentActivity): Fragment? {
        val host = activity.supportFragmentManager.fragments.firstOrNull { it is NavHostFragment }
        return host?.childFragmentManager?.primaryNavigationFragment ?: host?.childFragmentManager?.fragments?.lastOrNull()
    }

    /** Runs the main looper, as the device would, until the shown fragment passes the check (30 s at most). */
    fun waitFor(activity: FragmentActivity, check: (Fragment) -> Boolean): Fragment {
        val end = System.currentTimeMillis() + 30_000
        var step = 0
        while (System.currentTimeMillis() < end) {
            if (step++ % 10 == 0) reportLocation()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            current(activity)?.let { if (check(it)) return it }
            Thread.sleep(50)
        }
        throw AssertionError("the app stays at " + current(activity))
    }

    fun savePng(activity: FragmentActivity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
