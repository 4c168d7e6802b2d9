/*
 * Shows the order-time picker screen: the layout is inflated through data binding with the
 * injected EditTimeVm as its vm variable, so the view model drives the wheels and the confirm
 * action. Once the view exists, a toolbar with a back button is attached, and that button pops the
 * screen through the injected navigator.
 */
package ru.tallario.plus.client.ui.client.edittime

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import javax.inject.Inject

import org.taxi42.client.BR
import org.taxi42.client.R

import ru.syrelio.analytics.AnalyticName
import ru.tallario.navigation.Navigator
import ru.tallario.plus.client.ui.client.ToolbarHelper

@AnalyticName(name = "Заказ на время")
class EditTimeFragment : Hilt_EditTimeFragment() {

	@Inject
	lateinit var viewModel: EditTimeVm

	@Inject
	lateinit var navigator: Navigator

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// attachToRoot is false because the fragment manager adds the returned root to the
		// container itself.
		return DataBindingUtil.inflate<ViewDataBinding>(
			inflater,
			R.layout.fragment_edit_time,
			container,
			false
		).apply {
			setVariable(BR.vm, viewModel)
		}.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val title = getString(R.string.activity_edit_time)
		ToolbarHelper.attachToolbar(view, R.layout.toolbar_navigable_back, requireActivity(), title)
			.findViewById<View>(R.id.home).setOnClickListener { onBackClicked(it) }
	}

	private fun onBackClicked(v: View) {
		navigator.popBack()
	}

}
