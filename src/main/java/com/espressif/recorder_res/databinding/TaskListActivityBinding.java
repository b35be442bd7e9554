/*
 * Gives typed access to the views of the task_list_activity layout under a ConstraintLayout root:
 * three spinners, two cards, a SearchView, a SwipeRefreshLayout, a RecyclerView and an image.
 * inflate creates the tree from the layout resource and passes it to bind. bind finds each child
 * by id in a fixed order and hands them to the private constructor, which stores them as final
 * fields. bind either returns a binding with every field set or throws naming the first absent id.
 */
package com.espressif.recorder_res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.espressif.recorder_res.R;

public final class TaskListActivityBinding implements ViewBinding {
  /**
   * bind casts the layout's top view to ConstraintLayout, so the layout's root must be of that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of three AppCompatSpinner fields, each matched only by its own id; since all share a type,
   * swapping two ids in the layout would put a spinner in the wrong field without any error.
   */
  @NonNull
  public final AppCompatSpinner langSpinner;

  @NonNull
  public final AppCompatImageView noneImage;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final CardView searchCard;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final AppCompatSpinner sortSpinner;

  @NonNull
  public final CardView spinnerCard;

  @NonNull
  public final RecyclerView taskRecyclerView;

  @NonNull
  public final AppCompatSpinner typeSpinner;

  private TaskListActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSpinner langSpinner, @NonNull AppCompatImageView noneImage,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull CardView searchCard,
      @NonNull SearchView searchView, @NonNull AppCompatSpinner sortSpinner,
      @NonNull CardView spinnerCard, @NonNull RecyclerView taskRecyclerView,
      @NonNull AppCompatSpinner typeSpinner) {
    this.rootView = rootView;
    this.langSpinner = langSpinner;
    this.noneImage = noneImage;
    this.refreshLayout = refreshLayout;
    this.searchCard = searchCard;
    this.searchView = searchView;
    this.sortSpinner = sortSpinner;
    this.spinnerCard = spinnerCard;
    this.taskRecyclerView = taskRecyclerView;
    this.typeSpinner = typeSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root; a non-null
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.task_list_activity, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskListActivityBinding bind(@NonNull View rootView) {
    // The id of the view currently looked up is kept so a missing one can be reported.
    int id;
    // The first null breaks out with id holding that view's id. For example, if both sortSpinner
    // and typeSpinner are absent, the error names sortSpinner because it is looked up first.
    missingId: {
      id = R.id.langSpinner;
      AppCompatSpinner langSpinner = ViewBindings.findChildViewById(rootView, id);
      if (langSpinner == null) {
        break missingId;
      }

      id = R.id.noneImage;
      AppCompatImageView noneImage = ViewBindings.findChildViewById(rootView, id);
      if (noneImage == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.searchCard;
      CardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      // The field is the AppCompat SearchView, so a framework android.widget.SearchView under this
      // id fails the cast at this assignment.
      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.sortSpinner;
      AppCompatSpinner sortSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sortSpinner == null) {
        break missingId;
      }

      id = R.id.spinnerCard;
      CardView spinnerCard = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCard == null) {
        break missingId;
      }

      id = R.id.taskRecyclerView;
      RecyclerView taskRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (taskRecyclerView == null) {
        break missingId;
      }

      id = R.id.typeSpinner;
      AppCompatSpinner typeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new TaskListActivityBinding((ConstraintLayout) rootView, langSpinner, noneImage,
          refreshLayout, searchCard, searchView, sortSpinner, spinnerCard, taskRecyclerView,
          typeSpinner);
    }
    // Converts the remembered id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
