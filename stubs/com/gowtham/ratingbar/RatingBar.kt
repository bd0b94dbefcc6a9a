// Stand-in for the compose-ratingbar library's RatingBar composable (package com.gowtham.ratingbar), which the
// registry does not serve. Five stars drawn with the given painters; tapping a star rates that many.
package com.gowtham.ratingbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

private const val NUM_OF_STARS = 5

/** onValueChange gets each new rating; onRatingChanged then gets the rating settled on. */
@Composable
fun RatingBar(
    value: Float,
    modifier: Modifier = Modifier,
    painterEmpty: Painter,
    painterFill: Painter,
    onValueChange: (Float) -> Unit,
    onRatingChanged: (Float) -> Unit
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        for (star in 1..NUM_OF_STARS) {
            Image(
                painter = if (star <= value) painterFill else painterEmpty,
                contentDescription = "Star $star",
                modifier = Modifier
                    .size(32.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        onValueChange(star.toFloat())
                        onRatingChanged(star.toFloat())
                    }
            )
        }
    }
}
