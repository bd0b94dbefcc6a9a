/*
 * Draws a full-width, tappable upgrade banner with no state of its own. The banner is a soft
 * shadow under a rounded card with a fading green gradient, holding a row of three items: a round
 * badge icon, a hint text and a trailing arrow. A tap anywhere on the row calls onUpgrade. The
 * caller's modifier starts the chain, so anything it sets applies outside the banner's own size,
 * shape and padding.
 */
package com.gartevia.comic.presentation.main.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevia.comic.R
import com.gartevia.comic.ui.theme.baseBlackColor
import com.gartevia.comic.ui.theme.greenColor
import com.gartevia.comic.ui.theme.inter
import com.gartevia.foundation.ext.advancedShadow

@Composable
fun PurchaseSection(
    modifier: Modifier = Modifier,
    onUpgrade: () -> Unit
) {
    // Order matters: advancedShadow comes before clip, so the clip does not apply to it. clip
    // precedes background and clickable, keeping the gradient and the tap ripple inside the 30dp
    // corners. padding comes last, so it insets only the content and the whole 84dp card stays
    // clickable. The gradient runs from 0.32 alpha on the left to 0.096 on the right, which is
    // 0.32 × 0.3.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(84.dp)
            .advancedShadow(
                color = baseBlackColor,
                alpha = 0.03f,
                offsetY = 30.dp,
                shadowBlurRadius = 12.dp,
            )
            .clip(RoundedCornerShape(30.dp))
            .background(
                Brush.horizontalGradient(
                    colors = listOf(
                        greenColor.copy(0.32f),
                        greenColor.copy(0.096f),
                    )
                )
            )
            .clickable { onUpgrade() }
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 48dp circle minus 12dp padding on each side leaves 24dp for the white pro glyph on
        // baseBlackColor at 0.8 alpha.
        Icon(
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(baseBlackColor.copy(0.8f))
                .padding(12.dp),
            painter = painterResource(id = R.drawable.ic_pro),
            contentDescription = "pro",
            tint = Color.White
        )
        // weight(1f) gives the text all width left after the two icons, which pins the arrow to
        // the end. The colour is a fixed hex value, not a theme colour.
        Text(
            modifier = Modifier
                .padding(start = 10.dp)
                .weight(1f),
            text = stringResource(R.string.home_upgrade_hint),
            style = TextStyle(
                color = Color(0xFF585A5A),
                fontSize = 16.sp,
                fontWeight = FontWeight(500),
                fontFamily = inter
            )
        )
        // No tint is passed, so Icon falls back to its default tint from LocalContentColor.
        Icon(
            modifier = Modifier.size(24.dp),
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = "arrow",
        )
    }
}
