/*
 * Draws a horizontal dashed divider. It is a 2 dp tall box, inset by the common indent on both
 * sides, with a 1 dp dashed stroke painted behind its content near the bottom edge. The stroke
 * uses 4 dp dashes and 4 dp gaps in the theme's onSurface colour.
 */
package ru.tallario.plus.client.ui.client.editpayment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.taxi42.client.R

@Composable
fun DashedLine() {
    val commonIndent = dimensionResource(id = R.dimen.common_indent)
    val dashWidth = 4.dp
    val dashGap = 4.dp
    val color = MaterialTheme.colors.onSurface

    // Padding comes before fillMaxWidth and drawBehind, so the drawn area, and with it the line,
    // starts and ends at the indents.
    val boxModifier = Modifier
        .height(2.dp)
        .padding(horizontal = commonIndent)
        .fillMaxWidth()
        .drawBehind {
            drawDashedLine(
                color,
                dashWidth,
                dashGap
            )
        }

    Box(
        modifier = boxModifier
    )
}

private fun DrawScope.drawDashedLine(
    color: Color,
    dashWidth: Dp,
    dashGap: Dp
) {
    // The line sits 1 px above the bottom edge. For example, a 2 dp box at density 2 is 4 px tall,
    // which puts y at 3 px.
    val y = this.size.height - 1F
    // The intervals alternate dash and gap lengths in pixels. At density 2 this gives an 8 px
    // dash, then an 8 px gap, and phase 0 starts with a dash.
    drawLine(
        color = color,
        start = Offset(0F, y),
        end = Offset(size.width, y),
        strokeWidth = 1.dp.toPx(),
        pathEffect = PathEffect.dashPathEffect(
            intervals = floatArrayOf(
                dashWidth.toPx(),
                dashGap.toPx()
            ),
            phase = 0f
        )
    )
}
