/*
 * Gives typed references to the input fields, hint text and next button of the
 * register_password_page layout, with a LinearLayoutCompat as its root. The inflate overloads
 * build that layout and hand its root to bind. bind searches for each required view in field order
 * and fails on the first one that is absent. getRoot returns the root that bind received.
 */
package com.espressif.recorder_res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.espressif.recorder_res.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class RegisterPasswordPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextInputEditText inviteCodeEdit;

  @NonNull
  public final TextInputLayout inviteCodeForm;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final TextInputEditText passwordAgainEdit;

  @NonNull
  public final TextInputLayout passwordAgainForm;

  @NonNull
  public final TextInputEditText passwordEdit;

  @NonNull
  public final TextInputLayout passwordForm;

  @NonNull
  public final TextView passwordFormatHint;

  /**
   * Private, so each instance is built only by bind once all the views have been found; each input
   * appears both as its TextInputLayout form and its TextInputEditText edit field.
   */
  private RegisterPasswordPageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextInputEditText inviteCodeEdit, @NonNull TextInputLayout inviteCodeForm,
      @NonNull MaterialButton nextBtn, @NonNull TextInputEditText passwordAgainEdit,
      @NonNull TextInputLayout passwordAgainForm, @NonNull TextInputEditText passwordEdit,
      @NonNull TextInputLayout passwordForm, @NonNull TextView passwordFormatHint) {
    this.rootView = rootView;
    this.inviteCodeEdit = inviteCodeEdit;
    this.inviteCodeForm = inviteCodeForm;
    this.nextBtn = nextBtn;
    this.passwordAgainEdit = passwordAgainEdit;
    this.passwordAgainForm = passwordAgainForm;
    this.passwordEdit = passwordEdit;
    this.passwordForm = passwordForm;
    this.passwordFormatHint = passwordFormatHint;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterPasswordPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterPasswordPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the caller's flag, not the inflater, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.register_password_page, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterPasswordPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The order sets which id is reported when several are absent: if both inviteCodeEdit and
      // nextBtn are missing, the message names inviteCodeEdit.
      id = R.id.inviteCodeEdit;
      TextInputEditText inviteCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeEdit == null) {
        break missingId;
      }

      id = R.id.inviteCodeForm;
      TextInputLayout inviteCodeForm = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeForm == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.passwordAgainEdit;
      TextInputEditText passwordAgainEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordAgainEdit == null) {
        break missingId;
      }

      id = R.id.passwordAgainForm;
      TextInputLayout passwordAgainForm = ViewBindings.findChildViewById(rootView, id);
      if (passwordAgainForm == null) {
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

      id = R.id.passwordFormatHint;
      TextView passwordFormatHint = ViewBindings.findChildViewById(rootView, id);
      if (passwordFormatHint == null) {
        break missingId;
      }

      // Needs a LinearLayoutCompat root; any other root type fails this cast with
      // ClassCastException after all the lookups have passed.
      return new RegisterPasswordPageBinding((LinearLayoutCompat) rootView, inviteCodeEdit,
          inviteCodeForm, nextBtn, passwordAgainEdit, passwordAgainForm, passwordEdit, passwordForm,
          passwordFormatHint);
    }
    // Runs only after a break, with id set to the first absent view, so the thrown message names
    // exactly one resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
