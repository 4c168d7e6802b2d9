/*
 * Runs the app under Robolectric against the shared test backend and checks the work that happens
 * outside the screens: data messages handed to the messaging service, the update check run by
 * WorkManager, the review prompt and the analytics log. push builds the intent that Firebase
 * delivers and starts the service directly, and notifications reads back what the shadow
 * NotificationManager holds. orderMovedOn places an order through AppStart and then steps it on
 * with backend.advance. Tests that need an order log in first, because the backend takes an order
 * only from a known user. Every test shares one backend, so each reads the newest matching request
 * rather than assume the log is empty.
 */
package ru.tallario.plus.client.ui.client

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.webkit.WebView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.taxi42.client.R
import ru.tallario.plus.client.AppStart
import ru.tallario.plus.client.BackendTest
import ru.tallario.plus.client.TestBackend
import ru.syrelio.updates.UpdatesManager
import ru.tallario.plus.client.push.MessagingService
import ru.tallario.plus.client.ui.client.main.MainActivity
import ru.tallario.plus.client.ui.client.orderstate.OrderFragment
import ru.tallario.plus.client.ui.client.orderstate.onway.OnWayFragment
import ru.tallario.plus.client.ui.client.receipt.ReceiptFragment
import java.util.UUID

/** Pushes as the messaging service gets them, the receipt, the update check, the review, the logs. */
@RunWith(RobolectricTestRunner::class)
class PushAndBackgroundJobsTest : BackendTest() {

    /**
     * These are getters, not stored values, so each access reads the backend and the application
     * of the test that is running now.
     */
    private val backend get() = TestBackend.backend
    private val app get() = RuntimeEnvironment.getApplication()

    /** Android starts the messaging service with a push: its data and its notification. */
    private fun push(vararg data: Pair<String, String>) {
        // The action is the one a Firebase messaging service is filtered for, and the
        // gcm.notification extras carry the notification part of the push.
        val intent = Intent("com.google.firebase.MESSAGING_EVENT")
            .putExtra("gcm.notification.title", "Такси 42")
            .putExtra("gcm.notification.body", "Новости о заказе")
        // Data pairs become plain extras, the way the data payload of a push arrives.
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        // A new service is created for every push, and onStartCommand gets flags 0 and start id 1,
        // as for a first start.
        Robolectric.buildService(MessagingService::class.java, intent).create().startCommand(0, 1)
    }

    /**
     * Holds every notification posted during this test, so a test that pushes twice sees both
     * results.
     */
    private fun notifications() =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /** Logs in, orders at Иваново and lets the dispatcher move the order on: the order's id. */
    private fun orderMovedOn(activity: MainActivity, steps: Int): String {
        AppStart.callTaxi(activity)
        AppStart.waitForScreen<OrderFragment>(activity)
        // The order body the app sent carries the order's id, and last() picks this order when
        // earlier ones are also in the shared log.
        val orderId = backend.received("POST /api/v1/order").last()["id"].asString
        // advance is false once the order is finished or no car is free, so check stops the test
        // at this point instead of at a later screen.
        repeat(steps) { check(backend.advance(orderId)) }
        return orderId
    }

    @Test
    fun anOrderStatePushShowsANotificationThatOpensTheApp() {
        push("kind" to "1", "order_id" to UUID.randomUUID().toString())
        val notification = notifications().single()
        // The channel id must equal the app's order channel string, or the notification is posted
        // to a channel the app never made.
        assertEquals(app.getString(R.string.order_channel_id), notification.channelId)
        // savedIntent is the Intent wrapped by the notification's PendingIntent, so this checks
        // what a tap would open.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opened.component?.className)
    }

    @Test
    fun pushesOfAnUnknownKindOrWithABadOrderIdShowNothing() {
        push("kind" to "7", "order_id" to UUID.randomUUID().toString())
        push("kind" to "1", "order_id" to "not-an-id")
        // Both bad pushes are sent before the one check, so a notification from either of them
        // fails the test.
        assertTrue(notifications().isEmpty())
    }

    @Test
    fun theReceiptPushOpensTheReceiptPage() {
        val activity = AppStart.launch(IVANOVO).activity
        AppStart.logIn(activity)
        // The receipt page is served only for an order in ARRIVED, and these six steps must bring
        // the order there.
        val orderId = orderMovedOn(activity, 6)
        // receiptOf derives the id from the order id as a name-based UUID, so it is the id the
        // server itself would give for this order.
        val receiptId = backend.receiptOf(orderId)
        push("kind" to "2", "order_id" to orderId, "receipt_id" to receiptId)
        val opened = shadowOf(notifications().single().contentIntent).savedIntent
        // The first activity is finished so that the only screen left is the one built from the
        // notification's intent.
        activity.finish()

        val receiptScreen = Robolectric.buildActivity(MainActivity::class.java, opened).setup().get()
        AppStart.waitForScreen<ReceiptFragment>(receiptScreen)
        val page = AppStart.waitUntil("the receipt page") { shadowOf(AppStart.view<WebView>(receiptScreen, R.id.webView)).lastLoadedUrl }
        // The page must be the server's /receipt/ path with the same id, which receiptPage
        // answers.
        assertEquals(backend.url() + "/receipt/" + receiptId, page)
    }

    @Test
    fun theUpdateCheckRunsAfterThePingAndOffersTheStoresUpdate() {
        val store = AppUpdateManagerFactory.create(app) as FakeAppUpdateManager
        // The fake store now reports an update as available and the installed version as stale by
        // ten days.
        store.setUpdateAvailable(2)
        store.setClientVersionStalenessDays(10)
        try {
            AppStart.launch(IVANOVO)
            // Robolectric keeps WorkManager's instance of an earlier test's app: this app's process starts it anew,
            // and the checks are scheduled as App schedules them.
            for (field in listOf("sDefaultInstance", "sDelegatedInstance")) {
                WorkManagerImpl::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
            }
            UpdatesManager.scheduleUpdateChecks(app)
            // The device's network is validated, which the workers wait for.
            val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val connectivity = shadowOf(manager)
            val capabilities = ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
            val work = WorkManager.getInstance(app)
            // The capabilities are sent again on every poll, so a network callback registered
            // after the first poll still gets them.
            AppStart.waitUntil("the workers") {
                // As Android does for each callback registered, the network's state is told to it.
                connectivity.networkCallbacks.forEach { it.onCapabilitiesChanged(manager.activeNetwork!!, capabilities) }
                listOf("ru.syrelio.updates.PingWorker", "ru.syrelio.updates.CheckUpdatesWorker")
                    .all { tag -> work.getWorkInfosByTag(tag).get().any { it.state == WorkInfo.State.SUCCEEDED } }
            }
            AppStart.waitUntil("the store's update dialog") { store.isConfirmationDialogVisible }
        } finally {
            // Resets the fake store in finally, so an available update can't leak into later tests
            // that use it.
            store.setUpdateNotAvailable()
        }
    }

    /** The trip is on its way; the client gives it five stars. */
    private fun rateTheTripFive(activity: MainActivity) {
        // Five steps put the order on its way, the only state besides ARRIVED in which the backend
        // accepts a rating.
        val orderId = orderMovedOn(activity, 5)
        val page = AppStart.waitUntil("the trip") {
            (AppStart.current(activity) as? OrderFragment)?.childFragmentManager?.fragments?.firstOrNull { it is OnWayFragment && it.isVisible }
        }
        val bar = AppStart.views(page.requireView()).filterIsInstance<android.widget.RatingBar>().first()
        // Calls the listener directly with fromUser true, as a touch on the bar would.
        bar.onRatingBarChangeListener.onRatingChanged(bar, 5f, true)
        // The backend keeps at most one rating per order, so waiting for this order's rating
        // proves that this trip's rating arrived.
        AppStart.waitUntil("the rating") { backend.received("POST /api/v1/order/rating").any { it["orderId"].asString == orderId } }
        // One more step ends the trip, which brings up the home action that the test below waits
        // for.
        check(backend.advance(orderId))
    }

    @Test
    fun aReviewIsAskedForOnceAMonthAndTheEventsReachTheLog() {
        val activity = AppStart.launch(IVANOVO).activity
        AppStart.logIn(activity)
        rateTheTripFive(activity)
        // The trip ends; home, and the next trip is rated five again.
        AppStart.waitUntil("the end of the trip") { AppStart.view<android.view.View>(activity, R.id.action_home).takeIf { it.isShown } }.performClick()
        AppStart.waitForScreen<ru.tallario.plus.client.ui.client.main.MainFragment>(activity)
        rateTheTripFive(activity)
        // Analytics events reach the analytics library's log.
        val events = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        // There are two five-star trips but only one review_show event, so the second rating must
        // not ask for a review again.
        assertEquals(1, events.count { it.contains("review_show") })
    }
}
