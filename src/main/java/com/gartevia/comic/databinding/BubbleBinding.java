/*
 * Typed view holder for the bubble layout, a ConstraintLayout root holding four card-wrapped image
 * buttons. The buttons are translate, orientation, content fit and stop. Every inflate overload
 * reaches inflateInternal with R.layout.bubble, either directly or by adding the default
 * component. BubbleBindingImpl supplies the concrete views through the protected constructor.
 */
package com.gartevia.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gartevia.comic.R;

public abstract class BubbleBinding extends ViewDataBinding {
  /**
   * Each ImageView button sits inside one of the cards declared below; card_bubble holds
   * btn_translate, and the other three pairs share a name suffix.
   */
  @NonNull
  public final ImageView btnFit;

  @NonNull
  public final ImageView btnOrientation;

  @NonNull
  public final ImageView btnStop;

  @NonNull
  public final ImageView btnTranslate;

  @NonNull
  public final CardView cardBubble;

  @NonNull
  public final CardView cardContentFit;

  @NonNull
  public final CardView cardOrientation;

  @NonNull
  public final CardView cardStop;

  /**
   * Root of the layout; BubbleBindingImpl fills it from binding slot 0.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Parameters come in alphabetical order. BubbleBindingImpl casts slots 6, 4, 8, 2, 1, 5, 3, 7
   * and 0 into these positions, so reordering them here breaks that mapping.
   */
  protected BubbleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnFit, ImageView btnOrientation, ImageView btnStop, ImageView btnTranslate,
      CardView cardBubble, CardView cardContentFit, CardView cardOrientation, CardView cardStop,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFit = btnFit;
    this.btnOrientation = btnOrientation;
    this.btnStop = btnStop;
    this.btnTranslate = btnTranslate;
    this.cardBubble = cardBubble;
    this.cardContentFit = cardContentFit;
    this.cardOrientation = cardOrientation;
    this.cardStop = cardStop;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static BubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default binding component, so the attach behaviour matches the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only lends layout parameters. With true, the
    // inflated bubble is added to root.
    return ViewDataBinding.<BubbleBinding>inflateInternal(inflater, R.layout.bubble, root, attachToRoot, component);
  }

  @NonNull
  public static BubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without any parent, so no container layout parameters are applied.
    return ViewDataBinding.<BubbleBinding>inflateInternal(inflater, R.layout.bubble, null, false, component);
  }

  public static BubbleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BubbleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a bubble layout for the cast to this type to hold.
    return (BubbleBinding)bind(component, view, R.layout.bubble);
  }
}
