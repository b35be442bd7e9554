/*
 * Binds the user center list item layout, a ConstraintLayout with an icon, text, arrow, divider
 * and barrier, to one field per view. Both inflate overloads end in bind, which finds five
 * children by ID and throws a NullPointerException naming the first missing one. Unlike the other
 * fields, itemRoot is the root view itself, so the binding exposes the same object through both
 * itemRoot and getRoot.
 */
package com.espressif.recorder_res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.espressif.recorder_res.R;
import com.google.android.material.divider.MaterialDivider;

public final class UserCenterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowView;

  @NonNull
  public final MaterialDivider bottomDivider;

  @NonNull
  public final Barrier iconBarrier;

  @NonNull
  public final AppCompatImageView iconView;

  /**
   * Holds the same object as rootView; it is set from the root, not found by a lookup.
   */
  @NonNull
  public final ConstraintLayout itemRoot;

  @NonNull
  public final TextView textView;

  private UserCenterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowView, @NonNull MaterialDivider bottomDivider,
      @NonNull Barrier iconBarrier, @NonNull AppCompatImageView iconView,
      @NonNull ConstraintLayout itemRoot, @NonNull TextView textView) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.bottomDivider = bottomDivider;
    this.iconBarrier = iconBarrier;
    this.iconView = iconView;
    this.itemRoot = itemRoot;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so parent supplies LayoutParams but the returned
    // view is the item's root.
    View root = inflater.inflate(R.layout.user_center_item, parent, false);
    // A non-null parent is required when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCenterItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the error.
    int id;
    // Each null lookup breaks here to the error path, leaving id set to the ID that failed.
    missingId: {
      id = R.id.arrowView;
      AppCompatImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      MaterialDivider bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.iconBarrier;
      Barrier iconBarrier = ViewBindings.findChildViewById(rootView, id);
      if (iconBarrier == null) {
        break missingId;
      }

      id = R.id.iconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The root is taken by cast rather than by findChildViewById, since that search covers only
      // descendants and would never return the root. A root that is not a ConstraintLayout throws
      // ClassCastException here, before textView is checked.
      ConstraintLayout itemRoot = (ConstraintLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // itemRoot and the cast rootView are one object passed twice.
      return new UserCenterItemBinding((ConstraintLayout) rootView, arrowView, bottomDivider,
          iconBarrier, iconView, itemRoot, textView);
    }
    // The message names the first missing child in lookup order, for example iconBarrier if both
    // it and textView are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
