/*
 * Declares app-wide bindings in the singleton component. These are a billing config built from the
 * application context, and a billing service built from that config and the same context.
 */
package com.gartevia.comic.core.inject

import android.content.Context
import com.gartevia.billing.BillingConfig
import com.gartevia.billing.BillingService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * Singleton scope means the service is always built with the same config instance.
     */
    @Provides
    @Singleton
    fun provideBillingConfig(@ApplicationContext context: Context): BillingConfig = BillingConfig(context)

    /** One service for the whole app, so every billing use case shares its status producers. */
    @Provides
    @Singleton
    fun provideBillingService(
        @ApplicationContext context: Context,
        billingConfig: BillingConfig
    ): BillingService = BillingService(context, billingConfig)
}
