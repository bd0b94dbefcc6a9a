/*
 * Looks up product details for lists of subscription and in-app product ids, either as a Flow of
 * Result or as a direct suspend call.
 */
package com.gartevia.comic.domain.usecase.billing

import com.android.billingclient.api.ProductDetails
import com.gartevia.billing.BillingService
import com.gartevia.foundation.core.common.Result
import com.gartevia.comic.data.vo.exception.LoadFailedException

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import timber.log.Timber

class QueryProductDetailUseCase @Inject constructor(private val billingService: BillingService) {

    fun query(
        subSkuList: List<String>,
        inAppSkuList: List<String>
    ): Flow<Result<List<ProductDetails>>> {
        // The flow runs on Dispatchers.IO. A null answer becomes Error(LoadFailedException), and
        // exceptions from the query are emitted as Error instead of being thrown.
        return flow {
            Timber.d("subSkuList: $subSkuList, inAppSkuList: $inAppSkuList")
            billingService.queryProductDetails(subSkuList, inAppSkuList)?.let {
                emit(Result.Success(it))
            } ?: emit(Result.Error(LoadFailedException()))
        }.catch {
            emit(Result.Error(it))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Unlike query, this returns null on failure, lets exceptions reach the caller and runs on the
     * caller's dispatcher.
     */
    suspend fun querySync(
        subSkuList: List<String>,
        inAppSkuList: List<String>
    ): List<ProductDetails>? {
        return billingService.queryProductDetails(subSkuList, inAppSkuList)
    }
}
