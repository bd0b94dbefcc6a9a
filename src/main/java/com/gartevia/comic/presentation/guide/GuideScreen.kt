/*
 * Shows a static, scrollable help page that pairs illustrations with captions for each feature,
 * over a full-screen background image. GuideRoute passes the back callback through to GuideScreen,
 * which picks a tablet or phone layout from the available width and passes that flag to
 * GuideHeader. The only state is the remembered scroll position of the content column; the back
 * icon's tap is the single action, and it is forwarded to the caller's onBack.
 */
package com.gartevia.comic.presentation.guide

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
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
import com.gartevia.foundation.ext.isTabletDevice
import com.gartevia.foundation.ext.rippleClickable

/**
 * Route-level entry that forwards onBack unchanged, so callers and navigation code depend on this
 * function rather than on the screen's layout.
 */
@Composable
fun GuideRoute(onBack: () -> Unit) {
    GuideScreen(onBack = onBack)
}

@Composable
fun GuideScreen(onBack: () -> Unit) {
    // BoxWithConstraints exposes maxWidth, so the tablet decision follows the actual space given
    // to this screen, not only the device type.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Wide layouts use the tablet background even on phones
        val isTablet = maxWidth >= 600.dp || isTabletDevice()
        // Declared before the Column so it is drawn underneath it; Crop fills the whole box and
        // may trim the image's edges instead of leaving bars.
        Image(
            painter = painterResource(
                if (isTablet) R.drawable.bg_common_tablet else R.drawable.bg_common
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // The header sits outside the scrolling column, so the back button and title stay in
            // place while the guide content scrolls.
            GuideHeader(tablet = isTablet, onBack = onBack)
            // The padding comes after verticalScroll, so it scrolls with the content rather than
            // staying fixed at the viewport edges.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 30.dp, vertical = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // widthIn caps the width before fillMaxWidth stretches it. On a 360dp-wide phone
                // the 30dp side padding leaves 300dp, so the image is 300dp wide; on a 700dp
                // tablet it stops at 352dp. Fit keeps the whole image visible at that width.
                Image(
                    painter = painterResource(id = R.drawable.img_guide_floating_bar),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .widthIn(max = 352.dp)
                        .fillMaxWidth(),
                    contentScale = ContentScale.Fit
                )
                // Each caption is capped at 440dp so lines stay short on wide screens, and it is
                // centered under its illustration.
                Text(
                    text = stringResource(id = R.string.guide_floating_bar),
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .widthIn(max = 440.dp),
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = inter
                    ),
                    color = baseBlackColor,
                    textAlign = TextAlign.Center
                )
                // Every new section starts with a 36dp top gap, while captions sit 10dp below
                // their image, so each image visually groups with the text beneath it.
                Image(
                    painter = painterResource(id = R.drawable.img_guide_tap),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 36.dp)
                        .size(54.dp),
                )
                Text(
                    text = stringResource(id = R.string.guide_tap_translate),
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .widthIn(max = 440.dp),
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = inter
                    ),
                    color = baseBlackColor,
                    textAlign = TextAlign.Center
                )
                // Three 54dp icons with two 12dp gaps make this row 186dp wide, and the parent
                // column centers the row as a whole.
                Row(
                    modifier = Modifier.padding(top = 36.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.img_guide_auto),
                        contentDescription = "",
                        modifier = Modifier.size(54.dp),
                    )
                    Image(
                        painter = painterResource(id = R.drawable.img_guide_start),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .size(54.dp),
                    )
                    Image(
                        painter = painterResource(id = R.drawable.img_guide_pause),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .size(54.dp),
                    )
                }
                Text(
                    text = stringResource(id = R.string.guide_auto_translate),
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .widthIn(max = 440.dp),
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = inter
                    ),
                    color = baseBlackColor,
                    textAlign = TextAlign.Center
                )
                // Only 4dp above, so the hint reads as part of the caption before it; the pink
                // color is the only styling that sets it apart from the other captions.
                Text(
                    text = stringResource(id = R.string.guide_auto_translate_important_hint),
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .widthIn(max = 440.dp),
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = inter
                    ),
                    color = Color(0xFFFF469F),
                    textAlign = TextAlign.Center
                )
                // Two 54dp icons with one 12dp gap, for a 120dp-wide row centered like the row
                // above.
                Row(
                    modifier = Modifier.padding(top = 36.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.img_guide_vertical),
                        contentDescription = "",
                        modifier = Modifier.size(54.dp),
                    )
                    Image(
                        painter = painterResource(id = R.drawable.img_guide_horizontal),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .size(54.dp),
                    )
                }
                Text(
                    text = stringResource(id = R.string.guide_text_orientation),
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .widthIn(max = 440.dp),
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = inter
                    ),
                    color = baseBlackColor,
                    textAlign = TextAlign.Center
                )
                Image(
                    painter = painterResource(id = R.drawable.img_guide_language),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 36.dp)
                        .size(54.dp),
                )
                // The 48dp bottom padding leaves space after the last caption when the content is
                // scrolled to its end.
                Text(
                    text = stringResource(id = R.string.guide_language),
                    modifier = Modifier
                        .padding(top = 10.dp, bottom = 48.dp)
                        .widthIn(max = 440.dp),
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = inter
                    ),
                    color = baseBlackColor,
                    textAlign = TextAlign.Center
                )
            }

        }
    }

}

/**
 * Lays out a back icon, a centered title and a trailing spacer in one row, with top padding that
 * depends on the tablet flag.
 */
@Composable
private fun GuideHeader(
    tablet: Boolean = false,
    onBack: () -> Unit,
) {
    // Phones get 78dp and tablets 40dp of space above the header.
    val topPadding = if (tablet) 40.dp else 78.dp
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 30.dp, top = topPadding, end = 30.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 24dp icon is the only tap target in the header, and tapping it calls onBack.
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .rippleClickable { onBack() }
        )
        // This spacer and the one after the title take equal weights, so they split the leftover
        // width evenly. Because the icon and the trailing spacer are both 24dp, the title stays
        // centered in the row.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(id = R.string.guide_title),
            style = TextStyle(
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = inter
            ),
            color = baseBlackColor,
        )
        Spacer(modifier = Modifier.weight(1f))
        // Balances the back icon so the title stays centered
        Spacer(modifier = Modifier.size(24.dp))
    }
}
