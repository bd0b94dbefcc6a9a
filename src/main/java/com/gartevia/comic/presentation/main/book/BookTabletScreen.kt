/*
 * Draws the tablet screen for choosing a source and a target language and for starting a browse
 * action. It keeps no state of its own: the caller passes two LanguageVO values and three
 * callbacks, and taps only call those callbacks, so a new language appears only when the caller
 * recomposes with new values. A cropped full-screen background sits under a centered, scrolling
 * panel that holds two white rounded cards. The private TabletLanguageItem draws both pickers,
 * which differ only in label, name, accent color and callback.
 */
package com.gartevia.comic.presentation.main.book

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevia.comic.R
import com.gartevia.comic.data.vo.LanguageVO
import com.gartevia.comic.ui.theme.baseBlackColor
import com.gartevia.comic.ui.theme.greenColor
import com.gartevia.comic.ui.theme.greyColor
import com.gartevia.comic.ui.theme.inter
import com.gartevia.comic.ui.theme.purpleColor
import com.gartevia.foundation.ext.advancedShadow

/**
 * Only the name of each LanguageVO is read. The three lambdas are wired directly to clickable
 * modifiers.
 */
@Composable
fun BookTabletScreen(
    languageFrom: LanguageVO,
    languageTo: LanguageVO,
    onChangeFrom: () -> Unit,
    onChangeTo: () -> Unit,
    onBrowse: () -> Unit
) {
    // On screens wider than the panel's 580dp cap, TopCenter centers the narrower column and pins
    // it to the top. The background image still fills the whole box.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        // This is declared first so it draws behind the panel. Crop scales the image to cover both
        // dimensions and clips the overflow, so no empty bands show at any aspect ratio. A null
        // contentDescription marks it as decorative.
        Image(
            painter = painterResource(R.drawable.bg_common_tablet),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Centered content panel with a capped width.
        Column(
            modifier = Modifier
                .widthIn(max = 580.dp)
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 40.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Language card: title and the from / to pickers side by side.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .advancedShadow(
                        color = baseBlackColor,
                        alpha = 0.03f,
                        cornersRadius = 30.dp,
                        shadowBlurRadius = 12.dp
                    )
                    .clip(RoundedCornerShape(30.dp))
                    .background(Color.White)
                    .padding(30.dp)
            ) {
                // The card's modifiers run in this order: shadow, then clip, then background, then
                // padding. The shadow sits outside the clip, so it is not cut off, and the white
                // fill also covers the 30dp inner padding.
                Text(
                    text = stringResource(id = R.string.book_page_title),
                    style = TextStyle(
                        color = baseBlackColor,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = inter
                    )
                )
                Spacer(modifier = Modifier.height(24.dp))
                // Both items have weight 1f, so they split the width left after the 16dp spacer.
                // For example, a 580dp panel minus 48dp of horizontal padding gives 532dp. Minus
                // 60dp of card padding gives 472dp, and minus 16dp leaves 228dp for each picker.
                Row(modifier = Modifier.fillMaxWidth()) {
                    // The "from" picker uses the green accent and the "to" picker uses the purple
                    // one. The callbacks pass straight through, so a tap only reports intent and
                    // changes nothing here.
                    TabletLanguageItem(
                        modifier = Modifier.weight(1f),
                        label = stringResource(id = R.string.book_language_from),
                        name = languageFrom.name,
                        color = greenColor,
                        onClick = onChangeFrom
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    TabletLanguageItem(
                        modifier = Modifier.weight(1f),
                        label = stringResource(id = R.string.book_language_to),
                        name = languageTo.name,
                        color = purpleColor,
                        onClick = onChangeTo
                    )
                }
            }
            // This separates the language card from the browse card. Both cards share the same
            // shadow and corner settings, but the browse card's background is 90% opaque.
            Spacer(modifier = Modifier.height(24.dp))

            // Browse card.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .advancedShadow(
                        color = baseBlackColor,
                        alpha = 0.03f,
                        cornersRadius = 30.dp,
                        shadowBlurRadius = 12.dp
                    )
                    .clip(RoundedCornerShape(30.dp))
                    .background(Color.White.copy(alpha = 0.9f))
                    .padding(horizontal = 30.dp, vertical = 36.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_folder),
                    contentDescription = "Folder",
                    modifier = Modifier.size(72.dp)
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The parent Column centers this Text as a block. TextAlign.Center also centers
                // each wrapped line of a long hint inside it.
                Text(
                    text = stringResource(id = R.string.book_select_hint),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = Color(0xFF72777F),
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = inter
                    )
                )
                Spacer(modifier = Modifier.height(24.dp))
                // Clip comes before background and clickable, so the gradient and the press ripple
                // both follow the 30dp corners. At a 60dp height, that radius is half the height,
                // which gives a full pill shape. The gradient fades the purple accent from 0.4 to
                // 0.2 alpha, left to right.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp)
                        .clip(RoundedCornerShape(30.dp))
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(
                                    purpleColor.copy(alpha = 0.4f),
                                    purpleColor.copy(alpha = 0.2f)
                                )
                            )
                        )
                        .clickable(onClick = onBrowse),
                    contentAlignment = Alignment.Center
                ) {
                    // Only this label is drawn inside the button. The whole 60dp-high box is the
                    // click target, not just the text.
                    Text(
                        text = stringResource(id = R.string.book_browse),
                        style = TextStyle(
                            color = baseBlackColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = inter
                        )
                    )
                }

            }
        }
    }
}

/**
 * The caller's modifier goes on the outer column, so a weight set by the Row in BookTabletScreen
 * sizes the whole item, label included.
 */
@Composable
private fun TabletLanguageItem(
    modifier: Modifier = Modifier,
    label: String,
    name: String,
    color: Color,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        // The 12dp start inset lines the label up close to the name inside the pill, which has
        // 14dp of inner padding.
        Text(
            text = label,
            modifier = Modifier.padding(start = 12.dp, bottom = 6.dp),
            style = TextStyle(
                color = baseBlackColor.copy(alpha = 0.5f),
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = inter
            )
        )
        // Padding is applied after clickable, so the touch area covers the full pill. Clip comes
        // before background and clickable, so the grey fill and the ripple stay rounded. The 30dp
        // radius is more than half of 54dp, so the ends are fully round.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(54.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(greyColor)
                .clickable(onClick = onClick)
                .padding(horizontal = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the name all the width left after the 30dp arrow and the 4dp gap. A
            // long name is therefore limited in width and does not push the arrow out of the pill.
            Text(
                text = name,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 4.dp),
                style = TextStyle(
                    color = baseBlackColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = inter
                ),
                overflow = TextOverflow.Ellipsis
            )
            // A 30dp radius on a 30dp box makes a circle filled with the caller's accent color.
            // ContentScale.Inside shrinks the arrow drawable only if it is larger than the circle
            // and never enlarges it.
            Image(
                painter = painterResource(R.drawable.ic_arrow_down),
                contentDescription = null,
                modifier = Modifier
                    .size(30.dp)
                    .clip(RoundedCornerShape(30.dp))
                    .background(color),
                contentScale = ContentScale.Inside
            )
        }
    }
}
