/*
 * Holds typed references to the buttons, icons, labels, language picker and bar container of the
 * float_option_bar layout, so callers reach them without repeated lookups. Either inflate overload
 * builds the view tree and passes its root to bind. bind can also be called on a view that is
 * already inflated. It resolves each child by ID in a fixed order and gives them all to the
 * private constructor. Every field is final and set once, so a binding always points at the same
 * views for its whole life.
 */
package com.gartevia.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartevia.comic.R;
import com.gartevia.comic.widget.LanguagePicker;

public final class FloatOptionBarBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts whatever view it receives to ConstraintLayout, so the layout's
   * root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnAuto;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnLanguage;

  @NonNull
  public final LinearLayout btnOrientation;

  @NonNull
  public final LinearLayout btnTap;

  @NonNull
  public final ImageView ivAuto;

  @NonNull
  public final ImageView ivOrientation;

  @NonNull
  public final ImageView ivTap;

  @NonNull
  public final LanguagePicker languagePicker;

  @NonNull
  public final FrameLayout optionBar;

  @NonNull
  public final TextView tvAuto;

  @NonNull
  public final TextView tvOrientation;

  @NonNull
  public final TextView tvTap;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the public fields
   * can be null.
   */
  private FloatOptionBarBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnAuto,
      @NonNull ImageView btnClose, @NonNull ImageView btnLanguage,
      @NonNull LinearLayout btnOrientation, @NonNull LinearLayout btnTap,
      @NonNull ImageView ivAuto, @NonNull ImageView ivOrientation, @NonNull ImageView ivTap,
      @NonNull LanguagePicker languagePicker, @NonNull FrameLayout optionBar,
      @NonNull TextView tvAuto, @NonNull TextView tvOrientation, @NonNull TextView tvTap) {
    this.rootView = rootView;
    this.btnAuto = btnAuto;
    this.btnClose = btnClose;
    this.btnLanguage = btnLanguage;
    this.btnOrientation = btnOrientation;
    this.btnTap = btnTap;
    this.ivAuto = ivAuto;
    this.ivOrientation = ivOrientation;
    this.ivTap = ivTap;
    this.languagePicker = languagePicker;
    this.optionBar = optionBar;
    this.tvAuto = tvAuto;
    this.tvOrientation = tvOrientation;
    this.tvTap = tvTap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatOptionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes have no container to be resolved against
    // until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatOptionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because with attaching it would return the parent and
    // bind would search the wrong view; passing parent still lets the root's layout parameters be
    // built for that parent's type.
    View root = inflater.inflate(R.layout.float_option_bar, parent, false);
    // A true flag with a null parent fails on addView with a NullPointerException, so callers
    // asking to attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatOptionBarBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when a lookup fails it still holds the ID of the
    // view that was not found, which the error path after the block reports.
    int id;
    // Breaking out of this labelled block skips the constructor and falls through to the
    // exception. The lookups stop at the first null: if btn_close is absent, btn_auto is found,
    // the second lookup breaks out, and btn_language and the ten views after it are never
    // searched.
    missingId: {
      id = R.id.btn_auto;
      LinearLayout btnAuto = ViewBindings.findChildViewById(rootView, id);
      if (btnAuto == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_language;
      ImageView btnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.btn_orientation;
      LinearLayout btnOrientation = ViewBindings.findChildViewById(rootView, id);
      if (btnOrientation == null) {
        break missingId;
      }

      id = R.id.btn_tap;
      LinearLayout btnTap = ViewBindings.findChildViewById(rootView, id);
      if (btnTap == null) {
        break missingId;
      }

      id = R.id.iv_auto;
      ImageView ivAuto = ViewBindings.findChildViewById(rootView, id);
      if (ivAuto == null) {
        break missingId;
      }

      id = R.id.iv_orientation;
      ImageView ivOrientation = ViewBindings.findChildViewById(rootView, id);
      if (ivOrientation == null) {
        break missingId;
      }

      id = R.id.iv_tap;
      ImageView ivTap = ViewBindings.findChildViewById(rootView, id);
      if (ivTap == null) {
        break missingId;
      }

      id = R.id.language_picker;
      LanguagePicker languagePicker = ViewBindings.findChildViewById(rootView, id);
      if (languagePicker == null) {
        break missingId;
      }

      id = R.id.option_bar;
      FrameLayout optionBar = ViewBindings.findChildViewById(rootView, id);
      if (optionBar == null) {
        break missingId;
      }

      id = R.id.tv_auto;
      TextView tvAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tv_orientation;
      TextView tvOrientation = ViewBindings.findChildViewById(rootView, id);
      if (tvOrientation == null) {
        break missingId;
      }

      id = R.id.tv_tap;
      TextView tvTap = ViewBindings.findChildViewById(rootView, id);
      if (tvTap == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view; a root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new FloatOptionBarBinding((ConstraintLayout) rootView, btnAuto, btnClose, btnLanguage,
          btnOrientation, btnTap, ivAuto, ivOrientation, ivTap, languagePicker, optionBar, tvAuto,
          tvOrientation, tvTap);
    }
    // getResourceName turns the numeric ID into its package:type/entry form so the exception names
    // the missing view in readable text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
