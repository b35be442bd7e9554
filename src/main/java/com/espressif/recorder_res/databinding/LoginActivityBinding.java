/*
 * Binds the login layout to typed fields: account and password input layouts with their edit
 * fields, login, register and forgot-password buttons, and a text view shown next to the register
 * option. inflate builds the views and calls bind. bind resolves all eight children in declaration
 * order and builds the binding only when every one of them is found. A missing child ends the
 * lookup with an exception naming its resource, so the public fields of a binding are never null.
 */
package com.espressif.recorder_res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.espressif.recorder_res.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Public fields expose the child views directly, and getRoot returns the top-level
 * ConstraintLayout for use as the screen content.
 */
public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText accountEdit;

  @NonNull
  public final TextInputLayout accountForm;

  @NonNull
  public final MaterialButton forgotPasswordBtn;

  @NonNull
  public final MaterialButton loginBtn;

  @NonNull
  public final TextView noAccountText;

  @NonNull
  public final TextInputEditText passwordEdit;

  @NonNull
  public final TextInputLayout passwordForm;

  @NonNull
  public final MaterialButton registerBtn;

  /**
   * Positional parameters, several of the same type: bind must pass the arguments in exactly this
   * order, because swapping two buttons would still compile.
   */
  private LoginActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText accountEdit, @NonNull TextInputLayout accountForm,
      @NonNull MaterialButton forgotPasswordBtn, @NonNull MaterialButton loginBtn,
      @NonNull TextView noAccountText, @NonNull TextInputEditText passwordEdit,
      @NonNull TextInputLayout passwordForm, @NonNull MaterialButton registerBtn) {
    this.rootView = rootView;
    this.accountEdit = accountEdit;
    this.accountForm = accountForm;
    this.forgotPasswordBtn = forgotPasswordBtn;
    this.loginBtn = loginBtn;
    this.noAccountText = noAccountText;
    this.passwordEdit = passwordEdit;
    this.passwordForm = passwordForm;
    this.registerBtn = registerBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater leaves the view detached. Attaching happens once below, only for a true flag,
    // and then requires a non-null parent.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup records its id first, so the failure path can report which view was missing.
      id = R.id.accountEdit;
      TextInputEditText accountEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountEdit == null) {
        break missingId;
      }

      id = R.id.accountForm;
      TextInputLayout accountForm = ViewBindings.findChildViewById(rootView, id);
      if (accountForm == null) {
        break missingId;
      }

      id = R.id.forgotPasswordBtn;
      MaterialButton forgotPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordBtn == null) {
        break missingId;
      }

      // For example, if accountEdit, accountForm and forgotPasswordBtn are found but loginBtn is
      // not, the break leaves id at R.id.loginBtn, and the exception message names that resource.
      id = R.id.loginBtn;
      MaterialButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.noAccountText;
      TextView noAccountText = ViewBindings.findChildViewById(rootView, id);
      if (noAccountText == null) {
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

      id = R.id.registerBtn;
      MaterialButton registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      // Reached only with all eight views present. The cast requires the layout's root element to
      // be a ConstraintLayout.
      return new LoginActivityBinding((ConstraintLayout) rootView, accountEdit, accountForm,
          forgotPasswordBtn, loginBtn, noAccountText, passwordEdit, passwordForm, registerBtn);
    }
    // Shared failure path for all eight lookups: the resource name stands in for the numeric id so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
