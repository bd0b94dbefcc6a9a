/*
 * Binds the float_result layout: a FrameLayout root holding a card, a popup container, a
 * swipe-back container, a content frame and two text views named origin and translation. inflate
 * builds the tree and passes its root to bind. bind looks up the six children in order, throws on
 * the first one it cannot find and otherwise stores all of them through the private constructor.
 */
package com.gartevia.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartevia.comic.R;
import com.gartevia.comic.widget.SwipeBackLayout;

public final class FloatResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardPopup;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView origin;

  @NonNull
  public final ConstraintLayout popupLayout;

  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  @NonNull
  public final TextView translation;

  /**
   * Called only from bind once all six children have been found, so no field is ever left null.
   */
  private FloatResultBinding(@NonNull FrameLayout rootView, @NonNull CardView cardPopup,
      @NonNull FrameLayout contentLayout, @NonNull TextView origin,
      @NonNull ConstraintLayout popupLayout, @NonNull SwipeBackLayout swipeBackLayout,
      @NonNull TextView translation) {
    this.rootView = rootView;
    this.cardPopup = cardPopup;
    this.contentLayout = contentLayout;
    this.origin = origin;
    this.popupLayout = popupLayout;
    this.swipeBackLayout = swipeBackLayout;
    this.translation = translation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout's own root rather than the parent;
    // the parent is still used to create the root's layout parameters.
    View root = inflater.inflate(R.layout.float_result, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatResultBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null exits this block with id still holding that view's ID;
    // the lookups after it are not run.
    missingId: {
      id = R.id.card_popup;
      CardView cardPopup = ViewBindings.findChildViewById(rootView, id);
      if (cardPopup == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.origin;
      TextView origin = ViewBindings.findChildViewById(rootView, id);
      if (origin == null) {
        break missingId;
      }

      id = R.id.popup_layout;
      ConstraintLayout popupLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupLayout == null) {
        break missingId;
      }

      id = R.id.swipe_back_layout;
      SwipeBackLayout swipeBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeBackLayout == null) {
        break missingId;
      }

      id = R.id.translation;
      TextView translation = ViewBindings.findChildViewById(rootView, id);
      if (translation == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a root of any other type throws ClassCastException here.
      return new FloatResultBinding((FrameLayout) rootView, cardPopup, contentLayout, origin,
          popupLayout, swipeBackLayout, translation);
    }
    // The numeric ID is turned into its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
