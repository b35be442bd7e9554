/*
 * Holds typed references to the seventeen views of the recorder_activity layout, among them two
 * MaterialButtons, two image buttons, two constraint Groups, seven TextViews, a Space, a divider,
 * a FrameLayout and a custom MyWaveView. Either inflate overload creates the tree and passes its
 * root to bind, and bind alone binds an existing tree. bind looks up each ID in a fixed order and
 * stops at the first miss with a NullPointerException naming it, so a returned instance has all
 * seventeen fields non-null. The root must be a ConstraintLayout.
 */
package com.espressif.recorder_res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.espressif.recorder_res.R;
import com.espressif.recorder_res.widget.MyWaveView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

public final class RecorderActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space connectBottom;

  @NonNull
  public final MaterialButton connectBtn;

  @NonNull
  public final MaterialDivider connectDivider;

  @NonNull
  public final Group connectGroup;

  @NonNull
  public final FrameLayout connectInfoFrame;

  @NonNull
  public final TextView connectText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final AppCompatImageButton recordIB;

  @NonNull
  public final Group recordingGroup;

  @NonNull
  public final TextView recordingText;

  @NonNull
  public final TextView requirementText;

  @NonNull
  public final AppCompatImageButton sampleIcon;

  @NonNull
  public final TextView sampleText;

  @NonNull
  public final MaterialButton submitBtn;

  @NonNull
  public final MyWaveView waveView;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no field is null even though
   * the constructor does no checks of its own.
   */
  private RecorderActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Space connectBottom,
      @NonNull MaterialButton connectBtn, @NonNull MaterialDivider connectDivider,
      @NonNull Group connectGroup, @NonNull FrameLayout connectInfoFrame,
      @NonNull TextView connectText, @NonNull TextView contentText, @NonNull TextView durationText,
      @NonNull TextView hintText, @NonNull AppCompatImageButton recordIB,
      @NonNull Group recordingGroup, @NonNull TextView recordingText,
      @NonNull TextView requirementText, @NonNull AppCompatImageButton sampleIcon,
      @NonNull TextView sampleText, @NonNull MaterialButton submitBtn,
      @NonNull MyWaveView waveView) {
    this.rootView = rootView;
    this.connectBottom = connectBottom;
    this.connectBtn = connectBtn;
    this.connectDivider = connectDivider;
    this.connectGroup = connectGroup;
    this.connectInfoFrame = connectInfoFrame;
    this.connectText = connectText;
    this.contentText = contentText;
    this.durationText = durationText;
    this.hintText = hintText;
    this.recordIB = recordIB;
    this.recordingGroup = recordingGroup;
    this.recordingText = recordingText;
    this.requirementText = requirementText;
    this.sampleIcon = sampleIcon;
    this.sampleText = sampleText;
    this.submitBtn = submitBtn;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecorderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form with no parent, so the root gets no parent LayoutParams and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecorderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root that bind expects.
    // Attaching is then done explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.recorder_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecorderActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so breaking out of this block leaves id on the
    // view that was not found. The search covers only the root's descendants, never the root
    // itself.
    missingId: {
      id = R.id.connectBottom;
      // Non-interactive views such as this Space, the divider and the Groups are required too;
      // removing any of them from the layout makes bind throw.
      Space connectBottom = ViewBindings.findChildViewById(rootView, id);
      if (connectBottom == null) {
        break missingId;
      }

      id = R.id.connectBtn;
      MaterialButton connectBtn = ViewBindings.findChildViewById(rootView, id);
      if (connectBtn == null) {
        break missingId;
      }

      id = R.id.connectDivider;
      MaterialDivider connectDivider = ViewBindings.findChildViewById(rootView, id);
      if (connectDivider == null) {
        break missingId;
      }

      id = R.id.connectGroup;
      Group connectGroup = ViewBindings.findChildViewById(rootView, id);
      if (connectGroup == null) {
        break missingId;
      }

      id = R.id.connectInfoFrame;
      FrameLayout connectInfoFrame = ViewBindings.findChildViewById(rootView, id);
      if (connectInfoFrame == null) {
        break missingId;
      }

      id = R.id.connectText;
      TextView connectText = ViewBindings.findChildViewById(rootView, id);
      if (connectText == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.recordIB;
      AppCompatImageButton recordIB = ViewBindings.findChildViewById(rootView, id);
      if (recordIB == null) {
        break missingId;
      }

      id = R.id.recordingGroup;
      Group recordingGroup = ViewBindings.findChildViewById(rootView, id);
      if (recordingGroup == null) {
        break missingId;
      }

      id = R.id.recordingText;
      TextView recordingText = ViewBindings.findChildViewById(rootView, id);
      if (recordingText == null) {
        break missingId;
      }

      id = R.id.requirementText;
      TextView requirementText = ViewBindings.findChildViewById(rootView, id);
      if (requirementText == null) {
        break missingId;
      }

      id = R.id.sampleIcon;
      AppCompatImageButton sampleIcon = ViewBindings.findChildViewById(rootView, id);
      if (sampleIcon == null) {
        break missingId;
      }

      id = R.id.sampleText;
      TextView sampleText = ViewBindings.findChildViewById(rootView, id);
      if (sampleText == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      MaterialButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.waveView;
      // The lookup's generic return is cast to the declared type at this assignment. A layout that
      // puts another class under waveView therefore fails here with ClassCastException instead of
      // reaching the null check.
      MyWaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the root cast throws ClassCastException
      // for any root that is not a ConstraintLayout.
      return new RecorderActivityBinding((ConstraintLayout) rootView, connectBottom, connectBtn,
          connectDivider, connectGroup, connectInfoFrame, connectText, contentText, durationText,
          hintText, recordIB, recordingGroup, recordingText, requirementText, sampleIcon,
          sampleText, submitBtn, waveView);
    }
    // getResourceName turns the stored ID into a readable name for the exception message; for
    // example, the name ends in id/hintText if that was the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
