/*
 * Binds the float_toast layout, a ConstraintLayout root with a single TextView named toast for the
 * caller to fill. inflate builds the tree and passes the root to bind, which resolves that one
 * child or throws.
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

public final class FloatToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView toast;

  private FloatToastBinding(@NonNull ConstraintLayout rootView, @NonNull TextView toast) {
    this.rootView = rootView;
    this.toast = toast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below so that bind gets the inflated root. Asking to
    // attach without a parent throws there.
    View root = inflater.inflate(R.layout.float_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatToastBinding bind(@NonNull View rootView) {
    int id = R.id.toast;
    TextView toast = ViewBindings.findChildViewById(rootView, id);
    // With only one view to find, no labelled block is needed; a layout without the toast child
    // fails here, and the message carries that ID's resource name.
    if (toast == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a ConstraintLayout throws ClassCastException at this cast.
    return new FloatToastBinding((ConstraintLayout) rootView, toast);
  }
}
