/*
 * Typed view holder for the activity_result layout. It exposes the close button card and the
 * FrameLayout root as fields. Every inflate overload ends in inflateInternal with this layout id,
 * and bind wraps a view that is already inflated. The overloads without a component argument fill
 * in DataBindingUtil's default component.
 */
package com.gartevia.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartevia.comic.R;

public abstract class ActivityResultBinding extends ViewDataBinding {
  @NonNull
  public final CardView btnClose;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * _localFieldCount goes to ViewDataBinding for observable field tracking. The two views arrive
   * already resolved, and the concrete subclass supplies them.
   */
  protected ActivityResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView btnClose, FrameLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default binding component, so it follows the
    // same attach rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters and the
    // new view stays detached. With attachToRoot true, the view is added to root.
    return ViewDataBinding.<ActivityResultBinding>inflateInternal(inflater, R.layout.activity_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container and is
    // not attached anywhere.
    return ViewDataBinding.<ActivityResultBinding>inflateInternal(inflater, R.layout.activity_result, null, false, component);
  }

  public static ActivityResultBinding bind(@NonNull View view) {
    // Uses the default binding component for a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of an activity_result layout; the result is cast to this
    // binding type.
    return (ActivityResultBinding)bind(component, view, R.layout.activity_result);
  }
}
