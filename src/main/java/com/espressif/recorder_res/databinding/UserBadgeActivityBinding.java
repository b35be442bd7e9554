/*
 * Binds the badge screen layout, a ConstraintLayout with a header (icon, title, count, divider,
 * barrier) above a RecyclerView, into fields that callers reach directly. inflate builds the view
 * tree and passes its root to bind. bind finds each of the six children by ID and either returns a
 * complete binding or throws, naming the first ID it could not find. Calling bind on an existing
 * root skips inflation but applies the same checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.espressif.recorder_res.R;
import com.google.android.material.divider.MaterialDivider;

public final class UserBadgeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The list view is only located here; its adapter and layout manager are left for the caller to
   * set.
   */
  @NonNull
  public final RecyclerView badgesView;

  @NonNull
  public final Barrier headerBarrier;

  @NonNull
  public final TextView headerCount;

  @NonNull
  public final MaterialDivider headerDivider;

  @NonNull
  public final AppCompatImageView headerIcon;

  @NonNull
  public final TextView headerTitle;

  /**
   * Stores references only. Instances come through bind, which guarantees that each argument is
   * non-null.
   */
  private UserBadgeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView badgesView, @NonNull Barrier headerBarrier,
      @NonNull TextView headerCount, @NonNull MaterialDivider headerDivider,
      @NonNull AppCompatImageView headerIcon, @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.badgesView = badgesView;
    this.headerBarrier = headerBarrier;
    this.headerCount = headerCount;
    this.headerDivider = headerDivider;
    this.headerIcon = headerIcon;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserBadgeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserBadgeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so it can create LayoutParams for the root. Adding happens below, so
    // the returned view is the root and not parent.
    View root = inflater.inflate(R.layout.user_badge_activity, parent, false);
    // This branch dereferences parent, so attaching with a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserBadgeActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the error.
    int id;
    // The labeled block replaces six nested conditions: a null lookup breaks to the error path
    // with id still set.
    missingId: {
      id = R.id.badgesView;
      // Only descendants of rootView are searched, so rootView's own ID is never matched.
      RecyclerView badgesView = ViewBindings.findChildViewById(rootView, id);
      if (badgesView == null) {
        break missingId;
      }

      id = R.id.headerBarrier;
      Barrier headerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = R.id.headerCount;
      TextView headerCount = ViewBindings.findChildViewById(rootView, id);
      if (headerCount == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      MaterialDivider headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.headerIcon;
      AppCompatImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise this cast throws.
      return new UserBadgeActivityBinding((ConstraintLayout) rootView, badgesView, headerBarrier,
          headerCount, headerDivider, headerIcon, headerTitle);
    }
    // If several views are missing, the first in lookup order is named, for example badgesView
    // before headerTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
