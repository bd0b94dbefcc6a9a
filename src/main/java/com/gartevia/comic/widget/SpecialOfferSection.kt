/*
 * Draws a promotional card: a header with a title and a countdown chip, a large "save" line with
 * the discount percentage over a tinted band, the original price struck through, a pill-shaped
 * gradient button carrying the special price, and a small hint below. The card holds no state.
 * Every value comes in as a parameter, already formatted except the integer discount, and the only
 * event it emits is the button tap forwarded to onUpgrade. A preview renders it inside ComicTheme
 * with sample values.
 */
package com.gartevia.comic.widget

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevia.comic.R
import com.gartevia.comic.ui.theme.baseBlackColor
import com.gartevia.comic.ui.theme.greenColor
import com.gartevia.comic.ui.theme.inter
import com.gartevia.comic.ui.theme.outLineColor
import com.gartevia.comic.ui.theme.purpleColor
import com.gartevia.comic.ui.theme.ComicTheme
import com.gartevia.foundation.ext.advancedShadow

/**
 * Strings are shown exactly as given and nothing here counts down, so the caller must pass a new
 * remainingTime on each tick to make the countdown move.
 */
@Composable
fun SpecialOfferSection(
    modifier: Modifier = Modifier,
    remainingTime: String,               // 剩余时间，例如 "02:17:48"
    discount: Int,                       // 折扣百分比，例如 30
    originalPrice: String,               // 原价，例如 "$19.90"
    specialPrice: String,                // 特惠价，例如 "$11.99"
    onUpgrade: () -> Unit,               // 点击“Upgrade”按钮的回调
) {
    // Modifier order matters here. The shadow is drawn around the full card before clipping, then
    // the 30dp rounded clip bounds the translucent white fill. The 24dp padding comes last, so it
    // insets the content rather than shrinking the fill.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .advancedShadow(
                color = baseBlackColor,
                alpha = 0.03f,
                shadowBlurRadius = 30.dp,
                cornersRadius = 12.dp
            )
            .clip(RoundedCornerShape(30.dp))
            .background(Color.White.copy(alpha = 0.8f))
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The explicit color argument takes precedence over the color inside the TextStyle, so
            // the style's color only matters if that argument is removed; the same holds for the
            // texts below.
            Text(
                text = stringResource(R.string.special_offer_title),
                style = TextStyle(
                    color = baseBlackColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = inter
                ),
                color = baseBlackColor
            )

            // Weight 1f makes this inner row take all the width left after the title, and
            // Arrangement.End pushes the label and chip to the right edge.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.special_offer_ends_in),
                    style = TextStyle(
                        color = baseBlackColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = inter
                    ),
                    color = outLineColor
                )

                // The first padding sits outside the clip and acts as a 4dp gap from the label.
                // The clip and green fill follow, and the inner 4dp by 2dp padding keeps the text
                // off the chip edges, so "02:17:48" sits inside a small rounded green chip.
                Text(
                    text = remainingTime,
                    modifier = Modifier.padding(
                        start = 4.dp
                    ).clip(
                        RoundedCornerShape(
                            4.dp
                        )
                    ).background(greenColor)
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    style = MaterialTheme.typography.bodyMedium,
                    color = baseBlackColor
                )
            }
        }

        Spacer(Modifier.height(24.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.special_offer_save_discount),
                style = TextStyle(
                    color = baseBlackColor,
                    fontSize = 36.sp,
                    fontWeight = FontWeight.W700,
                    fontFamily = inter
                ),
                color = baseBlackColor
            )

            // 高亮的百分比
            Spacer(Modifier.width(4.dp))
            // Box stacks its children in order, so the band below is drawn first and the
            // percentage text on top of it, both centered.
            Box(
                modifier = Modifier.padding(
                    horizontal = 8.dp,
                    vertical = 4.dp
                ),
                contentAlignment = Alignment.Center
            ) {
                // The band is fixed at 96dp by 20dp, so it does not grow or shrink with the number
                // of digits, and at normal font size it covers only part of the height of the 36sp
                // text.
                Spacer(
                    Modifier
                        .width(96.dp)
                        .height(20.dp)
                        .background(purpleColor.copy(alpha = 0.6f))
                )
                // The integer is printed with a percent sign and no range check, so 30 shows "30%"
                // and a value such as 0 or 150 appears as given.
                Text(
                    text = "$discount%",
                    style = TextStyle(
                        color = baseBlackColor,
                        fontSize = 36.sp,
                        fontWeight = FontWeight.W700,
                        fontFamily = inter
                    ),
                    color = baseBlackColor
                )
            }
        }


        // 原价（带删除线）
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // There is no spacer between this row and the discount row, so the Box's 4dp vertical
            // padding is the only gap above the struck-through price.
            Text(
                text = originalPrice,
                style = TextStyle(
                    color = baseBlackColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = inter,
                    textDecoration = TextDecoration.LineThrough
                ),
                color = MaterialTheme.colorScheme.outline
            )
        }

        Spacer(Modifier.height(16.dp))

        // Upgrade 按钮
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(55.dp)
                .clip(CircleShape)
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            purpleColor.copy(alpha = 0.4f),
                            greenColor.copy(alpha = 0.4f)
                        )
                    )
                )
                .clickable { onUpgrade() }
                .padding(
                    horizontal = 24.dp
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The enclosing row is clipped to CircleShape at 55dp height, which makes a pill.
            // Clickable comes after the clip and before the padding, so the whole pill, side
            // padding included, reacts to taps and the ripple stays inside the rounded shape.
            Text(
                text = stringResource(R.string.special_offer_upgrade),
                style = TextStyle(
                    color = baseBlackColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = inter
                ),
                color = baseBlackColor
            )
            // The price is wrapped in parentheses, so "$11.99" becomes "($11.99)", and the 4dp
            // horizontal padding separates it from the Upgrade label.
            Text(
                text = "(" + specialPrice + ")",
                modifier = Modifier.padding(horizontal = 4.dp).clip(CircleShape),
                style = TextStyle(
                    color = baseBlackColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600,
                    fontFamily = inter
                ),
                color = baseBlackColor
            )
        }

        Spacer(Modifier.height(6.dp))

        // Like the original price, this text takes the theme's outline color, so both muted lines
        // follow the active color scheme rather than a fixed color.
        Text(
            text = stringResource(R.string.special_offer_hint),
            style = TextStyle(
                color = baseBlackColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = inter
            ),
            color = MaterialTheme.colorScheme.outline
        )
    }
}

/**
 * ComicTheme is needed so that MaterialTheme typography and colorScheme.outline resolve to the
 * app's theme values instead of the defaults.
 */
@Preview
@Composable
fun SpecialOfferSectionPreview() {
    ComicTheme {
        // In Kotlin a dollar sign followed by a digit is not a string template, so "$19.90" and
        // "$11.99" are taken literally. onUpgrade is a no-op here.
        SpecialOfferSection(
            remainingTime = "02:17:48",
            discount = 30,
            originalPrice = "$19.90",
            specialPrice = "$11.99",
            onUpgrade = {}
        )
    }
}
