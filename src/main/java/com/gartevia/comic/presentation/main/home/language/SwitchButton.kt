/*
 * Draws a pill-shaped toggle that owns no state of its own: the caller passes `checked`, and a tap
 * only reports the inverted value through `onSwitchChange`. Track gradient, thumb color and thumb
 * offset each animate toward targets chosen from `checked`. The preview holds the state in
 * `remember` and writes the callback's value back to it.
 */
package com.gartevia.comic.presentation.main.home.language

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
import com.gartevia.comic.ui.theme.BaseBlackColor
import com.gartevia.comic.ui.theme.GreenColor
import com.gartevia.comic.ui.theme.OutLineColor

@Composable
fun SwitchButton(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onSwitchChange: (Boolean) -> Unit
) {
    val trackColorStart by animateColorAsState(
        if (checked) GreenColor.copy(alpha = 0.3f) else OutLineColor.copy(alpha = 0.3f)
    )

    val trackColorEnd by animateColorAsState(
        if (checked) GreenColor.copy(alpha = 0.5f) else OutLineColor.copy(alpha = 0.5f)
    )

    val thumbColor by animateColorAsState(
        if (checked) GreenColor else BaseBlackColor.copy(alpha = 0.5f)
    )

    // Rebuilt on every recomposition, so the gradient follows the animated colors frame by frame.
    val gradients = Brush.horizontalGradient(colors = listOf(trackColorStart, trackColorEnd))

    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .clip(shape = RoundedCornerShape(30.dp))
            .background(brush = gradients)
            .clickable { onSwitchChange(!checked) }
            .padding(all = 12.dp)
    ) {

        // `maxWidth` is the width left after the 12dp padding on each side, so subtracting the
        // 36dp thumb puts its right edge on the inner edge. For example, a 300dp track leaves
        // 276dp, giving an offset of 240dp. The inner height of 60 − 24 = 36dp matches the thumb.
        val thumbPosition by animateDpAsState(targetValue = if (checked) maxWidth - 36.dp else 0.dp)


        Thumb(
            modifier = Modifier.offset(x = thumbPosition),
            color = thumbColor
        )
    }

}


@Composable
private fun Thumb(modifier: Modifier = Modifier, color: Color) {
    // A 12dp border on a 36dp box with an 18dp radius draws a circular ring with a 12dp hollow
    // center.
    Box(
        modifier = modifier
            .size(size = 36.dp)
            .border(width = 12.dp, color = color, shape = RoundedCornerShape(18.dp))
    )
}

@Preview
@Composable
private fun PreviewSwitch() {
    var checked by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .background(color = Color.White)
            .padding(all = 40.dp)
    ) {
        SwitchButton(checked = checked) {
            checked = it
        }
    }
}
