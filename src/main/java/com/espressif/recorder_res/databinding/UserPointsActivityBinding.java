/*
 * Holds typed references to the eight child views of the user_points_activity layout, a header
 * area plus a tab layout and two RecyclerViews, under a ConstraintLayout root. Callers get an
 * instance from one of the inflate overloads, which inflate the tree and delegate to bind, or by
 * calling bind on a tree that is already inflated. bind resolves the child ids in a fixed order
 * and stops at the first one not found, so a returned instance has every field non-null. The root
 * stays private and is exposed only through getRoot.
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
import com.google.android.material.tabs.TabLayout;

public final class UserPointsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier headerBarrier;

  @NonNull
  public final MaterialDivider headerDivider;

  @NonNull
  public final AppCompatImageView headerIcon;

  @NonNull
  public final TextView headerPoints;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final RecyclerView obtainingHistoryView;

  @NonNull
  public final RecyclerView redeemHistoryView;

  @NonNull
  public final TabLayout tabLayout;

  private UserPointsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier headerBarrier, @NonNull MaterialDivider headerDivider,
      @NonNull AppCompatImageView headerIcon, @NonNull TextView headerPoints,
      @NonNull TextView headerTitle, @NonNull RecyclerView obtainingHistoryView,
      @NonNull RecyclerView redeemHistoryView, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.headerBarrier = headerBarrier;
    this.headerDivider = headerDivider;
    this.headerIcon = headerIcon;
    this.headerPoints = headerPoints;
    this.headerTitle = headerTitle;
    this.obtainingHistoryView = obtainingHistoryView;
    this.redeemHistoryView = redeemHistoryView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPointsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are not turned into layout params, so
    // the returned view carries none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserPointsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root instead of the parent, whose only
    // role here is to build layout params. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.user_points_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserPointsActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the view that was missing. For
    // example, if headerIcon is absent, checking stops after headerBarrier and headerDivider
    // succeed, and the exception names headerIcon.
    missingId: {
      id = R.id.headerBarrier;
      Barrier headerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerBarrier == null) {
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

      id = R.id.headerPoints;
      TextView headerPoints = ViewBindings.findChildViewById(rootView, id);
      if (headerPoints == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.obtainingHistoryView;
      RecyclerView obtainingHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (obtainingHistoryView == null) {
        break missingId;
      }

      id = R.id.redeemHistoryView;
      RecyclerView redeemHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (redeemHistoryView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a root of any other type
      // throws ClassCastException here, not the NullPointerException below.
      return new UserPointsActivityBinding((ConstraintLayout) rootView, headerBarrier,
          headerDivider, headerIcon, headerPoints, headerTitle, obtainingHistoryView,
          redeemHistoryView, tabLayout);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the
    // missing view within the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
