/*
 * Draws one row of a suggestion list as a Compose composable. The row has three parts: a leading
 * column with an icon picked by suggestion kind, a text column, and a close icon that appears only
 * for saved addresses. Tapping the row passes the whole suggestion to onSelect. Tapping the close
 * icon passes only the saved address to onDelete. Both callbacks run in coroutines started from a
 * scope that is remembered with the composition, so that scope is cancelled when the row leaves
 * the composition.
 */
package ru.tallario.plus.client.ui.client.suggestions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import org.taxi42.client.R
import ru.syrelio.api.data.Address
import ru.syrelio.api.data.FavoriteAddress
import ru.syrelio.api.data.RecentAddress

@Composable
fun SuggestionItem(
    item: Suggestion,
    color: Color,
    onSelect: (Suggestion) -> Unit,
    onDelete: (Address) -> Unit
) {
    // This is the base unit for all horizontal spacing in the row, and the half-sized paddings
    // below add up to it.
    val commonIndent = dimensionResource(id = R.dimen.common_indent)
    val scope = rememberCoroutineScope()

    // The icon adds commonIndent / 2 on each side. Non-geo rows therefore get half the start
    // indent so the icon sits at the full indent. For example, with an indent of 16dp, the row
    // gives 8dp and the icon gives 8dp. A GeoSuggestion has no icon and gets the whole 16dp.
    Row(
        modifier = Modifier
            .clickable { scope.launch { onSelect(item) } }
            .background(color)
            // this can't be common indent: need space for close button
            .padding(
                start = if (item is GeoSuggestion) commonIndent else commonIndent / 2,
                top = 6.dp,
                end = if (item is AddressSuggestion) commonIndent / 2 else commonIndent,
                bottom = 6.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The branches check AddressSuggestion first, then NearestSuggestion. Any other
            // non-geo suggestion falls through to the generic place icon.
            if (item !is GeoSuggestion) {
                val iconRes = if (item is AddressSuggestion) {
                    // This when is used as a value, so it must cover every subtype of savedAddress. A
                    // new subtype will not compile until it gets an icon.
                    when (item.savedAddress) {
                        is RecentAddress -> R.drawable.ic_recent_24
                        is FavoriteAddress -> R.drawable.ic_favorite_24
                    }
                } else if (item is NearestSuggestion){
                    R.drawable.ic_nearest_24
                } else {
                    R.drawable.ic_place_24
                }
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            horizontal = commonIndent / 2,
                            vertical = 0.dp
                        ),
                    tint = colorResource(id = R.color.colorPrimary)
                )
            }

            // The distance is printed as is, with a "~" before it and a metres suffix after it. It
            // appears below the icon in the same centred column.
            if (item is NearestSuggestion) {
                Text(
                    text = "~${item.distance}м",
                    modifier = Modifier
                        .padding(
                            horizontal = 0.dp,
                            vertical = 3.dp
                        ),
                    color = colorResource(id = R.color.colorPrimary),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1
                )
            }
        }

        // Weight 1f gives this column all the width left over. That keeps the close icon pinned to
        // the row's end.
        Column(
            modifier = Modifier.weight(1f)
        ) {

            // Each of the three lines is skipped when its string is empty, so the row only shows
            // the fields that have text. The order is always address, subtitle, title.
            if (item.address.isNotEmpty()) {
                Text(
                    text = item.address,
                    style = MaterialTheme.typography.subtitle1
                )
            }
            if (item.subtitle.isNotEmpty()) {
                Text(
                    text = item.subtitle,
                    style = MaterialTheme.typography.body2
                )
            }
            if (item.title.isNotEmpty()) {
                Text(
                    text = item.title,
                    style = MaterialTheme.typography.body2
                )
            }

        }
        // The close icon has its own clickable and passes item.savedAddress rather than the
        // suggestion. Its commonIndent / 2 padding, together with the row's reduced end padding,
        // makes up the trailing space.
        if (item is AddressSuggestion) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                modifier = Modifier
                    .clickable { scope.launch { onDelete(item.savedAddress) } }
                    .padding(commonIndent / 2),
                tint = colorResource(id = R.color.colorLightGray)
            )
        }
    }

}
