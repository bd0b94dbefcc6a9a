/*
 * Data binding for the loading_textview layout, exposing its TextView as the public final field
 * text. The class is abstract, so callers get instances only from the static inflate and bind
 * methods. The non-deprecated overloads add DataBindingUtil's default component and forward to the
 * deprecated ones. Those do the work through ViewDataBinding, keyed by R.layout.loading_textview.
 */
package com.gartevia.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartevia.comic.R;

public abstract class LoadingTextviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView text;

  protected LoadingTextviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    // The local field count tells ViewDataBinding how many observable fields this layout's
    // expressions track.
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  @NonNull
  public static LoadingTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the app-wide default binding component, which may be null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**  @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} */
  @NonNull
  @Deprecated
  public static LoadingTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // LayoutInflater rules apply: with attachToRoot false, root only supplies layout params and
    // the view is not added to it.
    return ViewDataBinding.<LoadingTextviewBinding>inflateInternal(inflater, R.layout.loading_textview, root, attachToRoot, component);
  }

  @NonNull
  public static LoadingTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**  @deprecated Use {@link #inflate(LayoutInflater)} */
  @NonNull
  @Deprecated
  public static LoadingTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root view has no parent layout params
    // until the caller attaches it.
    return ViewDataBinding.<LoadingTextviewBinding>inflateInternal(inflater, R.layout.loading_textview, null, false, component);
  }

  @NonNull
  public static LoadingTextviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**  @deprecated Use {@link #bind(View)} */
  @NonNull
  @Deprecated
  public static LoadingTextviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding's bind returns a general binding for the given
    // layout id.
    return (LoadingTextviewBinding)bind(component, view, R.layout.loading_textview);
  }
}
