/*
 * Binds the float_dialog_reward layout to its close icon, upgrade and watch buttons and content
 * text, with a ConstraintLayout root. inflate creates the tree detached, adds it to the parent
 * only when asked, and then defers to bind. bind looks up the four children in order and returns a
 * binding only when every lookup succeeds. Otherwise it throws a NullPointerException naming the
 * first id that could not be found.
 */
package com.gartevia.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartevia.comic.R;

public final class FloatDialogRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final TextView btnUpgrade;

  @NonNull
  public final TextView btnWatch;

  @NonNull
  public final TextView content;

  private FloatDialogRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull TextView btnUpgrade,
      @NonNull TextView btnWatch, @NonNull TextView content) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnUpgrade = btnUpgrade;
    this.btnWatch = btnWatch;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatDialogRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatDialogRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the dialog root itself; the parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.float_dialog_reward, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatDialogRewardBinding bind(@NonNull View rootView) {
    // id holds the first missing view's id when the block is left early.
    int id;
    // Each failed lookup breaks out of this block with id set to the id that failed. A later view
    // is never checked once an earlier one is missing. For example, if btn_close exists but
    // btn_upgrade does not, the search stops there, and btn_watch and content are not looked up.
    missingId: {
      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so on failure it always refers to the child that was
      // not found, not to an earlier one.
      id = R.id.btn_upgrade;
      TextView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.btn_watch;
      TextView btnWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnWatch == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means all four children exist, and control falls
      // through to the return.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is another type fails with
      // ClassCastException even when all children exist.
      return new FloatDialogRewardBinding((ConstraintLayout) rootView, btnClose, btnUpgrade,
          btnWatch, content);
    }
    // Reached only by a break. getResourceName turns the failing id into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
