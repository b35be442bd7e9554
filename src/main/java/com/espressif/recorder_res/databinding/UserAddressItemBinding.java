/*
 * Binds the address list item layout, a ConstraintLayout holding name, phone, email and address
 * texts, a chip, an edit button and a barrier, into one object with a field per child. Both
 * inflate overloads funnel into bind, which resolves the seven children by ID in a fixed order. It
 * throws a NullPointerException naming the first one missing. The root is kept private and
 * returned through getRoot.
 */
package com.espressif.recorder_res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.espressif.recorder_res.R;
import com.google.android.material.chip.Chip;

public final class UserAddressItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final Chip defaultChip;

  @NonNull
  public final ImageButton editIB;

  @NonNull
  public final TextView emailText;

  /**
   * A Barrier is a ConstraintLayout helper rather than visible content, yet it is still required:
   * if the layout lacks it, bind fails.
   */
  @NonNull
  public final Barrier firstLineBarrier;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView telText;

  /**
   * Reached only from bind, after every argument has been found, so no check is repeated here.
   */
  private UserAddressItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addressText,
      @NonNull Chip defaultChip, @NonNull ImageButton editIB, @NonNull TextView emailText,
      @NonNull Barrier firstLineBarrier, @NonNull TextView nameText, @NonNull TextView telText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.defaultChip = defaultChip;
    this.editIB = editIB;
    this.emailText = emailText;
    this.firstLineBarrier = firstLineBarrier;
    this.nameText = nameText;
    this.telText = telText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails when addView is called, so parent is required
   * whenever the root is attached.
   */
  @NonNull
  public static UserAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams from parent while
    // keeping the returned view as the item root itself.
    View root = inflater.inflate(R.layout.user_address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAddressItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the error.
    int id;
    // Each null result breaks out here, so the return below runs only if all seven lookups
    // succeed.
    missingId: {
      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.defaultChip;
      Chip defaultChip = ViewBindings.findChildViewById(rootView, id);
      if (defaultChip == null) {
        break missingId;
      }

      id = R.id.editIB;
      ImageButton editIB = ViewBindings.findChildViewById(rootView, id);
      if (editIB == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      // The barrier is found by ID like any other view, so it must sit somewhere below the root.
      id = R.id.firstLineBarrier;
      Barrier firstLineBarrier = ViewBindings.findChildViewById(rootView, id);
      if (firstLineBarrier == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.telText;
      TextView telText = ViewBindings.findChildViewById(rootView, id);
      if (telText == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new UserAddressItemBinding((ConstraintLayout) rootView, addressText, defaultChip,
          editIB, emailText, firstLineBarrier, nameText, telText);
    }
    // id holds the last value assigned, which is the lookup that returned null; a missing editIB,
    // for example, yields a message ending in id/editIB.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
