/*
 * Binds the user info layout, a ConstraintLayout with a RecyclerView and a save button, to two
 * public fields. inflate creates the tree and hands its root to bind. bind finds both children by
 * ID and throws a NullPointerException naming whichever one is missing first.
 */
package com.espressif.recorder_res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.espressif.recorder_res.R;
import com.google.android.material.button.MaterialButton;

public final class UserInfoActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final RecyclerView userItemView;

  /**
   * Private; bind calls it once both views have been found.
   */
  private UserInfoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton saveBtn, @NonNull RecyclerView userItemView) {
    this.rootView = rootView;
    this.saveBtn = saveBtn;
    this.userItemView = userItemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is needed when attachToParent is true, since the root is added to it.
   */
  @NonNull
  public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.user_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the error.
    int id;
    // A null lookup breaks out of this block to the error code, with id set to the ID that failed.
    missingId: {
      id = R.id.saveBtn;
      MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.userItemView;
      RecyclerView userItemView = ViewBindings.findChildViewById(rootView, id);
      if (userItemView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new UserInfoActivityBinding((ConstraintLayout) rootView, saveBtn, userItemView);
    }
    // If both views are missing, the message names saveBtn, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
