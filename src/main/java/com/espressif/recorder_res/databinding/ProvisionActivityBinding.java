/*
 * Holds typed references to the views of the provision_activity layout: a confirm button, two text
 * inputs with their TextInputLayout wrappers, a constraint Group, a SwipeRefreshLayout and a
 * RecyclerView. inflate builds the view tree from the layout and hands its root to bind, and bind
 * can also be called on a tree inflated elsewhere. bind resolves every ID before the private
 * constructor runs, so an instance exists only when all eight views were found under a
 * ConstraintLayout root.
 */
package com.espressif.recorder_res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.espressif.recorder_res.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ProvisionActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton confirmBtn;

  @NonNull
  public final TextInputEditText passwordEdit;

  @NonNull
  public final TextInputLayout passwordForm;

  @NonNull
  public final Group provisionGroup;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView scanResultsView;

  @NonNull
  public final TextInputEditText ssidEdit;

  @NonNull
  public final TextInputLayout ssidForm;

  /**
   * Private so every instance comes from bind, which has already checked each argument for null.
   */
  private ProvisionActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton confirmBtn, @NonNull TextInputEditText passwordEdit,
      @NonNull TextInputLayout passwordForm, @NonNull Group provisionGroup,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView scanResultsView,
      @NonNull TextInputEditText ssidEdit, @NonNull TextInputLayout ssidForm) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.passwordEdit = passwordEdit;
    this.passwordForm = passwordForm;
    this.provisionGroup = provisionGroup;
    this.refreshLayout = refreshLayout;
    this.scanResultsView = scanResultsView;
    this.ssidEdit = ssidEdit;
    this.ssidForm = ssidForm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProvisionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProvisionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the layout's own root rather than the parent, and
    // bind needs that root; the parent still supplies LayoutParams. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.provision_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProvisionActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing view's ID. For
    // example, with confirmBtn present but passwordEdit absent, id ends as R.id.passwordEdit and
    // the later views are never searched.
    missingId: {
      id = R.id.confirmBtn;
      MaterialButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.passwordEdit;
      TextInputEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.passwordForm;
      TextInputLayout passwordForm = ViewBindings.findChildViewById(rootView, id);
      if (passwordForm == null) {
        break missingId;
      }

      id = R.id.provisionGroup;
      Group provisionGroup = ViewBindings.findChildViewById(rootView, id);
      if (provisionGroup == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scanResultsView;
      RecyclerView scanResultsView = ViewBindings.findChildViewById(rootView, id);
      if (scanResultsView == null) {
        break missingId;
      }

      id = R.id.ssidEdit;
      TextInputEditText ssidEdit = ViewBindings.findChildViewById(rootView, id);
      if (ssidEdit == null) {
        break missingId;
      }

      id = R.id.ssidForm;
      TextInputLayout ssidForm = ViewBindings.findChildViewById(rootView, id);
      if (ssidForm == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ProvisionActivityBinding((ConstraintLayout) rootView, confirmBtn, passwordEdit,
          passwordForm, provisionGroup, refreshLayout, scanResultsView, ssidEdit, ssidForm);
    }
    // Converts the numeric ID to its resource name so the message names the view; in the example
    // above the name ends in id/passwordEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
