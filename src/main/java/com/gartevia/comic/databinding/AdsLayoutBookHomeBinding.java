/*
 * Binding base type for the ads_layout_book_home layout, holding eight typed view references (the
 * NativeAdView plus its headline, description, media, action text, close icon and layout children)
 * that the constructor assigns once and that never change afterwards. The static inflate overloads
 * create the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a view
 * that is already inflated. Each overload without a component argument forwards DataBindingUtil's
 * default component to its deprecated sibling.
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

/**
 * Abstract, so callers get an instance only through inflate or bind, which return the concrete
 * subclass that supplies the views.
 */
public abstract class AdsLayoutBookHomeBinding extends ViewDataBinding {
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final TextView btnActionText;

  @NonNull
  public final CardView cardMediaView;

  @NonNull
  public final ImageView closeAds;

  @NonNull
  public final TextView des;

  @NonNull
  public final TextView headline;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observable fields the binding
   * tracks.
   */
  protected AdsLayoutBookHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NativeAdView adView, TextView btnActionText, CardView cardMediaView, ImageView closeAds,
      TextView des, TextView headline, MediaView mediaView, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.btnActionText = btnActionText;
    this.cardMediaView = cardMediaView;
    this.closeAds = closeAds;
    this.des = des;
    this.headline = headline;
    this.mediaView = mediaView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static AdsLayoutBookHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With it false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdsLayoutBookHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdsLayoutBookHomeBinding>inflateInternal(inflater, R.layout.ads_layout_book_home, root, attachToRoot, component);
  }

  @NonNull
  public static AdsLayoutBookHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdsLayoutBookHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the tree detached, so the caller must add
    // binding.getRoot() to a container.
    return ViewDataBinding.<AdsLayoutBookHomeBinding>inflateInternal(inflater, R.layout.ads_layout_book_home, null, false, component);
  }

  @NonNull
  public static AdsLayoutBookHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdsLayoutBookHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an ads_layout_book_home tree, because the lookup is
    // keyed on that layout id.
    return (AdsLayoutBookHomeBinding)bind(component, view, R.layout.ads_layout_book_home);
  }
}
