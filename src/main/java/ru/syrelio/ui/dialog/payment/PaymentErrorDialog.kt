/*
 * Holds the error kind for a payment error dialog and serves as view model for the fragment it
 * builds. User choices leave through two RxJava subjects: a cancel emits false on the results
 * stream, and a submit emits true on a separate submit stream.
 */
package ru.syrelio.ui.dialog.payment

import android.content.Context
import androidx.fragment.app.DialogFragment
import io.reactivex.subjects.PublishSubject
import ru.syrelio.ui.dialog.RxDialog
import ru.tallario.plus.client.ui.client.acquiring.DialogBuilder

class PaymentErrorDialog(val error: Error) : RxDialog {

    enum class Error {
        DECLINED, NOT_ENOUGH_MONEY, CARD_EXPIRED, NOT_AVAILABLE
    }

    override fun getBuilder(): DialogBuilder {
        // The context argument is unused. Each call creates a fresh fragment that points back at
        // this same instance.
        return DialogBuilder { context ->
            val fragment = PaymentErrorDialogFragment()
            fragment.viewModel = this
            fragment
        }
    }

    /**
     * Publish subjects replay nothing, so a subscriber added after a cancel or submit misses that
     * event.
     */
    private val submitSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val resultSubject: PublishSubject<Boolean> = PublishSubject.create()

    override fun observeResults(): PublishSubject<Boolean> {
        return resultSubject
    }

    fun observeSubmit(): PublishSubject<Boolean> {
        return submitSubject
    }

    fun cancel() {
        observeResults().onNext(false)
    }

    fun submit() {
        observeSubmit().onNext(true)
    }

}
