/*
 * Shows a tariff description from a TariffDialogVm. When the view model emits a dismiss event, the
 * fragment closes itself. The event subscription is held until the fragment is destroyed. At that
 * point the fragment also disposes the view model's loading pipeline, so the view model cannot
 * reload afterwards.
 */
package ru.tallario.plus.client.ui.dialogs.tariff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import org.taxi42.client.BR
import org.taxi42.client.R

@AndroidEntryPoint
class TariffDialogFragment : Hilt_TariffDialogFragment() {
    lateinit var viewModel: TariffDialogVm
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.dialog_tariffs, container, false)
        binding.setVariable(BR.viewModel, viewModel)
        // Subscriptions made here are kept until onDestroy, not until the view is destroyed.
        viewModel.dismissEvents().subscribe { dismiss() }.addTo(disposables)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        viewModel.disposeAll()
    }
}
