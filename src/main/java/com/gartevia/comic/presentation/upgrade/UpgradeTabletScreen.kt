/*
 * Builds the tablet upgrade screen: a cropped background image sits behind a header and two
 * equal-width columns, with the Premium tier on the left and Premium+ on the right. Each column
 * checks BillingStatus and shows either a card for the plan the user already holds or a
 * PurchaseCard with the offers. Every purchase tap goes back through the one onPurchase callback,
 * so the caller runs the billing flow. UpgradeTabletHeader adds the back button and a title above
 * each column.
 */
package com.gartevia.comic.presentation.upgrade

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.billingclient.api.ProductDetails
import com.gartevia.comic.R
import com.gartevia.comic.data.vo.SpecialOfferVO
import com.gartevia.comic.presentation.upgrade.card.PremiumCard
import com.gartevia.comic.presentation.upgrade.card.PremiumMaxCard
import com.gartevia.comic.presentation.upgrade.card.PurchaseCard
import com.gartevia.comic.ui.theme.baseBlackColor
import com.gartevia.comic.ui.theme.inter
import com.gartevia.foundation.ext.rippleClickable
import com.gartevia.foundation.vo.billing.BillingStatus

/**
 * The product parameters are nullable and go unchanged to both PurchaseCards, which differ only in
 * their index argument. subProYearlyHalf is not passed as a value; it is wrapped in a callback
 * that does nothing when it is null.
 */
@Composable
fun UpgradeTabletScreen(
    billingStatus: BillingStatus,
    productList: List<ProductDetails>,
    subProMonthly: ProductDetails?,
    subProYearly: ProductDetails?,
    iapProLifetime: ProductDetails?,
    iapProMax: ProductDetails?,
    subProMonthlyHalf: ProductDetails?,
    subIapProComicLifetime: ProductDetails?,
    specialOffer: SpecialOfferVO?,
    specialOfferCountDown: String,
    subProYearlyHalf: ProductDetails?,
    onPurchase: (ProductDetails) -> Unit,
    onBack: () -> Unit,
    onPlayDemo: () -> Unit,
) {
    val mActivity = LocalContext.current as Activity
    // Box draws its children in order, so the Image emitted first stays behind the Column.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // ContentScale.Crop keeps the aspect ratio and crops the overflow, so the background fills
        // the box with no empty bands. The null contentDescription marks the image as decorative.
        Image(
            painter = painterResource(R.drawable.bg_common_tablet),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header spans the full width above the Row and uses the same 36dp horizontal
            // padding, so its titles start near the columns below.
            UpgradeTabletHeader(onBack)
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 36.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) on both columns splits the Row's width evenly. Each column calls
                // rememberScrollState separately, so they scroll on their own. This column's end
                // padding of 12dp plus the right column's start padding of 12dp makes a 24dp
                // gutter.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .verticalScroll(rememberScrollState())
                        .padding(end = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Any one of the three checks shows PremiumCard instead of the purchase
                    // options. isProMax is not tested here, so a Pro Max holder who matches none
                    // of these three still sees a PurchaseCard in this column.
                    if (billingStatus.isProMonthly() || billingStatus.isProYearly() || billingStatus.isProLifelong()) {
                        PremiumCard(
                            Modifier.padding(vertical = 12.dp),
                            billingStatus,
                            productList,
                            { onPurchase(it) },
                        )
                    } else {
                        // Index 0 asks for the left-column variant of the card. The same offers,
                        // countdown text and demo callback go to the right column's card.
                        PurchaseCard(
                            Modifier.padding(vertical = 12.dp),
                            0,
                            subProMonthly,
                            subProYearly,
                            iapProLifetime,
                            iapProMax,
                            subProMonthlyHalf,
                            subIapProComicLifetime,
                            specialOffer,
                            specialOfferCountDown,
                            { if (subProYearlyHalf != null) onPurchase(subProYearlyHalf) },
                            onPurchase,
                            onPlayDemo
                        )
                    }
                }
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .verticalScroll(rememberScrollState())
                        .padding(start = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // This check does not depend on the left column's checks. For example, a user
                    // with a monthly plan sees PremiumCard on the left and still sees the purchase
                    // card here unless isProMax is also true.
                    if (billingStatus.isProMax()) {
                        PremiumMaxCard(
                            Modifier.padding(vertical = 12.dp),
                            billingStatus,
                            productList,
                            { onPurchase(it) },
                        )
                    } else {
                        // Index 1 asks for the right-column variant. A tap on the half-price
                        // yearly option starts a purchase only when subProYearlyHalf is non-null;
                        // otherwise the tap is ignored.
                        PurchaseCard(
                            Modifier.padding(vertical = 12.dp),
                            1,
                            subProMonthly,
                            subProYearly,
                            iapProLifetime,
                            iapProMax,
                            subProMonthlyHalf,
                            subIapProComicLifetime,
                            specialOffer,
                            specialOfferCountDown,
                            { if (subProYearlyHalf != null) onPurchase(subProYearlyHalf) },
                            onPurchase,
                            onPlayDemo
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows a back button and two titles whose weighted widths follow the two-column layout below.
 */
@Composable
private fun UpgradeTabletHeader(
    onBack: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 36.dp, end = 36.dp, top = 46.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // rippleClickable is applied to the 24dp icon, so only that square area calls onBack.
        Icon(
            modifier = Modifier
                .size(24.dp)
                .rippleClickable { onBack() },
            painter = painterResource(R.drawable.ic_back),
            contentDescription = "Back",
            tint = baseBlackColor
        )
        // The two weight(1f) rows share the width left after the icon. Its 12dp end padding and
        // the next row's 12dp start padding copy the column gutter below, so each title sits
        // roughly over its column.
        Row(modifier = Modifier
            .weight(1f)
            .padding(start = 16.dp, end = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "Premium",
                style = TextStyle(
                    color = Color(0xFFA2CE21),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = inter
                )
            )
        }
        Row(modifier = Modifier
            .weight(1f)
            .padding(start = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "Premium+",
                style = TextStyle(
                    color = Color(0xFF7479FF),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = inter
                )
            )
            // The 8dp spacer keeps the decorative recommend badge from touching the Premium+
            // label. The badge has no contentDescription, so screen readers skip it.
            Spacer(modifier = Modifier.width(8.dp))
            Image(
                modifier = Modifier.size(28.dp),
                painter = painterResource(R.drawable.ic_recommend),
                contentDescription = null
            )
        }

    }
}
