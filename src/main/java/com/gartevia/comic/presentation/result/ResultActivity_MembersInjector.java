/*
 * Fills the four dependency fields of a ResultActivity. injectMembers asks each provider for a
 * value in a fixed order and passes it to a matching static setter that assigns the field
 * directly. The static setters can also be called alone to set one field without touching any
 * provider.
 */
package com.gartevia.comic.presentation.result;

import com.gartevia.comic.core.ads.AdsLoader;
import com.gartevia.comic.core.config.LocalConfig;
import com.gartevia.comic.core.config.RemoteConfig;
import com.gartevia.comic.core.screencapture.ScreenCapture;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResultActivity_MembersInjector implements MembersInjector<ResultActivity> {
  private final Provider<ScreenCapture> screenCaptureProvider;

  private final Provider<AdsLoader> adsLoaderProvider;

  private final Provider<LocalConfig> localConfigProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public ResultActivity_MembersInjector(Provider<ScreenCapture> screenCaptureProvider,
      Provider<AdsLoader> adsLoaderProvider, Provider<LocalConfig> localConfigProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.screenCaptureProvider = screenCaptureProvider;
    this.adsLoaderProvider = adsLoaderProvider;
    this.localConfigProvider = localConfigProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<ResultActivity> create(
      Provider<ScreenCapture> screenCaptureProvider, Provider<AdsLoader> adsLoaderProvider,
      Provider<LocalConfig> localConfigProvider, Provider<RemoteConfig> remoteConfigProvider) {
    return new ResultActivity_MembersInjector(screenCaptureProvider, adsLoaderProvider, localConfigProvider, remoteConfigProvider);
  }

  /**
   * Each provider is queried once per call, in the order shown; if any get() throws, fields set
   * before it keep their new values and the later ones are left unchanged.
   */
  @Override
  public void injectMembers(ResultActivity instance) {
    injectScreenCapture(instance, screenCaptureProvider.get());
    injectAdsLoader(instance, adsLoaderProvider.get());
    injectLocalConfig(instance, localConfigProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  /**
   * Each setter writes straight into the activity, so its field must stay non-private and visible
   * in this package.
   */
  public static void injectScreenCapture(ResultActivity instance, ScreenCapture screenCapture) {
    instance.screenCapture = screenCapture;
  }

  public static void injectAdsLoader(ResultActivity instance, AdsLoader adsLoader) {
    instance.adsLoader = adsLoader;
  }

  public static void injectLocalConfig(ResultActivity instance, LocalConfig localConfig) {
    instance.localConfig = localConfig;
  }

  public static void injectRemoteConfig(ResultActivity instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
