/*
 * Draws a Compose confirmation dialog whose confirm action uses the delete label and whose
 * dismissal reports how it happened. ConfirmDialog composes an AlertDialog only while show is
 * true. The confirm text calls onConfirm, the cancel text calls onDismiss(true), and tapping
 * outside or pressing back calls onDismiss(false). Nothing here changes show, so the caller must
 * set it to false in its callbacks for the dialog to disappear.
 */
package ru.tallario.plus.client.ui.client.suggestions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.taxi42.client.R

@Composable
fun ConfirmDialog(
    show: Boolean,
    text: String,
    onConfirm: () -> Unit,
    onDismiss: (Boolean) -> Unit
) {
    // When show is false nothing is composed, so none of the callbacks can fire.
    if (show) {
        AlertDialog(
            onDismissRequest = { notifyDismissed(onDismiss) },
            confirmButton = { drawConfirmButton(onConfirm) },
            dismissButton = { drawCancelButton(onDismiss) },
            title = { drawConfirmText(text) }
        )
    }
}

/**
 * False marks a dismissal that did not come from the cancel button, such as a tap outside the
 * dialog.
 */
private fun notifyDismissed(onDismiss: (Boolean) -> Unit) {
    onDismiss(false)
}

private fun notifyConfirmed(onConfirm: () -> Unit) {
    onConfirm()
}

/**
 * True marks an explicit press on the cancel button, which lets callers tell it apart from an
 * outside dismissal.
 */
private fun notifyCancelled(onDismiss: (Boolean) -> Unit) {
    onDismiss(true)
}

@Composable
private fun drawConfirmButton(onConfirm: () -> Unit) {
    Text(
        text = stringResource(id = R.string.btn_delete),
        modifier = Modifier
            .padding(12.dp)
            .clickable { notifyConfirmed(onConfirm) },
        color = colorResource(id = R.color.colorBlue),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.body1
    )
}

@Composable
private fun drawCancelButton(onDismiss: (Boolean) -> Unit) {
    Text(
        text = stringResource(id = R.string.btn_cancel),
        modifier = Modifier
            .padding(12.dp)
            .clickable { notifyCancelled(onDismiss) },
        color = colorResource(id = R.color.colorBlue),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.body1
    )
}

@Composable
private fun drawConfirmText(text: String) {
    // Fills the width so that centered alignment applies across the whole title area, not just the
    // text's own bounds.
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        style = MaterialTheme.typography.body1,
        textAlign = TextAlign.Center
    )
}
