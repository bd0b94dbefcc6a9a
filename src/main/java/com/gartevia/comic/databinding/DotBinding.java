/*
 * Typed holder for the dot layout. It exposes no child views, so it only carries the root view,
 * reachable through ViewDataBinding. The inflate overloads differ only in parent, attach flag and
 * component, and all reach inflateInternal with R.layout.dot. bind wraps a view that is already
 * inflated.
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

public abstract class DotBinding extends ViewDataBinding {
  /**
   * Only the component, root and local field count are passed on; there are no view fields to
   * assign.
   */
  protected DotBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default binding component, so attach behaviour matches the four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only lends layout parameters. With true, the dot is
    // added to root.
    return ViewDataBinding.<DotBinding>inflateInternal(inflater, R.layout.dot, root, attachToRoot, component);
  }

  @NonNull
  public static DotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DotBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is used, so the dot view is not attached and gets no container layout parameters.
    return ViewDataBinding.<DotBinding>inflateInternal(inflater, R.layout.dot, null, false, component);
  }

  public static DotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DotBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dot layout for the cast to this type to hold.
    return (DotBinding)bind(component, view, R.layout.dot);
  }
}
