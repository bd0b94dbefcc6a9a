/*
 * Runs the app's startup steps in a fixed order: billing setup, remote config setup, recording the
 * install time, then the offline model manager.
 */
package com.gartevia.comic.domain.usecase

import com.gartevia.comic.core.config.LocalConfig
import com.gartevia.comic.core.config.RemoteConfig
import com.gartevia.comic.domain.usecase.billing.InitBillingUseCase
import com.gartevia.comic.domain.usecase.offlinemodels.InitOfflineModelManagerUseCase

import javax.inject.Inject

class InitAppUseCase @Inject constructor(
    private val initBillingUseCase: InitBillingUseCase,
    private val remoteConfig: RemoteConfig,
    private val localConfig: LocalConfig,
    private val initOfflineModelManagerUseCase: InitOfflineModelManagerUseCase
) {

    /**
     * Each step is a plain call in sequence, so an exception from an earlier step skips all later
     * ones.
     */
    fun init() {
        initBillingUseCase.init()
        remoteConfig.init()
        localConfig.setInstallTime()
        initOfflineModelManagerUseCase.invoke()
    }
}
