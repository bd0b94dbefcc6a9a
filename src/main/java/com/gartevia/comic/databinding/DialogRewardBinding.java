/*
 * Typed view holder for the dialog_reward layout. It exposes a cancel image, a confirm text, a
 * countdown text, a description text, a header image and a title text. Every inflate overload
 * reaches inflateInternal with R.layout.dialog_reward, the shorter ones adding the default binding
 * component. bind wraps a view that is already inflated.
 */
package com.gartevia.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartevia.comic.R;

public abstract class DialogRewardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCancel;

  /**
   * The confirm control is a TextView, not a Button, so click handling has to be set on it
   * directly.
   */
  @NonNull
  public final TextView btnConfirm;

  /**
   * A plain TextView; nothing in this binding updates it, so its text is set by whoever holds the
   * binding.
   */
  @NonNull
  public final TextView countdown;

  @NonNull
  public final TextView des;

  @NonNull
  public final ImageView header;

  @NonNull
  public final TextView title;

  /**
   * Parameters follow alphabetical order, and the concrete subclass must pass views in exactly
   * this order.
   */
  protected DialogRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCancel, TextView btnConfirm, TextView countdown, TextView des, ImageView header,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.countdown = countdown;
    this.des = des;
    this.header = header;
    this.title = title;
  }

  @NonNull
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and keeps the same attach behaviour as the four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only lends layout parameters. With true, the dialog
    // content is added to root.
    return ViewDataBinding.<DialogRewardBinding>inflateInternal(inflater, R.layout.dialog_reward, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container layout parameters are applied and nothing is
    // attached.
    return ViewDataBinding.<DialogRewardBinding>inflateInternal(inflater, R.layout.dialog_reward, null, false, component);
  }

  public static DialogRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRewardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of a dialog_reward layout; the result is cast to this
    // type.
    return (DialogRewardBinding)bind(component, view, R.layout.dialog_reward);
  }
}
