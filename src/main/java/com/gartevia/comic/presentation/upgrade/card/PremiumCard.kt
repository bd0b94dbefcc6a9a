/*
 * Draws a subscription promotion card whose header label, manage icon and upgrade rows depend on
 * the billing status flags, which are checked with lifelong first and then yearly. PremiumCard
 * picks the yearly and lifelong entries out of the product list by matching substrings of the
 * product id. When a row is tapped it passes the matching ProductDetails back through onUpgrade,
 * and it never starts a purchase itself. The private Upgrade composable draws one tappable row
 * from an UpgradeTo value and a price string. The manage icon builds a Play Store subscriptions
 * URL and opens it with the context captured during composition.
 */
package com.gartevia.comic.presentation.upgrade.card

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.billingclient.api.ProductDetails
import com.gartevia.comic.R
import com.gartevia.comic.ext.price
import com.gartevia.comic.ui.theme.baseBlackColor
import com.gartevia.comic.ui.theme.greenColor
import com.gartevia.comic.ui.theme.inter
import com.gartevia.foundation.ext.noRippleClickable
import com.gartevia.foundation.ext.rippleClickable
import com.gartevia.foundation.vo.billing.BillingStatus
import timber.log.Timber

/**
 * Renders the Premium promotion card in the upgrade page. The card adapts based on current
 * subscription status:
 *  - Lifelong: shows the lifelong plan text, no upgrade buttons
 *  - Yearly: shows the yearly plan text, with only the "Lifelong" upgrade button
 *  - Otherwise: shows the monthly plan text, with "Yearly" and "Lifelong" upgrade buttons
 */
@Composable
fun PremiumCard(
    modifier: Modifier = Modifier,
    billingStatus: BillingStatus,
    productList: List<ProductDetails>,
    onUpgrade: (ProductDetails) -> Unit,
) {
    // The click lambda below runs outside composition and cannot read LocalContext, so the context
    // is captured here while composing.
    val context = LocalContext.current
    // Because lifelong is tested before yearly everywhere below, a status that reports both flags
    // gets the lifelong label, no manage icon and no upgrade rows.
    val isLifelong = billingStatus.isProLifelong
    val isYearly = billingStatus.isProYearly
    val isMonthly = billingStatus.isProMonthly

    // Any status that is neither lifelong nor yearly, including no subscription at all, falls to
    // the monthly label.
    val currentPlanText = when {
        isLifelong -> stringResource(R.string.upgrade_lifelong)
        isYearly -> stringResource(R.string.upgrade_yearly)
        else -> stringResource(R.string.upgrade_monthly)
    }

    // The first match wins, and ids that also contain "max" are skipped. For example, with ids
    // "pro_yearly_max" and "pro_yearly" this picks "pro_yearly". With no match the value is null,
    // so the yearly row shows an empty price and its tap does nothing.
    val yearlyProduct = productList.firstOrNull {
        it.productId.contains("yearly") && !it.productId.contains("max")
    }
    // This is the first product whose id contains "lifelong". It is null when the list has none,
    // which leaves every lifelong row priced "" and inert.
    val lifelongProduct = productList.firstOrNull { it.productId.contains("lifelong") }

    // The order of these modifiers matters. The first padding insets the card from the screen
    // edges before the width and the 44:31 ratio are measured, so a 440dp width gives a 310dp
    // height. The clip gives the gradient its rounded corners, and the last 30.dp padding insets
    // the content inside the background.
    var cardModifier = modifier
        .padding(horizontal = 24.dp)
        .fillMaxWidth()
        .aspectRatio(44f / 31f)
        .clip(RoundedCornerShape(30.dp))
        .background(
            brush = Brush.linearGradient(
                colors = listOf(
                    Color.White,
                    greenColor,
                )
            ),
            alpha = 0.3f,
        )
        .padding(30.dp)

    Box(
        modifier = cardModifier
    ) {
        // Filling the card's fixed-ratio height lets the weighted spacer further down push the
        // upgrade rows to the bottom edge.
        Column(modifier = Modifier.fillMaxSize()) {
            // Header row
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Left: badge icon + title
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // With Color.Unspecified the drawable keeps its own colors instead of a single
                    // tint.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_upgrade_premium_badge),
                        contentDescription = null,
                        modifier = Modifier.size(48.dp),
                        tint = Color.Unspecified,
                    )
                    // This gap separates the badge from the title.
                    Spacer(Modifier.width(12.dp))
                    Column {
                        Text(
                            text = stringResource(id = R.string.upgrade_premium),
                            style = TextStyle(
                                color = baseBlackColor.copy(alpha = 0.8f),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = inter,
                            )
                        )
                    }
                }
                // The spacer takes all the remaining header width, which pins the plan label and
                // the manage icon to the right edge.
                Spacer(Modifier.weight(1f))
                // Right: plan status text
                Column(horizontalAlignment = Alignment.End) {
                    Text(
                        text = currentPlanText,
                        style = TextStyle(
                            color = baseBlackColor.copy(alpha = 0.8f),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = inter,
                        )
                    )
                }

                // Small "manage" action to open Google Play subscriptions page
                if (!isLifelong) {
                    // Only a yearly subscriber whose yearly product was found gets the link
                    // carrying sku and package. Everyone else, monthly users included, and a
                    // yearly user with no matched product, gets the general subscriptions page.
                    val openSubscriptions: () -> Unit = {
                        val productId = if (isYearly) yearlyProduct?.productId else null
                        val url = if (!productId.isNullOrEmpty()) {
                            "https://play.google.com/store/account/subscriptions?sku=$productId&package=${context.packageName}"
                        } else {
                            "https://play.google.com/store/account/subscriptions"
                        }
                        try {
                            // An ACTION_VIEW intent on an https URI lets the system choose the app
                            // that handles it.
                            val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) }
                            // Any exception thrown while launching, for example when no app can
                            // open the link, is caught and logged, so the tap then simply does
                            // nothing.
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            Timber.d(e.message)
                        }
                    }
                    Icon(
                        painter = painterResource(id = R.drawable.ic_upgrade_manage),
                        contentDescription = "Manage",
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .size(24.dp)
                            .rippleClickable(onClick = openSubscriptions),
                        tint = baseBlackColor.copy(alpha = 0.8f),
                    )
                }
            }

            // Push the upgrade buttons to the bottom
            Spacer(Modifier.weight(1f))

            // Show upgrade buttons based on current plan
            if (!isLifelong) {
                if (isYearly) {
                    // Yearly subscribers can only upgrade to Lifelong
                    val lifelongText = lifelongProduct?.let { it.price() } ?: ""
                    // The lambda checks for null when it is tapped, so a missing lifelong product
                    // makes the row a no-op instead of calling onUpgrade.
                    Upgrade(
                        to = UpgradeTo.LIFELONG,
                        price = lifelongText,
                        onClick = { lifelongProduct?.let { onUpgrade(it) } },
                    )
                } else {
                    // Other users can choose Yearly or Lifelong
                    val yearlyText = yearlyProduct?.let { it.price() } ?: ""
                    // This is the same null-safe pattern as above, applied to the filtered yearly
                    // product.
                    Upgrade(
                        to = UpgradeTo.YEARLY,
                        price = yearlyText,
                        onClick = { yearlyProduct?.let { onUpgrade(it) } },
                    )
                    // This gap separates the two stacked upgrade rows on the non-yearly path.
                    Spacer(Modifier.height(12.dp))
                    // The price is looked up the same way as in the yearly branch. An empty string
                    // is shown when no lifelong product exists.
                    val lifelongText = lifelongProduct?.let { it.price() } ?: ""
                    Upgrade(
                        to = UpgradeTo.LIFELONG,
                        price = lifelongText,
                        onClick = { lifelongProduct?.let { onUpgrade(it) } },
                    )
                }
            }
        }
    }
}

/**
 * This draws a right-aligned row with the price above the title, followed by an arrow. The whole
 * row is the click target, with no ripple, not just the arrow.
 */
@Composable
private fun Upgrade(
    modifier: Modifier = Modifier,
    to: UpgradeTo,
    price: String,
    onClick: () -> Unit,
) {
    // Only LIFELONG and YEARLY have titles. NONE yields null, so only the price is drawn, although
    // PremiumCard never passes NONE.
    val title = when (to) {
        UpgradeTo.LIFELONG -> stringResource(id = R.string.upgrade_upgrade_to_lifelong)
        UpgradeTo.YEARLY -> stringResource(id = R.string.upgrade_upgrade_to_yearly)
        UpgradeTo.NONE -> null
    }
    // Arrangement.End keeps the price column and the arrow together at the right, however wide the
    // row is.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .noRippleClickable(onClick = onClick),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The end padding separates the text block from the arrow, and End alignment lines up the
        // price and the title along their right edges.
        Column(modifier = Modifier.padding(end = 8.dp), horizontalAlignment = Alignment.End) {
            Text(
                text = price,
                style = TextStyle(
                    color = baseBlackColor.copy(alpha = 0.8f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = inter,
                )
            )
            // The second line is skipped entirely when the title is null, so the price row
            // collapses to a single line.
            title?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 2.dp),
                    style = TextStyle(
                        color = baseBlackColor.copy(alpha = 0.6f),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = inter,
                    )
                )
            }
        }
        // The arrow uses full-opacity baseBlackColor, while the texts beside it use 0.8 and 0.6
        // alpha.
        Icon(
            painter = painterResource(id = R.drawable.ic_upgrade_arrow_right),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = baseBlackColor,
        )
    }
}
