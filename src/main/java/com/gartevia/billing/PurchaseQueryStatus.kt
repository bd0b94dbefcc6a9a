/*
 * Holds a success flag together with a list of Play Billing purchases.
 */
package com.gartevia.billing

import com.android.billingclient.api.Purchase

class PurchaseQueryStatus(
    val succeed: Boolean,
    val purchaseList: List<Purchase>
) {
}
