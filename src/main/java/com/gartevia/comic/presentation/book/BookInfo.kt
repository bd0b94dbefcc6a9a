/*
 * Renders a rounded, softly shadowed card for one archive book: an icon picked from the file
 * extension, followed by the display name. The card fixes its own height and its 24dp side
 * margins. A caller's modifier is applied before that chain, so it can add to the layout but
 * cannot override those values.
 */
package com.gartevia.comic.presentation.book

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.gartevia.comic.R
import com.gartevia.comic.ui.theme.baseBlackColor
import com.gartevia.foundation.ext.advancedShadow

@Composable
fun BookInfo(
    modifier: Modifier = Modifier,
    displayName: String,
    postfix: String
) {
    // The match is exact and case-sensitive, so "CBZ", ".cbz" or an empty postfix all fall through
    // to the rar icon.
    val icon = when (postfix) {
        "cbr" -> R.drawable.ic_cbr
        "cbz" -> R.drawable.ic_cbz
        "zip" -> R.drawable.ic_zip
        else -> R.drawable.ic_rar
    }
    // Modifier order matters here. The first padding is the outer margin. The shadow comes before
    // clip, so the rounded clip does not cut it off. The padding after the background insets the
    // icon and text 24dp inside the card.
    Row(
        modifier = modifier
            .padding(horizontal = 24.dp)
            .fillMaxWidth()
            .height(96.dp)
            .advancedShadow(
                color = baseBlackColor,
                alpha = 0.03f,
                shadowBlurRadius = 30.dp,
                offsetY = 12.dp,
            )
            .clip(RoundedCornerShape(30.dp))
            .background(Color.White.copy(alpha = 0.8f))
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = "",
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
        )

        // Long names wrap to at most two lines and are then ellipsized.
        Text(
            text = displayName,
            modifier = Modifier.padding(start = 12.dp),
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
