/*
 * Draws a full-width rounded toggle whose track gradient and ring-shaped thumb animate between on
 * and off. SwitchButton keeps no state of its own: a tap reports the flipped value through
 * onSwitchChange, and the caller must store it and pass it back as isOn before anything moves, as
 * PreviewSwitch does with a remembered boolean.
 */
package com.gartevia.comic.presentation.home.language

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.gartevia.comic.ui.theme.baseBlackColor
import com.gartevia.comic.ui.theme.greenColor
import com.gartevia.comic.ui.theme.outLineColor

@Composable
fun SwitchButton(
    modifier: Modifier = Modifier,
    isOn: Boolean,
    onSwitchChange: (Boolean) -> Unit
) {
    // Each color animates separately on every isOn change, so the track and thumb fade rather than
    // snap.
    val containerColor by animateColorAsState(
        if (isOn) greenColor.copy(alpha = 0.3f)
        else outLineColor.copy(alpha = 0.3f)
    )
    val borderColor by animateColorAsState(
        if (isOn) greenColor.copy(alpha = 0.5f)
        else outLineColor.copy(alpha = 0.5f)
    )
    val thumbColor by animateColorAsState(
        if (isOn) greenColor
        else baseBlackColor.copy(alpha = 0.5f)
    )
    val colors = listOf(containerColor, borderColor)
    val brush = Brush.horizontalGradient(colors)
    // Height 60 minus 12 dp padding on each side leaves 36 dp, the thumb size; clip comes before
    // background and clickable so both keep the rounded shape.
    val containerModifier = modifier
        .fillMaxWidth()
        .height(60.dp)
        .clip(RoundedCornerShape(30.dp))
        .background(brush = brush)

    // maxWidth is measured inside the padding, so a 300 dp track gives 276 and puts the thumb at
    // offset 240 when on.
    BoxWithConstraints(
        modifier = containerModifier
            .clickable {
                onSwitchChange(!isOn)
            }.padding(12.dp)
    ) {
        // Thumb slides to the right edge when on, to the left edge when off
        val position by animateDpAsState(targetValue = if (isOn) maxWidth - 36.dp else 0.dp)
        Thumb(
            modifier = Modifier
                .offset(x = position),
            color = thumbColor
        )
    }
}

@Composable
private fun Thumb(
    modifier: Modifier = Modifier,
    color: Color
) {
    // A 12 dp border on a 36 dp box with 18 dp corners draws a circular ring with a 12 dp hollow
    // center.
    Box(
        modifier = modifier
            .size(36.dp)
            .border(
                width = 12.dp,
                color = color,
                shape = RoundedCornerShape(18.dp)
            )
    )
}

@Preview
@Composable
private fun PreviewSwitch() {
    // Holding isOn here and writing it back in the callback is what lets each tap flip the preview
    // switch.
    var isOn by remember { mutableStateOf(false) }
    Box(
        modifier = Modifier
            .background(Color.White)
            .padding(40.dp)
    ) {
        SwitchButton(
            isOn = isOn,
            onSwitchChange = {
                isOn = it
            }
        )
    }
}
