// Part of the Google Mobile Ads next-gen SDK stand-in (no ad network here). Ads load at once, answered on the
// main thread; a full-screen ad shows (showed, then impression) until it is closed by a test's closeAd call
// or by its activity being destroyed (then dismissed; a rewarded ad watched to the end first earns its
// reward). Test hooks: failNextLoads, setLoadsFail, setShowsFail, isAdShowing, closeAd, reset.
package com.google.android.libraries.ads.mobile.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentEventCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import java.util.function.Consumer;
import java.util.function.Supplier;

public final class AdsStandIn {
    private static int failingLoads;
    private static boolean loadsFail;
    private static boolean showsFail;
    private static Showing showing;

    private AdsStandIn() {
    }

    /** Test hook: the next count loads fail with NO_FILL. */
    public static synchronized void failNextLoads(int count) {
        failingLoads = count;
    }

    /** Test hook: every load fails with NO_FILL while set. */
    public static synchronized void setLoadsFail(boolean fail) {
        loadsFail = fail;
    }

    /** Test hook: every full-screen show fails with INTERNAL_ERROR while set. */
    public static synchronized void setShowsFail(boolean fail) {
        showsFail = fail;
    }

    public static synchronized boolean isAdShowing() {
        return showing != null;
    }

    /** Test hook: closes the full-screen ad on screen, as a user would; watchedToEnd earns a rewarded ad's reward. */
    public static void closeAd(boolean watchedToEnd) {
        Showing closing;
        synchronized (AdsStandIn.class) {
            closing = showing;
            showing = null;
        }
        if (closing != null) post(() -> closing.close(watchedToEnd));
    }

    public static synchronized void reset() {
        failingLoads = 0;
        loadsFail = false;
        showsFail = false;
        showing = null;
    }

    /** Answers a load on the main thread: the ad made by create, or a load error. */
    public static <T> void load(String adUnitId, Supplier<T> create, Consumer<T> onLoaded, Consumer<LoadAdError> onFailed) {
        LoadAdError error = nextLoadError(adUnitId);
        post(() -> {
            if (error != null) onFailed.accept(error);
            else onLoaded.accept(create.get());
        });
    }

    private static synchronized LoadAdError nextLoadError(String adUnitId) {
        if (adUnitId == null || adUnitId.trim().isEmpty()) {
            return new LoadAdError(LoadAdError.ErrorCode.INVALID_REQUEST, "The ad unit ID is empty.");
        }
        if (loadsFail || failingLoads > 0) {
            if (failingLoads > 0) failingLoads--;
            return new LoadAdError(LoadAdError.ErrorCode.NO_FILL, "No ad to show.");
        }
        return null;
    }

    /** Shows a full-screen ad over activity; events is read when each event is sent, reward runs when earned. */
    public static void show(Activity activity, Supplier<? extends FullScreenContentEventCallback> events,
            Runnable reward, boolean alreadyShown) {
        FullScreenContentError error = null;
        Showing shown = null;
        synchronized (AdsStandIn.class) {
            if (alreadyShown) {
                error = new FullScreenContentError(FullScreenContentError.ErrorCode.AD_REUSED, "The ad has already been shown.");
            } else if (showsFail) {
                error = new FullScreenContentError(FullScreenContentError.ErrorCode.INTERNAL_ERROR, "The ad failed to show.");
            } else if (showing != null) {
                error = new FullScreenContentError(FullScreenContentError.ErrorCode.INTERNAL_ERROR, "Another ad is showing.");
            } else if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                error = new FullScreenContentError(FullScreenContentError.ErrorCode.APP_NOT_FOREGROUND, "The activity is not running.");
            } else {
                showing = shown = new Showing(activity, events, reward);
            }
        }
        if (error != null) {
            FullScreenContentError failed = error;
            post(() -> {
                FullScreenContentEventCallback callback = events.get();
                if (callback != null) callback.onAdFailedToShowFullScreenContent(failed);
            });
            return;
        }
        activity.getApplication().registerActivityLifecycleCallbacks(shown);
        post(() -> {
            FullScreenContentEventCallback callback = events.get();
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static final class Showing implements Application.ActivityLifecycleCallbacks {
        private final Activity activity;
        private final Supplier<? extends FullScreenContentEventCallback> events;
        private final Runnable reward;

        Showing(Activity activity, Supplier<? extends FullScreenContentEventCallback> events, Runnable reward) {
            this.activity = activity;
            this.events = events;
            this.reward = reward;
        }

        void close(boolean watchedToEnd) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            if (watchedToEnd && reward != null) reward.run();
            FullScreenContentEventCallback callback = events.get();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        }

        @Override
        public void onActivityDestroyed(Activity destroyed) {
            if (destroyed != activity) return;
            synchronized (AdsStandIn.class) {
                if (showing != this) return;
                showing = null;
            }
            post(() -> close(false));
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }
    }
}
