/*
 * Binds the float_dialog_auto_hint layout, whose root is a ConstraintLayout, to its two TextViews.
 * inflate creates the tree without attaching it, adds the root to the parent when asked, and then
 * calls bind. bind resolves each required child by id in a fixed order and stops at the first one
 * that is absent. It reports that id by name instead of returning a binding with null fields.
 */
package com.gartevia.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartevia.comic.R;

public final class FloatDialogAutoHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView proHint;

  private FloatDialogAutoHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull TextView proHint) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.proHint = proHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatDialogAutoHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatDialogAutoHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root, which bind expects, rather
    // than the parent group.
    View root = inflater.inflate(R.layout.float_dialog_auto_hint, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatDialogAutoHintBinding bind(@NonNull View rootView) {
    // id holds the first missing view's id when the block is left early.
    int id;
    // Leaving this labeled block early skips the return, and execution reaches the error path with
    // id still holding the view that was just looked up. Because lookups run in field order, only
    // the first missing view is reported. For example, if btn_confirm is present and pro_hint is
    // absent, the error names pro_hint.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.pro_hint;
      TextView proHint = ViewBindings.findChildViewById(rootView, id);
      if (proHint == null) {
        break missingId;
      }

      // Both children have been found at this point. The root cast requires the layout root to be
      // a ConstraintLayout.
      return new FloatDialogAutoHintBinding((ConstraintLayout) rootView, btnConfirm, proHint);
    }
    // The numeric id is converted to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
