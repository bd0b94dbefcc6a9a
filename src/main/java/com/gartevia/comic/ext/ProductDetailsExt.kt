/*
 * Derives display strings from Play Billing ProductDetails. A product whose id lacks "lifelong"
 * counts as a subscription and reads its price and currency from the first pricing phase of the
 * last subscription offer. Other products use the one-time offer. A missing price shows as "--",
 * and symbol returns an empty string when no currency code exists.
 */
package com.gartevia.comic.ext

import com.android.billingclient.api.ProductDetails
import java.util.Currency
import timber.log.Timber

fun ProductDetails.subsPrice(): String {
    val price =
        subscriptionOfferDetails?.lastOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
    if (price != null) {
        return price
    } else {
        return "--"
    }
}

fun ProductDetails.inAppPrice(): String {
    val price =
        oneTimePurchaseOfferDetails?.formattedPrice
    if (price != null) {
        return price
    } else {
        return "--"
    }
}

fun ProductDetails.isSub(): Boolean {
    return !productId.contains("lifelong")
}

fun ProductDetails.symbol(): String {
    val code =
        subscriptionOfferDetails?.lastOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceCurrencyCode
    Timber.d("symbol: $code")
    return code?.let {
        Currency.getInstance(it).symbol
    } ?: ""
}

fun ProductDetails.price(): String {
    return if(isSub()){
        subsPrice()
    }else{
        inAppPrice()
    }
}
