/*
 * Collects the user's purchases from a subscription query and an in-app query into one list,
 * either as a Flow of Result or as a direct suspend call.
 */
package com.gartevia.comic.domain.usecase.billing

import com.android.billingclient.api.Purchase
import com.gartevia.billing.BillingService
import com.gartevia.foundation.core.common.Result
import com.gartevia.comic.data.vo.exception.EmptyResultException

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class QueryPurchaseUseCase @Inject constructor(private val billingService: BillingService) {

    fun query(): Flow<Result<List<Purchase>>> {
        return flow {
            // The two queries run one after the other, and the combined list keeps that order:
            // subscriptions first, then in-app purchases.
            val subscriptionPurchaseStatus = billingService.querySubscriptionPurchase()
            val inAppPurchaseStatus = billingService.queryInAppPurchase()
            val purchases = buildList {
                addAll(subscriptionPurchaseStatus.purchaseList)
                addAll(inAppPurchaseStatus.purchaseList)
            }
            emit(
                if (subscriptionPurchaseStatus.succeed && inAppPurchaseStatus.succeed) {
                    Result.Success(purchases)
                } else {
                    Result.Error(EmptyResultException())
                }
            )
        }.catch {
            emit(Result.Error(it))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Combines the lists the same way as query but returns null on failure, lets exceptions reach
     * the caller and runs on the caller's dispatcher.
     */
    suspend fun querySync(): List<Purchase>? {
        val subscriptionPurchaseStatus = billingService.querySubscriptionPurchase()
        val inAppPurchaseStatus = billingService.queryInAppPurchase()
        val purchases = buildList {
            addAll(subscriptionPurchaseStatus.purchaseList)
            addAll(inAppPurchaseStatus.purchaseList)
        }
        return if (!subscriptionPurchaseStatus.succeed || !inAppPurchaseStatus.succeed) {
            null
        } else {
            purchases
        }
    }
}
