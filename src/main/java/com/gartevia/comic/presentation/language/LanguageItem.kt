/*
 * Draws one row of a language list as a rounded, shadowed pill. A tap on the row goes to onSelect,
 * and a download icon, when it is shown, sends its taps to onDownload. The caller passes in the
 * download state and the selection flags. The row uses them to pick its background tint, its label
 * and one trailing indicator, and it keeps no state of its own.
 */
package com.gartevia.comic.presentation.language

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.gartevia.comic.R
import com.gartevia.comic.data.vo.LanguageVO
import com.gartevia.comic.ui.theme.baseBlackColor
import com.gartevia.comic.ui.theme.greenColor
import com.gartevia.comic.ui.theme.inter
import com.gartevia.comic.ui.theme.purpleColor
import com.gartevia.foundation.ext.advancedShadow
import com.gartevia.foundation.ext.rippleClickable

@Composable
fun LanguageItem(
    languageVO: LanguageVO,
    downloaded: Boolean,
    downloading: Boolean,
    isSelected: Boolean,
    isCurrent: Boolean,
    onSelect: () -> Unit,
    onDownload: () -> Unit
) {
    // Selected and current gives translucent green, and selected but not current gives translucent
    // purple. An unselected row is translucent white whatever isCurrent is.
    val containerColor = if (isSelected) {
        if (isCurrent) greenColor.copy(alpha = 0.3f) else purpleColor.copy(alpha = 0.3f)
    } else Color.White.copy(alpha = 0.3f)

    // Modifier order matters here. The outer padding spaces the rows apart, and the shadow comes
    // before the clip so it is not cut off. The clip comes before background and clickable so the
    // fill and the ripple follow the 30dp shape. The last padding only insets the content.
    Row(
        modifier = Modifier
            .padding(horizontal = 30.dp, vertical = 9.dp)
            .fillMaxWidth().height(60.dp)
            .advancedShadow(
                color = baseBlackColor,
                alpha = 0.05f,
                shadowBlurRadius = 30.dp,
                offsetY = 12.dp,
                offsetX = 6.dp,
            )
            .clip(RoundedCornerShape(30.dp))
            .background(containerColor)
            .clickable(
                onClick = { onSelect() }
            )
            .padding(horizontal = 30.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The current language shows only its name, while other rows add the native name. For
        // example, name "French" with nameInCountry "Français" reads "French - Français".
        Text(
            text = if (isCurrent) languageVO.name else "${languageVO.name} - ${languageVO.nameInCountry}",
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = inter,
                fontWeight = FontWeight.Normal
            ),
            color = baseBlackColor,
        )
        // The weighted spacer takes all leftover width, which pushes the indicator to the right
        // edge.
        Spacer(modifier = Modifier.weight(1f))
        // Branches are checked in order, so downloaded wins over downloading. When none match,
        // nothing is drawn after the spacer.
        when {
            downloaded -> {
                Image(
                    painter = painterResource(id = R.drawable.ic_language_downloaded),
                    contentDescription = "downloaded",
                    modifier = Modifier.size(24.dp)
                )
            }
            downloading -> {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = purpleColor,
                    strokeWidth = 2.dp
                )
            }
            languageVO.offlineAvailable -> {
                // This icon has its own click handler that calls onDownload, separate from the
                // row's onSelect.
                Icon(
                    painter = painterResource(id = R.drawable.ic_language_download),
                    contentDescription = "download",
                    modifier = Modifier.size(24.dp)
                        .rippleClickable(
                            onClick = { onDownload() }
                        ),
                    tint = baseBlackColor
                )
            }
        }
    }
}
