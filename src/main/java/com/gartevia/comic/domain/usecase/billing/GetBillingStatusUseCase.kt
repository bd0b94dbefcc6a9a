/*
 * Gives callers the billing service's billing status producer directly, with no wrapping or extra
 * logic.
 */
package com.gartevia.comic.domain.usecase.billing

import com.gartevia.billing.BillingService
import com.gartevia.foundation.core.producer.MutableProducer
import com.gartevia.foundation.vo.billing.BillingStatus

import javax.inject.Inject

class GetBillingStatusUseCase @Inject constructor(private val billingService: BillingService) {

    /**
     * Hands back the mutable producer type rather than a read-only view.
     */
    operator fun invoke(): MutableProducer<BillingStatus> {
        return billingService.billingStatusProducer
    }
}
