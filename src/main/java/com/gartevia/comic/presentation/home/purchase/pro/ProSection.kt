/*
 * Builds the "pro" purchase area of the home screen in Compose. ProSection gets a ProViewModel
 * from Hilt and calls its init once. It then shows one of two layouts: a header, a two-tab
 * selector and a horizontal pager of product cards, or, when isBilling is true, a ProCard fed with
 * the view model's purchases and products. The tab row and the pager share one PagerState: tapping
 * a tab scrolls the pager, and the pager's current page decides which tab is highlighted. Every
 * purchase tap sends the chosen ProductDetails, together with the hosting Activity, to
 * viewModel.purchase.
 */
package com.gartevia.comic.presentation.home.purchase.pro

import android.app.Activity
import androidx.annotation.DrawableRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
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
import androidx.hilt.navigation.compose.hiltViewModel
import com.android.billingclient.api.ProductDetails
import com.gartevia.comic.R
import com.gartevia.comic.ext.advancedShadow
import com.gartevia.comic.ext.isSub
import com.gartevia.comic.ext.price
import com.gartevia.comic.ui.theme.baseBlackColor
import com.gartevia.comic.ui.theme.greenColor
import com.gartevia.comic.ui.theme.greyColor
import com.gartevia.comic.ui.theme.inter
import com.gartevia.comic.ui.theme.purpleColor
import kotlinx.coroutines.launch

/**
 * The isBilling flag picks the layout. Both layouts read their lists from the same view model, so
 * nothing else is passed in besides the modifier.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProSection(
    modifier: Modifier = Modifier,
    isBilling: Boolean = false,
) {
    val viewModel: ProViewModel = hiltViewModel()
    // The composition's context must be an Activity, because the purchase call needs one; any
    // other context type makes this cast throw.
    val activity = LocalContext.current as Activity
    // Current page starts at 0. Here the page count is not set on the state but comes from the
    // pageCount argument that Pager passes to HorizontalPager.
    val state = rememberPagerState()
    val scope = rememberCoroutineScope()

    // The Unit key runs init once when this composable enters composition. It does not run again
    // on recomposition, but it runs again if the section leaves and later re-enters composition.
    LaunchedEffect(Unit) {
        viewModel.init()
    }

    if (!isBilling) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header()

            PagerHeader(
                modifier = Modifier.padding(top = 20.dp),
                selectedIndex = state.currentPage,
                onIndexChange = {
                    if (viewModel.productDetailList.size > it) {
                        // Reached only when the list has a page at the tapped index. For example,
                        // with one product loaded, tapping the yearly tab (index 1) fails 1 > 1
                        // and does nothing. scrollToPage suspends, so it needs this scope, and it
                        // jumps to the page without animating.
                        scope.launch {
                            state.scrollToPage(it)
                        }
                    }
                }
            )

            // While loading, a placeholder card stands in for the pager. It uses the same 18dp top
            // padding, shadow, 30dp corners and white background as the product cards.
            if (!viewModel.loading) {
                Pager(
                    state = state,
                    list = viewModel.productDetailList,
                    onPurchase = {
                        viewModel.purchase(activity, it)
                    }
                )
            } else {
                // The aspect ratio sets height = width × 266 / 352, so a 352dp-wide placeholder is
                // 266dp tall and a 300dp-wide one is about 227dp tall.
                Box(
                    modifier = Modifier
                        .padding(top = 18.dp)
                        .fillMaxWidth()
                        .aspectRatio(352f / 266f)
                        .advancedShadow(
                            Color.Black,
                            alpha = 0.03f,
                            shadowBlurRadius = 30.dp,
                            offsetY = 12.dp,
                        )
                        .clip(RoundedCornerShape(30.dp))
                        .background(Color.White),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(color = purpleColor)
                }
            }
        }
    } else {
        // Billing mode has no header, no tabs and no loading placeholder, so it does not read
        // viewModel.loading.
        ProCard(
            modifier = modifier,
            purchases = viewModel.purchaseList,
            productDetails = viewModel.productDetailList,
            onPurchase = { viewModel.purchase(activity, it) }
        )
    }
}

/**
 * Icon-and-title row. The title has weight 1f, so it takes all the width left after the 24dp icon
 * and wraps within it.
 */
@Composable
private fun Header(modifier: Modifier = Modifier) {

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_pro),
            contentDescription = "",
            modifier = Modifier
                .size(24.dp)
                .clip(RoundedCornerShape(12.dp))
        )

        Text(
            modifier = Modifier
                .padding(horizontal = 9.dp)
                .weight(1f),
            text = stringResource(id = R.string.home_purchase_title),
            style = TextStyle(
                color = baseBlackColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = inter
            )
        )
    }
}

/**
 * Two fixed tabs map to pager indexes 0 and 1, however many products exist. The selected tab is
 * white at 0.8 alpha and the other is grey at 0.6. The left tab is rounded only on its start side
 * and the right tab only on its end side, so with the 2dp gap they form one split pill.
 */
@Composable
private fun PagerHeader(
    modifier: Modifier = Modifier,
    selectedIndex: Int,
    onIndexChange: (Int) -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // alpha comes before clip and background, so the fade covers the whole tab, label
        // included. clickable comes after clip, so the touch ripple stays inside the rounded
        // shape.
        Box(
            modifier = Modifier
                .height(48.dp)
                .weight(1f)
                .alpha(if (selectedIndex == 0) 0.8f else 0.6f)
                .clip(
                    RoundedCornerShape(
                        topStart = 24.dp,
                        bottomStart = 24.dp,
                        topEnd = 0.dp,
                        bottomEnd = 0.dp
                    )
                )
                .background(
                    if (selectedIndex == 0) {
                        Color.White
                    } else {
                        greyColor
                    }
                )
                .clickable {
                    onIndexChange(0)
                },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(id = R.string.home_purchase_lifelong),
                style = TextStyle(
                    color = baseBlackColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = inter
                )
            )
        }

        // Both tabs have weight 1f, so they split the row width equally after this 2dp gap.
        Spacer(modifier = Modifier.width(2.dp))

        Box(
            modifier = Modifier
                .height(48.dp)
                .weight(1f)
                .alpha(if (selectedIndex == 1) 0.8f else 0.6f)
                .clip(
                    RoundedCornerShape(
                        topStart = 0.dp,
                        bottomStart = 0.dp,
                        topEnd = 24.dp,
                        bottomEnd = 24.dp
                    )
                )
                .background(
                    if (selectedIndex == 1) {
                        Color.White
                    } else {
                        greyColor
                    }
                )
                .clickable {
                    onIndexChange(1)
                },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(id = R.string.home_purchase_yearly),
                style = TextStyle(
                    color = baseBlackColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = inter
                )
            )
        }
    }
}

/**
 * One page per product, in list order. An empty list gives zero pages, so nothing is drawn below
 * the tabs.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun Pager(
    state: PagerState,
    list: List<ProductDetails>,
    onPurchase: (ProductDetails) -> Unit,

    ) {

    HorizontalPager(
        pageCount = list.size,
        modifier = Modifier.padding(top = 18.dp),
        state = state,
    ) {
        // it is a page index in 0 until list.size, because pageCount equals list.size, so this
        // lookup stays within the list bounds.
        PurchaseItem(list[it], onPurchase)
    }
}

/**
 * One product card: two fixed benefit rows, then a gradient pill button showing the price. A tap
 * anywhere on the pill sends this card's ProductDetails to onPurchase.
 */
@Composable
private fun PurchaseItem(
    details: ProductDetails,
    onPurchase: (ProductDetails) -> Unit,
) {

    // Both values come from extension functions on ProductDetails and are read again on every
    // recomposition of the card.
    val price = details.price()
    val isSub = details.isSub()

    // Purple-to-green gradient at 40% alpha, drawn left to right across the purchase pill.
    val gradient = Brush.horizontalGradient(
        listOf(
            purpleColor.copy(alpha = 0.4f),
            greenColor.copy(alpha = 0.4f),
        )
    )

    // Modifier order matters here. The shadow is drawn outside the clip, then the background is
    // clipped to 30dp corners, and the padding is applied last, so it insets the content inside
    // the white area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .advancedShadow(
                Color.Black,
                alpha = 0.03f,
                shadowBlurRadius = 30.dp,
                offsetY = 12.dp,
            )
            .clip(RoundedCornerShape(30.dp))
            .background(Color.White)
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BonusItem(
            icon = R.drawable.ic_no_ads,
            text = stringResource(id = R.string.home_purchase_hint_no_ads)
        )

        Spacer(modifier = Modifier.height(20.dp))

        BonusItem(
            icon = R.drawable.ic_unlock,
            text = stringResource(id = R.string.home_purchase_hint_unlock)
        )

        Spacer(modifier = Modifier.height(24.dp))

        // A fixed 60dp height holds the price alone or the price plus the renewal hint, both
        // centred vertically.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(brush = gradient)
                .clickable {
                    onPurchase(details)
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = price,
                style = TextStyle(
                    color = baseBlackColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = inter
                )
            )

            // Only subscription products show the auto-renewal hint, at 60% alpha in smaller type
            // under the price.
            if (isSub) {
                Text(
                    text = stringResource(id = R.string.home_purchase_auto_renewal_hint),
                    style = TextStyle(
                        color = baseBlackColor.copy(alpha = 0.6f),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = inter
                    )
                )
            }
        }
    }
}

/**
 * A benefit row: a round tinted icon followed by text that fills the rest of the width.
 */
@Composable
private fun BonusItem(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    text: String,
) {

    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // A 23dp corner radius on a 46dp box makes a circle. The padding comes after the
        // background, so the 10% green tint fills the whole circle while the icon is drawn in the
        // inner 22dp.
        Image(
            painter = painterResource(id = icon),
            contentDescription = "",
            modifier = Modifier
                .size(46.dp)
                .clip(RoundedCornerShape(23.dp))
                .background(greenColor.copy(alpha = 0.1f))
                .padding(12.dp)
        )

        Text(
            text = text,
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .weight(1f),
            style = TextStyle(
                color = baseBlackColor.copy(alpha = 0.7f),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = inter
            )
        )
    }
}
