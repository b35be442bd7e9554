/*
 * Gives typed access to the views of the user_address_activity layout under a ConstraintLayout
 * root: a button, a RecyclerView, a ConstraintLayout Group, an image and a progress bar. inflate
 * builds the tree from the layout resource and passes it to bind. bind finds the five children by
 * id in order and hands them to the private constructor. bind either returns a fully set binding
 * or throws naming the first absent id.
 */
package com.espressif.recorder_res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.espressif.recorder_res.R;
import com.google.android.material.button.MaterialButton;

public final class UserAddressActivityBinding implements ViewBinding {
  /**
   * bind casts the layout's top view to ConstraintLayout, so the layout's root must be of that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addBtn;

  @NonNull
  public final RecyclerView addressView;

  /**
   * A ConstraintLayout Group draws nothing itself; visibility set on it is applied to every view
   * it references, so one call shows or hides that whole set.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final AppCompatImageView noneImage;

  @NonNull
  public final ProgressBar progressView;

  private UserAddressActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addBtn, @NonNull RecyclerView addressView,
      @NonNull Group contentGroup, @NonNull AppCompatImageView noneImage,
      @NonNull ProgressBar progressView) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.addressView = addressView;
    this.contentGroup = contentGroup;
    this.noneImage = noneImage;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAddressActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAddressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root; a non-null
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.user_address_activity, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAddressActivityBinding bind(@NonNull View rootView) {
    // The id of the view currently looked up is kept so a missing one can be reported.
    int id;
    // The first null breaks out with id holding that view's id; for example, an absent addBtn is
    // reported even if the other four views are absent too.
    missingId: {
      id = R.id.addBtn;
      MaterialButton addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.addressView;
      RecyclerView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      // The Group is bound by id like a visible view, so leaving it out of the layout fails bind.
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.noneImage;
      AppCompatImageView noneImage = ViewBindings.findChildViewById(rootView, id);
      if (noneImage == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new UserAddressActivityBinding((ConstraintLayout) rootView, addBtn, addressView,
          contentGroup, noneImage, progressView);
    }
    // Converts the remembered id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
