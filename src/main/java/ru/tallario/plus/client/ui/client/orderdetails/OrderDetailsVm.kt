/*
 * Turns an Order into display strings for the order details screen and publishes each one through
 * a read-only StateFlow backed by a private MutableStateFlow. Every flow starts empty and stays
 * empty until loadOrder runs. That call rebuilds all six values from the given order, so calling
 * it again replaces the previous data. Address rows come from splitting and formatting each point,
 * option lines from describeOption, and payment text from the PaymentDetails passed in.
 */
package ru.tallario.plus.client.ui.client.orderdetails

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.syrelio.addressing.AddressSplitter
import ru.syrelio.addressing.ShortAddressFormatter
import ru.syrelio.api.data.CommentOption
import ru.syrelio.api.data.Order
import ru.syrelio.api.data.OrderOption
import ru.syrelio.api.data.PaymentMethodOption
import ru.syrelio.api.data.PriceOption
import ru.syrelio.api.data.TimeOption
import ru.syrelio.core.joinFormattedParts
import ru.tallario.plus.client.ui.client.main.PaymentDetails

internal class OrderDetailsVm(private var paymentDetails: PaymentDetails) : ViewModel() {
    private val _points = MutableStateFlow<List<AddressRow>>(emptyList())
    val points = _points.asStateFlow()

    private val _options = MutableStateFlow<List<String>>(emptyList())
    val options = _options.asStateFlow()

    private val _paymentMethod = MutableStateFlow("")
    val paymentMethod = _paymentMethod.asStateFlow()

    private val _pickUpTime = MutableStateFlow("")
    val pickUpTime = _pickUpTime.asStateFlow()

    private val _notes = MutableStateFlow("")
    val notes = _notes.asStateFlow()

    private val _cost = MutableStateFlow("")
    val cost = _cost.asStateFlow()

    private fun describeOption(option: OrderOption): String {
        val name: String = when (option) {
            is CommentOption -> "${option.name}: ${option.comment}"
            is PriceOption -> {
                // Integer division by 100 means a price of 15050 gives "+150 ₽"; a zero or
                // negative price shows the bare name.
                if (option.price > 0)
                    "${option.name}: +${option.price / 100} ₽"
                else
                    option.name
            }
            is PaymentMethodOption -> "${option.name}: ${option.paymentMethod.name}"
            else -> option.name
        }
        // Every description gets a dash prefix, so a CommentOption named A with comment B becomes
        // "- A: B".
        return "- $name"
    }

    fun loadOrder(order: Order) {
        val formatter = ShortAddressFormatter()
        val splitter = AddressSplitter()
        val split = order.points.map { splitter.split(it) }
        val addressData = split.mapIndexed { i, result ->
            // Only the first point shows the place name
            val place = if (i == 0) order.place?.let { " (${it.name})" } ?: "" else ""
            AddressRow(
                title = when (i) {
                    0 -> "Откуда"
                    order.points.size - 1 -> "Куда"
                    else -> "Через"
                },
                line1 = "${formatter.joinFormattedParts(result.line1)}$place",
                line2 = formatter.joinFormattedParts(result.line2),
                line3 = formatter.joinFormattedParts(result.line3),
            )
        }
        _points.value = addressData

        _paymentMethod.value = paymentDetails.describePayment(order.paymentMethod)

        val optionsData = order.options
            .filter { it !is TimeOption }
            .map { describeOption(it) }
        _options.value = optionsData

        val costData = order.cost?.let {
            "${it / 100}₽"
        } ?: "По таксометру"
        _cost.value = costData

        val pickUpTimeData = order.pickUpTime?.let {
            DateTimeFormat().format(it)
        } ?: ""
        _pickUpTime.value = pickUpTimeData

        // Note texts are joined with ". ", and an empty list gives an empty string, which hides
        // the note section on screen.
        val notesData = order.notes.joinToString(". ") { it.text }
        _notes.value = notesData
    }
}
