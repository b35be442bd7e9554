/*
 * Binds the forgot-password layout to typed fields: four text input layouts with their edit fields
 * for the account, verification code, new password and repeated password, plus buttons to send a
 * code and to confirm. inflate produces the root and passes it to bind. bind resolves all ten
 * children in a fixed order and constructs the binding only when every lookup has succeeded.
 * Otherwise it throws with the resource name of the first view that is absent. The fields are
 * final and public, so screens read them directly after one bind.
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

/**
 * Each field is assigned once in the private constructor and is non-null for the life of the
 * binding, because bind rejects a null from any lookup.
 */
public final class ForgotPasswordActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextInputEditText accountEdit;

  @NonNull
  public final TextInputLayout accountForm;

  @NonNull
  public final MaterialButton confirmBtn;

  @NonNull
  public final TextInputEditText passwdAgainEdit;

  @NonNull
  public final TextInputLayout passwdAgainForm;

  @NonNull
  public final TextInputEditText passwdNewEdit;

  @NonNull
  public final TextInputLayout passwdNewForm;

  @NonNull
  public final MaterialButton sendVerificationBtn;

  @NonNull
  public final TextInputEditText verificationEdit;

  @NonNull
  public final TextInputLayout verificationForm;

  /**
   * The eleven parameters are positional and several share a type, so the argument order in bind
   * must follow this list exactly. Swapping two TextInputEditText arguments would still compile.
   */
  private ForgotPasswordActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextInputEditText accountEdit, @NonNull TextInputLayout accountForm,
      @NonNull MaterialButton confirmBtn, @NonNull TextInputEditText passwdAgainEdit,
      @NonNull TextInputLayout passwdAgainForm, @NonNull TextInputEditText passwdNewEdit,
      @NonNull TextInputLayout passwdNewForm, @NonNull MaterialButton sendVerificationBtn,
      @NonNull TextInputEditText verificationEdit, @NonNull TextInputLayout verificationForm) {
    this.rootView = rootView;
    this.accountEdit = accountEdit;
    this.accountForm = accountForm;
    this.confirmBtn = confirmBtn;
    this.passwdAgainEdit = passwdAgainEdit;
    this.passwdAgainForm = passwdAgainForm;
    this.passwdNewEdit = passwdNewEdit;
    this.passwdNewForm = passwdNewForm;
    this.sendVerificationBtn = sendVerificationBtn;
    this.verificationEdit = verificationEdit;
    this.verificationForm = verificationForm;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root has no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view, so a true flag leads to exactly one addView below. That
    // call needs a non-null parent.
    View root = inflater.inflate(R.layout.forgot_password_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordActivityBinding bind(@NonNull View rootView) {
    // id always holds the resource id of the most recent lookup. After a break it therefore
    // identifies the view that came back null.
    int id;
    missingId: {
      // The order of the lookups decides which view the error names. If accountEdit, accountForm
      // and confirmBtn are found but passwdAgainEdit is not, id is R.id.passwdAgainEdit, and the
      // three views already found are dropped.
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

      id = R.id.confirmBtn;
      MaterialButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.passwdAgainEdit;
      TextInputEditText passwdAgainEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwdAgainEdit == null) {
        break missingId;
      }

      id = R.id.passwdAgainForm;
      TextInputLayout passwdAgainForm = ViewBindings.findChildViewById(rootView, id);
      if (passwdAgainForm == null) {
        break missingId;
      }

      id = R.id.passwdNewEdit;
      TextInputEditText passwdNewEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwdNewEdit == null) {
        break missingId;
      }

      id = R.id.passwdNewForm;
      TextInputLayout passwdNewForm = ViewBindings.findChildViewById(rootView, id);
      if (passwdNewForm == null) {
        break missingId;
      }

      id = R.id.sendVerificationBtn;
      MaterialButton sendVerificationBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendVerificationBtn == null) {
        break missingId;
      }

      id = R.id.verificationEdit;
      TextInputEditText verificationEdit = ViewBindings.findChildViewById(rootView, id);
      if (verificationEdit == null) {
        break missingId;
      }

      id = R.id.verificationForm;
      TextInputLayout verificationForm = ViewBindings.findChildViewById(rootView, id);
      if (verificationForm == null) {
        break missingId;
      }

      // Runs only after all ten lookups return views. It casts the root, so a root element that is
      // not a LinearLayoutCompat throws a ClassCastException.
      return new ForgotPasswordActivityBinding((LinearLayoutCompat) rootView, accountEdit,
          accountForm, confirmBtn, passwdAgainEdit, passwdAgainForm, passwdNewEdit, passwdNewForm,
          sendVerificationBtn, verificationEdit, verificationForm);
    }
    // getResourceName turns the numeric id left by the break into a readable name for the message.
    // The exception is a NullPointerException, matching the non-null contract of the fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
