/*
 * Data-binding class for the ads_layout_home native-ad layout. It holds typed references to the
 * NativeAdView container and its child views, so callers can fill in the headline, media, action
 * text and close button directly. Instances come from the static inflate and bind methods, which
 * route through DataBindingUtil's default component into inflateInternal or bind with
 * R.layout.ads_layout_home. AdsLayoutHomeBindingImpl supplies the concrete views to the
 * constructor.
 */
package com.gartevia.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.gartevia.comic.R;

public abstract class AdsLayoutHomeBinding extends ViewDataBinding {
  /**
   * Root view of the layout. AdsLayoutHomeBindingImpl fills it from slot 0 of its bindings array,
   * the slot reserved for the root.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final TextView btnActionText;

  @NonNull
  public final CardView cardMediaView;

  @NonNull
  public final ImageView closeAds;

  @NonNull
  public final TextView headline;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * _localFieldCount is the number of observable fields tracked by the subclass.
   * AdsLayoutHomeBindingImpl passes 0, and its onFieldChange always returns false.
   */
  protected AdsLayoutHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NativeAdView adView, TextView btnActionText, CardView cardMediaView, ImageView closeAds,
      TextView headline, MediaView mediaView, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.btnActionText = btnActionText;
    this.cardMediaView = cardMediaView;
    this.closeAds = closeAds;
    this.headline = headline;
    this.mediaView = mediaView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static AdsLayoutHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdsLayoutHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdsLayoutHomeBinding>inflateInternal(inflater, R.layout.ads_layout_home, root, attachToRoot, component);
  }

  @NonNull
  public static AdsLayoutHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdsLayoutHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns an unattached root. The caller must add
    // getRoot() to a container.
    return ViewDataBinding.<AdsLayoutHomeBinding>inflateInternal(inflater, R.layout.ads_layout_home, null, false, component);
  }

  public static AdsLayoutHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdsLayoutHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding from the view using R.layout.ads_layout_home. The cast
    // assumes the view belongs to that layout.
    return (AdsLayoutHomeBinding)bind(component, view, R.layout.ads_layout_home);
  }
}
