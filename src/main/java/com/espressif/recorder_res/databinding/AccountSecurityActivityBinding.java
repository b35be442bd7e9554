/*
 * Binds the account security layout to typed fields: inflate builds the view tree, bind looks up
 * the password-change row and the delete-account button under the root, and the private
 * constructor stores them with the root. If a required child is absent, bind throws instead of
 * returning a partial binding, so every field of a constructed instance is non-null.
 */
package com.espressif.recorder_res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.espressif.recorder_res.R;
import com.google.android.material.button.MaterialButton;

public final class AccountSecurityActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout changePasswordView;

  @NonNull
  public final MaterialButton deleteAccountBtn;

  private AccountSecurityActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout changePasswordView, @NonNull MaterialButton deleteAccountBtn) {
    this.rootView = rootView;
    this.changePasswordView = changePasswordView;
    this.deleteAccountBtn = deleteAccountBtn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSecurityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSecurityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout parameters;
    // the view is added to the parent by hand below only when asked, so passing true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.account_security_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSecurityActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view that was not found.
      // For example, if changePasswordView exists but deleteAccountBtn does not, id stays
      // R.id.deleteAccountBtn.
      id = R.id.changePasswordView;
      ConstraintLayout changePasswordView = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordView == null) {
        break missingId;
      }

      id = R.id.deleteAccountBtn;
      MaterialButton deleteAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so a layout whose root has another type fails here
      // with a ClassCastException.
      return new AccountSecurityActivityBinding((LinearLayoutCompat) rootView, changePasswordView,
          deleteAccountBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
