/*
 * Binds the delete-account layout, a ConstraintLayout with a message text, a password field with
 * its input layout, and a delete button, to one field per view. inflate builds the tree and passes
 * the root to bind. bind looks up the four children by ID and throws a NullPointerException naming
 * the first one absent. The password edit text and the input layout are bound as two separate
 * fields, each found by its own ID.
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

public final class UserDeleteAccountActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton deleteBtn;

  @NonNull
  public final TextView message;

  /**
   * The edit text itself, distinct from the passwordForm layout and found under its own ID.
   */
  @NonNull
  public final TextInputEditText passwordEdit;

  @NonNull
  public final TextInputLayout passwordForm;

  /**
   * Only bind calls this, after it has found every view.
   */
  private UserDeleteAccountActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton deleteBtn, @NonNull TextView message,
      @NonNull TextInputEditText passwordEdit, @NonNull TextInputLayout passwordForm) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.message = message;
    this.passwordEdit = passwordEdit;
    this.passwordForm = passwordForm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDeleteAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Throws at addView if attachToParent is true and parent is null.
   */
  @NonNull
  public static UserDeleteAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the returned view is the layout root; attaching, if requested,
    // happens below.
    View root = inflater.inflate(R.layout.user_delete_account_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDeleteAccountActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the error.
    int id;
    // A null at any step breaks out of this block; the return runs only when all four views exist.
    missingId: {
      id = R.id.deleteBtn;
      MaterialButton deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.passwordEdit;
      // The search reaches any depth below the root, so the view is found even when it is nested
      // inside another child.
      TextInputEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.passwordForm;
      TextInputLayout passwordForm = ViewBindings.findChildViewById(rootView, id);
      if (passwordForm == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new UserDeleteAccountActivityBinding((ConstraintLayout) rootView, deleteBtn, message,
          passwordEdit, passwordForm);
    }
    // Turns the failing ID into its resource name so the message can name the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
