/*
 * Shows the note editing screen. It inflates fragment_edit_note, binds the Hilt-injected
 * EditNoteVm to the layout's viewModel variable, and adds a toolbar whose home button pops back
 * through the navigator. When the view is destroyed, the view model's subscriptions are released.
 */
package ru.tallario.plus.client.ui.client.editnote

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.taxi42.client.BR
import org.taxi42.client.R
import ru.syrelio.analytics.AnalyticName
import ru.tallario.navigation.Navigator
import ru.tallario.plus.client.ui.client.ToolbarHelper

@AnalyticName(name = "Примечание")
@AndroidEntryPoint
class EditNoteFragment : Hilt_EditNoteFragment() {

    @Inject
    lateinit var viewModel: EditNoteVm

    @Inject
    lateinit var navigator: Navigator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A generic ViewDataBinding is used, so the view model is passed by BR id rather than
        // through a generated setter.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_edit_note, container, false)
        binding.setVariable(BR.viewModel, viewModel)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the view model's extras subscription together with the view.
        viewModel.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = getString(R.string.activity_edit_note)
        val toolbarRoot = ToolbarHelper.attachToolbar(view, R.layout.toolbar_navigable_back, requireActivity(), title)
        // The home view is looked up inside the toolbar root that attachToolbar returns, not in
        // the fragment's view.
        toolbarRoot.findViewById<View>(R.id.home).setOnClickListener { navigator.popBack() }
    }
}
