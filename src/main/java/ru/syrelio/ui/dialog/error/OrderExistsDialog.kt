package ru.syrelio.ui.dialog.error

import io.reactivex.subjects.PublishSubject
import ru.syrelio.api.data.Order
import ru.syrelio.ui.dialog.RxDialog
import ru.tallario.plus.client.ui.client.acquiring.DialogBuilder

/**
 * Order exists dialog view model.
 *
 * @param order Order to render.
 */
class OrderExistsDialog(val order: Order) : RxDialog {

    /**
     * Switch to order subject.
     */
    val switchSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Result subject.
     */
    private val dismissSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Creates dialog builder.
     */
    override fun getBuilder() = DialogBuilder {
        val fragment = OrderExistsDialogFragment()
        // The fragment reads the order and subjects only through this field; it must be set before
        // the fragment creates its view, or the lateinit access throws.
        fragment.viewModel = this
        fragment
    }

    /**
     * Observe result as [PublishSubject].
     */
    override fun observeResults(): PublishSubject<Boolean> = dismissSubject
}
