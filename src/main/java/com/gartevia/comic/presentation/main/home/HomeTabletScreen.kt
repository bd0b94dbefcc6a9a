/*
 * Lays out the wide-screen home screen as two scrolling columns drawn over a cropped background
 * image. The composable keeps no state of its own. Every value arrives as a parameter, and every
 * user action goes back out through a callback, so the caller owns language, billing, offer and ad
 * state. The left column shows the language pickers and, only for users who are not pro, a
 * purchase prompt and an optional native ad. The right column shows the translation options and
 * settings.
 */
package com.gartevia.comic.presentation.main.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.gartevia.comic.R
import com.gartevia.comic.data.vo.LanguageVO
import com.gartevia.comic.data.vo.SpecialOfferVO
import com.gartevia.comic.presentation.main.home.language.LanguageSection
import com.gartevia.comic.widget.SpecialOfferSection
import com.gartevia.comic.widget.ads.HomeAdsComposeLayout
import com.gartevia.foundation.vo.billing.BillingStatus

/**
 * The Int passed to onUpgrade is always 0 from the left column, while the right column's options
 * section receives the callback itself and supplies its own argument.
 */
@Composable
fun HomeTabletScreen(
    billingStatus: BillingStatus,
    languageFrom: LanguageVO,
    languageTo: LanguageVO,
    isFloatShowing: Boolean,
    specialOffer: SpecialOfferVO?,
    specialOfferCountDown: String,
    ad: NativeAd?,
    onCloseAds: () -> Unit,
    isOfflineMode: Boolean,
    isAiTranslation: Boolean,
    isAiTranslationMax: Boolean,
    onChangeFromLanguage: () -> Unit,
    onChangeToLanguage: () -> Unit,
    onShowFloat: () -> Unit,
    onDismissFloat: () -> Unit,
    onUpgrade: (Int) -> Unit,
    onHelp: () -> Unit,
    onOfflineModeChange: (Boolean) -> Unit,
    onAiTranslationChange: (Boolean) -> Unit,
    onAiTranslationMaxChange: (Boolean) -> Unit,
    onRateUs: () -> Unit,
    onFeedback: () -> Unit,
    onPrivacy: () -> Unit,
    onPurchaseSpecialOffer: () -> Unit,
) {
    // The Box stacks the background image underneath the Row, so both columns draw on top of it.
    Box(modifier = Modifier.fillMaxSize()) {
        // Background
        Image(
            painter = painterResource(R.drawable.bg_common_tablet),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // The 36 dp spacer is measured first and the rest is split by weight. For example, 1000 dp
        // wide leaves 964 dp, giving about 386 dp on the left and 578 dp on the right. In the left
        // column the translucent background comes before verticalScroll, so the panel fills the
        // full height while its content scrolls. Padding comes after the scroll, so it lies inside
        // the scrolled content.
        Row(
            modifier = Modifier.fillMaxSize()
        ) {
            // Left Section
            Column(
                modifier = Modifier
                    .weight(0.4f)
                    .fillMaxHeight()
                    .background(Color.White.copy(alpha = 0.6f))
                    .verticalScroll(rememberScrollState())
                    .padding(start = 48.dp, top = 30.dp, end = 48.dp, bottom = 24.dp)
            ) {
                // The pro hint is turned off on this layout, and the section's active state
                // follows isPro.
                LanguageSection(
                    showProHint = false,
                    isFloatShowing = isFloatShowing,
                    isActive = billingStatus.isPro(),
                    languageFrom = languageFrom,
                    languageTo = languageTo,
                    onChangeFrom = onChangeFromLanguage,
                    onChangeTo = onChangeToLanguage,
                    onShowFloat = onShowFloat,
                    onDismissFloat = onDismissFloat,
                    onUpgrade = { onUpgrade(0) },
                    onHelp = onHelp
                )
                // Pro users see only the language section in this column; everything below is for
                // users who are not pro.
                if (!billingStatus.isPro()) {
                    // A non-null special offer takes precedence over the generic purchase section,
                    // which is the fallback when no offer exists.
                    if (specialOffer != null) {
                        // The countdown text is shown exactly as the caller formats it, and buying
                        // the offer goes through its own callback rather than onUpgrade.
                        SpecialOfferSection(
                            modifier = Modifier.padding(top = 24.dp),
                            remainingTime = specialOfferCountDown,
                            discount = specialOffer.saveDiscount,
                            originalPrice = specialOffer.originalPrice,
                            specialPrice = specialOffer.specialPrice,
                            onUpgrade = onPurchaseSpecialOffer
                        )
                    } else {
                        PurchaseSection(
                            modifier = Modifier.padding(top = 24.dp),
                            onUpgrade = { onUpgrade(0) }
                        )
                    }

                    // The ad slot is left out entirely when no native ad is loaded, and onCloseAds
                    // lets the caller clear it.
                    if (ad != null) {
                        HomeAdsComposeLayout(
                            modifier = Modifier.padding(top = 24.dp),
                            nativeAd = ad,
                            onCloseAds = onCloseAds
                        )
                    }
                }
            }

            // The spacer sits between the columns, so neither column's padding has to provide the
            // gap.
            Spacer(modifier = Modifier.width(36.dp))

            // Right Section
            Column(
                modifier = Modifier
                    .weight(0.6f)
                    .fillMaxHeight()
                    .verticalScroll(rememberScrollState())
                    .padding(top = 40.dp, end = 24.dp, bottom = 24.dp)
            ) {
                // Pro and pro-max status are passed separately, so this section can gate its
                // options on each tier.
                TranslationOptionSection(
                    modifier = Modifier.padding(top = 0.dp),
                    isPremium = billingStatus.isPro(),
                    isPremiumPlus = billingStatus.isProMax(),
                    offlineMode = isOfflineMode,
                    aiTranslation = isAiTranslation,
                    aiTranslationMax = isAiTranslationMax,
                    onOfflineModeChange = onOfflineModeChange,
                    onAiTranslationChange = onAiTranslationChange,
                    onAiTranslationMaxChange = onAiTranslationMaxChange,
                    onUpgrade = onUpgrade
                )
                // The settings actions are passed straight through to the caller with no handling
                // here.
                SettingsSection(
                    modifier = Modifier.padding(top = 24.dp),
                    onRateUs = onRateUs,
                    onFeedback = onFeedback,
                    onPrivacy = onPrivacy
                )
            }
        }
    }
}
