/*
 * Draws one payment method as a full-width row: an icon picked by account kind, the method name
 * with optional account details, and a radio button. The row keeps no selection state. isSelected
 * comes from the caller, and both the row tap and the radio button report the same item through
 * onSelect.
 */
package ru.tallario.plus.client.ui.client.editpayment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import org.taxi42.client.R
import ru.syrelio.api.data.PaymentMethod

@Composable
fun PaymentMethodItem(
    item: PaymentMethod,
    isSelected: Boolean,
    backgroundColor: Color,
    onSelect: (PaymentMethod) -> Unit
) {
    // The click handler sits on the outer Box, so a tap anywhere across the full width selects the
    // item.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .clickable { onSelect(item) }
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null contentDescription leaves the icon out of accessibility services, so only the
            // text describes the row.
            Icon(
                painter = painterResource(PaymentIcon.iconResFor(item.account.kind)),
                contentDescription = null,
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.item_icon_margin),
                    vertical = dimensionResource(R.dimen.item_icon_margin_half)
                ),
                tint = colorResource(R.color.colorPrimary)
            )
            // Weight 1f gives the text column all width left between the icon and the radio
            // button, which keeps the button at the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = item.name, style = MaterialTheme.typography.subtitle1)
                // A new AccountDetails is built on each recomposition to format the account.
                val details = AccountDetails().describeAccount(item.account)
                // An empty result drops the second line, so the row shows only the name.
                if (details.isNotEmpty()) {
                    Text(
                        text = details,
                        color = colorResource(R.color.colorGray),
                        style = MaterialTheme.typography.body2,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
            // The radio button does not toggle itself. It shows whatever isSelected the caller
            // passes after handling onSelect.
            RadioButton(
                selected = isSelected,
                onClick = { onSelect(item) },
                modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.common_indent_half))
            )
        }
    }
}
