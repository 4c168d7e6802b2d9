/*
 * Single activity hosting the app's fragments. During initialization it installs the injected
 * CustomFragmentFactory, runs the base setup, applies the status bar color and sets the main
 * layout.
 */
package ru.tallario.plus.client.ui.client.main

import android.annotation.TargetApi
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowInsets

import androidx.core.content.ContextCompat

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import org.taxi42.client.R

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

	@Inject
	lateinit var customFragmentFactory: CustomFragmentFactory

	override fun onInitialize(savedInstanceState: Bundle?) {
		// Set before super.onInitialize so that any fragments created during it are built by this
		// factory and get its resume tracking.
		supportFragmentManager.setFragmentFactory(customFragmentFactory)
		super.onInitialize(savedInstanceState)
		applyStatusBarColor(window)
		setContentView(R.layout.activity_main)
	}

	override fun onStart() {
		// BaseActivity attaches every ActivityHost on start, UpdatesManager among them.
		super.onStart()
	}

	private fun applyStatusBarColor(window: Window) {
		val statusBarColor = ContextCompat.getColor(this, R.color.status_bar)
		// From API 35 the color is shown by painting the decor view behind the system bars instead
		// of calling setStatusBarColor.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
			// The status bar color is drawn as the background behind the system bar insets
			window.decorView.setOnApplyWindowInsetsListener { view, insets ->
				applySystemInsets(statusBarColor, view, insets)
			}
		} else {
			window.setStatusBarColor(statusBarColor)
		}
	}

	@TargetApi(Build.VERSION_CODES.VANILLA_ICE_CREAM)
	private fun applySystemInsets(
		statusBarColor: Int,
		view: View,
		insets: WindowInsets
	): WindowInsets {
		val systemInsets = insets.getInsets(WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout())
		view.setBackgroundColor(statusBarColor)
		// Padding by the bar and cutout insets keeps content out of the colored strips, and the
		// insets are returned unchanged so child views still receive them.
		view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom)
		return insets
	}
}
