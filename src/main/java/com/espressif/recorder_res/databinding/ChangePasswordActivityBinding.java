/*
 * Wraps the change-password layout in an object holding its root and seven children: three text
 * input layouts, the edit field inside each one, and a confirm button. Callers first inflate the
 * layout or pass an already inflated root to bind. bind looks up each child by id in a fixed order
 * and fails on the first one it cannot find. It only calls the private constructor once every
 * lookup has succeeded, so the public fields are set once and are never null afterwards.
 */
package com.espressif.recorder_res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.espressif.recorder_res.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ChangePasswordActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextInputEditText againPasswdEdit;

  @NonNull
  public final TextInputLayout againPasswdForm;

  @NonNull
  public final MaterialButton confirmBtn;

  @NonNull
  public final TextInputEditText currentPasswdEdit;

  @NonNull
  public final TextInputLayout currentPasswdForm;

  @NonNull
  public final TextInputEditText newPasswdEdit;

  @NonNull
  public final TextInputLayout newPasswdForm;

  /**
   * Private, so instances come only from bind, which checks every argument for null before calling
   * this.
   */
  private ChangePasswordActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextInputEditText againPasswdEdit, @NonNull TextInputLayout againPasswdForm,
      @NonNull MaterialButton confirmBtn, @NonNull TextInputEditText currentPasswdEdit,
      @NonNull TextInputLayout currentPasswdForm, @NonNull TextInputEditText newPasswdEdit,
      @NonNull TextInputLayout newPasswdForm) {
    this.rootView = rootView;
    this.againPasswdEdit = againPasswdEdit;
    this.againPasswdForm = againPasswdForm;
    this.confirmBtn = confirmBtn;
    this.currentPasswdEdit = currentPasswdEdit;
    this.currentPasswdForm = currentPasswdForm;
    this.newPasswdEdit = newPasswdEdit;
    this.newPasswdForm = newPasswdForm;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached until
    // the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The manual addView below does the attaching, so
    // the view is added exactly once when the flag is true.
    View root = inflater.inflate(R.layout.change_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and the first null exits the labelled block. If
      // againPasswdEdit and againPasswdForm are present but confirmBtn is not, id is left at
      // R.id.confirmBtn. The views found earlier are then discarded.
      id = R.id.againPasswdEdit;
      TextInputEditText againPasswdEdit = ViewBindings.findChildViewById(rootView, id);
      if (againPasswdEdit == null) {
        break missingId;
      }

      id = R.id.againPasswdForm;
      TextInputLayout againPasswdForm = ViewBindings.findChildViewById(rootView, id);
      if (againPasswdForm == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      MaterialButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.currentPasswdEdit;
      TextInputEditText currentPasswdEdit = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswdEdit == null) {
        break missingId;
      }

      id = R.id.currentPasswdForm;
      TextInputLayout currentPasswdForm = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswdForm == null) {
        break missingId;
      }

      id = R.id.newPasswdEdit;
      TextInputEditText newPasswdEdit = ViewBindings.findChildViewById(rootView, id);
      if (newPasswdEdit == null) {
        break missingId;
      }

      id = R.id.newPasswdForm;
      TextInputLayout newPasswdForm = ViewBindings.findChildViewById(rootView, id);
      if (newPasswdForm == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views. The cast assumes the layout's root
      // element is a LinearLayoutCompat.
      return new ChangePasswordActivityBinding((LinearLayoutCompat) rootView, againPasswdEdit,
          againPasswdForm, confirmBtn, currentPasswdEdit, currentPasswdForm, newPasswdEdit,
          newPasswdForm);
    }
    // getResourceName turns the numeric id of the failing view into its readable resource name, so
    // the exception message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
