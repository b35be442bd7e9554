/*
 * Binds the task_list_item layout, whose root is a CardView, to fields for four text views, an
 * image and an inner card with its own text. Static inflate creates the tree from the layout
 * resource and calls bind; callers that already have the view can call bind directly. bind finds
 * the seven children by id and builds the binding through the private constructor, and getRoot
 * returns the card itself. Nothing is kept besides these final view references.
 */
package com.espressif.recorder_res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.espressif.recorder_res.R;

public final class TaskListItemBinding implements ViewBinding {
  /**
   * bind casts the layout's top view to CardView, so the layout's root must be a CardView for bind
   * to succeed.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView boardText;

  @NonNull
  public final TextView firstLineText;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView pointView;

  @NonNull
  public final TextView secondLineText;

  /**
   * A second CardView below the root, separate from rootView. thirdLineText is looked up on its
   * own, and this class does not check that it sits inside this card.
   */
  @NonNull
  public final CardView thirdLineCard;

  @NonNull
  public final TextView thirdLineText;

  private TaskListItemBinding(@NonNull CardView rootView, @NonNull TextView boardText,
      @NonNull TextView firstLineText, @NonNull AppCompatImageView icon,
      @NonNull TextView pointView, @NonNull TextView secondLineText,
      @NonNull CardView thirdLineCard, @NonNull TextView thirdLineText) {
    this.rootView = rootView;
    this.boardText = boardText;
    this.firstLineText = firstLineText;
    this.icon = icon;
    this.pointView = pointView;
    this.secondLineText = secondLineText;
    this.thirdLineCard = thirdLineCard;
    this.thirdLineText = thirdLineText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the item's own CardView. A non-null
    // parent still supplies layout params sized for that parent.
    View root = inflater.inflate(R.layout.task_list_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskListItemBinding bind(@NonNull View rootView) {
    // The id of the view currently looked up is kept so a missing one can be reported.
    int id;
    // Lookups run in this order and the first null leaves the block with id naming that view, so
    // later lookups are skipped and only one absent id is ever reported.
    missingId: {
      id = R.id.boardText;
      TextView boardText = ViewBindings.findChildViewById(rootView, id);
      if (boardText == null) {
        break missingId;
      }

      id = R.id.firstLineText;
      TextView firstLineText = ViewBindings.findChildViewById(rootView, id);
      if (firstLineText == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.pointView;
      TextView pointView = ViewBindings.findChildViewById(rootView, id);
      if (pointView == null) {
        break missingId;
      }

      id = R.id.secondLineText;
      TextView secondLineText = ViewBindings.findChildViewById(rootView, id);
      if (secondLineText == null) {
        break missingId;
      }

      id = R.id.thirdLineCard;
      CardView thirdLineCard = ViewBindings.findChildViewById(rootView, id);
      if (thirdLineCard == null) {
        break missingId;
      }

      id = R.id.thirdLineText;
      TextView thirdLineText = ViewBindings.findChildViewById(rootView, id);
      if (thirdLineText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a CardView.
      return new TaskListItemBinding((CardView) rootView, boardText, firstLineText, icon, pointView,
          secondLineText, thirdLineCard, thirdLineText);
    }
    // Converts the remembered id into its full resource name, so the message names the absent
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
