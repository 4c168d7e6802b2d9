/*
 * Drives the app under Robolectric as a user would. It launches MainActivity with a chosen device
 * location, finds texts and fields in both the View tree and the Compose semantics trees, taps and
 * types into them, and waits for screens. Nearly every action ends in pump, which advances the
 * main looper, now and then feeds a GPS fix, draws the window and sleeps briefly so backend
 * answers can arrive. waitUntil repeats pump until a check yields a value, and the other helpers
 * build on it. The location settings and the last shown activity live in the object, so they carry
 * over between launches in one JVM until open sets them again.
 */
package ru.tallario.plus.client

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import ru.tallario.plus.client.ui.client.main.MainActivity
import ru.tallario.plus.client.ui.client.splash.SplashFragment

/**
 * Starts the app as a user does (the backend of [TestBackend] runs already) and acts on its screens as a user
 * would: taps on texts, types into fields, waits while the main looper runs and the backend answers.
 */
object AppStart {

    /**
     * A launched activity with the fragment the startup settled on; activity reads the controller
     * on each access.
     */
    class Screen(val controller: ActivityController<MainActivity>, val fragment: Fragment) {
        val activity: MainActivity get() = controller.get()
    }

    /** Where the device is; null: it has no fix. */
    private var point: Pair<Double, Double>? = null
    /**
     * While this is false the provider is reported disabled and no fix is sent, even with a point
     * set.
     */
    private var gpsOn = true
    /**
     * Decides on every report whether the location permissions are granted or denied.
     */
    private var permitted = true

    /** The device's GPS reports its fix, as it does every second, if it is on and the app may have it. */
    private fun reportLocation() {
        val app = RuntimeEnvironment.getApplication()
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Permissions are set on each report, so a launch with permitted = false revokes what an
        // earlier launch granted.
        if (permitted) shadowOf(app).grantPermissions(*permissions) else shadowOf(app).denyPermissions(*permissions)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn)
        // A fix goes out only when there is a point and the GPS is on. Its time is now, so every
        // report is a fresh fix.
        point?.takeIf { gpsOn }?.let { (lat, lon) ->
            shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = lat
                longitude = lon
                accuracy = 10f
                time = System.currentTimeMillis()
            })
        }
    }

    /** Launches MainActivity as the launcher does; the splash shows. */
    fun open(point: Pair<Double, Double>?, gpsOn: Boolean = true, permitted: Boolean = true): ActivityController<MainActivity> {
        // The settings are stored and reported once before the activity is built, so the app sees
        // them from its first request; pump repeats the report later.
        this.point = point
        this.gpsOn = gpsOn
        this.permitted = permitted
        reportLocation()
        // setup takes the activity through create, start and resume. shown keeps it so pump can
        // draw its window.
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { shown = it.get() }
    }

    /** The activity last launched. */
    private var shown: FragmentActivity? = null

    /** Launches MainActivity and waits for the startup to leave the splash. */
    fun launch(point: Pair<Double, Double>?, gpsOn: Boolean = true, permitted: Boolean = true): Screen {
        val controller = open(point, gpsOn, permitted)
        // Returns the first fragment that is not the splash, whichever screen the startup picks.
        val fragment = waitFor(controller.get()) { it !is SplashFragment }
        return Screen(controller, fragment)
    }

    /** The fragment the nav host shows now. */
    fun current(activity: FragmentActivity): Fragment? {
        val host = activity.supportFragmentManager.fragments.firstOrNull { it is NavHostFragment }
        // The primary navigation fragment is the current destination; if there is none, the last
        // child fragment is taken.
        return host?.childFragmentManager?.primaryNavigationFragment ?: host?.childFragmentManager?.fragments?.lastOrNull()
    }

    /**
     * Counts pumps over the whole run. Calls 0, 10, 20 and so on report the location, about once
     * per second of looper time.
     */
    private var step = 0

    /** Lets the device run for a moment: the main looper's due work, the GPS, the backend's answers. */
    fun pump() {
        if (step++ % 10 == 0) reportLocation()
        // Advances the main looper's clock by 100 ms and runs every task due by then, delayed ones
        // included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Nothing draws frames here as a screen would: lists lay out and drawers slide when a frame is drawn.
        shown?.let { draw(it.window.decorView) }
        // Gives the backend and network threads real time to deliver answers before the next
        // check.
        Thread.sleep(20)
    }

    /** Runs the device until the condition holds (30 s at most). */
    fun <T> waitUntil(what: String, check: () -> T?): T {
        // The deadline is wall-clock time, so slow drawing shortens how much looper time a wait
        // covers.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            pump()
            // null and false both mean keep waiting. Any other value, true included, ends the wait
            // and is returned: a Boolean check returns true, and a lookup returns what it found.
            check()?.let { if (it != false) return it }
        }
        throw AssertionError("waited in vain for $what")
    }

    /**
     * The message is built once, so it names the screen shown when the wait began.
     */
    fun waitFor(activity: FragmentActivity, check: (Fragment) -> Boolean): Fragment =
        waitUntil("a screen, at " + current(activity)) { current(activity)?.takeIf(check) }

    /**
     * The cast cannot fail, because waitFor returns only a fragment that passed the is T check.
     */
    inline fun <reified T : Fragment> waitForScreen(activity: FragmentActivity): T =
        waitFor(activity) { it is T } as T

    /** Every view under the root, depth first. */
    fun views(root: View): Sequence<View> = sequence {
        yield(root)
        // A lazy pre-order walk puts a parent before its children, so firstOrNull stops at the
        // first match.
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    /** The roots a user sees: the activity's window and the dialogs shown over it. */
    fun roots(activity: FragmentActivity): List<View> =
        listOf(activity.window.decorView) + openDialogs(activity).mapNotNull { it.window?.decorView }

    fun openDialogs(activity: FragmentActivity): List<Dialog> {
        // Recurses into child fragment managers, so dialogs opened by nested fragments are found
        // too.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val fragments = all(activity.supportFragmentManager).filterIsInstance<DialogFragment>().mapNotNull { it.dialog }
        // A dialog shown without a fragment is reached only as ShadowDialog's latest. distinct
        // drops a dialog found both ways, and isShowing drops dismissed ones.
        return (fragments + listOfNotNull(ShadowDialog.getLatestDialog())).filter { it.isShowing }.distinct()
    }

    /** The shown view whose text is the given one (case aside), or null. */
    fun findText(activity: FragmentActivity, text: String): View? = roots(activity).asSequence()
        .flatMap { views(it) }
        .firstOrNull { it is TextView && it.isShown && it.text.toString().trim().equals(text, ignoreCase = true) }

    /** Taps the text: the view that shows it, or the nearest one around it that takes taps. */
    fun tap(activity: FragmentActivity, text: String) {
        // Waits until either toolkit shows the text. The View tree is tried first below, so a text
        // present in both is tapped as a View.
        waitUntil("\"$text\" on screen") { findText(activity, text) ?: composeNode(activity, text) }
        val view = findText(activity, text)
        if (view != null) {
            // getGlobalVisibleRect is false when no part of the view is visible in its window.
            check(view.getGlobalVisibleRect(android.graphics.Rect())) { "\"$text\" lies outside its window" }
            // Climbs from the text to the first ancestor with a click listener, such as a row
            // whose child TextView holds the label. If there is none, the text view itself is
            // clicked.
            val target = generateSequence(view) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: view
            // performClick returns false when no listener runs, but a CompoundButton still toggles
            // its checked state, so that counts as a tap.
            check(target.performClick() || target is android.widget.CompoundButton) { "\"$text\" takes no tap" }
        } else {
            // The matched node carries OnClick itself, because composeNode requires it.
            composeNode(activity, text)!!.config[SemanticsActions.OnClick].action!!.invoke()
        }
        // One pump lets the tap's effects run before the caller looks again.
        pump()
    }

    /**
     * Searches every root, dialogs included, and waits until a view with the id is shown.
     */
    fun <T : View> view(activity: FragmentActivity, id: Int): T =
        waitUntil("view $id") { roots(activity).firstNotNullOfOrNull { it.findViewById<T>(id)?.takeIf(View::isShown) } }

    /** Types the text into the field one key at a time, as a keyboard does. */
    fun type(activity: FragmentActivity, id: Int, text: String) = type(view<android.widget.EditText>(activity, id), text)

    /** The text fields the screen shows now, top to bottom. */
    fun fields(activity: FragmentActivity): List<android.widget.EditText> =
        views(activity.window.decorView).filterIsInstance<android.widget.EditText>().filter { it.isShown }.toList()

    /**
     * Focuses the field, then inserts each character at the cursor. selectionEnd is -1 without a
     * selection, so it is clamped to 0. The pump after each key lets listeners see every
     * keystroke: "150" arrives as "1", "15", "150".
     */
    fun type(field: android.widget.EditText, text: String) {
        field.requestFocus()
        for (c in text) {
            field.text.insert(field.selectionEnd.coerceAtLeast(0), c.toString())
            pump()
        }
    }

    /** Every text that Compose shows in the activity's windows. */
    fun composeNodes(activity: FragmentActivity): List<SemanticsNode> = roots(activity)
        .flatMap { views(it).toList() }
        .filterIsInstance<ViewRootForTest>()
        .flatMap { root ->
            fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
            // Every Compose view in the windows is a ViewRootForTest with its own semantics tree.
            // The unmerged tree keeps each node, so children's texts are not folded into their
            // parents.
            all(root.semanticsOwner.unmergedRootSemanticsNode)
        }

    /**
     * Lists every text of every node in tree order; one node can hold several.
     */
    fun composeTexts(activity: FragmentActivity): List<String> = composeNodes(activity)
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /** The clickable Compose node that shows the text (or, partly, a text that holds it), itself or through a child. */
    fun composeNode(activity: FragmentActivity, text: String, partly: Boolean = false): SemanticsNode? {
        // With partly, a query matches any shown text that contains it, ignoring case. Otherwise
        // the whole text must match.
        fun matches(shown: String) = if (partly) shown.contains(text, ignoreCase = true) else shown.equals(text, ignoreCase = true)
        fun shows(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { matches(it.text) }
                || node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { matches(it) }
                || node.children.any { shows(it) }
        // Pre-order puts parents before children, so lastOrNull prefers the innermost clickable
        // node that shows the text, or the later one among siblings.
        return composeNodes(activity).lastOrNull { shows(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }
    }

    /** Taps the Compose item that shows a text holding the given one. */
    fun tapItem(activity: FragmentActivity, text: String) {
        val node = waitUntil("an item with \"$text\"") { composeNode(activity, text, partly = true) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        pump()
    }

    /** Types into the Compose text field, as the keyboard does. */
    fun composeType(activity: FragmentActivity, text: String) {
        // The first node offering a SetText action is taken as the field.
        val field = waitUntil("a text field") { composeNodes(activity).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } }
        for (end in 1..text.length) {
            // SetText replaces the whole text, so growing prefixes stand for keystrokes: "abc" is
            // set as "a", "ab", "abc".
            field.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text.substring(0, end)))
            pump()
        }
    }

    /** Opens the side menu from the order screen's toolbar and taps the item. */
    fun menu(activity: FragmentActivity, item: String) {
        // The toolbar button opens the drawer, and tap waits until the item's text is shown.
        view<View>(activity, org.taxi42.client.R.id.nav_drawer_btn).performClick()
        tap(activity, item)
    }

    /** Logs in from the menu with a new phone and the code the backend sent; back on the order screen. */
    fun logIn(activity: FragmentActivity): String {
        menu(activity, "Регистрация")
        val phone = TestBackend.newPhone()
        // The field takes the number without its +7 prefix.
        type(activity, org.taxi42.client.R.id.phone, phone.removePrefix("+7"))
        tap(activity, activity.getString(org.taxi42.client.R.string.btn_ok))
        // The code is read from the backend for this phone. No OK tap follows: the typed code
        // alone has to lead on to MainFragment.
        type(activity, org.taxi42.client.R.id.code, TestBackend.backend.lastCode(phone))
        waitForScreen<ru.tallario.plus.client.ui.client.main.MainFragment>(activity)
        return phone
    }

    private fun draw(view: View): Bitmap {
        // createBitmap rejects a zero width or height, so a view not yet laid out still gets a 1×1
        // bitmap.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** Taps "Вызвать такси" on the order screen and confirms the call. */
    fun callTaxi(activity: FragmentActivity) {
        tap(activity, activity.getString(org.taxi42.client.R.string.call_a_taxi))
        // The second tap answers the confirmation with Yes.
        tap(activity, activity.getString(org.taxi42.client.R.string.btn_yes))
    }

    /** Opens the order screen's menu and taps the item. */
    fun orderMenu(activity: FragmentActivity, item: Int) {
        // item is a string resource, resolved to the label that is tapped.
        view<View>(activity, org.taxi42.client.R.id.btn_menu).performClick()
        tap(activity, activity.getString(item))
    }

    /** Cancels the order from the order screen's menu and confirms it. */
    fun cancelOrder(activity: FragmentActivity) {
        orderMenu(activity, org.taxi42.client.R.string.cancel_order)
        tap(activity, activity.getString(org.taxi42.client.R.string.btn_yes))
    }

    fun savePng(activity: FragmentActivity, file: File) {
        val bitmap = draw(activity.window.decorView)
        // The parent directory is created first, so the file can go into a fresh output directory.
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
