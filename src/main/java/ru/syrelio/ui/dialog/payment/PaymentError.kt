/*
 * Renders the body of a payment error dialog as a centred column of a title in h6 style, a message
 * in body1 and one clickable action label. The caller supplies both texts and the click handler,
 * so this composable keeps no state and only forwards the click.
 */
package ru.syrelio.ui.dialog.payment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.taxi42.client.R

@Composable
fun showPaymentError(
    title: String,
    message: String,
    onSubmit: () -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Bottom padding is zero because the message below adds its own 24dp padding on every
        // side.
        Text(
            text = title,
            modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 0.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
        Text(
            text = message,
            modifier = Modifier
                .padding(24.dp)
                .align(alignment = Alignment.CenterHorizontally),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body1,
        )
        // The label is the order_for_cash string, upper-cased at each composition. Since clickable
        // comes after padding in the modifier chain, only the text area itself responds to taps,
        // not its 24dp margins.
        Text(
            text = stringResource(id = R.string.order_for_cash).uppercase(),
            modifier = Modifier
                .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 24.dp)
                .clickable(onClick = onSubmit),
            color = colorResource(id = R.color.colorBlue),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.button,
        )
    }
}
