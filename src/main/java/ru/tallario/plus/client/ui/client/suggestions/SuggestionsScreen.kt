/*
 * Builds an address-suggestion screen whose search query lives in SuggestionListVm rather than in
 * the composable. Typing sends each new text to the view model through setQuery, and the collected
 * queryFlow is copied back into the local field value, so a query changed by the view model, such
 * as the one cleared by the close icon, also shows in the field. Below the field, the screen
 * renders one of several layouts depending on the view model's items state. Deleting a row is
 * two-step: the row's address is parked in local state and a confirm dialog is shown, and only the
 * confirm callback passes it to deleteAddress.
 */
package ru.tallario.plus.client.ui.client.suggestions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.syrelio.api.data.Address

import org.taxi42.client.R

@Composable
fun SuggestionListScreen(
    viewModel: SuggestionListVm,
    onNavigateToMap: () -> Unit
) {
    val commonIndent: Dp = dimensionResource(id = R.dimen.common_indent)
    val commonIndentHalf: Dp = dimensionResource(id = R.dimen.common_indent_half)
    // Address waiting for delete confirmation; null means no delete is pending, and it is set only
    // by a row's delete action.
    val selectedAddress = remember { mutableStateOf<Address?>(null) }
    val deleteConfirmDialogVisible = remember { mutableStateOf(false) }
    // The first lambda is the confirming path and the only one that deletes; the second ignores
    // its argument and just hides the dialog and drops the pending address.
    ConfirmDialog(
        deleteConfirmDialogVisible.value,
        stringResource(id = R.string.msg_delete_address),
        {
            deleteConfirmDialogVisible.value = false
            // The pending address is cleared before deleteAddress is called, so it is not left
            // behind for a later dialog; if nothing is pending, confirming only closes the dialog.
            selectedAddress.value?.let { address ->
                selectedAddress.value = null
                viewModel.deleteAddress(address)
            }
        },
        { _ ->
            deleteConfirmDialogVisible.value = false
            // Clearing on dismiss means a cancelled row can never be deleted by a later
            // confirmation.
            selectedAddress.value =
                null
        }
    )
    Column(
        modifier = Modifier.padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both flows are collected so that each emission from the view model recomposes the field
        // and its icons.
        val queryState = viewModel.queryFlow.collectAsState()
        val showOnMapVisible = viewModel.mapEnabled.collectAsState()
        // A TextFieldValue is kept instead of a bare string because it also carries the cursor and
        // selection, which would otherwise reset on every keystroke.
        val fieldValueState = remember { mutableStateOf(TextFieldValue()) }
        // Keep the edited field in sync with the query held by the view model
        if (fieldValueState.value.text != queryState.value) {
            // This runs only when the view model's text differs from the field's text, and it puts
            // the cursor at the end; for example, an external query "Lenina" gives TextRange(6).
            // While the user types, the texts match, so their cursor position is kept.
            fieldValueState.value =
                TextFieldValue(text = queryState.value, TextRange(queryState.value.length))
        }
        TextField(
            value = fieldValueState.value,
            onValueChange = {
                fieldValueState.value = it
                viewModel.setQuery(it.text)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = commonIndent, vertical = commonIndentHalf),
            textStyle = MaterialTheme.typography.body2,
            placeholder = { Text(stringResource(id = R.string.address_suggestions_hint)) },
            leadingIcon = { Icon(Icons.Filled.Search, contentDescription = "Search icon") },
            trailingIcon = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The clear icon is shown only for a non-empty query.
                    if (queryState.value.length > 0)
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 0.dp, top = 0.dp, end = commonIndentHalf, bottom = 0.dp)
                                .clickable {
                                    // Only the view model is updated here; on the next
                                    // recomposition the sync check sees "" and resets the field.
                                    viewModel.setQuery("")
                                }
                        )
                    // The divider and map icon are shown only while mapEnabled holds true; tapping
                    // the icon hands control to the caller through onNavigateToMap.
                    if (showOnMapVisible.value) {
                        Divider(
                            modifier = Modifier
                                .height(24.dp)
                                .width(1.dp),
                            color = Color.Gray
                        )
                        Icon(
                            painter = painterResource(id = R.drawable.ic_map_24),
                            contentDescription = "Select on map icon",
                            modifier = Modifier
                                .padding(start = commonIndentHalf)
                                .clickable { onNavigateToMap() },
                            tint = colorResource(id = R.color.colorBlue)
                        )
                    }
                }
            },
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(backgroundColor = Color.White),
        )
        // The list area is chosen by the current items state, and None draws nothing below the
        // field.
        when (val itemsState = viewModel.items.collectAsState().value) {
            is ItemsState.None -> {}
            is ItemsState.Loading -> {
                // The Box fills the remaining space so the spinner sits centred under the field.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
            is ItemsState.Loaded -> {
                val resolvedList = itemsState.items
                LazyColumn {
                    // Rows alternate backgrounds by index: even offsets are transparent and odd
                    // ones use odd_row_background, so rows 0, 1 and 2 are plain, tinted and plain.
                    // Tapping a row forwards it to onSuggestionClick, while its delete action only
                    // opens the confirm dialog.
                    itemsIndexed(resolvedList) { offset, item ->
                        SuggestionItem(
                            item = item,
                            color = colorResource(
                                id = if (offset % 2 == 0) {
                                    R.color.transparent
                                } else {
                                    R.color.odd_row_background
                                }
                            ),
                            onSelect = { viewModel.onSuggestionClick(it) },
                            onDelete = {
                                selectedAddress.value = it
                                deleteConfirmDialogVisible.value = true
                            }
                        )
                    }
                }
            }
            is ItemsState.NotFound -> {
                // Shown when a search returns nothing; the link below it appears only when the map
                // is enabled.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(id = R.string.address_not_found),
                        modifier = Modifier.padding(commonIndent),
                        style = MaterialTheme.typography.body1
                    )
                    if (showOnMapVisible.value) {
                        Text(
                            text = stringResource(id = R.string.btn_SHOW_ON_MAP),
                            modifier = Modifier.clickable { },
                            color = colorResource(id = R.color.colorBlue),
                            style = MaterialTheme.typography.body2.copy(fontSize = 18.sp),
                        )
                    }
                }
            }
            is ItemsState.NetworkError -> {
                // Retrying asks the view model to run the current query again through
                // refreshQuery.
                RetryErrorView(
                    painterResource(id = R.drawable.ic_no_internet),
                    colorResource(id = R.color.lightGray),
                    stringResource(id = R.string.no_internet),
                    stringResource(id = R.string.no_internet),
                    onRetry = { viewModel.refreshQuery() }
                )
            }
        }
    }
}
