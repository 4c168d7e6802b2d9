/*
 * Opens the phone dial screen prefilled with a number from an activity held weakly; setActivity
 * must run before dial, or the lateinit reference throws.
 */
package ru.syrelio.ui.drawer

import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.lang.ref.WeakReference

class DefaultDialer : Dialer {

    private lateinit var activityRef : WeakReference<Activity>

    override fun dial(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phone")
        activityRef.get()?.startActivity(intent)
    }

    fun setActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }
}
