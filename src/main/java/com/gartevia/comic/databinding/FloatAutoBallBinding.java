/*
 * Binds the float_auto_ball layout to typed fields. inflate builds the view tree without attaching
 * it, optionally adds the root to a parent, and then calls bind. bind looks up the image child by
 * id and reuses the root FrameLayout as the button. A missing child is reported as a
 * NullPointerException that names the resource, instead of surfacing later as a null field.
 */
package com.gartevia.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartevia.comic.R;

public final class FloatAutoBallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnAuto;

  @NonNull
  public final ImageView ivAuto;

  private FloatAutoBallBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnAuto,
      @NonNull ImageView ivAuto) {
    this.rootView = rootView;
    this.btnAuto = btnAuto;
    this.ivAuto = ivAuto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatAutoBallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatAutoBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of the parent. The
    // parent still supplies layout params when it is given.
    View root = inflater.inflate(R.layout.float_auto_ball, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true requires a non-null parent; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatAutoBallBinding bind(@NonNull View rootView) {
    // id holds the first missing view's id when the block is left early.
    int id;
    missingId: {
      id = R.id.iv_auto;
      ImageView ivAuto = ViewBindings.findChildViewById(rootView, id);
      if (ivAuto == null) {
        break missingId;
      }

      // The button is the root view itself, not a child, so btnAuto and getRoot() refer to the
      // same FrameLayout. A root of any other type fails this cast with ClassCastException.
      FrameLayout btnAuto = (FrameLayout) rootView;

      return new FloatAutoBallBinding((FrameLayout) rootView, btnAuto, ivAuto);
    }
    // getResourceName gives a name of the form package:id/entry, which appears in the exception
    // message. For example, a missing iv_auto ends the message with id/iv_auto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
