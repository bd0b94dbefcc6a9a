/*
 * Holds typed references to the views of the language_picker layout. These are a title, source and
 * target layouts with a NumberPickerView each, a transfer icon, cancel and confirm buttons, and a
 * content container. inflate creates the tree and passes its root to bind. bind resolves the nine
 * children in a fixed order, throws on the first one not found, and otherwise hands them all to
 * the private constructor. No listeners are set here; callers attach behaviour through the public
 * fields.
 */
package com.gartevia.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.gartevia.comic.R;

public final class LanguagePickerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the view it is given to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final AppCompatImageView btnTransfer;

  @NonNull
  public final ConstraintLayout cardContent;

  @NonNull
  public final LinearLayout sourceLayout;

  @NonNull
  public final NumberPickerView sourcePicker;

  @NonNull
  public final LinearLayout targetLayout;

  @NonNull
  public final NumberPickerView targetPicker;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind with all nine views resolved and non-null.
   */
  private LanguagePickerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull AppCompatImageView btnTransfer,
      @NonNull ConstraintLayout cardContent, @NonNull LinearLayout sourceLayout,
      @NonNull NumberPickerView sourcePicker, @NonNull LinearLayout targetLayout,
      @NonNull NumberPickerView targetPicker, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnTransfer = btnTransfer;
    this.cardContent = cardContent;
    this.sourceLayout = sourceLayout;
    this.sourcePicker = sourcePicker;
    this.targetLayout = targetLayout;
    this.targetPicker = targetPicker;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent and no attaching leaves the root's own layout attributes without a
    // container until the caller adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; with true the inflater would return the parent, and bind
    // would then search the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.language_picker, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguagePickerBinding bind(@NonNull View rootView) {
    // Holds the ID being searched for, so the code after the block can report which view was
    // missing.
    int id;
    // For example, if source_picker is absent, the five lookups before it succeed, the sixth
    // breaks out of this block, and target_layout, target_picker and title are never tried.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_transfer;
      AppCompatImageView btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = R.id.card_content;
      ConstraintLayout cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.source_layout;
      LinearLayout sourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (sourceLayout == null) {
        break missingId;
      }

      id = R.id.source_picker;
      NumberPickerView sourcePicker = ViewBindings.findChildViewById(rootView, id);
      if (sourcePicker == null) {
        break missingId;
      }

      id = R.id.target_layout;
      LinearLayout targetLayout = ViewBindings.findChildViewById(rootView, id);
      if (targetLayout == null) {
        break missingId;
      }

      id = R.id.target_picker;
      NumberPickerView targetPicker = ViewBindings.findChildViewById(rootView, id);
      if (targetPicker == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LanguagePickerBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          btnTransfer, cardContent, sourceLayout, sourcePicker, targetLayout, targetPicker, title);
    }
    // The numeric ID is resolved to its package:type/entry name, for instance one ending in
    // id/source_picker, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
