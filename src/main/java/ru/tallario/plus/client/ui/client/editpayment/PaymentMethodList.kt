/*
 * Draws a payment-method picker: a bold title, a body between two dashed lines that depends on the
 * state of the item load, and an optional footer with a description and a tappable label for
 * registering a card. Loading shows a centred spinner, a network error shows a retry view wired to
 * onRetry, a loaded state fills a lazy list, and None or NotFound leave the space between the
 * lines empty. The when block both draws the body and returns whether the footer appears, so only
 * the error case hides it. The caller owns the state and the current selection and learns of user
 * actions only through the callbacks.
 */
package ru.tallario.plus.client.ui.client.editpayment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import org.taxi42.client.R

import ru.syrelio.api.data.PaymentMethod
import ru.syrelio.ui.appFontFamily
import ru.tallario.plus.client.ui.client.suggestions.ItemsState
import ru.tallario.plus.client.ui.client.suggestions.RetryErrorView

@Composable
fun PaymentMethodList(
    itemsState: ItemsState<PaymentMethod>,
    selected: PaymentMethod,
    onSelect: (PaymentMethod) -> Unit,
    onAddNewCard: () -> Unit,
    onRetry: () -> Unit
) {
    val indent = dimensionResource(R.dimen.common_indent)
    val indentHalf = dimensionResource(R.dimen.common_indent_half)

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,

    ) {
        Text(
            text = stringResource(R.string.activity_edit_payment),
            modifier = Modifier
                .padding(indent)
                .fillMaxWidth(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )

        DashedLine()

        // The when covers the five state cases and returns a Boolean. For example, NetworkError
        // yields false, so the retry view appears without the footer below it. Loading, None,
        // NotFound and Loaded all yield true.
        val displayMobileBankDescription = when (itemsState) {

            is ItemsState.Loading -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = indentHalf),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
                true
            }

            is ItemsState.NetworkError -> {
                RetryErrorView(
                    iconPainter = painterResource(R.drawable.ic_error),
                    tint = colorResource(R.color.lightGray),
                    contentDescription = stringResource(R.string.unexpected_error),
                    errorMessage = stringResource(R.string.unexpected_error),
                    onRetry = onRetry
                )
                false
            }

            is ItemsState.None -> {
                true
            }

            is ItemsState.Loaded -> {
                LazyColumn {
                    // The LazyColumn receiver is passed explicitly as a LazyListScope, so the
                    // helper adds its rows to this list.
                    addListItems(itemsState, selected, onSelect, this)
                }
                true
            }

            is ItemsState.NotFound -> {
                true
            }

        }

        DashedLine()

        // When the footer is shown, it always includes both texts, the description and the
        // add-card label.
        if (displayMobileBankDescription) {
            Text(
                text = stringResource(R.string.default_payment_method_description),
                modifier = Modifier
                    .padding(
                        start = indent,
                        top = indentHalf,
                        end = indent,
                        bottom = 0.dp
                    )
                    .fillMaxWidth(),
                style = MaterialTheme.typography.body1
            )

            // The label is uppercased at runtime. Only the text's padded area responds to taps,
            // which call onAddNewCard.
            Text(
                text = stringResource(R.string.activity_acquiring_register_card).uppercase(),
                modifier = Modifier
                    .padding(indent)
                    .clickable { onAddNewCard() },
                color = colorResource(id = R.color.colorBlue),
                style = MaterialTheme.typography.button,
                fontFamily = appFontFamily()
            )
        }
    }
}

/**
 * Adds one row per loaded payment method to the given list scope. Callers must pass a Loaded
 * state, because the cast on its first line throws for any other case.
 */
private fun addListItems(
    state: ItemsState<PaymentMethod>,
    method: PaymentMethod,
    onSelect: (PaymentMethod) -> Unit,
    lazyColumn: LazyListScope
) {
    val list = (state as ItemsState.Loaded<PaymentMethod>).items
    // Row backgrounds alternate by index: rows 0, 2 and 4 are transparent, and rows 1 and 3 use
    // the odd-row colour.
    lazyColumn.itemsIndexed(list) { index, item ->
        val color = colorResource(
            id = if (index % 2 == 0) R.color.transparent else R.color.odd_row_background
        )
        // Selection is matched by accountId alone. If several items share the selected accountId,
        // each of them is drawn as selected.
        PaymentMethodItem(
            item = item,
            isSelected = method.accountId == item.accountId,
            backgroundColor = color,
            onSelect = onSelect
        )
    }
}
