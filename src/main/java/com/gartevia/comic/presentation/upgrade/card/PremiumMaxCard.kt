/*
 * Renders a card that shows the user's current subscription period and, depending on BillingStatus
 * flags, either a link to manage the subscription in the Play Store or a row offering an upgrade
 * to yearly. PremiumMaxCard reads isProMaxYearly and isProMaxWeekly, picks the first
 * ProductDetails whose id contains "max_yearly", and uses that single product both for the manage
 * link's sku and for the upgrade price and callback. The private Upgrade composable only draws the
 * price, caption and arrow, and forwards taps to the caller-supplied function.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
import com.gartevia.comic.ui.theme.inter
import com.gartevia.comic.ui.theme.purpleColor
import com.gartevia.foundation.ext.noRippleClickable
import com.gartevia.foundation.ext.rippleClickable
import com.gartevia.foundation.vo.billing.BillingStatus
import timber.log.Timber

@Composable
fun PremiumMaxCard(
    modifier: Modifier = Modifier,
    billingStatus: BillingStatus,
    productList: List<ProductDetails>,
    onUpgrade: (ProductDetails) -> Unit,
) {
    val context = LocalContext.current

    // The two flags are read independently; if neither is true, the label falls back to the weekly
    // text, the manage icon still appears and no upgrade row is drawn.
    val proMaxYearly = billingStatus.isProMaxYearly
    val proMaxWeekly = billingStatus.isProMaxWeekly

    val subscriptionName = if (proMaxYearly) {
        stringResource(R.string.upgrade_yearly)
    } else {
        stringResource(R.string.upgrade_weekly)
    }

    // Matching is by substring, so the first id containing "max_yearly" wins; with no match this
    // is null, the price shows as an empty string, the upgrade tap does nothing and the manage
    // link uses the generic page.
    val productDetail = productList.firstOrNull {
        it.productId.contains("max_yearly")
    }

    // Outer padding is applied before the background so the card is inset from the screen edges,
    // while the inner 30dp padding after clipping insets the content; the 44/31 ratio makes the
    // height width*31/44, e.g. 352dp wide gives 248dp tall.
    Box(
        modifier = modifier
            .padding(horizontal = 24.dp)
            .fillMaxWidth()
            .aspectRatio(44 / 31f)
            .clip(shape = RoundedCornerShape(30.dp))
            .background(
                brush = Brush.linearGradient(colors = listOf(Color.White, purpleColor)),
                alpha = 0.3f
            )
            .padding(30.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_upgrade_premium_badge),
                        contentDescription = null,
                        modifier = Modifier.size(48.dp),
                        tint = Color.Unspecified
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    Column(

                    ) {
                        Text(
                            text = stringResource(R.string.upgrade_premium_plus),
                            style = TextStyle(
                                color = baseBlackColor.copy(0.8f),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = inter
                            )
                        )
                    }
                }
                // The weighted spacer takes all free width, pushing the period label and the
                // manage icon to the row's end.
                Spacer(modifier = Modifier.weight(1f))
                Column(
                    horizontalAlignment = Alignment.End
                ) {
                    Text(
                        text = subscriptionName,
                        style = TextStyle(
                            color = baseBlackColor.copy(0.8f),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = inter
                        )
                    )
                }
                // Shown for weekly subscribers and also when no max flag is set, but hidden for
                // yearly subscribers.
                if (!proMaxYearly) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_upgrade_manage),
                        contentDescription = "Manage",
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .size(24.dp)
                            .rippleClickable {
                                // The sku query uses the matched yearly product's id together with
                                // this app's package name; a missing product or an empty id both
                                // fall back to the plain subscriptions URL.
                                val url =
                                    productDetail?.let { detail ->
                                        if (detail.productId.isNotEmpty()) {
                                            "https://play.google.com/store/account/subscriptions?sku=${productDetail.productId}&package=${context.packageName}"
                                        } else {
                                            "https://play.google.com/store/account/subscriptions"
                                        }
                                    } ?: run {
                                        "https://play.google.com/store/account/subscriptions"
                                    }
                                // startActivity throws if no app can handle the VIEW intent; the
                                // exception is caught and logged at debug level so the tap does
                                // not crash the screen.
                                try {
                                    val intent = Intent(Intent.ACTION_VIEW).apply {
                                        data = Uri.parse(url)
                                    }
                                    context.startActivity(intent)
                                } catch (e: Exception) {
                                    Timber.d(e.message)
                                }
                            },
                        tint = baseBlackColor.copy(alpha = 0.8f)
                    )
                }
            }
            // This weighted spacer fills the column's leftover height, so the upgrade row sits at
            // the bottom of the card.
            Spacer(modifier = Modifier.weight(1f))
            if (proMaxWeekly) {
                // The click lambda is remembered with productDetail and onUpgrade as keys, so
                // Upgrade receives the same instance across recompositions until either value
                // changes.
                Upgrade(
                    to = UpgradeTo.YEARLY,
                    price = productDetail?.price() ?: "",
                    function = remember(productDetail, onUpgrade) {
                        {
                            // When no yearly product was found, this becomes a no-op rather than
                            // calling onUpgrade.
                            productDetail?.let { it1 -> onUpgrade(it1) }
                        }
                    }
                )
            }

        }
    }
}

/**
 * Draws a full-width, right-aligned tappable row made of a price, an optional caption and an arrow
 * icon; it performs no billing work itself.
 */
@Composable
private fun Upgrade(
    modifier: Modifier = Modifier,
    to: UpgradeTo,
    price: String,
    function: () -> Unit,
) {
    // Only YEARLY has a caption string; any other UpgradeTo value yields null, and the caption
    // Text is then skipped entirely.
    val caption = when (to) {
        UpgradeTo.YEARLY -> {
            stringResource(id = R.string.upgrade_upgrade_to_yearly)
        }

        else -> {
            null
        }
    }

    // Wrapping function in a remembered lambda keyed on it keeps the clickable modifier's callback
    // stable while the same function is passed in.
    val onClick = remember(function) {
        { function() }
    }

    // The whole row, not just the arrow, responds to taps, and it does so without a ripple.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .noRippleClickable(onClick = onClick),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.padding(end = 8.dp),
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = price,
                style = TextStyle(
                    color = baseBlackColor.copy(0.8f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = inter
                )
            )
            // A null caption leaves only the price, so the column collapses to a single line.
            if (caption != null) {
                Text(
                    modifier = Modifier.padding(top = 2.dp),
                    text = caption,
                    style = TextStyle(
                        color = baseBlackColor.copy(0.6f),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = inter
                    )
                )
            }
        }
        // An empty contentDescription, unlike null, still gives the arrow an (empty) accessibility
        // label.
        Icon(
            painter = painterResource(id = R.drawable.ic_upgrade_arrow_right),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = baseBlackColor
        )
    }
}
