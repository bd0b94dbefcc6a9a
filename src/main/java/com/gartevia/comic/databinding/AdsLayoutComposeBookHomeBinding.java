/*
 * Binding for the ads_layout_compose_book_home layout, whose only field is its BookHomeAdsView.
 * The static inflate overloads create the layout through ViewDataBinding.inflateInternal, and the
 * bind overloads wrap an already inflated view. Each overload without a component argument passes
 * DataBindingUtil's default component to the deprecated overload that takes one.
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
import com.gartevia.comic.widget.ads.BookHomeAdsView;

public abstract class AdsLayoutComposeBookHomeBinding extends ViewDataBinding {
  @NonNull
  public final BookHomeAdsView homeAdsView;

  /**
   * The homeAdsView reference is assigned once and kept final.
   */
  protected AdsLayoutComposeBookHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BookHomeAdsView homeAdsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeAdsView = homeAdsView;
  }

  @NonNull
  public static AdsLayoutComposeBookHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root. With it false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdsLayoutComposeBookHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdsLayoutComposeBookHomeBinding>inflateInternal(inflater, R.layout.ads_layout_compose_book_home, root, attachToRoot, component);
  }

  @NonNull
  public static AdsLayoutComposeBookHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdsLayoutComposeBookHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller places the returned root view itself.
    return ViewDataBinding.<AdsLayoutComposeBookHomeBinding>inflateInternal(inflater, R.layout.ads_layout_compose_book_home, null, false, component);
  }

  @NonNull
  public static AdsLayoutComposeBookHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdsLayoutComposeBookHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an ads_layout_compose_book_home tree, because
    // lookup is keyed on that layout id.
    return (AdsLayoutComposeBookHomeBinding)bind(component, view, R.layout.ads_layout_compose_book_home);
  }
}
