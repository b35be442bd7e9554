/*
 * Binds the user_tasks_activity layout to typed fields for an image view, a ProgressBar and a
 * RecyclerView under a ConstraintLayout root. Inflating goes through bind, which checks the three
 * children in order. It builds the holder only when all three are found and otherwise throws with
 * the resource name of the first one missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.espressif.recorder_res.R;

public final class UserTasksActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView noneImage;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final RecyclerView taskRecyclerView;

  private UserTasksActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView noneImage, @NonNull ProgressBar progressView,
      @NonNull RecyclerView taskRecyclerView) {
    this.rootView = rootView;
    this.noneImage = noneImage;
    this.progressView = progressView;
    this.taskRecyclerView = taskRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserTasksActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserTasksActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the returned view is the layout root, which bind
    // needs. The parent, if any, only shapes layout params until addView attaches the view.
    View root = inflater.inflate(R.layout.user_tasks_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserTasksActivityBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null check skips the constructor with id still set to the id that failed; a
    // missing progressView, for instance, yields a message naming R.id.progressView.
    missingId: {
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

      id = R.id.taskRecyclerView;
      RecyclerView taskRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (taskRecyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new UserTasksActivityBinding((ConstraintLayout) rootView, noneImage, progressView,
          taskRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
