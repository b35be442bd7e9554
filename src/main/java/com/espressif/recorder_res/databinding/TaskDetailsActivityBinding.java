/*
 * Holds typed references to the twenty-one views of the task_details_activity layout under a
 * FrameLayout root. inflate turns the layout resource into a view tree and passes it to bind. bind
 * finds each child by id in a fixed order and gives the results to the private constructor, which
 * keeps them as final fields; getRoot exposes the root. A single absent id stops binding with an
 * exception naming it, so either every field is set or no binding is returned.
 */
package com.espressif.recorder_res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.espressif.recorder_res.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

public final class TaskDetailsActivityBinding implements ViewBinding {
  /**
   * bind casts the layout's top view to FrameLayout, so changing the layout's root class means
   * changing this field and that cast together.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialDivider ageDivider;

  @NonNull
  public final TextView ageView;

  @NonNull
  public final TextView boardTitle;

  @NonNull
  public final TextView boardView;

  @NonNull
  public final TextView codeTitle;

  @NonNull
  public final TextView codeView;

  /**
   * A ConstraintLayout found under the root by id, like the leaf views; this class does not record
   * which fields sit inside it.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView deadlineView;

  @NonNull
  public final TextView distanceTitle;

  @NonNull
  public final TextView distanceView;

  /**
   * A ConstraintLayout Barrier is a layout helper that draws nothing. It is still bound because it
   * has an id, and a missing one fails bind just like a missing visible view.
   */
  @NonNull
  public final Barrier headerBarrier;

  @NonNull
  public final MaterialDivider headerDivider;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView pointView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final TextView registerView;

  @NonNull
  public final TextView requirementsTitle;

  @NonNull
  public final TextView requirementsView;

  /**
   * Bound by id like the rest; bind does not check how the other views nest inside this
   * ScrollView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton startBtn;

  private TaskDetailsActivityBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialDivider ageDivider, @NonNull TextView ageView,
      @NonNull TextView boardTitle, @NonNull TextView boardView, @NonNull TextView codeTitle,
      @NonNull TextView codeView, @NonNull ConstraintLayout contentView,
      @NonNull TextView deadlineView, @NonNull TextView distanceTitle,
      @NonNull TextView distanceView, @NonNull Barrier headerBarrier,
      @NonNull MaterialDivider headerDivider, @NonNull AppCompatImageView icon,
      @NonNull TextView nameView, @NonNull TextView pointView, @NonNull ProgressBar progressView,
      @NonNull TextView registerView, @NonNull TextView requirementsTitle,
      @NonNull TextView requirementsView, @NonNull ScrollView scrollView,
      @NonNull MaterialButton startBtn) {
    this.rootView = rootView;
    this.ageDivider = ageDivider;
    this.ageView = ageView;
    this.boardTitle = boardTitle;
    this.boardView = boardView;
    this.codeTitle = codeTitle;
    this.codeView = codeView;
    this.contentView = contentView;
    this.deadlineView = deadlineView;
    this.distanceTitle = distanceTitle;
    this.distanceView = distanceView;
    this.headerBarrier = headerBarrier;
    this.headerDivider = headerDivider;
    this.icon = icon;
    this.nameView = nameView;
    this.pointView = pointView;
    this.progressView = progressView;
    this.registerView = registerView;
    this.requirementsTitle = requirementsTitle;
    this.requirementsView = requirementsView;
    this.scrollView = scrollView;
    this.startBtn = startBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own FrameLayout rather than
    // the parent, which bind needs; a non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.task_details_activity, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskDetailsActivityBinding bind(@NonNull View rootView) {
    // The id of the view currently looked up is kept so a missing one can be reported.
    int id;
    // The first null breaks out with id still holding that view's id. For example, if
    // headerBarrier is absent, the ten lookups after it are skipped and the error names
    // headerBarrier, even if later views are absent too.
    missingId: {
      id = R.id.ageDivider;
      // findChildViewById searches the views below rootView, not rootView itself, so the root's
      // own id never satisfies any of these lookups.
      MaterialDivider ageDivider = ViewBindings.findChildViewById(rootView, id);
      if (ageDivider == null) {
        break missingId;
      }

      id = R.id.ageView;
      TextView ageView = ViewBindings.findChildViewById(rootView, id);
      if (ageView == null) {
        break missingId;
      }

      id = R.id.boardTitle;
      TextView boardTitle = ViewBindings.findChildViewById(rootView, id);
      if (boardTitle == null) {
        break missingId;
      }

      id = R.id.boardView;
      TextView boardView = ViewBindings.findChildViewById(rootView, id);
      if (boardView == null) {
        break missingId;
      }

      id = R.id.codeTitle;
      TextView codeTitle = ViewBindings.findChildViewById(rootView, id);
      if (codeTitle == null) {
        break missingId;
      }

      id = R.id.codeView;
      TextView codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.deadlineView;
      TextView deadlineView = ViewBindings.findChildViewById(rootView, id);
      if (deadlineView == null) {
        break missingId;
      }

      id = R.id.distanceTitle;
      TextView distanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (distanceTitle == null) {
        break missingId;
      }

      id = R.id.distanceView;
      TextView distanceView = ViewBindings.findChildViewById(rootView, id);
      if (distanceView == null) {
        break missingId;
      }

      id = R.id.headerBarrier;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment; a view of another class under this id throws ClassCastException here rather
      // than reaching the null check.
      Barrier headerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      MaterialDivider headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.pointView;
      TextView pointView = ViewBindings.findChildViewById(rootView, id);
      if (pointView == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.registerView;
      TextView registerView = ViewBindings.findChildViewById(rootView, id);
      if (registerView == null) {
        break missingId;
      }

      id = R.id.requirementsTitle;
      TextView requirementsTitle = ViewBindings.findChildViewById(rootView, id);
      if (requirementsTitle == null) {
        break missingId;
      }

      id = R.id.requirementsView;
      TextView requirementsView = ViewBindings.findChildViewById(rootView, id);
      if (requirementsView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.startBtn;
      MaterialButton startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed; the cast throws ClassCastException if
      // the inflated root is not a FrameLayout.
      return new TaskDetailsActivityBinding((FrameLayout) rootView, ageDivider, ageView, boardTitle,
          boardView, codeTitle, codeView, contentView, deadlineView, distanceTitle, distanceView,
          headerBarrier, headerDivider, icon, nameView, pointView, progressView, registerView,
          requirementsTitle, requirementsView, scrollView, startBtn);
    }
    // Converts the remembered id into its full resource name, so the message shows which child is
    // absent rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException, so callers catching that type also catch a
    // failed bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
