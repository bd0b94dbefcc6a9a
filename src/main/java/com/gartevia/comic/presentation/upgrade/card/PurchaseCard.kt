/*
 * Builds a Compose upgrade card with three stacked parts: a bonus feature panel, then either a
 * special-offer section or a list of selectable billing products, then an upgrade button. `tab`
 * picks the product set. Tab 0 shows the lifelong, yearly and monthly-or-weekly products with the
 * `greenColor` accent. Any other tab shows the alt yearly and alt monthly-or-weekly products with
 * the fixed 0xFF7479FF accent. Each set keeps its own remembered selection. Tapping a product row
 * only changes that selection, and the button then hands the selected `ProductDetails` to
 * `onPurchase`. While the set's lead product is still null, a spinner box stands in for the list.
 */
package com.gartevia.comic.presentation.upgrade.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.android.billingclient.api.ProductDetails
import com.gartevia.comic.R
import com.gartevia.comic.data.vo.SpecialOfferVO
import com.gartevia.comic.ui.theme.baseBlackColor
import com.gartevia.comic.ui.theme.greenColor
import com.gartevia.comic.ui.theme.inter
import com.gartevia.comic.widget.SpecialOfferSection
import com.gartevia.foundation.ext.isTabletDevice
import com.gartevia.comic.ext.price

/**
 * Entry point for the card. The caller supplies product details that may still be null while
 * loading, the optional special offer and its countdown text, and three callbacks. Only
 * `onPurchase` receives a product; `onUpgrade` is used by the special-offer section and
 * `onPlayDemo` by the bonus panel.
 */
@Composable
fun PurchaseCard(
    modifier: Modifier = Modifier,
    tab: Int,
    monthlyOrWeekly: ProductDetails?,
    yearly: ProductDetails?,
    lifelong: ProductDetails?,
    lifelongOriginal: ProductDetails?,

    altMonthlyOrWeekly: ProductDetails?,
    altYearly: ProductDetails?,

    vo: SpecialOfferVO?,
    remainingTime: String,

    onUpgrade: () -> Unit,
    onPurchase: (productDetails: ProductDetails) -> Unit,
    onPlayDemo: () -> Unit,
) {
    // The remember has no key, so this state is seeded only on first composition. On that pass
    // `lifelong` is often still null. Later changes to the product arguments do not reseed it; the
    // check in the tab 0 branch corrects it instead.
    var selectedLifelong by remember {
        mutableStateOf(lifelong)
    }
    // Selection for the alt tab, seeded with `altYearly` on first composition and corrected the
    // same way in the alt branch.
    var selectedLifetimeAlt by remember {
        mutableStateOf(altYearly)
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
    ) {

        // Only tab 1 gets the expanded bonus panel, which has the extra AI bullets and the demo
        // video row.
        Bonus(tab == 1, onPlayDemo)
        Spacer(modifier = Modifier.size(24.dp))

        if(tab == 0) {
            // A special offer replaces the whole product list. The condition further down also
            // hides the upgrade button on tab 0, so buying from this state goes through
            // `onUpgrade` only.
            if (vo != null) {
                SpecialOfferSection(
                    remainingTime = remainingTime,
                    discount = vo.saveDiscount,
                    originalPrice = vo.originalPrice,
                    specialPrice = vo.specialPrice,
                    onUpgrade = onUpgrade
                )
                Spacer(modifier = Modifier.size(24.dp))

            } else {
                // The list waits on `lifelong` alone. Even if yearly or monthly details have
                // already arrived, the spinner shows until lifelong is non-null.
                if (lifelong == null) {
                    LoadingBox(greenColor)
                } else {
                    // Resets the selection when it is null or no longer equals any of the three
                    // current products. For example, on first composition the state holds null;
                    // once `lifelong` arrives, this branch sets it to `lifelong`. Writing state
                    // during composition schedules another recomposition, which then renders with
                    // the new selection.
                    if (selectedLifelong == null || (selectedLifelong != lifelong && selectedLifelong != yearly && selectedLifelong != monthlyOrWeekly)) {
                        selectedLifelong = lifelong
                    }
                    // The callback passed here is the selection setter, so tapping a row only
                    // marks it. The real purchase waits for the button below.
                    Purchase(
                        selected = selectedLifelong,
                        monthlyOrWeekly,
                        yearly,
                        lifelong,
                        lifelongOriginal,
                        greenColor.copy(alpha = 0.1f),
                        greenColor,
                        remember{
                            {
                                // Wrapped in a key-less remember, so the same lambda instance
                                // survives recompositions. It writes through the delegated state,
                                // so the selection still updates each time.
                                selectedLifelong = it
                            }
                        },
                    )
                }
            }
        }
        else {
            // Mirrors tab 0, but for the alt set. `altYearly` is the lead product that gates
            // loading and serves as the default selection.
            if (altYearly == null) {
                LoadingBox(Color(0xFF7479FF))
            } else {
                // Same reset rule as tab 0, applied to the two alt products.
                if (selectedLifetimeAlt == null || (selectedLifetimeAlt != altYearly && selectedLifetimeAlt != altMonthlyOrWeekly)) {
                    selectedLifetimeAlt = altYearly
                }
                // Passing null for lifelong and its original price drops the buy-once row, so at
                // most two rows appear here.
                Purchase(
                    selected = selectedLifetimeAlt,
                    altMonthlyOrWeekly,
                    altYearly,
                    null,
                    null,
                    Color(0xFF7479FF).copy(alpha = 0.1f),
                    Color(0xFF7479FF),
                    remember{
                        {
                            selectedLifetimeAlt = it
                        }
                    },
                )
            }
        }
        // The button shows whenever no offer exists, and always on tab 1, because the offer
        // section is shown only on tab 0.
        if(vo == null || tab == 1) {
            val color = (if (tab == 0) greenColor else Color(0xFF7479FF)).copy(alpha = 0.6f)
            // Keyed only on `tab` and `onPurchase`. This still works because the lambda reads the
            // delegated selection state when it is clicked, not when it is created, so it always
            // sends the latest choice.
            val onClick = remember(tab,onPurchase){
                {
                    if (tab == 0) {
                        if(selectedLifelong != null) {
                            // The `!!` is needed because a delegated local cannot be smart-cast
                            // after the null check.
                            onPurchase(selectedLifelong!!)
                        }
                    }
                    else {
                        if(selectedLifetimeAlt != null) {
                            onPurchase(selectedLifetimeAlt!!)
                        }
                    }
                }
            }
            Box(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth()
                    .height(64.dp)
                    .clip(RoundedCornerShape(60.dp))
                    .background(color = color)
                    .clickable {
                        onClick()
                    },
                contentAlignment = Alignment.Center,
            ) {

                Text(
                    text = stringResource(id = R.string.upgrade),
                    style = TextStyle(
                        color = baseBlackColor,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = inter,
                    )
                )
            }
        }

    }
}



/**
 * Spinner placeholder, 120dp tall, shown while a tab's lead product is null. The tint matches that
 * tab's accent.
 */
@Composable
private fun LoadingBox(tint:Color) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(120.dp)
            .clip(RoundedCornerShape(36.dp))
            .background(color = Color.White.copy(alpha = 0.8f))
            .padding(horizontal = 24.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(36.dp),
            color = tint
        )
    }
}


/**
 * Lays out up to three product rows in a fixed order: lifelong, yearly, then monthly-or-weekly.
 * Null products are skipped. A row is highlighted when it equals `selected`. `onPurchase` is
 * whatever the caller passes; `PurchaseCard` passes its selection setter.
 */
@Composable
private fun Purchase(
    selected: ProductDetails?,
    monthlyOrWeekly: ProductDetails?,
    yearly: ProductDetails?,
    lifelong: ProductDetails?,
    lifelongOriginal: ProductDetails? = null,
    selectedBackground: Color,
    selectedTint: Color,
    onPurchase: (ProductDetails) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(30.dp))
            .background(color = Color.White.copy(alpha = 0.8f))
            .padding(12.dp)
    ) {

        // Only the lifelong row carries the struck-through original price, and it is labelled as a
        // one-time purchase instead of auto-renewing.
        if (lifelong != null) {
            PurchaseItem(
                selected = selected == lifelong,
                stringResource(R.string.upgrade_lifelong),
                autoRenewal = false,
                product = lifelong,
                originalPrice = lifelongOriginal,
                selectedBackground,
                selectedTint,
                onPurchase = remember(onPurchase){{
                    // Remembered per `onPurchase`, so a new wrapper is made only when the caller's
                    // callback instance changes.
                    onPurchase(it)
                }}
            )
            // Spacers follow only the lifelong and yearly rows, so the last row never gets a gap
            // beneath it.
            Spacer(modifier = Modifier.size(8.dp))
        }
        if (yearly != null) {
            PurchaseItem(
                selected = selected == yearly,
                title = stringResource(R.string.upgrade_yearly),
                autoRenewal = true,
                product = yearly,
                null,
                selectedBackground,
                selectedTint,
                onPurchase = remember(onPurchase){{
                    onPurchase(it)
                }}
            )
            Spacer(modifier = Modifier.size(8.dp))
        }
        if (monthlyOrWeekly != null) {
            PurchaseItem(
                selected = selected == monthlyOrWeekly,
                title = if(monthlyOrWeekly.productId.contains("weekly"))
                    stringResource(R.string.upgrade_weekly)
                else
                    stringResource(R.string.upgrade_monthly),
                autoRenewal = true,
                product = monthlyOrWeekly,
                null,
                selectedBackground,
                selectedTint,
                onPurchase = remember(onPurchase){{
                    onPurchase(it)
                }}
            )
        }


    }
}

/**
 * Draws one selectable row. The `selected` flag switches the background, the radio icon, its tint
 * and the text opacity. A tap reports the row's product to `onPurchase`.
 */
@Composable
private fun PurchaseItem(
    selected: Boolean,
    title: String,
    autoRenewal: Boolean,
    product: ProductDetails?,
    originalPrice: ProductDetails? = null,
    selectedBackground: Color,
    selectedTint: Color,
    onPurchase: (ProductDetails) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(76.dp)
            .clip(RoundedCornerShape(38.dp))
            .background(color = if (selected) selectedBackground else Color.Transparent)
            .clickable {
                // With a null product the tap does nothing. Within this file every caller passes a
                // non-null product.
                if (product != null) onPurchase(product)
            }
            .padding(horizontal = 18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The selected row uses the caller's accent tint; unselected rows use the fixed 0xFFD9D9D9
        // tint.
        Image(
            painterResource(id = if (selected) R.drawable.ic_purchase_selected else R.drawable.ic_purchase_unselect),
            contentDescription = stringResource(id = R.string.upgrade_desc_icon),
            modifier = Modifier
                .size(24.dp),
            colorFilter = if (selected) ColorFilter.tint(selectedTint) else ColorFilter.tint(
                Color(0xFFD9D9D9)
            )
        )
        // `weight(1f)` gives the title column all the leftover width, which pushes the price
        // column to the row's end edge.
        Column(
            modifier = Modifier
                .padding(start = 18.dp).weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = title,
                style = TextStyle(
                    color = if (selected) baseBlackColor else baseBlackColor.copy(alpha = 0.5f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = inter,
                )
            )
            // The subtitle follows `autoRenewal`: the yearly and monthly-or-weekly rows say
            // auto-renewal, and the lifelong row says buy once.
            Text(
                text = if (autoRenewal) stringResource(id = R.string.upgrade_auto_renewal) else stringResource(
                    id = R.string.upgrade_buy_once
                ),
                modifier = Modifier.padding(top = 4.dp),
                style = TextStyle(
                    color = if (selected) baseBlackColor.copy(alpha = 0.5f) else baseBlackColor.copy(
                        alpha = 0.25f
                    ),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = inter,
                )
            )
        }

        Column(
            horizontalAlignment = Alignment.End
        ) {
            // The price text comes from the `price()` extension on `ProductDetails`. The "--"
            // fallback appears only for a null product.
            Text(
                text = product?.price() ?: "--",
                modifier = Modifier
                    .padding(start = 18.dp),
                style = TextStyle(
                    color = if (selected) baseBlackColor else baseBlackColor.copy(alpha = 0.5f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = inter,
                )
            )

            // The original price is shown struck through and ellipsized to one line so it cannot
            // widen the price column.
            if (originalPrice != null) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = originalPrice.price(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = baseBlackColor.copy(alpha = 0.6f),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = inter,
                        textDecoration = TextDecoration.LineThrough
                    )
                )
            }

        }


    }
}

/**
 * Shows the benefits list. `isMax` switches the accent colour, the AI text and bullets, the AI
 * row's vertical alignment, and whether the demo video row appears. The tablet check picks between
 * a side-by-side layout with smaller icons and a stacked layout for phones.
 */
@Composable
private fun Bonus(isMax: Boolean, onPlayDemo: () -> Unit) {
    val highlight = if (isMax) Color(0xFF7479FF) else Color(0xFFA2CE21)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(30.dp))
            .background(color = Color.White.copy(alpha = 0.8f))
            .padding(30.dp)
    ) {

        // Every size below branches on this one flag, so both layouts stay internally consistent.
        val isTablet = isTabletDevice()

        // The icon glyph area stays 24dp on both layouts: 54 - 2 × 15 = 24 on phones and 48 - 2 ×
        // 12 = 24 on tablets. The corner size is half the icon size, which makes each icon
        // background a circle.
        val iconSize = if (isTablet) 48.dp else 54.dp
        val iconCornerSize = if (isTablet) 24.dp else 27.dp
        val iconPadding = if (isTablet) 12.dp else 15.dp
        val textPaddingStart = if (isTablet) 10.dp else 18.dp


        if (isTablet) {
            // On tablets the remove-ads and auto-translation features share one row as two
            // equal-weight halves 8dp apart. Their text is cut to two lines with an ellipsis so
            // both halves stay the same height.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painterResource(id = R.drawable.ic_upgrade_remove_ads),
                        contentDescription = stringResource(R.string.upgrade_desc_remove_ads),
                        tint = highlight,
                        modifier = Modifier
                            .size(iconSize)
                            .clip(RoundedCornerShape(iconCornerSize))
                            .background(color = highlight.copy(alpha = 0.2f))
                            .padding(iconPadding)
                    )
                    Text(
                        text = stringResource(R.string.upgrade_remove_ads),
                        modifier = Modifier.padding(start = textPaddingStart),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = TextStyle(
                            color = baseBlackColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = inter,
                        )
                    )
                }
                Spacer(Modifier.width(8.dp))
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painterResource(id = R.drawable.ic_upgrade_auto),
                        contentDescription = stringResource(R.string.upgrade_desc_auto),
                        tint = highlight,
                        modifier = Modifier
                            .size(iconSize)
                            .clip(RoundedCornerShape(iconCornerSize))
                            .background(color = highlight.copy(alpha = 0.2f))
                            .padding(iconPadding)
                    )
                    Text(
                        text = stringResource(R.string.upgrade_bonus_auto_translation),
                        modifier = Modifier.padding(start = textPaddingStart),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = TextStyle(
                            color = baseBlackColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = inter,
                        )
                    )
                }

            }

            Spacer(modifier = Modifier.size(20.dp))
        } else {
            // On phones each feature gets its own full-width row with unclipped 16sp text,
            // separated by 24dp spacers.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painterResource(id = R.drawable.ic_upgrade_remove_ads),
                    contentDescription = stringResource(R.string.upgrade_desc_remove_ads),
                    tint = highlight,
                    modifier = Modifier
                        .size(iconSize)
                        .clip(RoundedCornerShape(iconCornerSize))
                        .background(color = highlight.copy(alpha = 0.2f))
                        .padding(iconPadding)
                )
                Text(
                    text = stringResource(R.string.upgrade_remove_ads),
                    modifier = Modifier.padding(start = textPaddingStart),
                    style = TextStyle(
                        color = baseBlackColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = inter,
                    )
                )
            }

            Spacer(modifier = Modifier.size(24.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painterResource(id = R.drawable.ic_upgrade_auto),
                    contentDescription = stringResource(R.string.upgrade_desc_auto),
                    tint = highlight,
                    modifier = Modifier
                        .size(iconSize)
                        .clip(RoundedCornerShape(iconCornerSize))
                        .background(color = highlight.copy(alpha = 0.2f))
                        .padding(iconPadding)
                )
                Text(
                    text = stringResource(R.string.upgrade_bonus_auto_translation),
                    modifier = Modifier.padding(start = textPaddingStart),
                    style = TextStyle(
                        color = baseBlackColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = inter,
                    )
                )
            }

            Spacer(modifier = Modifier.size(24.dp))
        }

        // The AI row appears on both layouts. With `isMax` the text column holds four bullets and
        // grows tall, so top alignment keeps the icon level with the heading instead of centred on
        // the block.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = if (isMax) Alignment.Top else Alignment.CenterVertically
        ) {
            Icon(
                painterResource(id = R.drawable.ic_upgrade_ai),
                contentDescription = stringResource(R.string.upgrade_desc_ai),
                tint = highlight,
                modifier = Modifier
                    .size(iconSize)
                    .clip(RoundedCornerShape(iconCornerSize))
                    .background(color = highlight.copy(alpha = 0.2f))
                    .padding(iconPadding)
            )
            Column(
                modifier = Modifier
                    .padding(start = textPaddingStart)
            ) {
                Text(
                    text = stringResource(
                        if (isMax) R.string.upgrade_bonus_ai_translation_max else
                            R.string.upgrade_bonus_ai_translation
                    ),
                    style = TextStyle(
                        color = baseBlackColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = inter,
                    )
                )
                // The standard panel shows one description bullet; the max panel shows four
                // feature bullets instead.
                if (!isMax) {
                    Text(
                        text = "• " + stringResource(R.string.upgrade_bonus_ai_translation_desc),
                        modifier = Modifier.padding(top = 4.dp),
                        style = TextStyle(
                            color = baseBlackColor.copy(alpha = 0.5f),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = inter,
                        )
                    )
                } else {
                    listOf(
                        stringResource(R.string.upgrade_bonus_ai_detect),
                        stringResource(R.string.upgrade_bonus_ai_multi_lang),
                        stringResource(R.string.upgrade_bonus_ai_filter),
                        stringResource(R.string.upgrade_bonus_ai_high_quality),
                    ).forEach {
                        // Each bullet is the resource text with a "• " prefix and a 4dp top gap,
                        // matching the single bullet in the standard branch.
                        Text(
                            text = "• $it",
                            modifier = Modifier.padding(top = 4.dp),
                            style = TextStyle(
                                color = baseBlackColor.copy(alpha = 0.5f),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = inter,
                            )
                        )
                    }
                }
            }
        }

        // The demo row appears only on the max panel. The whole 78dp box is clickable and calls
        // `onPlayDemo`.
        if (isMax) {
            Spacer(modifier = Modifier.size(20.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(78.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(color = baseBlackColor.copy(alpha = 0.05f))
                    .clickable { onPlayDemo() }
                    .padding(12.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxSize(),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // A 96 × 54dp thumbnail. Box draws later children on top, so the play icon
                    // sits centred over the cover image.
                    Box(
                        modifier = Modifier
                            .width(96.dp)
                            .height(54.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(color = Color.Black.copy(alpha = 0.3f)),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painterResource(id = R.drawable.img_upgrade_video_cover),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize()
                        )
                        Icon(
                            painterResource(id = R.drawable.ic_play_circle),
                            contentDescription = stringResource(R.string.upgrade_desc_play_demo),
                            modifier = Modifier.size(30.dp),
                            tint = Color.White
                        )
                    }

                    Spacer(modifier = Modifier.width(16.dp))

                    // The caption sits to the right of the thumbnail after a 16dp gap, inside the
                    // vertically centred row.
                    Text(
                        text = stringResource(R.string.upgrade_bonus_watch_demo),
                        color = baseBlackColor.copy(alpha = 0.80f),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = inter
                    )
                }
            }
        }


    }
}
