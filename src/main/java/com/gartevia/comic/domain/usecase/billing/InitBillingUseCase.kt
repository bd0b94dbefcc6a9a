/*
 * Passes billing setup straight through to the billing service.
 */
package com.gartevia.comic.domain.usecase.billing

import com.gartevia.billing.BillingService

import javax.inject.Inject

class InitBillingUseCase @Inject constructor(private val billingService: BillingService) {

    fun init() {
        billingService.init()
    }
}
