/*
 * Holds the search hint and search icon as parameterless composable lambdas, each delegating to a
 * private drawing function that reads its resources at composition time.
 */
package ru.tallario.plus.client.ui.client.suggestions

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import org.taxi42.client.R

object SuggestionsScreenComposables {
    val searchHintLambda: @Composable () -> Unit = {
        drawSearchHint()
    }

    @Composable
    private fun drawSearchHint() {
        Text(text = stringResource(id = R.string.search_hint), style = MaterialTheme.typography.body1)
    }

    val searchIconLambda: @Composable () -> Unit = {
        drawSearchIcon()
    }

    @Composable
    private fun drawSearchIcon() {
        // The content description is a fixed English string, not a string resource, so
        // accessibility services read it untranslated.
        Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = "Search"
        )
    }
}
