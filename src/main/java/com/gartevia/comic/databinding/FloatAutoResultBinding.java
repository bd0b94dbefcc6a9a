/*
 * Wraps the float_auto_result layout, which has no bound children. inflate builds the tree,
 * attaches it to the parent if asked, and passes the root to bind, which only checks it and casts
 * it to FrameLayout.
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

public final class FloatAutoResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FloatAutoResultBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatAutoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatAutoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.float_auto_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatAutoResultBinding bind(@NonNull View rootView) {
    // The parameter is annotated non-null, but callers can still pass null. This check raises the
    // failure here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout; any other view type causes a ClassCastException.
    return new FloatAutoResultBinding((FrameLayout) rootView);
  }
}
