/*
 * Gives typed, non-null references to the views of the register_details_page layout, so callers
 * reach each view without looking it up by id. Both inflate overloads build the view tree from
 * that layout and pass it to bind. bind finds each required child by id in a fixed order and hands
 * them all to the private constructor. A binding can also come from calling bind directly on a
 * tree inflated elsewhere, but only if its root is a ConstraintLayout and every id it checks is
 * present. All fields are final, so each reference stays fixed for the life of the binding.
 */
package com.espressif.recorder_res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.espressif.recorder_res.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class RegisterDetailsPageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type is ConstraintLayout because bind casts
   * the root it receives to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView birthdayText;

  @NonNull
  public final FrameLayout birthdayView;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final FrameLayout countryView;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final FrameLayout genderView;

  @NonNull
  public final TextView langFirstText;

  @NonNull
  public final FrameLayout langFirstView;

  @NonNull
  public final TextView langSecondText;

  @NonNull
  public final FrameLayout langSecondView;

  @NonNull
  public final TextView policyAgreementBtn;

  @NonNull
  public final Barrier policyBarrier;

  @NonNull
  public final MaterialCheckBox policyCheck;

  @NonNull
  public final FlexboxLayout policyContent;

  @NonNull
  public final TextView policyPrivacyBtn;

  @NonNull
  public final TextView provinceText;

  @NonNull
  public final FrameLayout provinceView;

  @NonNull
  public final MaterialButton registerBtn;

  /**
   * Private, so every instance comes from bind, and only after each view has been found non-null;
   * the parameters follow the field order one to one.
   */
  private RegisterDetailsPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView birthdayText, @NonNull FrameLayout birthdayView,
      @NonNull TextView countryText, @NonNull FrameLayout countryView,
      @NonNull TextView genderText, @NonNull FrameLayout genderView,
      @NonNull TextView langFirstText, @NonNull FrameLayout langFirstView,
      @NonNull TextView langSecondText, @NonNull FrameLayout langSecondView,
      @NonNull TextView policyAgreementBtn, @NonNull Barrier policyBarrier,
      @NonNull MaterialCheckBox policyCheck, @NonNull FlexboxLayout policyContent,
      @NonNull TextView policyPrivacyBtn, @NonNull TextView provinceText,
      @NonNull FrameLayout provinceView, @NonNull MaterialButton registerBtn) {
    this.rootView = rootView;
    this.birthdayText = birthdayText;
    this.birthdayView = birthdayView;
    this.countryText = countryText;
    this.countryView = countryView;
    this.genderText = genderText;
    this.genderView = genderView;
    this.langFirstText = langFirstText;
    this.langFirstView = langFirstView;
    this.langSecondText = langSecondText;
    this.langSecondView = langSecondView;
    this.policyAgreementBtn = policyAgreementBtn;
    this.policyBarrier = policyBarrier;
    this.policyCheck = policyCheck;
    this.policyContent = policyContent;
    this.policyPrivacyBtn = policyPrivacyBtn;
    this.provinceText = provinceText;
    this.provinceView = provinceView;
    this.registerBtn = registerBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is not attached to anything and gets no layout
   * params from a container.
   */
  @NonNull
  public static RegisterDetailsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterDetailsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here. With attachToRoot true it would return the
    // parent instead of the layout's own root, and bind would then search and cast the wrong view.
    // The parent is still passed so the root's layout params are built for that container.
    View root = inflater.inflate(R.layout.register_details_page, parent, false);
    // Calling with attachToParent true and a null parent makes this addView call throw a
    // NullPointerException, so callers must supply a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterDetailsPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The lookups run in field order and stop at the first view not found, so only the earliest
      // missing id is reported. For example, if birthdayText is found but birthdayView is not, the
      // loop breaks with id equal to R.id.birthdayView and no later view is searched.
      id = R.id.birthdayText;
      TextView birthdayText = ViewBindings.findChildViewById(rootView, id);
      if (birthdayText == null) {
        break missingId;
      }

      id = R.id.birthdayView;
      FrameLayout birthdayView = ViewBindings.findChildViewById(rootView, id);
      if (birthdayView == null) {
        break missingId;
      }

      id = R.id.countryText;
      TextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.countryView;
      FrameLayout countryView = ViewBindings.findChildViewById(rootView, id);
      if (countryView == null) {
        break missingId;
      }

      id = R.id.genderText;
      TextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.genderView;
      FrameLayout genderView = ViewBindings.findChildViewById(rootView, id);
      if (genderView == null) {
        break missingId;
      }

      id = R.id.langFirstText;
      TextView langFirstText = ViewBindings.findChildViewById(rootView, id);
      if (langFirstText == null) {
        break missingId;
      }

      id = R.id.langFirstView;
      FrameLayout langFirstView = ViewBindings.findChildViewById(rootView, id);
      if (langFirstView == null) {
        break missingId;
      }

      id = R.id.langSecondText;
      TextView langSecondText = ViewBindings.findChildViewById(rootView, id);
      if (langSecondText == null) {
        break missingId;
      }

      id = R.id.langSecondView;
      FrameLayout langSecondView = ViewBindings.findChildViewById(rootView, id);
      if (langSecondView == null) {
        break missingId;
      }

      id = R.id.policyAgreementBtn;
      TextView policyAgreementBtn = ViewBindings.findChildViewById(rootView, id);
      if (policyAgreementBtn == null) {
        break missingId;
      }

      id = R.id.policyBarrier;
      Barrier policyBarrier = ViewBindings.findChildViewById(rootView, id);
      if (policyBarrier == null) {
        break missingId;
      }

      id = R.id.policyCheck;
      MaterialCheckBox policyCheck = ViewBindings.findChildViewById(rootView, id);
      if (policyCheck == null) {
        break missingId;
      }

      id = R.id.policyContent;
      FlexboxLayout policyContent = ViewBindings.findChildViewById(rootView, id);
      if (policyContent == null) {
        break missingId;
      }

      id = R.id.policyPrivacyBtn;
      TextView policyPrivacyBtn = ViewBindings.findChildViewById(rootView, id);
      if (policyPrivacyBtn == null) {
        break missingId;
      }

      id = R.id.provinceText;
      TextView provinceText = ViewBindings.findChildViewById(rootView, id);
      if (provinceText == null) {
        break missingId;
      }

      id = R.id.provinceView;
      FrameLayout provinceView = ViewBindings.findChildViewById(rootView, id);
      if (provinceView == null) {
        break missingId;
      }

      id = R.id.registerBtn;
      MaterialButton registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast throws ClassCastException if the
      // root passed to bind is not a ConstraintLayout, even when all child views exist.
      return new RegisterDetailsPageBinding((ConstraintLayout) rootView, birthdayText, birthdayView,
          countryText, countryView, genderText, genderView, langFirstText, langFirstView,
          langSecondText, langSecondView, policyAgreementBtn, policyBarrier, policyCheck,
          policyContent, policyPrivacyBtn, provinceText, provinceView, registerBtn);
    }
    // Reached only by a break, so id still holds the view that was not found. The resource name
    // turns that number into a readable identifier for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, is what keeps the @NonNull promise on bind for
    // every normal return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
