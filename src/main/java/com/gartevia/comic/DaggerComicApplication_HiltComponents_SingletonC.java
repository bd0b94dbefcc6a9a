/*
 * Builds the app's object graph. SingletonCImpl creates every shared provider once, in dependency
 * order, and each lower component holds a reference to it and reads those providers to build use
 * cases, ViewModels and injected fields. Requests come in through Builder.build for the
 * application, the retained and activity builders for activities, getViewModelComponentBuilder for
 * ViewModels and serviceComponentBuilder for services. Only the ViewModel component stores its own
 * state, the SavedStateHandle. Building SingletonCImpl creates no app object; each one is made on
 * its provider's first get.
 */
package com.gartevia.comic;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.gartevia.billing.BillingConfig;
import com.gartevia.billing.BillingService;
import com.gartevia.comic.core.ads.AdsManager;
import com.gartevia.comic.core.ads.AdsManager_Factory;
import com.gartevia.comic.core.ads.AppOpenManager;
import com.gartevia.comic.core.ads.AppOpenManager_Factory;
import com.gartevia.comic.core.capture.ScreenCapture;
import com.gartevia.comic.core.capture.ScreenCapture_Factory;
import com.gartevia.comic.core.capture.Shooter;
import com.gartevia.comic.core.capture.Shooter_Factory;
import com.gartevia.comic.core.config.LocalConfig;
import com.gartevia.comic.core.config.LocalConfig_Factory;
import com.gartevia.comic.core.config.RemoteConfig;
import com.gartevia.comic.core.floatstatus.FloatStatusManager;
import com.gartevia.comic.core.floatstatus.FloatStatusManager_Factory;
import com.gartevia.comic.core.inject.AppModule_ProvideBillingConfigFactory;
import com.gartevia.comic.core.inject.AppModule_ProvideBillingServiceFactory;
import com.gartevia.comic.core.language.LanguageManager;
import com.gartevia.comic.core.language.LanguageManager_Factory;
import com.gartevia.comic.core.offlinemodels.OfflineModelManager;
import com.gartevia.comic.core.offlinemodels.OfflineModelManager_Factory;
import com.gartevia.comic.core.reward.RewardStatusManager;
import com.gartevia.comic.core.reward.RewardStatusManager_Factory;
import com.gartevia.comic.domain.usecase.InitAppUseCase;
import com.gartevia.comic.domain.usecase.billing.GetBillingStatusUseCase;
import com.gartevia.comic.domain.usecase.billing.InitBillingUseCase;
import com.gartevia.comic.domain.usecase.billing.PurchaseUseCase;
import com.gartevia.comic.domain.usecase.billing.QueryProductDetailUseCase;
import com.gartevia.comic.domain.usecase.billing.QueryPurchaseUseCase;
import com.gartevia.comic.domain.usecase.billing.RestorePurchaseUseCase;
import com.gartevia.comic.domain.usecase.floatstatus.GetFloatStatusUseCase;
import com.gartevia.comic.domain.usecase.floatstatus.UpdateFloatStatusUseCase;
import com.gartevia.comic.domain.usecase.language.GetBookFromLanguageUseCase;
import com.gartevia.comic.domain.usecase.language.GetBookToLanguageUseCase;
import com.gartevia.comic.domain.usecase.language.GetFromLanguageUseCase;
import com.gartevia.comic.domain.usecase.language.GetToLanguageUseCase;
import com.gartevia.comic.domain.usecase.language.UpdateBookFromLanguageUseCase;
import com.gartevia.comic.domain.usecase.language.UpdateBookToLanguageUseCase;
import com.gartevia.comic.domain.usecase.language.UpdateFromLanguageUseCase;
import com.gartevia.comic.domain.usecase.language.UpdateToLanguageUseCase;
import com.gartevia.comic.domain.usecase.offlinemodels.DownloadModelUseCase_Factory;
import com.gartevia.comic.domain.usecase.offlinemodels.GetDownloadedModelUseCase_Factory;
import com.gartevia.comic.domain.usecase.offlinemodels.GetDownloadingModelUseCase_Factory;
import com.gartevia.comic.domain.usecase.offlinemodels.InitOfflineModelManagerUseCase_Factory;
import com.gartevia.comic.presentation.ComicViewModel;
import com.gartevia.comic.presentation.ComicViewModel_Factory;
import com.gartevia.comic.presentation.MainActivity;
import com.gartevia.comic.presentation.MainActivity_MembersInjector;
import com.gartevia.comic.presentation.RecordPermissionActivity;
import com.gartevia.comic.presentation.RecordPermissionActivity_MembersInjector;
import com.gartevia.comic.presentation.RewardActivity;
import com.gartevia.comic.presentation.RewardActivity_MembersInjector;
import com.gartevia.comic.presentation.UpgradeActivity;
import com.gartevia.comic.presentation.UpgradeActivity_MembersInjector;
import com.gartevia.comic.presentation.book.BookViewModel;
import com.gartevia.comic.presentation.book.BookViewModel_Factory;
import com.gartevia.comic.presentation.language.LanguageViewModel;
import com.gartevia.comic.presentation.language.LanguageViewModel_Factory;
import com.gartevia.comic.presentation.main.book.BookPageViewModel;
import com.gartevia.comic.presentation.main.book.BookPageViewModel_Factory;
import com.gartevia.comic.presentation.main.home.HomeViewModel;
import com.gartevia.comic.presentation.main.home.HomeViewModel_Factory;
import com.gartevia.comic.presentation.upgrade.UpgradeViewModel;
import com.gartevia.comic.presentation.upgrade.UpgradeViewModel_Factory;
import com.gartevia.comic.service.FloatService;
import com.gartevia.comic.service.FloatService_MembersInjector;
import com.gartevia.comic.service.MediaProjectionIntentHolder;
import com.gartevia.comic.service.MediaProjectionIntentHolder_Factory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's component tree, written by hand in the form Dagger generates it (no annotation
 * processing runs in this build). @Singleton classes are held by DoubleCheck providers of the
 * singleton component; use cases are unscoped; ViewModels are built by their committed factories
 * inside a ViewModel component that carries the SavedStateHandle.
 */
public final class DaggerComicApplication_HiltComponents_SingletonC {
  private DaggerComicApplication_HiltComponents_SingletonC() {
  }

  /**
   * The only way to create the graph; the application's context module must be set before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Null is rejected here, at once, rather than later at build.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public ComicApplication_HiltComponents.SingletonC build() {
      // Fails when the context module was never set.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Holds the app-wide providers; every other component reaches shared objects only through this
   * instance.
   */
  private static final class SingletonCImpl implements ComicApplication_HiltComponents.SingletonC {
    final Provider<Context> contextProvider;
    final Provider<LocalConfig> localConfigProvider;
    final Provider<RemoteConfig> remoteConfigProvider;
    final Provider<BillingConfig> billingConfigProvider;
    final Provider<BillingService> billingServiceProvider;
    final Provider<AppOpenManager> appOpenManagerProvider;
    final Provider<AdsManager> adsManagerProvider;
    final Provider<ScreenCapture> screenCaptureProvider;
    final Provider<FloatStatusManager> floatStatusManagerProvider;
    final Provider<RewardStatusManager> rewardStatusManagerProvider;
    final Provider<LanguageManager> languageManagerProvider;
    final Provider<OfflineModelManager> offlineModelManagerProvider;
    final Provider<MediaProjectionIntentHolder> mediaProjectionIntentHolderProvider;
    final Provider<Shooter> shooterProvider;

    SingletonCImpl(ApplicationContextModule applicationContextModule) {
      // Not wrapped in DoubleCheck; each get asks the module for the application context.
      contextProvider = ApplicationContextModule_ProvideContextFactory.create(applicationContextModule);
      // Each provider must be assigned after the ones it is created from, because the factories
      // capture provider references and a field still null would be captured as null.
      localConfigProvider = DoubleCheck.provider(LocalConfig_Factory.create(contextProvider));
      // RemoteConfig takes no dependencies, so its constructor reference serves as the factory.
      remoteConfigProvider = DoubleCheck.provider(RemoteConfig::new);
      billingConfigProvider = DoubleCheck.provider(AppModule_ProvideBillingConfigFactory.create(contextProvider));
      // BillingService and the ad and capture classes below all receive the same
      // billingConfigProvider, so they share one BillingConfig instance.
      billingServiceProvider = DoubleCheck.provider(AppModule_ProvideBillingServiceFactory.create(contextProvider, billingConfigProvider));
      appOpenManagerProvider = DoubleCheck.provider(AppOpenManager_Factory.create(contextProvider, remoteConfigProvider, billingConfigProvider));
      adsManagerProvider = DoubleCheck.provider(AdsManager_Factory.create(contextProvider, remoteConfigProvider, billingConfigProvider));
      screenCaptureProvider = DoubleCheck.provider(ScreenCapture_Factory.create(contextProvider, localConfigProvider, remoteConfigProvider, billingConfigProvider));
      // These managers take no dependencies, so their factories are created without arguments.
      floatStatusManagerProvider = DoubleCheck.provider(FloatStatusManager_Factory.create());
      rewardStatusManagerProvider = DoubleCheck.provider(RewardStatusManager_Factory.create());
      languageManagerProvider = DoubleCheck.provider(LanguageManager_Factory.create(localConfigProvider));
      offlineModelManagerProvider = DoubleCheck.provider(OfflineModelManager_Factory.create(localConfigProvider));
      mediaProjectionIntentHolderProvider = DoubleCheck.provider(MediaProjectionIntentHolder_Factory.create());
      // Not held by DoubleCheck, so each get, including each FloatService injection, yields a new
      // Shooter, while the MediaProjectionIntentHolder inside it is shared.
      shooterProvider = Shooter_Factory.create(mediaProjectionIntentHolderProvider);
    }

    /**
     * Each helper call builds a new use case around the shared singleton. The ViewModel factories
     * below call these helpers instead of repeating the constructor.
     */
    GetBillingStatusUseCase getBillingStatusUseCase() {
      return new GetBillingStatusUseCase(billingServiceProvider.get());
    }

    QueryProductDetailUseCase queryProductDetailUseCase() {
      return new QueryProductDetailUseCase(billingServiceProvider.get());
    }

    PurchaseUseCase purchaseUseCase() {
      return new PurchaseUseCase(billingServiceProvider.get());
    }

    /**
     * The language use cases here and below all wrap the same LanguageManager instance, so an
     * update through one is visible through the others.
     */
    GetFromLanguageUseCase getFromLanguageUseCase() {
      return new GetFromLanguageUseCase(languageManagerProvider.get());
    }

    GetToLanguageUseCase getToLanguageUseCase() {
      return new GetToLanguageUseCase(languageManagerProvider.get());
    }

    GetBookFromLanguageUseCase getBookFromLanguageUseCase() {
      return new GetBookFromLanguageUseCase(languageManagerProvider.get());
    }

    GetBookToLanguageUseCase getBookToLanguageUseCase() {
      return new GetBookToLanguageUseCase(languageManagerProvider.get());
    }

    UpdateFromLanguageUseCase updateFromLanguageUseCase() {
      return new UpdateFromLanguageUseCase(languageManagerProvider.get());
    }

    UpdateToLanguageUseCase updateToLanguageUseCase() {
      return new UpdateToLanguageUseCase(languageManagerProvider.get());
    }

    @Override
    public void injectComicApplication(ComicApplication comicApplication) {
      // Calls the static injector directly with the singleton AppOpenManager instead of building a
      // ComicApplication_MembersInjector.
      ComicApplication_MembersInjector.injectAppOpenManager(comicApplication, appOpenManagerProvider.get());
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder() {
        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
          // The holder is accepted but not stored; nothing in the retained component reads it.
          return this;
        }

        @Override
        public ActivityRetainedComponent build() {
          // Each build makes a new retained component with its own lifecycle, all sharing this
          // singleton.
          return new ActivityRetainedCImpl(SingletonCImpl.this);
        }
      };
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilder() {
        @Override
        public ServiceComponentBuilder service(Service service) {
          // The service is not stored, since service injection reads only singleton providers.
          return this;
        }

        @Override
        public ServiceComponent build() {
          // A new service component for each build.
          return new ServiceCImpl(SingletonCImpl.this);
        }
      };
    }
  }

  /**
   * Only its lifecycle is specific to it; it builds activity components from the singleton it was
   * given.
   */
  private static final class ActivityRetainedCImpl implements ComicApplication_HiltComponents.ActivityRetainedC {
    final SingletonCImpl singletonC;

    // Hilt casts the retained lifecycle to RetainedLifecycleImpl to dispatch onCleared.
    final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

    ActivityRetainedCImpl(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycle;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder() {
        @Override
        public ActivityComponentBuilder activity(Activity activity) {
          // The activity is not stored; activity injection reads only singleton providers.
          return this;
        }

        @Override
        public ActivityComponent build() {
          // Built from the singleton, so an activity component shares nothing with its retained
          // parent besides that singleton.
          return new ActivityCImpl(singletonC);
        }
      };
    }
  }

  /**
   * The activity-level component; it wires the four activity injectors and hands out the ViewModel
   * factory pieces.
   */
  private static final class ActivityCImpl implements ComicApplication_HiltComponents.ActivityC {
    final SingletonCImpl singletonC;

    ActivityCImpl(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    /**
     * The ViewModel classes Hilt creates (each *_HiltModules.KeyModule's key).
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // A fresh map on each call. Its six keys match the six providers in
      // ViewModelCImpl.getHiltViewModelMap, so each listed class can be built.
      Map<Class<?>, Boolean> keys = new HashMap<>();
      keys.put(ComicViewModel.class, true);
      keys.put(HomeViewModel.class, true);
      keys.put(BookPageViewModel.class, true);
      keys.put(LanguageViewModel.class, true);
      keys.put(UpgradeViewModel.class, true);
      keys.put(BookViewModel.class, true);
      return keys;
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelComponentBuilder() {
        // A new builder, and so a new slot, on each getViewModelComponentBuilder call; the factory
        // fills it once per ViewModel it creates.
        private SavedStateHandle savedStateHandle;

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
          this.savedStateHandle = Preconditions.checkNotNull(handle);
          return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
          // The lifecycle is not kept; no ViewModel here receives it.
          return this;
        }

        @Override
        public ViewModelComponent build() {
          // Building without a handle fails; LanguageViewModel's factory needs it.
          Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
          return new ViewModelCImpl(singletonC, savedStateHandle);
        }
      };
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Joins the key set and a ViewModel component builder into the factory the activity uses to
      // create Hilt ViewModels.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      // A new members injector per injection. It takes providers, so the fields receive the shared
      // singletons at the moment of injection.
      MainActivity_MembersInjector.create(singletonC.remoteConfigProvider, singletonC.localConfigProvider, singletonC.billingConfigProvider).injectMembers(mainActivity);
    }

    @Override
    public void injectRewardActivity(RewardActivity rewardActivity) {
      // RewardActivity gets the same RewardStatusManager and AdsManager instances that
      // FloatService receives.
      RewardActivity_MembersInjector.create(singletonC.localConfigProvider, singletonC.remoteConfigProvider, singletonC.rewardStatusManagerProvider, singletonC.adsManagerProvider).injectMembers(rewardActivity);
    }

    @Override
    public void injectUpgradeActivity(UpgradeActivity upgradeActivity) {
      // Injects only the shared RewardStatusManager.
      UpgradeActivity_MembersInjector.create(singletonC.rewardStatusManagerProvider).injectMembers(upgradeActivity);
    }

    @Override
    public void injectRecordPermissionActivity(RecordPermissionActivity recordPermissionActivity) {
      // The activity receives the same MediaProjectionIntentHolder that HomeViewModel and
      // FloatService read.
      RecordPermissionActivity_MembersInjector.create(singletonC.mediaProjectionIntentHolderProvider).injectMembers(recordPermissionActivity);
    }
  }

  /**
   * One is built for each ViewModel created, so its savedStateHandle belongs to that ViewModel
   * only.
   */
  private static final class ViewModelCImpl implements ComicApplication_HiltComponents.ViewModelC {
    final SingletonCImpl singletonC;

    final SavedStateHandle savedStateHandle;

    ViewModelCImpl(SingletonCImpl singletonC, SavedStateHandle savedStateHandle) {
      this.singletonC = singletonC;
      this.savedStateHandle = savedStateHandle;
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Each entry is a lambda, so a ViewModel and its use cases are built only when that class is
      // requested, and every request builds a new set.
      SingletonCImpl s = singletonC;
      Map<Class<?>, javax.inject.Provider<ViewModel>> map = new HashMap<>();
      // The init chain wraps the shared BillingService in InitBillingUseCase and the shared
      // OfflineModelManager in the offline-model init use case.
      map.put(ComicViewModel.class, () -> ComicViewModel_Factory.newInstance(new InitAppUseCase(
          new InitBillingUseCase(s.billingServiceProvider.get()), s.remoteConfigProvider.get(),
          s.localConfigProvider.get(),
          InitOfflineModelManagerUseCase_Factory.newInstance(s.offlineModelManagerProvider.get()))));
      // The three offline-model use cases are separate objects around the same
      // OfflineModelManager, so a download started here shows up in every ViewModel that reads
      // that manager.
      map.put(HomeViewModel.class, () -> HomeViewModel_Factory.newInstance(s.localConfigProvider.get(),
          s.remoteConfigProvider.get(), s.billingConfigProvider.get(), s.getBillingStatusUseCase(),
          s.getFromLanguageUseCase(), s.getToLanguageUseCase(),
          new GetFloatStatusUseCase(s.floatStatusManagerProvider.get()),
          s.mediaProjectionIntentHolderProvider.get(),
          DownloadModelUseCase_Factory.newInstance(s.offlineModelManagerProvider.get()),
          GetDownloadedModelUseCase_Factory.newInstance(s.offlineModelManagerProvider.get()),
          GetDownloadingModelUseCase_Factory.newInstance(s.offlineModelManagerProvider.get()),
          s.queryProductDetailUseCase(), s.purchaseUseCase()));
      map.put(BookPageViewModel.class, () -> BookPageViewModel_Factory.newInstance(s.localConfigProvider.get(),
          s.billingConfigProvider.get(), s.remoteConfigProvider.get(), s.getBillingStatusUseCase(),
          s.getBookFromLanguageUseCase(), s.getBookToLanguageUseCase()));
      // Among these ViewModels, only LanguageViewModel receives the SavedStateHandle.
      map.put(LanguageViewModel.class, () -> LanguageViewModel_Factory.newInstance(savedStateHandle,
          s.localConfigProvider.get(), s.billingConfigProvider.get(), s.getFromLanguageUseCase(),
          s.getToLanguageUseCase(), s.getBookFromLanguageUseCase(), s.getBookToLanguageUseCase(),
          s.updateFromLanguageUseCase(), s.updateToLanguageUseCase(),
          new UpdateBookFromLanguageUseCase(s.languageManagerProvider.get()),
          new UpdateBookToLanguageUseCase(s.languageManagerProvider.get()),
          DownloadModelUseCase_Factory.newInstance(s.offlineModelManagerProvider.get()),
          GetDownloadedModelUseCase_Factory.newInstance(s.offlineModelManagerProvider.get()),
          GetDownloadingModelUseCase_Factory.newInstance(s.offlineModelManagerProvider.get()),
          s.getBillingStatusUseCase()));
      // All five billing use cases here wrap the one BillingService, so purchase and restore
      // results reach the producers that HomeViewModel and the others also read.
      map.put(UpgradeViewModel.class, () -> UpgradeViewModel_Factory.newInstance(s.billingConfigProvider.get(),
          s.queryProductDetailUseCase(), s.purchaseUseCase(),
          new QueryPurchaseUseCase(s.billingServiceProvider.get()),
          new RestorePurchaseUseCase(s.billingServiceProvider.get()), s.remoteConfigProvider.get(),
          s.localConfigProvider.get(), s.getBillingStatusUseCase()));
      // Like BookPageViewModel, it reads billing state only through the shared config and the
      // status use case.
      map.put(BookViewModel.class, () -> BookViewModel_Factory.newInstance(s.billingConfigProvider.get(),
          s.localConfigProvider.get(), s.remoteConfigProvider.get(), s.getBillingStatusUseCase()));
      return map;
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // No ViewModel here uses assisted injection, so the map is empty.
      return Collections.emptyMap();
    }
  }

  /**
   * The service-level component; its only job is injecting FloatService.
   */
  private static final class ServiceCImpl implements ComicApplication_HiltComponents.ServiceC {
    final SingletonCImpl singletonC;

    ServiceCImpl(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public void injectFloatService(FloatService floatService) {
      SingletonCImpl s = singletonC;
      // The lambda and the two method references build a new use case on each get, while the other
      // arguments are singleton providers. mediaProjectionIntentHolderProvider appears twice in
      // the argument list, and both yield the same instance.
      FloatService_MembersInjector.create(s.mediaProjectionIntentHolderProvider,
          () -> new UpdateFloatStatusUseCase(s.floatStatusManagerProvider.get()),
          s.screenCaptureProvider, s::updateFromLanguageUseCase, s::updateToLanguageUseCase,
          s.mediaProjectionIntentHolderProvider, s.localConfigProvider, s.billingConfigProvider,
          s.remoteConfigProvider, s.rewardStatusManagerProvider, s.adsManagerProvider,
          s.shooterProvider).injectMembers(floatService);
    }
  }
}
