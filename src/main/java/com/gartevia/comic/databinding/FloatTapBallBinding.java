/*
 * Wraps the float_tap_ball layout, whose root FrameLayout is itself the tap button, so binding
 * needs no child lookup.
 */
package com.gartevia.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gartevia.comic.R;

public final class FloatTapBallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnTap;

  private FloatTapBallBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnTap) {
    this.rootView = rootView;
    this.btnTap = btnTap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatTapBallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatTapBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.float_tap_ball, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatTapBallBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null root would be stored silently in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // btnTap and rootView are the same object, so any listener or change made through btnTap also
    // applies to the view returned by getRoot.
    FrameLayout btnTap = (FrameLayout) rootView;

    return new FloatTapBallBinding((FrameLayout) rootView, btnTap);
  }
}
