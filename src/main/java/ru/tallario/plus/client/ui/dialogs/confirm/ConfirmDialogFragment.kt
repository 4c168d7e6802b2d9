/*
 * Shows a ConfirmDialog and bridges its events to the fragment's lifecycle. A confirm event marks
 * the fragment confirmed and then dismisses it, while a cancel event dismisses it without that
 * mark. Every dismissal reports the flag back through the view model's dismiss stream.
 * Subscriptions live only as long as the current view.
 */
package ru.tallario.plus.client.ui.dialogs.confirm

import android.content.DialogInterface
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

import org.taxi42.client.R

@AndroidEntryPoint
class ConfirmDialogFragment : Hilt_ConfirmDialogFragment() {
    /**
     * Must be set by the builder before the view is created; onCreateView and onDismiss read it.
     */
    lateinit var viewModel: ConfirmDialog
    private var confirmed = false
    private var disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.dialog_confirm, container, false)
        binding.setVariable(68, viewModel)

        // Drops subscriptions left from an earlier view before subscribing again, so a recreated
        // view does not dismiss twice. A new container is needed because a disposed
        // CompositeDisposable disposes anything added to it at once.
        disposables.dispose()
        disposables = CompositeDisposable()
        viewModel.confirmEvents().subscribe {
            // Set before dismiss() so that onDismiss reports true for a confirmation.
            confirmed = true
            dismiss()
        }.addTo(disposables)
        // Cancelling leaves confirmed false, so onDismiss reports false.
        viewModel.cancelEvents().subscribe { dismiss() }.addTo(disposables)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.dismiss(confirmed)
    }
}
