package ru.tallario.plus.client.ui.client.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import javax.inject.Inject

import ru.syrelio.analytics.Analytics
import ru.syrelio.analytics.NavigateToEvent

class CustomFragmentFactory @Inject constructor(
	private val analytics: Analytics
) : FragmentFactory() {

	override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
		val fragment = super.instantiate(classLoader, className)
		// Only fragments whose class names start with "ru.syrelio" are tracked. An event is sent on
		// every resume, so returning to a fragment counts again.
		if (className.startsWith("ru.syrelio")) {
			fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
				override fun onResume(owner: LifecycleOwner) {
					analytics.track(NavigateToEvent(fragment.javaClass))
				}
			})
		}
		return fragment
	}
}
