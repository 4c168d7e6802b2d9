/*
 * Builds a Dialog's fragment from the stored context and shows it, tagged "DLG", on the
 * FragmentManager given through setManager.
 */
package ru.tallario.plus.client.ui.client.acquiring

import android.content.Context
import androidx.fragment.app.FragmentManager
import java.lang.ref.WeakReference

class UiDialogService(
    private val context: Context,
) : DialogService {
    override fun show(dialog: Dialog) {
        val dialogFragment = dialog.builder.create(context)

        managerRef.get()?.let {
            dialogFragment.show(it, "DLG")
        }
    }

    /**
     * show throws UninitializedPropertyAccessException until setManager is called. Once the
     * manager is collected, show builds the fragment but shows nothing.
     */
    private lateinit var managerRef: WeakReference<FragmentManager>

    fun setManager(manager: FragmentManager) {
        managerRef = WeakReference(manager)
    }

    companion object
}
