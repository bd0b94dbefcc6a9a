/*
 * Typed view holder for the dialog_loading_video layout, exposing its SpinKitView spinner. Inflate
 * calls without a component add DataBindingUtil's default one, then all reach inflateInternal with
 * this layout id. bind wraps a view that is already inflated.
 */
package com.gartevia.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.gartevia.comic.R;

public abstract class DialogLoadingVideoBinding extends ViewDataBinding {
  @NonNull
  public final SpinKitView spinKit;

  /**
   * The spinner arrives already resolved from the concrete subclass. _localFieldCount is passed on
   * for observable field tracking.
   */
  protected DialogLoadingVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SpinKitView spinKit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinKit = spinKit;
  }

  @NonNull
  public static DialogLoadingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same attach rules as the four-argument form, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoadingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters; with true, the
    // dialog view is added to root.
    return ViewDataBinding.<DialogLoadingVideoBinding>inflateInternal(inflater, R.layout.dialog_loading_video, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLoadingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoadingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is neither attached nor given container layout parameters.
    return ViewDataBinding.<DialogLoadingVideoBinding>inflateInternal(inflater, R.layout.dialog_loading_video, null, false, component);
  }

  public static DialogLoadingVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLoadingVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_loading_video layout for the cast to hold.
    return (DialogLoadingVideoBinding)bind(component, view, R.layout.dialog_loading_video);
  }
}
