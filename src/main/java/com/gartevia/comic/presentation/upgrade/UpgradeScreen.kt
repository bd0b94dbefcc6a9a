/*
 * Renders the in-app upgrade screen, choosing a tablet layout or a two-page pager of purchase
 * cards based on the ViewModel's billing status and product details. UpgradeRoute forwards to
 * UpgradeScreen, which calls model.init() once, collects billing status and the product list as
 * lifecycle-aware state, and sends each purchase click to model.purchase with the host Activity.
 * One pager state is shared by UpgradeHeader and the pager content: tab taps animate the pager,
 * and the tab highlight follows the current page. A Pro Max status puts the pager on page 1, both
 * at first composition and whenever the status later becomes Pro Max.
 */
package com.gartevia.comic.presentation.upgrade

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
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
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.android.billingclient.api.ProductDetails
import com.gartevia.comic.R
import com.gartevia.comic.core.analytics.Analytics
import com.gartevia.comic.data.vo.SpecialOfferVO
import com.gartevia.comic.presentation.upgrade.card.PremiumCard
import com.gartevia.comic.presentation.upgrade.card.PremiumMaxCard
import com.gartevia.comic.presentation.upgrade.card.PurchaseCard
import com.gartevia.comic.ui.theme.baseBlackColor
import com.gartevia.comic.ui.theme.inter
import com.gartevia.foundation.ext.isTablet
import com.gartevia.foundation.ext.isTabletDevice
import com.gartevia.foundation.vo.billing.BillingStatus
import kotlinx.coroutines.launch

/**
 * Navigation-facing entry that takes no ViewModel, so UpgradeScreen falls back to its
 * hiltViewModel() default.
 */
@Composable
fun UpgradeRoute(
    initialPage: Int = 0,
    onBack: () -> Unit,
) {
    // Arguments are passed positionally, so initialPage and onBack must keep this order in
    // UpgradeScreen's signature.
    UpgradeScreen(initialPage, onBack)
}

/**
 * The model parameter defaults to a Hilt-provided ViewModel, and a different instance can be
 * passed in its place. All purchase, restore and init calls go through it.
 */
@Composable
fun UpgradeScreen(
    initialPage: Int,
    onBack: () -> Unit,
    model: UpgradeViewModel = hiltViewModel(),
) {
    // The cast requires the composition's context to be an Activity, because billing purchases are
    // launched from an Activity; any other context makes the cast throw.
    val activity = (LocalContext.current as Activity)
    val billingStatus by model.billingStatus.collectAsStateWithLifecycle()
    val productResult by model.productDetailListResult.collectAsStateWithLifecycle()
    // When the result has no data yet, orEmpty() turns it into an empty list, so the cards always
    // receive a non-null list.
    val productDetailList: List<ProductDetails> = productResult.data.orEmpty()
    // These are plain reads of ViewModel properties, not collected flows, so they only update on
    // screen if the properties are themselves Compose state.
    val specialOfferVO: SpecialOfferVO? = model.specialOfferVO
    val specialOfferCountDown = model.specialOfferCountDown

    // The Unit key runs init once each time this screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { model.init() }

    var showDemoVideo by remember { mutableStateOf(false) }
    // remember computes this only on the first composition, so a billing status that arrives later
    // does not change it. The LaunchedEffect below handles that case. Example: initialPage = 0 and
    // a Pro Max user already known gives page 1; otherwise page 0.
    val currentPage = remember {
        if (billingStatus.isProMax()) {
            1
        } else {
            initialPage
        }
    }
    // The page count is fixed at 2. Page 0 is Premium and page 1 is Premium+, matching the header
    // tab indices and tab values.
    val pagerState = rememberPagerState(initialPage = currentPage) { 2 }
    val coroutineScope = rememberCoroutineScope()

    // Keyed on the Boolean, so the effect restarts only when Pro Max status flips. If it turns
    // true after the first frame, for example once init loads purchases, the pager jumps to page 1
    // without animation.
    LaunchedEffect(billingStatus.isProMax()) {
        if (billingStatus.isProMax()) {
            pagerState.scrollToPage(1)
        }
    }

    // The dialog is driven by local state. Its dismiss callback clears the flag, which removes the
    // dialog on the next recomposition.
    if (showDemoVideo) {
        DemoVideoDialog { showDemoVideo = false }
    }

    // On tablets the pager, header and background below are not used, and the whole layout is
    // handed to UpgradeTabletScreen. That screen gets the same ViewModel product details under its
    // own parameter names, plus the same purchase and demo callbacks.
    if (isTablet()) {
        UpgradeTabletScreen(
            billingStatus = billingStatus,
            productList = productDetailList,
            subProMonthly = model.monthlyProductDetail,
            subProYearly = model.yearlyProductDetail,
            iapProLifetime = model.lifelongProductDetail,
            iapProMax = model.originalLifelongProductDetail,
            subProMonthlyHalf = model.maxWeeklyProductDetail,
            subIapProComicLifetime = model.maxYearlyProductDetail,
            specialOffer = specialOfferVO,
            specialOfferCountDown = specialOfferCountDown,
            subProYearlyHalf = model.specialOfferProductDetails,
            onPurchase = {
                model.purchase(activity, it)
            },
            onBack = onBack,
            onPlayDemo = { showDemoVideo = true },
        )
    } else {
        // The phone layout stacks a full-screen cropped background image under a column that holds
        // the header and the pager.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
            Image(
                painter = painterResource(
                    id = if (isTabletDevice()) {
                        R.drawable.bg_common_tablet
                    } else {
                        R.drawable.bg_common
                    }
                ),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
            )
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // isMembership is false here, so the header always shows the Premium / Premium+
                // tabs rather than the static title.
                UpgradeHeader(
                    isMembership = false,
                    selectedTab = pagerState.currentPage,
                    onTabSelected = { tab: Int ->
                        coroutineScope.launch {
                            // animateScrollToPage is a suspend function, so the tap handler
                            // launches it in the composition-scoped coroutine scope, which is
                            // cancelled when the screen leaves composition.
                            pagerState.animateScrollToPage(tab)
                        }
                    },
                    onBack = onBack,
                    onRestore = {
                        model.restorePurchases()
                    }
                )

                // Each page has its own vertical scroll state, so the two cards scroll
                // independently.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize()
                ) { page ->
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Shared spacing so every card variant sits at the same offset below the
                        // header.
                        val cardModifier = Modifier.padding(top = 30.dp, bottom = 24.dp)
                        // This click does nothing when the special-offer product details have not
                        // loaded (null), rather than starting a purchase.
                        val handleSpecialOfferClick: () -> Unit = {
                            model.specialOfferProductDetails?.let { productDetail ->
                                model.purchase(activity, productDetail)
                            }
                        }
                        val handlePurchaseClick: (ProductDetails) -> Unit = {
                            model.purchase(activity, it)
                        }
                        // Page 0 shows the purchase card unless the user already holds a monthly,
                        // yearly or lifelong Pro plan. In that case it shows PremiumCard with the
                        // current status and the product list.
                        if (page == 0) {
                            if (
                                !billingStatus.isProMonthly()
                                && !billingStatus.isProYearly()
                                && !billingStatus.isProLifelong()
                            ) {
                                // tab matches the page index. Only this page's demo
                                // handler logs to Analytics before opening the dialog.
                                PurchaseCard(
                                    modifier = cardModifier,
                                    tab = 0,
                                    monthlyOrWeekly = model.monthlyProductDetail,
                                    yearly = model.yearlyProductDetail,
                                    lifelong = model.lifelongProductDetail,
                                    lifelongOriginal = model.originalLifelongProductDetail,
                                    altMonthlyOrWeekly = model.maxWeeklyProductDetail,
                                    altYearly = model.maxYearlyProductDetail,
                                    vo = specialOfferVO,
                                    remainingTime = specialOfferCountDown,
                                    onUpgrade = handleSpecialOfferClick,
                                    onPurchase = handlePurchaseClick,
                                    onPlayDemo = {
                                        Analytics.logWatchPlusDemo()
                                        showDemoVideo = true
                                    },
                                )
                            } else {
                                PremiumCard(
                                    modifier = cardModifier,
                                    billingStatus = billingStatus,
                                    productList = productDetailList,
                                    onUpgrade = handlePurchaseClick,
                                )
                            }
                        } else {
                            // Page 1 shows PremiumMaxCard only for Pro Max holders. Everyone else,
                            // including holders of regular Pro plans, sees the purchase card set
                            // to tab 1.
                            if (billingStatus.isProMax()) {
                                PremiumMaxCard(
                                    modifier = cardModifier,
                                    billingStatus = billingStatus,
                                    productList = productDetailList,
                                    onUpgrade = handlePurchaseClick,
                                )
                            } else {
                                // tab 1 preselects the Premium+ option on this page.
                                PurchaseCard(
                                    modifier = cardModifier,
                                    tab = 1,
                                    monthlyOrWeekly = model.monthlyProductDetail,
                                    yearly = model.yearlyProductDetail,
                                    lifelong = model.lifelongProductDetail,
                                    lifelongOriginal = model.originalLifelongProductDetail,
                                    altMonthlyOrWeekly = model.maxWeeklyProductDetail,
                                    altYearly = model.maxYearlyProductDetail,
                                    vo = specialOfferVO,
                                    remainingTime = specialOfferCountDown,
                                    onUpgrade = handleSpecialOfferClick,
                                    onPurchase = handlePurchaseClick,
                                    onPlayDemo = { showDemoVideo = true },
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * selectedTab is compared only against 0 and 1. Any other value leaves both tabs in the dimmed,
 * normal-weight style.
 */
@Composable
private fun UpgradeHeader(
    isMembership: Boolean,
    selectedTab: Int, // 0: Premium, 1: Premium+
    onTabSelected: (Int) -> Unit,
    onBack: () -> Unit,
    onRestore: () -> Unit
) {
    // The top padding pushes the row below the status bar area, and the side padding matches the
    // screen's horizontal inset.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 72.dp, start = 24.dp, end = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable { onBack() },
            tint = baseBlackColor
        )
        // Together with the trailing weighted Spacer, this splits the leftover width evenly. The
        // title group and the icon therefore sit centred in the space to the right of the back
        // icon.
        Spacer(modifier = Modifier.weight(1f))

        // In membership mode the row shows a fixed bold title with no tap targets, so
        // onTabSelected is never called.
        if (isMembership) {
            Text(
                text = "Membership",
                style = TextStyle(
                    color = baseBlackColor,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = inter
                )
            )
        } else {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The selected tab gets its own colour and SemiBold weight, and the other is shown
                // at half-alpha black. Tapping reports the tab index, which matches the pager page
                // index.
                Text(
                    text = "Premium",
                    style = TextStyle(
                        color = if (selectedTab == 0) {
                            Color(0xFFA2CE21)
                        } else {
                            baseBlackColor.copy(alpha = 0.5f)
                        },
                        fontSize = 20.sp,
                        fontWeight = if (selectedTab == 0) {
                            FontWeight.SemiBold
                        } else {
                            FontWeight.Normal
                        },
                        fontFamily = inter
                    ),
                    modifier = Modifier.clickable { onTabSelected(0) }
                )
                // The separator has no click handler, so only the two labels switch tabs.
                Text(
                    text = " / ",
                    style = TextStyle(
                        color = baseBlackColor.copy(alpha = 0.5f),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = inter
                    ),
                    modifier = Modifier.padding(horizontal = 4.dp)
                )
                // Mirrors the Premium label, keyed on index 1 with its own highlight colour.
                Text(
                    text = "Premium+",
                    style = TextStyle(
                        color = if (selectedTab == 1) {
                            Color(0xFF7479FF)
                        } else {
                            baseBlackColor.copy(alpha = 0.5f)
                        },
                        fontSize = 20.sp,
                        fontWeight = if (selectedTab == 1) {
                            FontWeight.SemiBold
                        } else {
                            FontWeight.Normal
                        },
                        fontFamily = inter
                    ),
                    modifier = Modifier.clickable { onTabSelected(1) }
                )
            }
        }

        // The icon always follows the title group in the row, whichever header mode is shown.
        Image(
            painter = painterResource(id = R.drawable.ic_recommend),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )

        // This trailing weight balances the first Spacer. Without it, the title and icon would be
        // pushed to the right edge.
        Spacer(modifier = Modifier.weight(1f))
    }
}
