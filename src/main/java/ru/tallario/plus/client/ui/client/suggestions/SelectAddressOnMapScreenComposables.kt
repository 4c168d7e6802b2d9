/*
 * Supplies the choose button's content as a RowScope composable lambda: one uppercased choose
 * label in the primary button text color, using the theme font family and body1 style.
 */
package ru.tallario.plus.client.ui.client.suggestions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import org.taxi42.client.R
import ru.syrelio.ui.themeFontFamily
import java.util.Locale

object SelectAddressOnMapScreenComposables {
    val chooseButtonLambda: @Composable RowScope.() -> Unit = {
        drawChooseButton()
    }

    @Composable
    private fun RowScope.drawChooseButton() {
        // Uppercasing with Locale.ROOT keeps the label the same whatever the device language is.
        Text(
            text = stringResource(R.string.choose).uppercase(Locale.ROOT),
            color = colorResource(id = R.color.primary_btn_text),
            fontFamily = themeFontFamily(),
            style = MaterialTheme.typography.body1
        )
    }
}
