/*
 * Row view model for one order option: bind stores the option and derives a label and a detail
 * line, and onClick hands the stored option to the listener. Price options get their price
 * appended in rubles. Time options show either a date or the fixed "today, soonest" phrase,
 * comment options show their comment, and all others have empty detail text.
 */
package ru.tallario.plus.client.ui.client.editconditions

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import ru.syrelio.api.data.CommentOption
import ru.syrelio.api.data.OrderOption
import ru.syrelio.api.data.PriceOption
import ru.syrelio.api.data.TimeOption
import ru.tallario.plus.client.ui.client.editpayment.CheckItemVm
import ru.tallario.plus.client.ui.client.orderdetails.HolderViewModel
import ru.tallario.plus.client.utils.Helper

class CheckOptionVm(private var listener: OnItemClickListener<OrderOption>) : CheckItemVm(), HolderViewModel<OrderOption> {
    /**
     * Set only by bind, so id, iconId and onClick throw if used before the first bind.
     */
    private lateinit var option: OrderOption
    val id: Int
        get() = option.id

    /**
     * The option's id is the code its icon is chosen by (OptionIconFix).
     */
    val iconId: Int
        get() = option.id

    fun onClick() {
        listener.onItemClick(option)
    }

    override fun bind(model: OrderOption) {
        option = model
        label = if (model is PriceOption) formatPriceLabel(model) else model.name
        text = buildDetailText(model)
        notifyPropertyChanged(28)
    }

    private fun formatPriceLabel(item: PriceOption): String {
        // Integer division drops kopecks: price 15050 gives "Name - 150₽".
        return item.name + " - " + item.price / 100 + "₽"
    }

    private fun buildDetailText(model: OrderOption?): String {
        return if (model is TimeOption) {
            formatTimeOption(model)
        } else if (model is CommentOption) {
            getCommentText(model)
        } else {
            ""
        }
    }

    private fun formatTimeOption(model: TimeOption): String {
        // A non-positive time means no time was chosen, so the fixed phrase is shown.
        return if (model.time > 0) {
            formatTime(model.time)
        } else {
            "Сегодня, на ближайшее время"
        }
    }

    private fun formatTime(time: Long): String {
        val pattern = if (Helper.isToday(time)) "Сегодня, HH:mm" else "EEEE, dd MMMM yyyy, HH:mm"
        val format: DateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        // The fixed GMT+3 offset, not the device zone, decides the shown hour, so the text is the
        // same on every device.
        format.timeZone = TimeZone.getTimeZone("GMT+3:00")
        return format.format(Date(time))
    }

    private fun getCommentText(model: CommentOption): String {
        return model.comment
    }
}
