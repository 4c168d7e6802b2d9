/*
 * Covers logging in by phone and code, the refresh and loss of the session, logging out and
 * push-token registration, all against the test backend. Tests reach the code screen through the
 * menu and a fresh phone number from TestBackend. The code sent to that phone, how it was
 * delivered and the push tokens stored for it are then read back from the backend. Session tests
 * finish one activity and start another, so each new start reads the state the last one stored.
 */
package ru.tallario.plus.client.ui.client

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ViewSwitcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.taxi42.client.R
import ru.tallario.plus.client.AppStart
import ru.tallario.plus.client.BackendTest
import ru.tallario.plus.client.TestBackend
import ru.tallario.plus.client.data.manager.AppSettingsManager
import ru.tallario.plus.client.push.MessagingService
import ru.tallario.plus.client.ui.client.main.MainActivity
import ru.tallario.plus.client.ui.client.main.MainFragment
import ru.tallario.plus.client.ui.client.registration.ValidateCodeFragment

/** Log in, the code's errors, the voice code, the session refresh, log out, the push token. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest : BackendTest() {

    /**
     * A getter rather than a stored value, so every use reads whatever TestBackend.backend holds
     * at that moment.
     */
    private val backend get() = TestBackend.backend

    /** From the menu to the code screen with a new phone. */
    private fun askForCode(activity: MainActivity): String {
        AppStart.menu(activity, "Регистрация")
        val phone = TestBackend.newPhone()
        // The phone field takes the number without the "+7" country prefix.
        AppStart.type(activity, R.id.phone, phone.removePrefix("+7"))
        AppStart.tap(activity, activity.getString(R.string.btn_ok))
        AppStart.waitForScreen<ValidateCodeFragment>(activity)
        return phone
    }

    /**
     * Passes once the item's text is found among the views.
     */
    private fun menuShows(activity: MainActivity, item: String) =
        AppStart.waitUntil("the menu item $item") { AppStart.findText(activity, item) != null }

    @Test
    fun aPhoneOfTenDigitsAndTheCodeSentToItLogTheUserIn() {
        val activity = AppStart.launch(IVANOVO).activity
        AppStart.menu(activity, "Регистрация")
        // The public-offer footer is hidden, as ViewAccessibility has it.
        assertEquals(View.GONE, AppStart.view<View>(activity, R.id.phone).rootView.findViewById<View>(R.id.auth_footer_text).visibility)
        val phone = TestBackend.newPhone()
        // A phone of "+7" and ten digits has twelve characters: substring(2, 11) types the first
        // nine digits, which must leave the button off, and substring(11) adds the tenth.
        AppStart.type(activity, R.id.phone, phone.substring(2, 11))
        assertFalse(AppStart.view<View>(activity, R.id.btn_next).isEnabled)
        AppStart.type(activity, R.id.phone, phone.substring(11))
        assertTrue(AppStart.view<View>(activity, R.id.btn_next).isEnabled)
        AppStart.tap(activity, activity.getString(R.string.btn_ok))
        AppStart.waitForScreen<ValidateCodeFragment>(activity)
        // Typing the right code is enough: no button is tapped before the main screen is awaited.
        AppStart.type(activity, R.id.code, backend.lastCode(phone))

        AppStart.waitForScreen<MainFragment>(activity)
        AppStart.view<View>(activity, R.id.nav_drawer_btn).performClick()
        menuShows(activity, "Удалить аккаунт")
        // The push token reaches the server once the user is known.
        AppStart.waitUntil("the push subscription") { backend.pushTokens(phone).isNotEmpty() }
    }

    @Test
    fun wrongCodesAreRefusedUntilTheCodeIsLocked() {
        val activity = AppStart.launch(IVANOVO).activity
        val phone = askForCode(activity)
        // A wrong code is one that differs from the code really sent: "1111" when the real one is
        // "0000", otherwise "0000".
        val wrong = if (backend.lastCode(phone) == "0000") "1111" else "0000"
        val field = AppStart.view<EditText>(activity, R.id.code)
        repeat(3) {
            field.setText("")
            AppStart.type(activity, R.id.code, wrong)
            // Clearing the error after each message lets the next wait see a fresh message, not
            // the one left by the last try.
            AppStart.waitUntil("the wrong code's message") { field.error?.toString() == activity.getString(R.string.invalid_code) }
            field.error = null
        }
        field.setText("")
        // After three wrong tries even the right code is refused with the too-many-attempts
        // message.
        AppStart.type(activity, R.id.code, backend.lastCode(phone))
        AppStart.waitUntil("the locked code's message") { field.error?.toString() == activity.getString(R.string.to_many_login_attempts) }
    }

    @Test
    fun theVoiceButtonOrdersTheCodeByCall() {
        val activity = AppStart.launch(IVANOVO).activity
        val phone = askForCode(activity)
        AppStart.tap(activity, activity.getString(R.string.get_code_by_call))
        AppStart.waitUntil("the call") { backend.lastDelivery(phone) == "call" }
        // Child 1 is the switcher's second view, shown once the call is ordered.
        assertEquals(1, AppStart.view<ViewSwitcher>(activity, R.id.voice_message_container).displayedChild)
    }

    @Test
    fun anExpiredSessionIsRefreshedAndARevokedOneLogsTheUserOut() {
        val first = AppStart.launch(IVANOVO).activity
        AppStart.logIn(first)
        first.finish()
        // Expired tokens force the next start to refresh the session; the menu still offering
        // account deletion shows the refresh kept the user.
        backend.expireAccessTokens()
        val second = AppStart.launch(IVANOVO).activity
        AppStart.view<View>(second, R.id.nav_drawer_btn).performClick()
        menuShows(second, "Удалить аккаунт")
        second.finish()

        // Refused, the refresh clears the stored user.
        backend.revokeSessions()
        val third = AppStart.open(IVANOVO).get()
        // Reads the stored settings directly, so the wait sees the user cleared without going
        // through the UI.
        val settings = AppSettingsManager(third)
        AppStart.waitUntil("the user cleared") { settings.user.isEmpty() }
        third.finish()
        val fourth = AppStart.launch(IVANOVO).activity
        AppStart.view<View>(fourth, R.id.nav_drawer_btn).performClick()
        // A fresh start after that shows the login item again.
        menuShows(fourth, "Регистрация")
    }

    @Test
    fun loggingOutFromTheMenuForgetsTheUser() {
        val activity = AppStart.launch(IVANOVO).activity
        AppStart.logIn(activity)
        AppStart.menu(activity, "Удалить аккаунт")
        // Deleting the account through the confirm button is how the menu logs the user out.
        AppStart.tap(activity, activity.getString(R.string.btn_delete))
        AppStart.view<View>(activity, R.id.nav_drawer_btn).performClick()
        menuShows(activity, "Регистрация")
    }

    @Test
    fun aNewPushTokenIsSubscribedForTheUser() {
        val activity = AppStart.launch(IVANOVO).activity
        val phone = AppStart.logIn(activity)
        // Builds the messaging service and hands it the new-token intent as a start command, the
        // way the system delivers it.
        Robolectric.buildService(MessagingService::class.java,
            Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-of-a-new-install"))
            .create().startCommand(0, 1)
        AppStart.waitUntil("the new token on the server") { "token-of-a-new-install" in backend.pushTokens(phone) }
    }
}
