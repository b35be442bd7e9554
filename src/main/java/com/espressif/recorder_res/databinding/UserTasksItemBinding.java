/*
 * Binds the user_tasks_item layout to typed fields: two image views, a LinearLayoutCompat and two
 * text views under a ConstraintLayout root. Both inflate overloads produce the tree and delegate
 * to bind, which resolves the five children in a fixed order. If all are found it returns the
 * holder, and otherwise it throws a NullPointerException naming the first missing id, so no
 * instance ever has a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.espressif.recorder_res.R;

public final class UserTasksItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowView;

  @NonNull
  public final LinearLayoutCompat taskContent;

  @NonNull
  public final AppCompatImageView taskIcon;

  @NonNull
  public final TextView taskState;

  @NonNull
  public final TextView taskTitle;

  private UserTasksItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowView, @NonNull LinearLayoutCompat taskContent,
      @NonNull AppCompatImageView taskIcon, @NonNull TextView taskState,
      @NonNull TextView taskTitle) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.taskContent = taskContent;
    this.taskIcon = taskIcon;
    this.taskState = taskState;
    this.taskTitle = taskTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserTasksItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserTasksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root; attaching happens afterwards and only
    // when requested, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.user_tasks_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserTasksItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order arrowView, taskContent, taskIcon, taskState, taskTitle. id is
    // updated before each lookup, so if taskIcon is absent the first two succeed and the exception
    // names taskIcon.
    missingId: {
      id = R.id.arrowView;
      AppCompatImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.taskContent;
      LinearLayoutCompat taskContent = ViewBindings.findChildViewById(rootView, id);
      if (taskContent == null) {
        break missingId;
      }

      id = R.id.taskIcon;
      AppCompatImageView taskIcon = ViewBindings.findChildViewById(rootView, id);
      if (taskIcon == null) {
        break missingId;
      }

      id = R.id.taskState;
      TextView taskState = ViewBindings.findChildViewById(rootView, id);
      if (taskState == null) {
        break missingId;
      }

      id = R.id.taskTitle;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new UserTasksItemBinding((ConstraintLayout) rootView, arrowView, taskContent, taskIcon,
          taskState, taskTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
