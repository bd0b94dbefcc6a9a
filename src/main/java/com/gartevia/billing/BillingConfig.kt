/*
 * Persists billing state as JSON in a private SharedPreferences file: a BillingStatus holding a
 * SKU list and a PurchaseInfo holding ProductInfo entries. Each getter reads and parses the stored
 * string on every access and falls back to a default object when nothing is stored. Each update
 * method reads the current value, merges or appends to it, then writes the whole object back
 * through the matching setter.
 */
package com.gartevia.billing

import android.content.Context
import android.content.SharedPreferences
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import com.gartevia.foundation.vo.billing.BillingStatus
import com.gartevia.foundation.vo.billing.ProductInfo
import com.gartevia.foundation.vo.billing.PurchaseInfo
import timber.log.Timber

class BillingConfig(private val context: Context) {

    companion object {
        const val NAME = "billing_config"
        const val BILLING_STATUS = "billingStatus"
    }

    /**
     * Opened lazily, so the Context is first used on the first read or write rather than at
     * construction.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(
            NAME,
            Context.MODE_PRIVATE
        )
    }

    val billingStatus: BillingStatus
        get() {
            // getString returns null when the key was never written, and Gson returns null for a
            // null string; the fallback below turns that into a default BillingStatus.
            val billingStatus = Gson().fromJson(
                prefs.getString(BILLING_STATUS, null),
                BillingStatus::class.java
            )
            return billingStatus ?: BillingStatus()
        }

    fun setBillingStatus(billingStatus: BillingStatus) {
        Timber.d("billingStatus = ${billingStatus.skuList}")
        prefs.edit()
            .putString(BILLING_STATUS, Gson().toJson(billingStatus))
            .apply()
    }

    /**
     * Merges in order without duplicates: stored [a] plus input [b, a, b] gives [a, b].
     */
    fun updateBillingStatus(skuList: List<String>) {
        val currentSkuList = billingStatus.skuList.toMutableList()
        for (sku in skuList) {
            Timber.d("sku = ${sku}")
            if (!currentSkuList.contains(sku)) {
                currentSkuList.add(sku)
            }
        }
        val newBillingStatus = BillingStatus(currentSkuList)
        setBillingStatus(newBillingStatus)
    }

    val purchaseInfo: PurchaseInfo
        get() {
            val json = prefs.getString("purchaseInfo", "")
            return if (json.isNullOrEmpty()) PurchaseInfo() else Gson().fromJson(
                json,
                PurchaseInfo::class.java
            )
        }

    fun setPurchaseInfo(purchaseInfo: PurchaseInfo) {
        prefs.edit()
            .putString("purchaseInfo", Gson().toJson(purchaseInfo))
            .apply()
    }

    /**
     * Appends one entry per purchase without checking existing entries; the flag is true when the
     * first product id contains weekly, monthly or yearly, so "pro_monthly" gives true and
     * "remove_ads" gives false.
     */
    fun updatePurchaseInfo(purchases: List<Purchase>) {
        val currentSkuList = purchaseInfo.productInfoList.toMutableList()
        for (purchase in purchases) {
            val sku = purchase.products.first()
            val purchaseToken = purchase.purchaseToken
            currentSkuList.add(
                ProductInfo(
                    sku,
                    purchaseToken,
                    purchase.products.first().contains("weekly")
                            || purchase.products.first().contains("monthly")
                            || purchase.products.first().contains("yearly")
                )
            )
        }
        val newPurchaseInfo = PurchaseInfo(currentSkuList)
        setPurchaseInfo(newPurchaseInfo)
    }
}
