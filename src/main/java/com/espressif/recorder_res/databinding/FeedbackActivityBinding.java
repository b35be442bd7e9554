/*
 * Binds the feedback screen layout to typed fields: two chips, a text input layout with its edit
 * field, a help text view and a submit button, all inside a scrolling root. inflate creates the
 * view tree and hands it to bind. bind resolves the six children one by one and constructs the
 * binding only after all of them are found. A missing child ends the lookup with an exception
 * naming that view's resource, so a binding never holds null fields.
 */
package com.espressif.recorder_res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.espressif.recorder_res.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FeedbackActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Chip bugChip;

  @NonNull
  public final TextInputLayout feedbackEditLayout;

  @NonNull
  public final TextInputEditText feedbackEditText;

  @NonNull
  public final TextView helpContent;

  @NonNull
  public final MaterialButton submitBtn;

  @NonNull
  public final Chip suggestionChip;

  /**
   * Private, so the null checks in bind are the only way in. The parameter order here must match
   * the argument order in bind's constructor call.
   */
  private FeedbackActivityBinding(@NonNull ScrollView rootView, @NonNull Chip bugChip,
      @NonNull TextInputLayout feedbackEditLayout, @NonNull TextInputEditText feedbackEditText,
      @NonNull TextView helpContent, @NonNull MaterialButton submitBtn,
      @NonNull Chip suggestionChip) {
    this.rootView = rootView;
    this.bugChip = bugChip;
    this.feedbackEditLayout = feedbackEditLayout;
    this.feedbackEditText = feedbackEditText;
    this.helpContent = helpContent;
    this.submitBtn = submitBtn;
    this.suggestionChip = suggestionChip;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root takes no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root the parent's layout parameters without
    // attaching it. Attaching happens below only for a true flag, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.feedback_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id assignment comes before its lookup so a break reports the right view. With
      // bugChip, feedbackEditLayout and feedbackEditText present but helpContent absent, the
      // exception names R.id.helpContent.
      id = R.id.bugChip;
      Chip bugChip = ViewBindings.findChildViewById(rootView, id);
      if (bugChip == null) {
        break missingId;
      }

      id = R.id.feedbackEditLayout;
      TextInputLayout feedbackEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditLayout == null) {
        break missingId;
      }

      id = R.id.feedbackEditText;
      TextInputEditText feedbackEditText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditText == null) {
        break missingId;
      }

      id = R.id.helpContent;
      TextView helpContent = ViewBindings.findChildViewById(rootView, id);
      if (helpContent == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      MaterialButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.suggestionChip;
      Chip suggestionChip = ViewBindings.findChildViewById(rootView, id);
      if (suggestionChip == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ScrollView; any other type throws a
      // ClassCastException here.
      return new FeedbackActivityBinding((ScrollView) rootView, bugChip, feedbackEditLayout,
          feedbackEditText, helpContent, submitBtn, suggestionChip);
    }
    // Shared failure path for all six lookups: id still holds the last id tried, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
