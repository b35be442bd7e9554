/*
 * Binds the rewards_catalogue_commodity_dialog layout, whose root is a LinearLayoutCompat, to five
 * required views: four text views and an image view. inflate creates the tree and bind looks the
 * children up in the order errorText, hintText, imageView, nameView, pointsText. It passes them to
 * the private constructor only when every one exists; otherwise it throws naming the first missing
 * id.
 */
package com.espressif.recorder_res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.espressif.recorder_res.R;

/**
 * Shares the ids imageView and nameView with the commodity card binding, but lookups run only
 * beneath the root given to bind, so each binding finds the views of its own inflated tree.
 */
public final class RewardsCatalogueCommodityDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView pointsText;

  private RewardsCatalogueCommodityDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView errorText, @NonNull TextView hintText,
      @NonNull AppCompatImageView imageView, @NonNull TextView nameView,
      @NonNull TextView pointsText) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.hintText = hintText;
    this.imageView = imageView;
    this.nameView = nameView;
    this.pointsText = pointsText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsCatalogueCommodityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsCatalogueCommodityDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand afterwards so
    // inflate still gets back the dialog's root rather than the parent.
    View root = inflater.inflate(R.layout.rewards_catalogue_commodity_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsCatalogueCommodityDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.pointsText;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root; a root of another class throws
      // ClassCastException even if all five ids are present.
      return new RewardsCatalogueCommodityDialogBinding((LinearLayoutCompat) rootView, errorText,
          hintText, imageView, nameView, pointsText);
    }
    // With errorText present but hintText absent, id holds R.id.hintText when the block is left,
    // so the message names hintText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
