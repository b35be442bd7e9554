/*
 * Binds the user center screen layout, a ConstraintLayout holding a header view, a user image and
 * name, a RecyclerView and a button, to one field per child. inflate builds the tree and passes
 * the root to bind. bind checks the five children in order and either constructs the binding or
 * throws a NullPointerException naming the first missing ID. All fields are final and set once.
 */
package com.espressif.recorder_res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.espressif.recorder_res.R;
import com.google.android.material.button.MaterialButton;

public final class UserCenterActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any kind of view carrying this ID satisfies the lookup and there is no
   * subtype cast to fail.
   */
  @NonNull
  public final View headView;

  @NonNull
  public final MaterialButton rewardsCatalogueBtn;

  @NonNull
  public final AppCompatImageView userImage;

  @NonNull
  public final RecyclerView userItemView;

  @NonNull
  public final TextView userNameView;

  /**
   * Takes views that are already resolved; bind is the only caller.
   */
  private UserCenterActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View headView,
      @NonNull MaterialButton rewardsCatalogueBtn, @NonNull AppCompatImageView userImage,
      @NonNull RecyclerView userItemView, @NonNull TextView userNameView) {
    this.rootView = rootView;
    this.headView = headView;
    this.rewardsCatalogueBtn = rewardsCatalogueBtn;
    this.userImage = userImage;
    this.userItemView = userItemView;
    this.userNameView = userNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching requires a non-null parent, since parent.addView is called.
   */
  @NonNull
  public static UserCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is kept separate from parent so that bind receives the layout's own root.
    View root = inflater.inflate(R.layout.user_center_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCenterActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the error.
    int id;
    // If any lookup yields null, control jumps past the return to the error code, with id holding
    // that lookup's ID.
    missingId: {
      id = R.id.headView;
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.rewardsCatalogueBtn;
      MaterialButton rewardsCatalogueBtn = ViewBindings.findChildViewById(rootView, id);
      if (rewardsCatalogueBtn == null) {
        break missingId;
      }

      id = R.id.userImage;
      // If the view found under this ID is not an AppCompatImageView, this assignment throws
      // ClassCastException instead of the missing-view error.
      AppCompatImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userItemView;
      RecyclerView userItemView = ViewBindings.findChildViewById(rootView, id);
      if (userItemView == null) {
        break missingId;
      }

      id = R.id.userNameView;
      TextView userNameView = ViewBindings.findChildViewById(rootView, id);
      if (userNameView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws.
      return new UserCenterActivityBinding((ConstraintLayout) rootView, headView,
          rewardsCatalogueBtn, userImage, userItemView, userNameView);
    }
    // Only one missing view is reported per call: the first in the order headView,
    // rewardsCatalogueBtn, userImage, userItemView, userNameView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
