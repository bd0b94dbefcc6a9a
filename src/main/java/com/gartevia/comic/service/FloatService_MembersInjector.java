/*
 * Fills the twelve injectable fields of a FloatService that has already been constructed. The
 * injector stores one provider per field. injectMembers resolves each provider in declaration
 * order and hands the value to a static inject method, which assigns the field directly. The
 * static methods can also be called on their own to set a single field. Until injectMembers runs,
 * these fields hold whatever FloatService itself initialised them to.
 */
package com.gartevia.comic.service;

import com.gartevia.billing.BillingConfig;
import com.gartevia.comic.core.ads.AdsManager;
import com.gartevia.comic.core.capture.ScreenCapture;
import com.gartevia.comic.core.capture.Shooter;
import com.gartevia.comic.core.config.LocalConfig;
import com.gartevia.comic.core.config.RemoteConfig;
import com.gartevia.comic.core.reward.RewardStatusManager;
import com.gartevia.comic.domain.usecase.floatstatus.UpdateFloatStatusUseCase;
import com.gartevia.comic.domain.usecase.language.UpdateFromLanguageUseCase;
import com.gartevia.comic.domain.usecase.language.UpdateToLanguageUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FloatService_MembersInjector implements MembersInjector<FloatService> {
  private final Provider<MediaProjectionIntentHolder> intentHolderProvider;

  private final Provider<UpdateFloatStatusUseCase> updateFloatStatusUseCaseProvider;

  private final Provider<ScreenCapture> screenCaptureProvider;

  private final Provider<UpdateFromLanguageUseCase> updateFromLanguageUseCaseProvider;

  private final Provider<UpdateToLanguageUseCase> updateToLanguageUseCaseProvider;

  /**
   * Two providers of the same type fill two separate fields, intentHolder and
   * mediaProjectionIntentHolder. Whether both fields receive the same holder depends on how
   * MediaProjectionIntentHolder is bound.
   */
  private final Provider<MediaProjectionIntentHolder> mediaProjectionIntentHolderProvider;

  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<BillingConfig> billingConfigProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<RewardStatusManager> rewardStatusManagerProvider;

  private final Provider<AdsManager> adsManagerProvider;

  private final Provider<Shooter> shooterProvider;

  /**
   * Stores the providers without resolving them, so every later injectMembers call asks each
   * provider again.
   */
  public FloatService_MembersInjector(Provider<MediaProjectionIntentHolder> intentHolderProvider,
      Provider<UpdateFloatStatusUseCase> updateFloatStatusUseCaseProvider,
      Provider<ScreenCapture> screenCaptureProvider,
      Provider<UpdateFromLanguageUseCase> updateFromLanguageUseCaseProvider,
      Provider<UpdateToLanguageUseCase> updateToLanguageUseCaseProvider,
      Provider<MediaProjectionIntentHolder> mediaProjectionIntentHolderProvider,
      Provider<LocalConfig> localConfigProvider, Provider<BillingConfig> billingConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<RewardStatusManager> rewardStatusManagerProvider,
      Provider<AdsManager> adsManagerProvider, Provider<Shooter> shooterProvider) {
    this.intentHolderProvider = intentHolderProvider;
    this.updateFloatStatusUseCaseProvider = updateFloatStatusUseCaseProvider;
    this.screenCaptureProvider = screenCaptureProvider;
    this.updateFromLanguageUseCaseProvider = updateFromLanguageUseCaseProvider;
    this.updateToLanguageUseCaseProvider = updateToLanguageUseCaseProvider;
    this.mediaProjectionIntentHolderProvider = mediaProjectionIntentHolderProvider;
    this.localConfigProvider = localConfigProvider;
    this.billingConfigProvider = billingConfigProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.rewardStatusManagerProvider = rewardStatusManagerProvider;
    this.adsManagerProvider = adsManagerProvider;
    this.shooterProvider = shooterProvider;
  }

  /**
   * Static counterpart of the constructor. Callers must pass the providers in exactly this order.
   * Because the two MediaProjectionIntentHolder providers share a type, swapping them compiles
   * without complaint and fills the wrong fields.
   */
  public static MembersInjector<FloatService> create(
      Provider<MediaProjectionIntentHolder> intentHolderProvider,
      Provider<UpdateFloatStatusUseCase> updateFloatStatusUseCaseProvider,
      Provider<ScreenCapture> screenCaptureProvider,
      Provider<UpdateFromLanguageUseCase> updateFromLanguageUseCaseProvider,
      Provider<UpdateToLanguageUseCase> updateToLanguageUseCaseProvider,
      Provider<MediaProjectionIntentHolder> mediaProjectionIntentHolderProvider,
      Provider<LocalConfig> localConfigProvider, Provider<BillingConfig> billingConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<RewardStatusManager> rewardStatusManagerProvider,
      Provider<AdsManager> adsManagerProvider, Provider<Shooter> shooterProvider) {
    return new FloatService_MembersInjector(intentHolderProvider, updateFloatStatusUseCaseProvider, screenCaptureProvider, updateFromLanguageUseCaseProvider, updateToLanguageUseCaseProvider, mediaProjectionIntentHolderProvider, localConfigProvider, billingConfigProvider, remoteConfigProvider, rewardStatusManagerProvider, adsManagerProvider, shooterProvider);
  }

  @Override
  public void injectMembers(FloatService instance) {
    injectIntentHolder(instance, intentHolderProvider.get());
    injectUpdateFloatStatusUseCase(instance, updateFloatStatusUseCaseProvider.get());
    injectScreenCapture(instance, screenCaptureProvider.get());
    injectUpdateFromLanguageUseCase(instance, updateFromLanguageUseCaseProvider.get());
    injectUpdateToLanguageUseCase(instance, updateToLanguageUseCaseProvider.get());
    injectMediaProjectionIntentHolder(instance, mediaProjectionIntentHolderProvider.get());
    injectLocalConfig(instance, localConfigProvider.get());
    injectBillingConfig(instance, billingConfigProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectRewardStatusManager(instance, rewardStatusManagerProvider.get());
    injectAdsManager(instance, adsManagerProvider.get());
    // Shooter is assigned last, so a failure in any earlier provider leaves it unset.
    injectShooter(instance, shooterProvider.get());
  }

  /**
   * Each inject method writes the field directly, so FloatService's fields must be visible within
   * this package, not private. Renaming one of those fields requires the matching change in its
   * inject method.
   */
  public static void injectIntentHolder(FloatService instance,
      MediaProjectionIntentHolder intentHolder) {
    instance.intentHolder = intentHolder;
  }

  public static void injectUpdateFloatStatusUseCase(FloatService instance,
      UpdateFloatStatusUseCase updateFloatStatusUseCase) {
    instance.updateFloatStatusUseCase = updateFloatStatusUseCase;
  }

  public static void injectScreenCapture(FloatService instance, ScreenCapture screenCapture) {
    instance.screenCapture = screenCapture;
  }

  public static void injectUpdateFromLanguageUseCase(FloatService instance,
      UpdateFromLanguageUseCase updateFromLanguageUseCase) {
    instance.updateFromLanguageUseCase = updateFromLanguageUseCase;
  }

  public static void injectUpdateToLanguageUseCase(FloatService instance,
      UpdateToLanguageUseCase updateToLanguageUseCase) {
    instance.updateToLanguageUseCase = updateToLanguageUseCase;
  }

  public static void injectMediaProjectionIntentHolder(FloatService instance,
      MediaProjectionIntentHolder mediaProjectionIntentHolder) {
    instance.mediaProjectionIntentHolder = mediaProjectionIntentHolder;
  }

  public static void injectLocalConfig(FloatService instance, LocalConfig localConfig) {
    instance.localConfig = localConfig;
  }

  public static void injectBillingConfig(FloatService instance, BillingConfig billingConfig) {
    instance.billingConfig = billingConfig;
  }

  public static void injectRemoteConfig(FloatService instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectRewardStatusManager(FloatService instance,
      RewardStatusManager rewardStatusManager) {
    instance.rewardStatusManager = rewardStatusManager;
  }

  public static void injectAdsManager(FloatService instance, AdsManager adsManager) {
    instance.adsManager = adsManager;
  }

  public static void injectShooter(FloatService instance, Shooter shooter) {
    instance.shooter = shooter;
  }
}
