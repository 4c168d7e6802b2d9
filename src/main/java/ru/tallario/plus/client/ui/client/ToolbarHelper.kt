/*
 * Inflates a chosen toolbar layout into a view's ViewStub and sets its title text. When the
 * activity is an AppCompatActivity, it also installs the toolbar as the support action bar with
 * the built-in home and title display turned off.
 */
package ru.tallario.plus.client.ui.client

import android.app.Activity
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import org.taxi42.client.R

abstract class ToolbarHelper {
    companion object {
        fun attachToolbar(view: View, layoutResId: Int, activity: Activity, title: String): Toolbar {
            val toolbarStub = view.findViewById<ViewStub>(R.id.toolbar)
            toolbarStub.layoutResource = layoutResId
            val toolbar = toolbarStub.inflate() as Toolbar
            toolbar.findViewById<TextView>(R.id.title).text = title
            val appCompatActivity = activity as? AppCompatActivity
            appCompatActivity?.setSupportActionBar(toolbar)
            appCompatActivity?.supportActionBar?.setDisplayShowHomeEnabled(false)
            // The built-in title is hidden because the title is already shown in the layout's own
            // TextView.
            appCompatActivity?.supportActionBar?.setDisplayShowTitleEnabled(false)

            return toolbar
        }
    }
}
