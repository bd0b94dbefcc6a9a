/*
 * Renders a home-screen card where the user picks a source and a target language and turns a
 * floating overlay on or off. LanguageSection stacks a header row, two LanguageItem pickers side
 * by side and a wide start/stop button. It keeps no state of its own: what it shows comes from the
 * caller through isFloatShowing, languageFrom and languageTo, and each tap is passed back through
 * a callback. showProHint picks one of two header layouts and also sets the card's corner shape
 * and top padding. LanguageItem is a labelled pill that shows one language name with a coloured
 * arrow and passes taps to its onClick.
 */
package com.gartevia.comic.presentation.main.home.language

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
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
import com.gartevia.foundation.ext.rippleClickable

/**
 * Stateless card: the callbacks only report taps, so the caller must change languageFrom,
 * languageTo or isFloatShowing for the card to show anything new.
 */
@Composable
fun LanguageSection(
    modifier: Modifier = Modifier,
    showProHint: Boolean = true,
    isFloatShowing: Boolean,
    isActive: Boolean,
    languageFrom: LanguageVO,
    languageTo: LanguageVO,
    onChangeFrom: () -> Unit,
    onChangeTo: () -> Unit,
    onShowFloat: () -> Unit,
    onDismissFloat: () -> Unit,
    onUpgrade: () -> Unit,
    onHelp: () -> Unit,
) {
    // With the pro hint the top corners stay square and only the bottom two are rounded (0, 0, 30,
    // 30). Without it all four corners use 30dp.
    val shape = if (showProHint) RoundedCornerShape(0.dp, 0.dp, 30.dp, 30.dp) else RoundedCornerShape(30.dp)
    // The pro-hint layout reserves 88dp above the header instead of 30dp.
    val topPadding = if (showProHint) 88.dp else 30.dp
    // Modifier order matters here. The shadow comes before clip, so the clip does not cut it. Clip
    // comes before background, so the 80%-white fill follows the rounded shape. Padding comes
    // last, so it insets the content inside the fill.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .advancedShadow(
                color = baseBlackColor,
                alpha = 0.03f,
                shadowBlurRadius = 30.dp,
                offsetY = 12.dp,
            )
            .clip(shape)
            .background(color = Color.White.copy(alpha = 0.8f))
            .padding(start = 30.dp, top = topPadding, end = 30.dp, bottom = 42.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (showProHint) {
            // The 12dp start padding lines the title up with the LanguageItem labels below, which
            // are also inset by 12dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ){
                // weight(1f) gives the title all the width the icons leave, which pushes the badge
                // and the help icon to the row's end.
                Text(
                    text = stringResource(id = R.string.home_language),
                    modifier = Modifier.weight(1f),
                    style = TextStyle(
                        color = baseBlackColor,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = inter
                    )
                )

                // Pro badge. A tap calls onUpgrade and nothing else.
                Image(
                    painter = painterResource(id = R.drawable.ic_pro_hint),
                    contentDescription = "",
                    modifier = Modifier
                        .size(36.dp)
                        .rippleClickable {
                            onUpgrade()
                        },
                )

                // No tint is passed here, so the Icon default tint applies. The else branch
                // instead keeps the drawable's own colours with Color.Unspecified.
                Icon(
                    painter = painterResource(id = R.drawable.ic_home_help),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 13.dp)
                        .size(30.dp)
                        .rippleClickable {
                            onHelp()
                        },
                )
            }
        } else {
            // Header without the pro hint: no start inset and no upgrade badge, only the title and
            // the help icon.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ){
                Text(
                    text = stringResource(id = R.string.home_language),
                    modifier = Modifier.weight(1f),
                    style = TextStyle(
                        color = baseBlackColor,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = inter
                    )
                )
                // Color.Unspecified turns off tinting, so the help drawable is drawn in its own
                // colours.
                Icon(
                    painter = painterResource(id = R.drawable.ic_home_help),
                    contentDescription = "help",
                    modifier = Modifier
                        .size(30.dp)
                        .rippleClickable {
                            onHelp()
                        },
                    tint = Color.Unspecified
                )
            }
        }

        // Both pickers have weight 1f, so they split the width left after the 20dp spacer into two
        // equal halves.
        Row(
            modifier = Modifier
                .padding(top = 28.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The source picker uses greenColor for its arrow, the same colour the start button's
            // gradient ends in.
            LanguageItem(
                modifier = Modifier.weight(1f),
                label = stringResource(id = R.string.home_language_from),
                name = languageFrom.name,
                color = greenColor,
                onClick = onChangeFrom,
            )

            Spacer(modifier = Modifier.width(20.dp))
            // The target picker uses purpleColor and reports taps through onChangeTo.
            LanguageItem(
                modifier = Modifier.weight(1f),
                label = stringResource(id = R.string.home_language_to),
                name = languageTo.name,
                color = purpleColor,
                onClick = onChangeTo,
            )
        }

        // linearGradient with no offsets runs from the top-left to the bottom-right of the area it
        // fills, so the colour changes across the button diagonally.
        val startButtonBg = Brush.linearGradient(
            listOf(Color(0x66B6E826), greenColor)
        )

        // Both brushes are built on every recomposition. isFloatShowing picks which one the button
        // uses.
        val stopButtonBg = Brush.linearGradient(
            listOf(Color(0x66FF8C86), Color(0xFFFF8C86))
        )

        // A 60dp height with a 30dp radius gives a full pill. The background, the tap action and
        // the label all follow isFloatShowing, so they always agree.
        Box(
            modifier = Modifier
                .padding(top = 30.dp)
                .fillMaxWidth()
                .height(60.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(if (isFloatShowing) stopButtonBg else startButtonBg)
                .clickable {
                    // While the float shows, a tap dismisses it. Otherwise a tap shows it.
                    if (isFloatShowing) {
                        onDismissFloat()
                    } else {
                        onShowFloat()
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            // Start and stop labels switch on the same flag as the background and the tap action.
            Text(
                text = if (isFloatShowing) stringResource(id = R.string.home_language_stop) else stringResource(id = R.string.home_language_start),
                style = TextStyle(
                    color = baseBlackColor,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = inter
                )
            )
        }
    }
}

/**
 * One picker: a small label above a grey pill that holds the language name and a round arrow. The
 * whole pill is the tap target.
 */
@Composable
private fun LanguageItem(
    modifier: Modifier = Modifier,
    label: String,
    name: String,
    color: Color,
    onClick: () -> Unit,
) {
    // The caller's modifier carries the weight, so the item's width comes from the parent Row.
    Column(
        modifier = modifier,
    ) {
        Text(
            text = label,
            modifier = Modifier.padding(start = 12.dp),
            style = TextStyle(
                color = baseBlackColor.copy(alpha = 0.5f),
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = inter
            )
        )

        // A 42dp height with a 21dp radius gives a full pill. Clip comes before background and
        // clickable, so the grey fill and the ripple stay inside the rounded shape. The 6dp
        // padding comes after clickable, so the padded edge is tappable too.
        Row(
            modifier = Modifier
                .padding(top = 6.dp)
                .height(42.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(21.dp))
                .background(color = greyColor)
                .clickable {
                    onClick()
                }
                .padding(6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the name the width left beside the 30dp arrow, so the arrow stays
            // at the end of the pill.
            Text(
                text = name,
                modifier = Modifier
                    .padding(horizontal = 6.dp)
                    .weight(1f),
                style = TextStyle(
                    color = baseBlackColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = inter
                ),
                overflow = TextOverflow.Ellipsis
            )
            // A 30dp size with a 30dp corner radius clips the arrow to a circle filled with the
            // caller's colour. ContentScale.Inside never enlarges the drawable and only shrinks it
            // to fit.
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_down),
                contentDescription = "",
                modifier = Modifier
                    .size(30.dp)
                    .clip(RoundedCornerShape(30.dp))
                    .background(color),
                contentScale = ContentScale.Inside
            )
        }
    }
}
