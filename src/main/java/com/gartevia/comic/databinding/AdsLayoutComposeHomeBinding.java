/*
 * Data-binding class for the ads_layout_compose_home layout, exposing that layout's single
 * HomeAdsView child as a typed field. The inflate overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads call
 * inflateInternal with R.layout.ads_layout_compose_home. bind follows the same path for a view
 * that has already been inflated.
 */
package com.gartevia.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartevia.comic.R;
import com.gartevia.comic.widget.ads.HomeAdsView;

public abstract class AdsLayoutComposeHomeBinding extends ViewDataBinding {
  @NonNull
  public final HomeAdsView homeAdsView;

  protected AdsLayoutComposeHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HomeAdsView homeAdsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeAdsView = homeAdsView;
  }

  @NonNull
  public static AdsLayoutComposeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library-wide default component, so callers don't need to supply one. The deprecated
    // overload accepts null for this argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdsLayoutComposeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdsLayoutComposeHomeBinding>inflateInternal(inflater, R.layout.ads_layout_compose_home, root, attachToRoot, component);
  }

  @NonNull
  public static AdsLayoutComposeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdsLayoutComposeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, nothing is attached. The caller must add the
    // returned binding's root view to a container itself.
    return ViewDataBinding.<AdsLayoutComposeHomeBinding>inflateInternal(inflater, R.layout.ads_layout_compose_home, null, false, component);
  }

  public static AdsLayoutComposeHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdsLayoutComposeHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks up the binding by this layout id. The cast relies on the view's root
    // having come from ads_layout_compose_home.
    return (AdsLayoutComposeHomeBinding)bind(component, view, R.layout.ads_layout_compose_home);
  }
}
