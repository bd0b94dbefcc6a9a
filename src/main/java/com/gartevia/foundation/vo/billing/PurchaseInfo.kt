package com.gartevia.foundation.vo.billing

/** The purchases made on this device, as BillingConfig stores them. */
data class PurchaseInfo(val productInfoList: List<ProductInfo> = emptyList())

data class ProductInfo(val sku: String, val purchaseToken: String, val isSubscription: Boolean)

/** The outcome of the last purchase flow. */
enum class PurchaseStatus {
    IDLE, PURCHASED, CANCELED, FAILED
}
