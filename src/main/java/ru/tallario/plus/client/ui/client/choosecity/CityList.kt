/*
 * Draws the city picker from a CityListVm: its loading flag picks between a centered spinner and a
 * lazy list, and each list row hands its TaxiUnit back to the view model's selectCity on tap.
 * Nothing here changes state itself; the view model owns the loading flag, the items and what
 * selecting does.
 */
package ru.tallario.plus.client.ui.client.choosecity

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import org.taxi42.client.R

/**
 * Shows the nearest-city prompt followed by either a progress indicator
 * while loading or the list of cities to pick from.
 */
@Composable
fun CityList(viewModel: CityListVm) {
    val nearest_city = stringResource(id = R.string.pick_nearest_city)
    val paddingTop = dimensionResource(id = R.dimen.common_indent)
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = nearest_city,
            modifier = Modifier
                .padding(top = paddingTop, bottom = dimensionResource(id = R.dimen.common_indent_half))
                .wrapContentHeight(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
        // Reading the MutableState value during composition subscribes this composable to it, so
        // flipping loading swaps spinner and list with no other call.
        if (viewModel.loading.isLoading()) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            )
            {
                CircularProgressIndicator()
            }
        } else {
            LazyColumn {
                // Items are read when this list content composes; an empty list shows the heading
                // with no rows and no message.
                cityItems(viewModel)
            }
        }
    }

}

/**
 * Returns the state's current value; calling it inside composition is what ties recomposition to
 * the flag.
 */
private fun MutableState<Boolean>.isLoading(): Boolean = value

private fun LazyListScope.cityItems(
    viewModel: CityListVm
) {
    val items = viewModel.items
    // One TwoLineItem per entry in list order; each onSelect lambda captures its own item, so a
    // tap reports that row's payload rather than a shared one.
    items(items) { item ->
        TwoLineItem(title = item.title, description = item.description,
            onSelect = {
                viewModel.selectCity(item.payload)
            }
        )
    }
}
