/*
 * Binds the settings_activity layout to typed fields under a LinearLayoutCompat root: three
 * ConstraintLayout containers, two image views, three text views and a MaterialButton. inflate
 * creates the tree and hands it to bind, which looks up each of the nine required views by id in a
 * fixed order. It builds the binding only if every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id it could not find, so a binding returned to a caller
 * never holds a null field.
 */
package com.espressif.recorder_res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.espressif.recorder_res.R;
import com.google.android.material.button.MaterialButton;

public final class SettingsActivityBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayoutCompat to match the cast in bind; getRoot is the only way to
   * reach it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout accountSecurityView;

  @NonNull
  public final AppCompatImageView clearCacheArrow;

  @NonNull
  public final TextView clearCacheInfo;

  @NonNull
  public final TextView clearCacheLabel;

  @NonNull
  public final ConstraintLayout clearCacheView;

  @NonNull
  public final MaterialButton logoutBtn;

  @NonNull
  public final TextView versionNameView;

  @NonNull
  public final AppCompatImageView versionRightIcon;

  @NonNull
  public final ConstraintLayout versionView;

  private SettingsActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout accountSecurityView, @NonNull AppCompatImageView clearCacheArrow,
      @NonNull TextView clearCacheInfo, @NonNull TextView clearCacheLabel,
      @NonNull ConstraintLayout clearCacheView, @NonNull MaterialButton logoutBtn,
      @NonNull TextView versionNameView, @NonNull AppCompatImageView versionRightIcon,
      @NonNull ConstraintLayout versionView) {
    this.rootView = rootView;
    this.accountSecurityView = accountSecurityView;
    this.clearCacheArrow = clearCacheArrow;
    this.clearCacheInfo = clearCacheInfo;
    this.clearCacheLabel = clearCacheLabel;
    this.clearCacheView = clearCacheView;
    this.logoutBtn = logoutBtn;
    this.versionNameView = versionNameView;
    this.versionRightIcon = versionRightIcon;
    this.versionView = versionView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not applied and the returned root
    // is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false for the inflater so it returns the layout root, which bind must receive.
    // attachToParent true with a null parent then throws on addView.
    View root = inflater.inflate(R.layout.settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Checks run top to bottom and stop at the first null. A layout missing both logoutBtn and
      // versionView reports logoutBtn, because it is checked sixth and versionView ninth.
      id = R.id.accountSecurityView;
      ConstraintLayout accountSecurityView = ViewBindings.findChildViewById(rootView, id);
      if (accountSecurityView == null) {
        break missingId;
      }

      id = R.id.clearCacheArrow;
      AppCompatImageView clearCacheArrow = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheArrow == null) {
        break missingId;
      }

      id = R.id.clearCacheInfo;
      TextView clearCacheInfo = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheInfo == null) {
        break missingId;
      }

      id = R.id.clearCacheLabel;
      TextView clearCacheLabel = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheLabel == null) {
        break missingId;
      }

      id = R.id.clearCacheView;
      ConstraintLayout clearCacheView = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheView == null) {
        break missingId;
      }

      id = R.id.logoutBtn;
      MaterialButton logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.versionNameView;
      TextView versionNameView = ViewBindings.findChildViewById(rootView, id);
      if (versionNameView == null) {
        break missingId;
      }

      id = R.id.versionRightIcon;
      AppCompatImageView versionRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (versionRightIcon == null) {
        break missingId;
      }

      id = R.id.versionView;
      ConstraintLayout versionView = ViewBindings.findChildViewById(rootView, id);
      if (versionView == null) {
        break missingId;
      }

      // Every local here is non-null, matching the @NonNull fields. The root cast needs a
      // LinearLayoutCompat and throws ClassCastException for any other root class.
      return new SettingsActivityBinding((LinearLayoutCompat) rootView, accountSecurityView,
          clearCacheArrow, clearCacheInfo, clearCacheLabel, clearCacheView, logoutBtn,
          versionNameView, versionRightIcon, versionView);
    }
    // id is the value set just before the failed lookup, and getResourceName gives the
    // package:id/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
