/*
 * Binds the address-edit layout, whose root is a LinearLayoutCompat, into one object with a typed
 * field for each of its ten child views: six edit fields, two labels, a switch and a button.
 * Callers either inflate the layout through an inflate method or pass an already-inflated root to
 * bind. Both paths end in bind, which looks up each child by ID and either builds the binding or
 * throws a NullPointerException naming the first child it could not find. Every field is final and
 * set once in the constructor.
 */
package com.espressif.recorder_res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.espressif.recorder_res.R;
import com.google.android.material.button.MaterialButton;

public final class UserAddressEditActivityBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as the layout's root class so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText addressEdit;

  @NonNull
  public final TextView defaultContent;

  @NonNull
  public final SwitchCompat defaultSwitch;

  @NonNull
  public final TextView defaultTitle;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final EditText postalEdit;

  @NonNull
  public final EditText regionEdit;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final EditText telEdit;

  /**
   * Private, so bind is the only way to build a binding. It only stores references and checks
   * nothing, because bind has already found every argument.
   */
  private UserAddressEditActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull EditText addressEdit, @NonNull TextView defaultContent,
      @NonNull SwitchCompat defaultSwitch, @NonNull TextView defaultTitle,
      @NonNull EditText emailEdit, @NonNull EditText nameEdit, @NonNull EditText postalEdit,
      @NonNull EditText regionEdit, @NonNull MaterialButton saveBtn, @NonNull EditText telEdit) {
    this.rootView = rootView;
    this.addressEdit = addressEdit;
    this.defaultContent = defaultContent;
    this.defaultSwitch = defaultSwitch;
    this.defaultTitle = defaultTitle;
    this.emailEdit = emailEdit;
    this.nameEdit = nameEdit;
    this.postalEdit = postalEdit;
    this.regionEdit = regionEdit;
    this.saveBtn = saveBtn;
    this.telEdit = telEdit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies LayoutParams for the root.
   */
  @NonNull
  public static UserAddressEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static UserAddressEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets parent build the root's LayoutParams while the
    // returned view stays the layout root, not parent, which is what bind needs.
    View root = inflater.inflate(R.layout.user_address_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all ten children under rootView and throws if any is absent. rootView must be a
   * LinearLayoutCompat, or the final cast throws ClassCastException.
   */
  @NonNull
  public static UserAddressEditActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the error.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the error path with id still holding the ID that failed.
    missingId: {
      id = R.id.addressEdit;
      // findChildViewById searches below the root, not the root itself. If it finds a view of
      // another type, the assignment to this typed local throws ClassCastException.
      EditText addressEdit = ViewBindings.findChildViewById(rootView, id);
      if (addressEdit == null) {
        break missingId;
      }

      id = R.id.defaultContent;
      TextView defaultContent = ViewBindings.findChildViewById(rootView, id);
      if (defaultContent == null) {
        break missingId;
      }

      id = R.id.defaultSwitch;
      SwitchCompat defaultSwitch = ViewBindings.findChildViewById(rootView, id);
      if (defaultSwitch == null) {
        break missingId;
      }

      id = R.id.defaultTitle;
      TextView defaultTitle = ViewBindings.findChildViewById(rootView, id);
      if (defaultTitle == null) {
        break missingId;
      }

      id = R.id.emailEdit;
      EditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.postalEdit;
      EditText postalEdit = ViewBindings.findChildViewById(rootView, id);
      if (postalEdit == null) {
        break missingId;
      }

      id = R.id.regionEdit;
      EditText regionEdit = ViewBindings.findChildViewById(rootView, id);
      if (regionEdit == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are missing only the first is
      // reported: with both emailEdit and telEdit absent, the message names emailEdit.
      id = R.id.telEdit;
      EditText telEdit = ViewBindings.findChildViewById(rootView, id);
      if (telEdit == null) {
        break missingId;
      }

      // The cast runs only after every child has been found, so a wrong root type surfaces only
      // when the layout is otherwise complete.
      return new UserAddressEditActivityBinding((LinearLayoutCompat) rootView, addressEdit,
          defaultContent, defaultSwitch, defaultTitle, emailEdit, nameEdit, postalEdit, regionEdit,
          saveBtn, telEdit);
    }
    // getResourceName turns the numeric ID back into its package:type/name string, so the message
    // names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
