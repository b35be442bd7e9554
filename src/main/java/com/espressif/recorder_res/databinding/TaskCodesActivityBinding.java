/*
 * Gives typed access to the views of the task_codes_activity layout: an image, a progress bar and
 * a RecyclerView under a ConstraintLayout root. inflate builds the view tree from the layout
 * resource and hands it to bind. bind finds each child by id and passes them to the private
 * constructor, which stores them as final fields. Callers read the children through the public
 * fields and the root through getRoot, and the binding keeps no other state.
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

public final class TaskCodesActivityBinding implements ViewBinding {
  /**
   * bind casts the layout's top view to ConstraintLayout, so the layout's root must be of that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView noneImage;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final RecyclerView taskCodesView;

  private TaskCodesActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView noneImage, @NonNull ProgressBar progressView,
      @NonNull RecyclerView taskCodesView) {
    this.rootView = rootView;
    this.noneImage = noneImage;
    this.progressView = progressView;
    this.taskCodesView = taskCodesView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskCodesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskCodesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root and not the
    // parent; a non-null parent only supplies matching layout params.
    View root = inflater.inflate(R.layout.task_codes_activity, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskCodesActivityBinding bind(@NonNull View rootView) {
    // The id of the view currently looked up is kept so a missing one can be reported.
    int id;
    // Lookups run in this order and the first null leaves the block, so only the first absent id
    // is reported; all three must be found before a binding is built.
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

      id = R.id.taskCodesView;
      RecyclerView taskCodesView = ViewBindings.findChildViewById(rootView, id);
      if (taskCodesView == null) {
        break missingId;
      }

      return new TaskCodesActivityBinding((ConstraintLayout) rootView, noneImage, progressView,
          taskCodesView);
    }
    // Turns the remembered numeric id into its full resource name, so the message names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
