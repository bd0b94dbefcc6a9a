/*
 * Draws the top card of the book page: a white panel with rounded bottom corners that holds a
 * title and two side-by-side language pickers, one for the language to translate from and one for
 * the language to translate to. BookLanguageSection reads only `name` from each LanguageVO. It
 * gives each picker a fixed label, accent colour and callback, and LanguageItem draws one picker
 * as a grey pill with the name and a coloured arrow badge. No selection state is kept here: a tap
 * only calls onChangeFrom or onChangeTo, and a new choice appears only when the caller recomposes
 * with new languageFrom/languageTo values.
 */
package com.gartevia.comic.presentation.main.book

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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

/**
 * The caller's modifier starts the outer Column's chain, so anything passed in is applied outside
 * this section's own shadow, clip, background and padding.
 */
@Composable
fun BookLanguageSection(
    modifier: Modifier = Modifier,
    languageFrom: LanguageVO,
    languageTo: LanguageVO,
    onChangeFrom: () -> Unit,
    onChangeTo: () -> Unit,
) {
    // Order matters in this chain: clip comes before background so the white fill takes the
    // rounded bottom corners, and padding comes last so it insets the content rather than
    // shrinking the fill.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .advancedShadow(
                color = baseBlackColor,
                alpha = 0.03f,
                cornersRadius = 30.dp,
                shadowBlurRadius = 12.dp
            )
            .clip(RoundedCornerShape(bottomStart = 30.dp, bottomEnd = 30.dp))
            .background(Color.White)
            .padding(start = 30.dp, top = 76.dp, end = 30.dp, bottom = 42.dp)
    ) {
        // The 12dp start padding matches the 12dp start padding on each LanguageItem label, so the
        // title lines up with the "from" and "to" labels below it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.book_page_title),
                style = TextStyle(
                    color = baseBlackColor,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = inter
                )
            )
        }

        Row(
            modifier = Modifier
                .padding(top = 28.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            // Both pickers take weight(1f), so after the 20dp spacer is removed they split the
            // remaining width equally.
            LanguageItem(
                modifier = Modifier.weight(1f),
                label = stringResource(R.string.book_language_from),
                name = languageFrom.name,
                color = greenColor,
                onClick = { onChangeFrom() }
            )

            Spacer(modifier = Modifier.width(20.dp))

            LanguageItem(
                modifier = Modifier.weight(1f),
                label = stringResource(R.string.book_language_to),
                name = languageTo.name,
                color = purpleColor,
                onClick = { onChangeTo() }
            )
        }
    }
}

@Composable
private fun LanguageItem(
    modifier: Modifier = Modifier,
    label: String,
    name: String,
    color: Color,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier
    ) {
        Text(
            modifier = Modifier.padding(start = 12.dp),
            text = label,
            style = TextStyle(
                color = baseBlackColor.copy(.5f),
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = inter
            )
        )

        // The pill is 42dp high with a 21dp corner radius, so its ends are fully rounded. Clip
        // comes before clickable so the ripple stays inside the pill. The inner 6dp padding comes
        // after clickable, so that margin can also be tapped, and it leaves 30dp of height, which
        // is the arrow badge's size.
        Row(
            modifier = Modifier
                .padding(top = 6.dp)
                .height(42.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(21.dp))
                .background(greyColor)
                .clickable { onClick() }
                .padding(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the name whatever width the 30dp badge leaves, and the ellipsis
            // cuts long names short instead of pushing the badge off the row.
            Text(
                modifier = Modifier
                    .padding(horizontal = 6.dp)
                    .weight(1f),
                text = name,
                style = TextStyle(
                    color = baseBlackColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = inter
                ),
                overflow = TextOverflow.Ellipsis
            )

            // A 30dp corner radius on a 30dp square is more than half its side, so the badge is
            // clipped to a circle filled with the picker's accent colour.
            Image(
                modifier = Modifier
                    .size(30.dp)
                    .clip(RoundedCornerShape(30.dp))
                    .background(color),
                painter = painterResource(id = R.drawable.ic_arrow_down),
                contentDescription = "",
                contentScale = ContentScale.Inside
            )
        }
    }
}
