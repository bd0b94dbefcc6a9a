/*
 * Draws a stateless card that shows an icon, a centred hint and a pill-shaped browse button, and
 * hands the tap back to the caller through onBrowse. The card and the button each build their look
 * from an ordered modifier chain, where shadow, clip, background and padding must come in a set
 * order to render as rounded, translucent surfaces. Sizes, colours and the Inter font are fixed
 * here, so only the caller's modifier changes the card's placement.
 */
package com.gartevia.comic.presentation.main.book

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.gartevia.comic.R
import com.gartevia.comic.ui.theme.baseBlackColor
import com.gartevia.comic.ui.theme.inter
import com.gartevia.comic.ui.theme.purpleColor
import com.gartevia.foundation.ext.advancedShadow

@Composable
fun BookBrowserSection(
    modifier: Modifier,
    onBrowse: () -> Unit,
) {
    // The shadow comes before clip so the rounding does not cut it off. Clip comes before
    // background so the 80%-white fill takes the 30dp corners. Padding comes last so it insets the
    // content rather than the card.
    Column(
        modifier = modifier.fillMaxWidth()
            .advancedShadow(
                color = baseBlackColor,
                alpha = 0.03f,
                cornersRadius = 30.dp,
                shadowBlurRadius = 12.dp
            )
            .clip(RoundedCornerShape(30.dp))
            .background(Color.White.copy(alpha = 0.8f))
            .padding(30.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The fixed 72dp icon keeps the card height steady whatever the icon asset's size.
        Image(
            painter = painterResource(id = R.drawable.ic_browser),
            contentDescription = "Browser",
            modifier = Modifier.size(72.dp)
        )

        // The hint is centred and drawn at 70% alpha, so it reads as secondary to the button
        // label.
        Text(
            modifier = Modifier.padding(top = 12.dp),
            text = stringResource(R.string.book_select_hint),
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = inter,
                color = baseBlackColor.copy(alpha = 0.7f),
            )
        )

        // Clipping to CircleShape before background and clickable keeps both the gradient, which
        // fades from 40% to 20% purple alpha left to right, and the touch ripple inside the
        // rounded pill.
        Box(
            modifier = Modifier.padding(top = 24.dp)
                .fillMaxWidth()
                .height(55.dp)
                .clip(shape = CircleShape)
                .background(
                    brush = Brush.horizontalGradient(
                        listOf(
                            purpleColor.copy(alpha = 0.4f),
                            purpleColor.copy(alpha = 0.2f)
                        )
                    )
                )
                .clickable {
                    // A tap anywhere on the 55dp pill, not just on its label, calls onBrowse.
                    onBrowse()
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.book_browse),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = inter,
                    color = baseBlackColor,
                )
            )
        }
    }
}
