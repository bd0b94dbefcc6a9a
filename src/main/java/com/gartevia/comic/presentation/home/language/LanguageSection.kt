/*
 * Renders the home screen's language card: a header with an optional pro icon and a help icon, two
 * equal-width pickers for the source and target language, a hint line, and a switch. It holds no
 * state of its own; every value arrives as a parameter and every tap is passed back through a
 * callback. The caller therefore owns the selected languages and the on/off flag, and must
 * recompose with new values for anything here to change. The private LanguageItem draws both
 * pickers, which differ only in title, shown name, arrow tint and click handler.
 */
package com.gartevia.comic.presentation.home.language

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
 * Only the name of each LanguageVO is read. isOn is never changed here; it only decides what
 * SwitchButton shows and which callback a tap fires.
 */
@Composable
fun LanguageSection(
    modifier: Modifier = Modifier,
    isOn: Boolean,
    isPro: Boolean,
    languageFrom: LanguageVO,
    languageTo: LanguageVO,
    onChangeFrom: () -> Unit,
    onChangeTo: () -> Unit,
    onShowFloat: () -> Unit,
    onDismissFloat: () -> Unit,
    onUpgrade: () -> Unit,
    onHelp: () -> Unit
) {
    // The order of modifiers matters. The shadow is applied before clip so it is not cut away. The
    // clip rounds only the two bottom corners, and background follows it so the white fill takes
    // that shape. Padding comes last, so it insets the content rather than the background.
    Column(
        modifier = modifier.fillMaxWidth()
            .advancedShadow(baseBlackColor, 0.03f, 0.dp, 30.dp, 12.dp, 0.dp)
            .clip(RoundedCornerShape(0.dp,0.dp,30.dp,30.dp))
            .background(Color.White)
            .padding(start = 30.dp, top = 76.dp, end = 30.dp, bottom = 42.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The 12dp start padding lines this title up with the picker titles, which also sit 12dp
        // in.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With weight 1f the title takes all leftover width, which pushes the icons to the
            // row's end.
            Text(
                text = stringResource(id = R.string.home_language),
                modifier = Modifier
                    .weight(1f),
                style = TextStyle(
                    color = baseBlackColor,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = inter
                )
            )
            // The pro icon appears only when isPro is true. When it is absent, the help icon's own
            // 13dp start padding still keeps it apart from the title.
            if (isPro) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_pro),
                    contentDescription = "",
                    modifier = Modifier
                        .size(30.dp)
                        .rippleClickable {
                            onUpgrade.invoke()
                        }
                )
            }
            Icon(
                painter = painterResource(id = R.drawable.ic_home_help),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 13.dp)
                    .size(30.dp)
                    .rippleClickable {
                        onHelp.invoke()
                    }
            )
        }
        // Both pickers carry weight 1f, so they split the width left after the 20dp spacer
        // equally. For example, a 360dp card minus 60dp of side padding leaves 300dp; minus 20dp
        // that is 280dp, or 140dp each.
        Row(
            modifier = Modifier
                .padding(top = 28.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            LanguageItem(
                modifier = Modifier
                    .weight(1f),
                title = stringResource(id = R.string.home_language_from),
                language = languageFrom.name,
                arrowColor = greenColor,
                onClick = onChangeFrom
            )
            Spacer(modifier = Modifier.width(20.dp))
            LanguageItem(
                modifier = Modifier
                    .weight(1f),
                title = stringResource(id = R.string.home_language_to),
                language = languageTo.name,
                arrowColor = purpleColor,
                onClick = onChangeTo
            )
        }
        // Padding is applied twice here. The top 42dp comes before fillMaxWidth, and the
        // horizontal 12dp comes after it, so the hint text is inset on both sides.
        Row(
            modifier = Modifier.padding(top = 42.dp)
                .fillMaxWidth().padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.home_language_switch_hint),
                modifier = Modifier
                    .weight(1f),
                style = TextStyle(
                    color = baseBlackColor,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = inter
                )
            )
        }
        // The tap branches on the isOn value from the current composition: on calls onDismissFloat
        // and off calls onShowFloat. Repeated taps keep firing the same callback until the caller
        // passes a new isOn.
        SwitchButton(
            Modifier.padding(top = 18.dp)
        , isOn) {
            if(isOn) {
                onDismissFloat.invoke()
            } else {
                onShowFloat.invoke()
            }
        }
    }
}
/**
 * A labeled pill that shows a language name with a tinted arrow; the whole pill is one click
 * target.
 */
@Composable
private fun LanguageItem(
    modifier: Modifier = Modifier,
    title:String,
    language: String,
    arrowColor: Color,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is drawn at half the alpha of the base black, so it reads as a label under the
        // main header.
        Text(
            text = title,
            modifier = Modifier
                .padding(start = 12.dp),
            style = TextStyle(
                color = baseBlackColor.copy(
                    alpha = 0.5f
                ),
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = inter
            )
        )
        // The pill has height 42dp and corner radius 21dp, half its height, so its ends are fully
        // round. Clip comes before background and clickable, so both the fill and the click ripple
        // follow that shape. The inner 6dp padding comes after clickable, so the full pill stays
        // tappable while its content is inset.
        Row(
            modifier = Modifier
                .padding(top = 6.dp)
                .height(42.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(21.dp))
                .background(greyColor)
                .clickable {
                    onClick.invoke()
                }
                .padding(6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f lets the name fill the space before the arrow, so a long name cannot push
            // the arrow out of the pill.
            Text(
                text = language,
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
            // The 42dp height minus 6dp padding on each side leaves exactly 30dp, the arrow's
            // size. A 30dp corner on a 30dp box makes a circle tinted with arrowColor.
            // ContentScale.Inside only shrinks a drawable that is too large and never enlarges it.
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_down),
                contentDescription = "",
                modifier = Modifier
                    .size(30.dp)
                    .clip(RoundedCornerShape(30.dp))
                    .background(arrowColor),
                contentScale = ContentScale.Inside
            )
        }
    }
}
