/*
 * View model for a yes/no dialog. The UI calls confirm, cancel or dismiss, and each one pushes
 * into its own PublishSubject. The fragment built by getBuilder listens to the confirm and cancel
 * streams to close itself. It then reports the outcome through dismiss. PublishSubject only
 * delivers to subscribers present when an event is emitted.
 */
package ru.tallario.plus.client.ui.dialogs.confirm

import androidx.databinding.BaseObservable

import io.reactivex.subjects.PublishSubject

import ru.tallario.plus.client.ui.client.acquiring.Dialog
import ru.tallario.plus.client.ui.client.acquiring.DialogBuilder

class ConfirmDialog(
    val message: String
) : BaseObservable(), Dialog {
    private val confirmed: PublishSubject<Boolean> = PublishSubject.create()
    private val cancelled: PublishSubject<Boolean> = PublishSubject.create()
    private val dismissed: PublishSubject<Boolean> = PublishSubject.create()

    fun confirmEvents(): PublishSubject<Boolean> {
        return confirmed
    }

    fun cancelEvents(): PublishSubject<Boolean> {
        return cancelled
    }

    fun dismissEvents(): PublishSubject<Boolean> {
        return dismissed
    }

    fun confirm() {
        confirmed.onNext(true)
    }

    /**
     * Emits whether the dialog closed by confirmation; the fragment calls this from onDismiss.
     */
    fun dismiss(confirm: Boolean) {
        dismissed.onNext(confirm)
    }

    fun cancel() {
        cancelled.onNext(false)
    }

    override fun getBuilder(): DialogBuilder {
        return ConfirmDialogBuilder(this)
    }
}
