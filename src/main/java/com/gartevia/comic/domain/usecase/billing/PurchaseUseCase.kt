/*
 * Starts a purchase for one product through the billing service, using the given activity.
 */
package com.gartevia.comic.domain.usecase.billing

import android.app.Activity

import com.android.billingclient.api.ProductDetails
import com.gartevia.billing.BillingService

import javax.inject.Inject

class PurchaseUseCase @Inject constructor(private val billingService: BillingService) {
    /**
     * productDetails comes from a product details query, such as QueryProductDetailUseCase.
     */
    fun purchase(activity: Activity, productDetails: ProductDetails) {
        billingService.launchBillingFlow(activity, productDetails)
    }
}
