/*
 * Draws the Pro membership card on the purchase screen from the user's Play Billing purchases and
 * the available products. ProCard labels the current plan by matching substrings in the first
 * product id of each purchase. It passes a title and a manage action to Header, and an upgrade
 * target and price to Upgrade. No state is kept between recompositions; every value is recomputed
 * from the two lists on each call.
 */
package com.gartevia.comic.presentation.home.purchase.pro

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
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
import com.android.billingclient.api.Purchase
import com.gartevia.comic.R
import com.gartevia.comic.ext.advancedShadow
import com.gartevia.comic.ext.noRippleClickable
import com.gartevia.comic.ext.price
import com.gartevia.comic.ext.rippleClickable
import com.gartevia.comic.ui.theme.baseBlackColor
import com.gartevia.comic.ui.theme.greenColor
import com.gartevia.comic.ui.theme.inter
import com.gartevia.comic.ui.theme.purpleColor
import timber.log.Timber

@Composable
fun ProCard(
    modifier: Modifier = Modifier,
    purchaseList: List<Purchase>,
    productList: List<ProductDetails>,
    onUpgrade: (ProductDetails) -> Unit,
) {
    val context = LocalContext.current
    // Logs the first product id of every purchase each time this composable runs.
    purchaseList.forEach {
        Timber.d(it.products.first())
    }
    // Both flags match substrings of each purchase's first product id, so an id such as
    // "pro_yearly" sets isYearly.
    val isLifelong = purchaseList.any { it.products.firstOrNull()?.contains("lifelong") == true }
    val isYearly = purchaseList.any { it.products.firstOrNull()?.contains("yearly") == true }
    // Lifelong wins over yearly, and anything else, including an empty purchase list, is labelled
    // monthly. For example, purchases ["x_yearly", "x_lifelong"] give the lifelong title.
    val title = when {
        isLifelong -> stringResource(R.string.home_purchase_lifelong)
        isYearly -> stringResource(R.string.home_purchase_yearly)
        else -> stringResource(R.string.home_purchase_monthly)
    }
    // Each lookup takes the first product whose id contains the substring, or null if none does.
    // The upgrade and manage actions below both handle null.
    val yearlyProduct = productList.firstOrNull { it.productId.contains("yearly") }
    val lifelongProduct = productList.firstOrNull { it.productId.contains("lifelong") }

    // The infinite offsets are resolved to the drawn bounds, so the gradient runs from the
    // bottom-left corner to the top-right corner whatever the card size.
    val cardBrush = Brush.linearGradient(
        colors = listOf(
            purpleColor.copy(alpha = 0.4f),
            greenColor.copy(alpha = 0.4f)
        ),
        start = Offset(0f, Float.POSITIVE_INFINITY),
        end = Offset(Float.POSITIVE_INFINITY, 0f)
    )

    // Height follows width: a 330dp-wide card is 330 / 1.5172414 ≈ 217.5dp tall. The shadow is
    // applied before the clip so it is not cut off. Clip comes before background so the gradient
    // gets rounded corners, and padding comes last so it only insets the content.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1.5172414f)
            .advancedShadow(
                color = Color.Black,
                alpha = 0.03f,
                cornersRadius = 30.dp,
                shadowBlurRadius = 12.dp,
            )
            .clip(RoundedCornerShape(30.dp))
            .background(cardBrush)
            .padding(20.dp)
    ) {
        // Lifelong holders get no manage icon.
        Header(title = title, showManage = !isLifelong, onManage = {
            // Deep-link to the yearly subscription when known, otherwise to the subscriptions overview
            val sku = if (isYearly) yearlyProduct?.productId else null
            val url = if (sku.isNullOrEmpty()) {
                "https://play.google.com/store/account/subscriptions"
            } else {
                "https://play.google.com/store/account/subscriptions?sku=$sku&package=${context.packageName}"
            }

            try {
                // The data URI is set before startActivity is called inside apply. If no app can
                // handle the view intent, the exception is logged and the tap has no visible
                // effect.
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                    context.startActivity(this)
                }
            } catch (e: Exception) {
                Timber.d(e.message)
            }
        })
        // Because aspectRatio fixes the card height, this weighted spacer pushes the upgrade row
        // to the bottom edge.
        Spacer(modifier = Modifier.weight(1f))
        if (isLifelong) {
            // With NONE, Upgrade shows the lifelong label in place of a price, shows no subtitle
            // or icon, and ignores taps, so the empty price and callback are never used.
            Upgrade(
                to = UpgradeTo.NONE,
                price = "",
                onUpgrade = {}
            )
        } else {
            // If no lifelong product was found, the price shows as empty and a tap does nothing,
            // because onUpgrade only fires with a non-null product.
            Upgrade(
                modifier = Modifier.padding(top = 12.dp),
                to = UpgradeTo.LIFELONG,
                price = lifelongProduct?.price().orEmpty(),
                onUpgrade = {
                    lifelongProduct?.let { onUpgrade.invoke(it) }
                }
            )
        }
    }
}

/**
 * Lays out the card's top row: the pro icon, then a weighted column holding the fixed premium
 * heading and the plan title, then an optional manage icon at the end.
 */
@Composable
private fun Header(
    title: String,
    showManage: Boolean = true,
    onManage: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_card_pro),
            contentDescription = "",
            modifier = Modifier.size(48.dp)
        )
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f)
        ) {
            Text(
                text = stringResource(R.string.home_purchase_premium),
                style = TextStyle(
                    color = baseBlackColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = inter
                ),
            )
            Text(
                text = title,
                style = TextStyle(
                    color = baseBlackColor.copy(alpha = 0.8f),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = inter
                ),
                modifier = Modifier.padding(top = 3.dp)
            )
        }
        if (showManage) {
            Icon(
                painter = painterResource(id = R.drawable.ic_manage),
                contentDescription = "",
                modifier = Modifier.rippleClickable {
                    onManage.invoke()
                }
            )
        }
    }
}

/**
 * Renders the bottom-right upgrade row. The price line, the subtitle and the arrow icon all depend
 * on the upgrade target.
 */
@Composable
private fun Upgrade(
    modifier: Modifier = Modifier,
    to: UpgradeTo,
    price: String,
    onUpgrade: () -> Unit
) {
    // Shadows the price parameter, so the NONE case displays the lifelong label rather than the
    // caller's price.
    val price = if (to == UpgradeTo.NONE) stringResource(R.string.home_purchase_lifelong) else price
    val title = when (to) {
        UpgradeTo.LIFELONG -> stringResource(R.string.home_purchase_upgrade_to_lifelong)
        UpgradeTo.YEARLY -> stringResource(R.string.home_purchase_upgrade_to_yearly)
        UpgradeTo.NONE -> null
    }
    // The whole row is the tap target, and the check inside keeps taps inert when there is nothing
    // to upgrade to.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .noRippleClickable {
                if (to != UpgradeTo.NONE) {
                    onUpgrade.invoke()
                }
            },
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = price,
                style = TextStyle(
                    color = baseBlackColor.copy(alpha = 0.8f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = inter
                ),
            )
            if (title != null) {
                Text(
                    text = title,
                    style = TextStyle(
                        color = baseBlackColor.copy(alpha = 0.8f),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = inter
                    ),
                )
            }
        }
        if (to != UpgradeTo.NONE) {
            Icon(
                painter = painterResource(id = R.drawable.ic_upgrade),
                contentDescription = "",
                modifier = Modifier.padding(start = 14.dp)
            )
        }
    }
}
