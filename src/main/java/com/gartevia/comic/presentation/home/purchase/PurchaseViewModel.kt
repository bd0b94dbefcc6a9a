/*
 * Exposes the billing flag as Compose state. It starts from the status cached in LocalConfig, so
 * the UI has a value at once. After init, each status emitted by the billing use case replaces it.
 */
package com.gartevia.comic.presentation.home.purchase

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.comic.domain.usecase.billing.GetBillingStatusUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class PurchaseViewModel @Inject constructor(
    private val localConfig: LocalConfig,
    private val getBillingStatusUseCase: GetBillingStatusUseCase
) : ViewModel() {

    var isBilling by mutableStateOf(localConfig.getBillingStatus().isBilling)

    /**
     * Only the newest emission's isBilling is kept, and the collector runs until viewModelScope is
     * cancelled.
     */
    fun init() {
        viewModelScope.launch(Dispatchers.IO) {
            getBillingStatusUseCase().toFlow(true).collectLatest {
                isBilling = it.isBilling
            }
        }
    }

}
