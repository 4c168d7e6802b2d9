/*
 * Creates a ConfirmDialogFragment for a ConfirmDialog by handing the view model object straight to
 * the fragment, so both share the same event streams.
 */
package ru.tallario.plus.client.ui.dialogs.confirm

import android.content.Context

import androidx.fragment.app.DialogFragment

import ru.tallario.plus.client.ui.client.acquiring.DialogBuilder

class ConfirmDialogBuilder(
    private val dialog: ConfirmDialog
) : DialogBuilder {
    override fun create(context: Context): DialogFragment {
        val fragment = ConfirmDialogFragment()
        fragment.viewModel = dialog
        return fragment
    }
}
