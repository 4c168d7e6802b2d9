/*
 * Renders a read-only, vertically scrollable summary of an order from values that arrive already
 * formatted as strings. Route points come first, each a title plus up to three address lines, then
 * options, time, payment method, note and total. Each of those later sections appears only when
 * its value is non-empty, and its header is hidden along with it. Passing an empty string or list
 * therefore removes that section entirely.
 */
package ru.tallario.plus.client.ui.client.orderdetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import org.taxi42.client.R

@Composable
internal fun OrderDetailsScreen(
    points: List<AddressRow>,
    options: List<String>,
    time: String,
    paymentMethod: String,
    note: String,
    cost: String,
) {
    // The full indent pads the whole column, while the half indent separates each section header
    // from the content above it.
    val commonIndent = dimensionResource(R.dimen.common_indent)
    val commonIndentHalf = dimensionResource(R.dimen.common_indent_half)
    // Remembered so the scroll position survives recomposition when any parameter changes.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState)
            .padding(commonIndent)
    ) {
        // Points appear in list order, and the index is unused, so each title comes only from its
        // AddressRow.
        points.forEachIndexed { _, point ->
            Column(modifier = Modifier.padding(vertical = 6.dp)) {
                Text(point.title, style = MaterialTheme.typography.subtitle1)
                // line1 is only tested for emptiness, while line2 and line3 may also be null; a
                // point with all three lines empty still shows its title.
                if (point.line1.isNotEmpty())
                    Text(point.line1, style = MaterialTheme.typography.body1)
                if (!point.line2.isNullOrEmpty())
                    Text(point.line2, style = MaterialTheme.typography.subtitle1)
                if (!point.line3.isNullOrEmpty())
                    Text(point.line3, style = MaterialTheme.typography.subtitle1)
            }
        }
        // The header and its items are emitted together, so an empty list leaves no stray header.
        if (options.isNotEmpty()) {
            Text(
                stringResource(R.string.order_options),
                style = MaterialTheme.typography.subtitle1,
                modifier = Modifier.padding(top = commonIndentHalf)
            )
            // Each option becomes one body line; any prefix such as a dash must already be part of
            // the string.
            options.forEach { it ->
                Text(it, style = MaterialTheme.typography.body1)
            }
        }
        if (time.isNotEmpty()) {
            Text(
                stringResource(R.string.activity_edit_time),
                style = MaterialTheme.typography.subtitle1,
                modifier = Modifier.padding(top = commonIndentHalf)
            )
            Text(time, style = MaterialTheme.typography.body1)
        }
        if (paymentMethod.isNotEmpty()) {
            Text(
                stringResource(R.string.payment_method),
                style = MaterialTheme.typography.subtitle1,
                modifier = Modifier.padding(top = commonIndentHalf)
            )
            Text(paymentMethod, style = MaterialTheme.typography.body1)
        }
        if (note.isNotEmpty()) {
            Text(
                stringResource(R.string.activity_edit_note),
                style = MaterialTheme.typography.subtitle1,
                modifier = Modifier.padding(top = commonIndentHalf)
            )
            Text(note, style = MaterialTheme.typography.body1)
        }
        // After loadOrder the view model never leaves cost empty, because it falls back to a
        // metered-fare label, so this section normally shows.
        if (cost.isNotEmpty()) {
            Text(
                stringResource(R.string.total),
                style = MaterialTheme.typography.subtitle1,
                modifier = Modifier.padding(top = commonIndentHalf)
            )
            Text(cost, style = MaterialTheme.typography.body1)
        }
    }
}
