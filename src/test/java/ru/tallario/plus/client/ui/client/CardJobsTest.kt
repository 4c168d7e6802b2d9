/*
 * Drives the bank card screens reached from the menu, against the backend: listing, adding through
 * the card page, removing after confirmation, and retrying a failed load. The card page is never
 * rendered. Instead, addCard submits the page's form over HTTP itself and hands the redirect
 * target to the WebView's client, as if the page had finished loading there.
 */
package ru.tallario.plus.client.ui.client

import android.webkit.WebView
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.taxi42.client.R
import ru.tallario.plus.client.AppStart
import ru.tallario.plus.client.BackendTest
import ru.tallario.plus.client.TestBackend
import ru.tallario.plus.client.ui.client.acquiring.NewCardFragment
import ru.tallario.plus.client.ui.client.acquiring.bindings.CardListFragment
import ru.tallario.plus.client.ui.client.main.MainActivity

/** The menu's bank cards, a card added through the card page, a card removed. */
@RunWith(RobolectricTestRunner::class)
class CardJobsTest : BackendTest() {

    private val backend get() = TestBackend.backend

    private fun openCards(activity: MainActivity) {
        AppStart.menu(activity, activity.getString(R.string.activity_acquiring_bindings))
        AppStart.waitForScreen<CardListFragment>(activity)
    }

    /**
     * Adds the card as its owner does on the card page the WebView shows: the form is posted to the page, and the
     * browser follows the answer's redirect to its end.
     */
    private fun addCard(activity: MainActivity, pan: String) {
        AppStart.view<android.view.View>(activity, R.id.add_card_btn).performClick()
        AppStart.waitForScreen<NewCardFragment>(activity)
        val webView = AppStart.view<WebView>(activity, R.id.web_view)
        // lastLoadedUrl stays null until the fragment asks the WebView to load the page.
        val page = AppStart.waitUntil("the card page") { shadowOf(webView).lastLoadedUrl }
        val post = URL(page).openConnection() as HttpURLConnection
        // Redirects are switched off, so the 303 and its Location header can be read here.
        post.instanceFollowRedirects = false
        post.requestMethod = "POST"
        post.doOutput = true
        // The body is URL-encoded form fields. Only the card number varies; the expiry and
        // security code are fixed.
        post.outputStream.use { it.write("pan=$pan&month=12&year=39&cvc=123".toByteArray()) }
        assertEquals(303, post.responseCode)
        // The client is told that the page finished at the redirect target. After that the app has
        // to return to the card list, as the next wait requires.
        shadowOf(webView).webViewClient.onPageFinished(webView, post.getHeaderField("Location"))
        AppStart.waitForScreen<CardListFragment>(activity)
    }

    /** Logs in, adds the card from the menu's card list and waits for it there, masked. */
    private fun listedCard(pan: String, masked: String): MainActivity {
        val activity = AppStart.launch(IVANOVO).activity
        AppStart.logIn(activity)
        openCards(activity)
        addCard(activity, pan)
        // The list shows the first six and last four digits: 4111111111111111 appears as
        // 411111******1111.
        AppStart.waitUntil("the card $masked") { AppStart.findText(activity, masked) }
        return activity
    }

    @Test
    fun aCardAddedOnTheCardPageIsListed() {
        listedCard("4111111111111111", "411111******1111")
    }

    @Test
    fun aCardIsRemovedAfterItsConfirmation() {
        val activity = listedCard("5555555555554444", "555555******4444")
        AppStart.view<android.view.View>(activity, R.id.btn_remove).performClick()
        AppStart.tap(activity, activity.getString(R.string.btn_yes))
        AppStart.waitUntil("the card gone") { AppStart.findText(activity, "555555******4444") == null }
        // Exactly one binding DELETE reached the server.
        assertEquals(1, backend.receivedRoutes().count { it.startsWith("DELETE /api/v1/binding/") })
    }

    @Test
    fun aFailedLoadIsRetried() {
        val activity = AppStart.launch(IVANOVO).activity
        AppStart.logIn(activity)
        // Ten pumps, about a second of looper time, run before the failures are armed.
        repeat(10) { AppStart.pump() }
        // Two failures are armed for the list route, one for each load named below. The screen
        // therefore opens in its error state, and only the retry's load succeeds.
        backend.failNext("GET /api/v1/binding")
        // The screen loads the list as it opens and again as it starts: both fail.
        backend.failNext("GET /api/v1/binding")
        openCards(activity)
        AppStart.tap(activity, activity.getString(R.string.common_button_retry))
        // The retried load returns this new user's empty list, so the prompt to register a card
        // shows.
        AppStart.waitUntil("the empty list") { AppStart.findText(activity, activity.getString(R.string.activity_acquiring_register_card)) }
    }
}
