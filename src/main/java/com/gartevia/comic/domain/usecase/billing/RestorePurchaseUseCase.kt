/*
 * Restores in-app and subscription purchases, then refreshes billing state if either restore
 * reported success.
 */
package com.gartevia.comic.domain.usecase.billing

import com.gartevia.billing.BillingService
import javax.inject.Inject

class RestorePurchaseUseCase @Inject constructor(private val billingService: BillingService) {
    suspend fun restore(): Boolean {
        // Both restores always run, so an in-app failure still tries subscriptions.
        val resultInApp = billingService.restoreInApp()
        val resultSubs = billingService.restoreSubs()

        if (resultInApp || resultSubs) {
            billingService.queryBilling()
        }

        return resultInApp || resultSubs
    }
}
