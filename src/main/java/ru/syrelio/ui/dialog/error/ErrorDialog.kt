package ru.syrelio.ui.dialog.error

import androidx.annotation.StringRes
import io.reactivex.subjects.PublishSubject
import org.taxi42.client.R
import ru.syrelio.ui.dialog.RxDialog
import ru.tallario.plus.client.ui.client.acquiring.DialogBuilder
import ru.tallario.plus.client.ui.dialogs.CustomAlertDialog

/**
 * Компонент с сообщением об ошибке, с одной кнопкой 'ок'.
 * @property message Сообщение.
 * @property resId Ресурс строки.
 */
class ErrorDialog(
    private val message: String? = null,
    @StringRes
    private val resId: Int? = null
) : RxDialog {

    /**
     * Шина для событий подтверждения.
     */
    val confirmSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Шина для событий отмены.
     */
    private val dismissSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Creates a [DialogBuilder] that builds a [CustomAlertDialog] with the message and an 'ok' button.
     * @return [DialogBuilder]
     */
    override fun getBuilder() = DialogBuilder { context ->
        CustomAlertDialog.Builder(context)
            .setMessage(
                resId?.let { context.getString(it) }
                    ?: message
                    ?: throw IllegalArgumentException("ResourceId or message must be set.")
            )
            .setPositiveButton(R.string.btn_ok) { _, _ -> confirmSubject.onNext(true) }
            .setOnDismissListener { observeResults().onNext(false) }
            .create()
    }

    /**
     * Функция наблюдения за результатом.
     */
    override fun observeResults() = dismissSubject
}
