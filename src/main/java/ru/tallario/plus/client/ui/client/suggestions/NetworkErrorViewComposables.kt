/*
 * Supplies the retry button's content as a composable lambda with a RowScope receiver, so it fits
 * a Row-based button content slot. It lays out a repeat icon with 8dp of end spacing, followed by
 * an uppercased retry label. Both parts use colorBlue, and the label uses the theme font and
 * button typography.
 */
package ru.tallario.plus.client.ui.client.suggestions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.taxi42.client.R
import ru.syrelio.ui.themeFontFamily
import java.util.Locale

object NetworkErrorViewComposables {
    val retryButtonLambda: @Composable RowScope.() -> Unit = {
        drawRetryButton()
    }

    @Composable
    private fun RowScope.drawRetryButton() {
        Icon(
            painter = painterResource(id = R.drawable.ic_repeat_18dp),
            modifier = Modifier.padding(
                start = 0.dp,
                top = 0.dp,
                end = 8.dp,
                bottom = 0.dp
            ),
            contentDescription = "Localized description",
            tint = colorResource(id = R.color.colorBlue)
        )
        // Locale.ROOT keeps the uppercasing independent of the device locale, so letters such as i
        // are not changed by locale-specific case rules.
        Text(
            text = stringResource(R.string.try_again).uppercase(Locale.ROOT),
            color = colorResource(id = R.color.colorBlue),
            fontFamily = themeFontFamily(),
            style = MaterialTheme.typography.button
        )
    }
}
