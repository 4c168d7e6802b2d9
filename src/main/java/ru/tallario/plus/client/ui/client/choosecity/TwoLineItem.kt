/*
 * Draws a full-width list row with a title above a smaller description and calls onSelect when the
 * row is tapped. The padding uses the full common indent at the sides and half of it above and
 * below. Because the padding comes after clickable in the modifier chain, the padded area is also
 * part of the touch target.
 */
package ru.tallario.plus.client.ui.client.choosecity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import org.taxi42.client.R

@Composable
fun TwoLineItem(title: String, description: String, onSelect: () -> Unit) {
    val indent = dimensionResource(R.dimen.common_indent)
    val indentHalf = dimensionResource(R.dimen.common_indent_half)
    Column(
        Modifier
            .fillMaxWidth()
            .clickable { onSelect() }
            .padding(
                start = indent,
                top = indentHalf,
                end = indent,
                bottom = indentHalf
            )
    ) {
        // The 2dp bottom padding puts a small gap between the title and the description.
        Text(
            text = title,
            style = MaterialTheme.typography.subtitle1,
            modifier = Modifier.padding(bottom = 2.dp)
        )
        Text(
            text = description,
            style = MaterialTheme.typography.body2
        )
    }
}
