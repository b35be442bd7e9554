/*
 * Holds typed references to the views of the register_account_page layout. These are two parallel
 * sets prefixed email and tel, each with a group, an input and its TextInputLayout, a verification
 * input and its TextInputLayout, and a verification button, plus a region input, a next button, a
 * TabLayout and dividers. inflate creates the tree and passes its root to bind, and bind can also
 * take a tree inflated elsewhere. Unlike every other field, accountForm is not searched for: it is
 * the root itself, so rootView and accountForm refer to the same LinearLayoutCompat. bind returns
 * an instance only when all eighteen searched views exist.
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
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class RegisterAccountPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Holds the root view itself, not a descendant. The lookup helper used in bind searches only
   * below the root, so the root is taken by a cast instead.
   */
  @NonNull
  public final LinearLayoutCompat accountForm;

  @NonNull
  public final TextInputEditText emailEdit;

  @NonNull
  public final TextInputLayout emailForm;

  @NonNull
  public final LinearLayoutCompat emailGroup;

  @NonNull
  public final MaterialButton emailVerificationBtn;

  @NonNull
  public final TextInputEditText emailVerificationEdit;

  @NonNull
  public final TextInputLayout emailVerificationForm;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final TextInputEditText regionEdit;

  @NonNull
  public final TextInputLayout regionForm;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialDivider tabLine;

  @NonNull
  public final MaterialDivider telDivider;

  @NonNull
  public final TextInputEditText telEdit;

  @NonNull
  public final TextInputLayout telForm;

  @NonNull
  public final LinearLayoutCompat telGroup;

  @NonNull
  public final MaterialButton telVerificationBtn;

  @NonNull
  public final TextInputEditText telVerificationEdit;

  @NonNull
  public final TextInputLayout telVerificationForm;

  /**
   * Receives the root twice, as rootView and as accountForm; bind passes the same object for both.
   */
  private RegisterAccountPageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat accountForm, @NonNull TextInputEditText emailEdit,
      @NonNull TextInputLayout emailForm, @NonNull LinearLayoutCompat emailGroup,
      @NonNull MaterialButton emailVerificationBtn,
      @NonNull TextInputEditText emailVerificationEdit,
      @NonNull TextInputLayout emailVerificationForm, @NonNull MaterialButton nextBtn,
      @NonNull TextInputEditText regionEdit, @NonNull TextInputLayout regionForm,
      @NonNull TabLayout tabLayout, @NonNull MaterialDivider tabLine,
      @NonNull MaterialDivider telDivider, @NonNull TextInputEditText telEdit,
      @NonNull TextInputLayout telForm, @NonNull LinearLayoutCompat telGroup,
      @NonNull MaterialButton telVerificationBtn, @NonNull TextInputEditText telVerificationEdit,
      @NonNull TextInputLayout telVerificationForm) {
    this.rootView = rootView;
    this.accountForm = accountForm;
    this.emailEdit = emailEdit;
    this.emailForm = emailForm;
    this.emailGroup = emailGroup;
    this.emailVerificationBtn = emailVerificationBtn;
    this.emailVerificationEdit = emailVerificationEdit;
    this.emailVerificationForm = emailVerificationForm;
    this.nextBtn = nextBtn;
    this.regionEdit = regionEdit;
    this.regionForm = regionForm;
    this.tabLayout = tabLayout;
    this.tabLine = tabLine;
    this.telDivider = telDivider;
    this.telEdit = telEdit;
    this.telForm = telForm;
    this.telGroup = telGroup;
    this.telVerificationBtn = telVerificationBtn;
    this.telVerificationEdit = telVerificationEdit;
    this.telVerificationForm = telVerificationForm;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterAccountPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent LayoutParams and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterAccountPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the layout root, which bind casts to
    // LinearLayoutCompat; attaching on request needs a non-null parent.
    View root = inflater.inflate(R.layout.register_account_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterAccountPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing ID is reported.
      LinearLayoutCompat accountForm = (LinearLayoutCompat) rootView;

      // From here id is set before each search, so a break leaves it on the first missing view.
      // For example, if all email views exist but nextBtn does not, the message names nextBtn and
      // the region, tab and tel views are not searched.
      id = R.id.emailEdit;
      TextInputEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.emailForm;
      TextInputLayout emailForm = ViewBindings.findChildViewById(rootView, id);
      if (emailForm == null) {
        break missingId;
      }

      id = R.id.emailGroup;
      // emailGroup and telGroup are looked up as LinearLayoutCompat. A different class under
      // either ID fails with ClassCastException at the assignment, not at the null check.
      LinearLayoutCompat emailGroup = ViewBindings.findChildViewById(rootView, id);
      if (emailGroup == null) {
        break missingId;
      }

      id = R.id.emailVerificationBtn;
      MaterialButton emailVerificationBtn = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationBtn == null) {
        break missingId;
      }

      id = R.id.emailVerificationEdit;
      TextInputEditText emailVerificationEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationEdit == null) {
        break missingId;
      }

      id = R.id.emailVerificationForm;
      TextInputLayout emailVerificationForm = ViewBindings.findChildViewById(rootView, id);
      if (emailVerificationForm == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      MaterialButton nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.regionEdit;
      TextInputEditText regionEdit = ViewBindings.findChildViewById(rootView, id);
      if (regionEdit == null) {
        break missingId;
      }

      id = R.id.regionForm;
      TextInputLayout regionForm = ViewBindings.findChildViewById(rootView, id);
      if (regionForm == null) {
        break missingId;
      }

      // The tab views and the whole tel set are searched after the email and region views and are
      // required just like them, so a layout without any one of them cannot be bound.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabLine;
      MaterialDivider tabLine = ViewBindings.findChildViewById(rootView, id);
      if (tabLine == null) {
        break missingId;
      }

      id = R.id.telDivider;
      MaterialDivider telDivider = ViewBindings.findChildViewById(rootView, id);
      if (telDivider == null) {
        break missingId;
      }

      id = R.id.telEdit;
      TextInputEditText telEdit = ViewBindings.findChildViewById(rootView, id);
      if (telEdit == null) {
        break missingId;
      }

      id = R.id.telForm;
      TextInputLayout telForm = ViewBindings.findChildViewById(rootView, id);
      if (telForm == null) {
        break missingId;
      }

      id = R.id.telGroup;
      LinearLayoutCompat telGroup = ViewBindings.findChildViewById(rootView, id);
      if (telGroup == null) {
        break missingId;
      }

      id = R.id.telVerificationBtn;
      MaterialButton telVerificationBtn = ViewBindings.findChildViewById(rootView, id);
      if (telVerificationBtn == null) {
        break missingId;
      }

      id = R.id.telVerificationEdit;
      TextInputEditText telVerificationEdit = ViewBindings.findChildViewById(rootView, id);
      if (telVerificationEdit == null) {
        break missingId;
      }

      id = R.id.telVerificationForm;
      TextInputLayout telVerificationForm = ViewBindings.findChildViewById(rootView, id);
      if (telVerificationForm == null) {
        break missingId;
      }

      // The first and second arguments are the same root object.
      return new RegisterAccountPageBinding((LinearLayoutCompat) rootView, accountForm, emailEdit,
          emailForm, emailGroup, emailVerificationBtn, emailVerificationEdit, emailVerificationForm,
          nextBtn, regionEdit, regionForm, tabLayout, tabLine, telDivider, telEdit, telForm,
          telGroup, telVerificationBtn, telVerificationEdit, telVerificationForm);
    }
    // Resolves the saved ID to its resource name for the exception; in the example above the name
    // ends in id/nextBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
