/*
 * Draws a centered column holding an icon, an error message and a retry button, spaced by one
 * shared indent. The caller supplies the icon, its tint, the message and the retry callback. Only
 * the message color and the button label come from resources.
 */
package ru.tallario.plus.client.ui.client.suggestions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import org.taxi42.client.R

@Composable
fun RetryErrorView(
    iconPainter: Painter,
    tint: Color,
    errorMessage: String,
    contentDescription: String?,
    onRetry: () -> Unit,
) {
    // This one dimension read sets both the column padding and the button's start, top and end
    // padding.
    val padding = dimensionResource(R.dimen.common_indent)
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.padding(padding)
    ) {
        Icon(
            painter = iconPainter,
            contentDescription = contentDescription,
            tint = tint
        )
        Text(
            text = errorMessage,
            style = MaterialTheme.typography.body1,
            color = colorResource(id = R.color.error_text)
        )
        Button(
            onClick = { onRetry() },
            modifier = Modifier.padding(start = padding, top = padding, end = padding),
        ) {
            Text(
                text = stringResource(id = R.string.common_button_retry),
                style = MaterialTheme.typography.button
            )
        }

    }
}
