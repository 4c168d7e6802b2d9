/*
 * Drives the app's start under Robolectric against the test backend and checks where each start
 * leads. Each test launches or opens the main activity through AppStart with a city constant or
 * null, acts through visible texts, and waits for a screen, a dialog or a started intent. Some
 * tests also change the emulated device first: location off, permission refused, a backend call
 * set to fail, or the network dropped.
 */
package ru.tallario.plus.client.ui.client

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.View
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.taxi42.client.R
import ru.tallario.plus.client.AppStart
import ru.tallario.plus.client.BackendTest
import ru.tallario.plus.client.TestBackend
import ru.tallario.plus.client.ui.client.choosecity.CityListFragment
import ru.tallario.plus.client.ui.client.main.MainFragment
import ru.tallario.plus.client.ui.client.searchposition.StartFragment
import ru.tallario.plus.client.ui.client.suggestions.SuggestionListFragment

/** The start without a fix, locating, choosing the city, quitting, going offline. */
@RunWith(RobolectricTestRunner::class)
class LocationJobsTest : BackendTest() {


    @Test
    fun withoutAFixTheSplashGivesUpAndEnteringTheAddressByHandOpensTheCityList() {
        // null stands where other tests pass a city constant such as IVANOVO, so this start has no
        // position to go on and stays on StartFragment.
        val screen = AppStart.launch(null)
        assertEquals(StartFragment::class.java, screen.fragment.javaClass)
        // The call button stays hidden, as ViewAccessibility has it.
        assertEquals(View.GONE, screen.activity.findViewById<View>(R.id.call_btn).visibility)
        // The address field is reached by its hint text, so a change to address_suggestions_hint
        // changes what this tap finds.
        AppStart.tap(screen.activity, screen.activity.getString(R.string.address_suggestions_hint))
        AppStart.waitForScreen<CityListFragment>(screen.activity)
    }

    @Test
    fun withGpsOffTheLocationScreenSendsTheUserToTheLocationSettings() {
        // gpsOn = false makes the start show the enable-location prompt instead of searching for a
        // position.
        val activity = AppStart.launch(null, gpsOn = false).activity
        AppStart.waitUntil("the GPS prompt") { AppStart.findText(activity, activity.getString(R.string.msg_enable_location)) }
        AppStart.tap(activity, activity.getString(R.string.btn_settings))
        // nextStartedActivity is the intent the activity last launched, so its action shows the
        // settings button opened the system location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun aRefusedPermissionIsPromptedForAndSkippingOpensTheCityList() {
        val activity = AppStart.launch(null, permitted = false).activity
        // The wait hands back the shadow's last permission request, and its requestCode is reused
        // below so the activity accepts the answer as the reply to its own request.
        val asked = AppStart.waitUntil("the permission request") { shadowOf(activity).lastRequestedPermission }
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions.single())
        // Robolectric only records the request, so the denial is delivered by calling the
        // activity's callback directly, as the system would.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        AppStart.waitUntil("the permission prompt") { AppStart.findText(activity, activity.getString(R.string.msg_add_location_permission)) }
        AppStart.tap(activity, activity.getString(R.string.btn_skip))
        AppStart.waitForScreen<CityListFragment>(activity)
    }

    @Test
    fun choosingACityFromTheServersListAsksForTheFirstAddress() {
        val activity = AppStart.launch(MOSCOW).activity
        // With the MOSCOW start the city list comes from the server, and "Кострома" is one of its
        // entries.
        AppStart.tap(activity, "Кострома")
        AppStart.waitForScreen<SuggestionListFragment>(activity)
    }

    @Test
    fun backAtTheRootAsksBeforeQuittingAndNoStays() {
        val screen = AppStart.launch(IVANOVO)
        assertEquals(MainFragment::class.java, screen.fragment.javaClass)
        // With the remote config's 10 route points a stop can be added.
        assertNotNull(AppStart.findText(screen.activity, "+"))
        // Back on the root screen brings up the quit confirmation rather than closing the
        // activity.
        screen.activity.onBackPressed()
        AppStart.tap(screen.activity, screen.activity.getString(R.string.btn_no))
        assertNull(AppStart.findText(screen.activity, screen.activity.getString(R.string.msg_CONFIRM_APP_QUIT)))
        // After "no" the confirmation text is gone and the activity was not asked to finish.
        assertFalse(screen.activity.isFinishing)
    }

    @Test
    fun aServerFaultWhileLookingForTheUsersOrdersIsShown() {
        val first = AppStart.launch(IVANOVO).activity
        // A logged-in user makes the next start look up that user's active orders, which is the
        // request set to fail below.
        AppStart.logIn(first)
        first.finish()
        // Set before the second start, so its active-order lookup meets the fault.
        TestBackend.backend.failNext("GET /api/v1/order/active")
        val activity = AppStart.open(IVANOVO).get()
        // Any open dialog counts, so the test holds whatever the error dialog's text is.
        AppStart.waitUntil("the error dialog") { AppStart.openDialogs(activity).isNotEmpty() }
    }

    @Test
    fun goingOfflineDuringTheSplashShowsTheNetworkError() {
        val activity = AppStart.open(null).get()
        val app = RuntimeEnvironment.getApplication()
        // Clearing the active network in the shadow ConnectivityManager makes the device look
        // offline to anything that asks afterwards.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        // The broadcast makes the app re-check the network while the splash is still showing.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        assertNotNull(AppStart.waitUntil("the offline dialog") {
            AppStart.findText(activity, activity.getString(R.string.msg_ERROR_NETWORK_OPERATION))
        })
    }
}
