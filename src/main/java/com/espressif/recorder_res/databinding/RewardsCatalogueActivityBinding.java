/*
 * Binds the rewards_catalogue_activity layout to typed fields so callers reach its views without
 * their own id lookups. Either inflate overload creates the view tree and passes it to bind. bind
 * finds each required child by id in a fixed order and, only when all are found, hands them to the
 * private constructor. Every field is final and set once, and getRoot returns the FrameLayout
 * root. A missing child stops bind with a NullPointerException naming that child's resource id, so
 * no instance ever holds a null view.
 */
package com.espressif.recorder_res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.espressif.recorder_res.R;
import com.google.android.material.divider.MaterialDivider;

/**
 * One instance covers one inflated tree. The public fields are references into that tree, so a
 * change made through a field applies to that tree's view and not to a copy.
 */
public final class RewardsCatalogueActivityBinding implements ViewBinding {
  /**
   * Kept private and typed as FrameLayout because bind casts the root to that class; callers reach
   * it only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView contentView;

  @NonNull
  public final CardView medalCard;

  @NonNull
  public final ConstraintLayout medalLayout;

  @NonNull
  public final TextView medalsText;

  @NonNull
  public final TextView medalsTitle;

  @NonNull
  public final CardView pointCard;

  @NonNull
  public final ConstraintLayout pointsLayout;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView pointsTitle;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final RecyclerView redeemCommodityView;

  @NonNull
  public final TextView redeemTitle;

  @NonNull
  public final TextView regularTitle;

  @NonNull
  public final MaterialDivider rulesRedemptionDivider;

  @NonNull
  public final TextView rulesRedemptionTitle;

  @NonNull
  public final TextView rulesRedemptionTitleContent;

  @NonNull
  public final MaterialDivider tableDividerBottom;

  @NonNull
  public final MaterialDivider tableDividerEnd;

  @NonNull
  public final MaterialDivider tableDividerStart;

  @NonNull
  public final MaterialDivider tableDividerTop;

  @NonNull
  public final TextView tableFirstLine0;

  @NonNull
  public final TextView tableFirstLine1;

  /**
   * Barrier is a ConstraintLayout helper with no content of its own. It is still required, so a
   * layout without this id makes bind throw like any other missing view.
   */
  @NonNull
  public final Barrier tableFirstLineBarrier;

  @NonNull
  public final TextView tableHeader0;

  @NonNull
  public final TextView tableHeader1;

  @NonNull
  public final Barrier tableHeaderBarrier;

  @NonNull
  public final TextView tableSecondLine0;

  @NonNull
  public final TextView tableSecondLine1;

  @NonNull
  public final Barrier tableSecondLineBarrier;

  @NonNull
  public final TextView tableThirdLine0;

  @NonNull
  public final TextView tableThirdLine1;

  @NonNull
  public final Barrier tableThirdLineBarrier;

  private RewardsCatalogueActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollView contentView, @NonNull CardView medalCard,
      @NonNull ConstraintLayout medalLayout, @NonNull TextView medalsText,
      @NonNull TextView medalsTitle, @NonNull CardView pointCard,
      @NonNull ConstraintLayout pointsLayout, @NonNull TextView pointsText,
      @NonNull TextView pointsTitle, @NonNull ProgressBar progressView,
      @NonNull RecyclerView redeemCommodityView, @NonNull TextView redeemTitle,
      @NonNull TextView regularTitle, @NonNull MaterialDivider rulesRedemptionDivider,
      @NonNull TextView rulesRedemptionTitle, @NonNull TextView rulesRedemptionTitleContent,
      @NonNull MaterialDivider tableDividerBottom, @NonNull MaterialDivider tableDividerEnd,
      @NonNull MaterialDivider tableDividerStart, @NonNull MaterialDivider tableDividerTop,
      @NonNull TextView tableFirstLine0, @NonNull TextView tableFirstLine1,
      @NonNull Barrier tableFirstLineBarrier, @NonNull TextView tableHeader0,
      @NonNull TextView tableHeader1, @NonNull Barrier tableHeaderBarrier,
      @NonNull TextView tableSecondLine0, @NonNull TextView tableSecondLine1,
      @NonNull Barrier tableSecondLineBarrier, @NonNull TextView tableThirdLine0,
      @NonNull TextView tableThirdLine1, @NonNull Barrier tableThirdLineBarrier) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.medalCard = medalCard;
    this.medalLayout = medalLayout;
    this.medalsText = medalsText;
    this.medalsTitle = medalsTitle;
    this.pointCard = pointCard;
    this.pointsLayout = pointsLayout;
    this.pointsText = pointsText;
    this.pointsTitle = pointsTitle;
    this.progressView = progressView;
    this.redeemCommodityView = redeemCommodityView;
    this.redeemTitle = redeemTitle;
    this.regularTitle = regularTitle;
    this.rulesRedemptionDivider = rulesRedemptionDivider;
    this.rulesRedemptionTitle = rulesRedemptionTitle;
    this.rulesRedemptionTitleContent = rulesRedemptionTitleContent;
    this.tableDividerBottom = tableDividerBottom;
    this.tableDividerEnd = tableDividerEnd;
    this.tableDividerStart = tableDividerStart;
    this.tableDividerTop = tableDividerTop;
    this.tableFirstLine0 = tableFirstLine0;
    this.tableFirstLine1 = tableFirstLine1;
    this.tableFirstLineBarrier = tableFirstLineBarrier;
    this.tableHeader0 = tableHeader0;
    this.tableHeader1 = tableHeader1;
    this.tableHeaderBarrier = tableHeaderBarrier;
    this.tableSecondLine0 = tableSecondLine0;
    this.tableSecondLine1 = tableSecondLine1;
    this.tableSecondLineBarrier = tableSecondLineBarrier;
    this.tableThirdLine0 = tableThirdLine0;
    this.tableThirdLine1 = tableThirdLine1;
    this.tableThirdLineBarrier = tableThirdLineBarrier;
  }

  /**
   * Returns the view bind received, cast to FrameLayout. It is the same object on every call and
   * the one to hand to whatever container shows this layout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout parameters from, so the root
   * element's layout_ attributes are not applied. The root is left unattached and the caller
   * decides where it goes.
   */
  @NonNull
  public static RewardsCatalogueActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsCatalogueActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False always goes to the inflater, even when attachToParent is true. The parent still
    // supplies the LayoutParams type, but the inflater returns the layout root itself rather than
    // the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.rewards_catalogue_activity, parent, false);
    // Attachment happens here instead. attachToParent true with a null parent fails with a
    // NullPointerException on addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so when a required view is missing the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any root already inflated from this layout. Lookups go through
   * ViewBindings.findChildViewById, which searches the children of rootView rather than rootView
   * itself.
   */
  @NonNull
  public static RewardsCatalogueActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // The order of these checks decides what the exception reports. If both medalCard and
      // pointsText were missing, id would hold R.id.medalCard at the break, because medalCard is
      // checked first, and pointsText would never be looked up.
      id = R.id.contentView;
      ScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.medalCard;
      CardView medalCard = ViewBindings.findChildViewById(rootView, id);
      if (medalCard == null) {
        break missingId;
      }

      id = R.id.medalLayout;
      ConstraintLayout medalLayout = ViewBindings.findChildViewById(rootView, id);
      if (medalLayout == null) {
        break missingId;
      }

      id = R.id.medalsText;
      TextView medalsText = ViewBindings.findChildViewById(rootView, id);
      if (medalsText == null) {
        break missingId;
      }

      id = R.id.medalsTitle;
      TextView medalsTitle = ViewBindings.findChildViewById(rootView, id);
      if (medalsTitle == null) {
        break missingId;
      }

      id = R.id.pointCard;
      CardView pointCard = ViewBindings.findChildViewById(rootView, id);
      if (pointCard == null) {
        break missingId;
      }

      id = R.id.pointsLayout;
      ConstraintLayout pointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointsLayout == null) {
        break missingId;
      }

      id = R.id.pointsText;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.pointsTitle;
      TextView pointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (pointsTitle == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.redeemCommodityView;
      RecyclerView redeemCommodityView = ViewBindings.findChildViewById(rootView, id);
      if (redeemCommodityView == null) {
        break missingId;
      }

      id = R.id.redeemTitle;
      TextView redeemTitle = ViewBindings.findChildViewById(rootView, id);
      if (redeemTitle == null) {
        break missingId;
      }

      id = R.id.regularTitle;
      TextView regularTitle = ViewBindings.findChildViewById(rootView, id);
      if (regularTitle == null) {
        break missingId;
      }

      id = R.id.rulesRedemptionDivider;
      MaterialDivider rulesRedemptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (rulesRedemptionDivider == null) {
        break missingId;
      }

      id = R.id.rulesRedemptionTitle;
      TextView rulesRedemptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (rulesRedemptionTitle == null) {
        break missingId;
      }

      id = R.id.rulesRedemptionTitleContent;
      TextView rulesRedemptionTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (rulesRedemptionTitleContent == null) {
        break missingId;
      }

      id = R.id.tableDividerBottom;
      MaterialDivider tableDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (tableDividerBottom == null) {
        break missingId;
      }

      id = R.id.tableDividerEnd;
      MaterialDivider tableDividerEnd = ViewBindings.findChildViewById(rootView, id);
      if (tableDividerEnd == null) {
        break missingId;
      }

      id = R.id.tableDividerStart;
      MaterialDivider tableDividerStart = ViewBindings.findChildViewById(rootView, id);
      if (tableDividerStart == null) {
        break missingId;
      }

      id = R.id.tableDividerTop;
      MaterialDivider tableDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (tableDividerTop == null) {
        break missingId;
      }

      id = R.id.tableFirstLine0;
      TextView tableFirstLine0 = ViewBindings.findChildViewById(rootView, id);
      if (tableFirstLine0 == null) {
        break missingId;
      }

      id = R.id.tableFirstLine1;
      TextView tableFirstLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tableFirstLine1 == null) {
        break missingId;
      }

      id = R.id.tableFirstLineBarrier;
      Barrier tableFirstLineBarrier = ViewBindings.findChildViewById(rootView, id);
      if (tableFirstLineBarrier == null) {
        break missingId;
      }

      id = R.id.tableHeader0;
      TextView tableHeader0 = ViewBindings.findChildViewById(rootView, id);
      if (tableHeader0 == null) {
        break missingId;
      }

      id = R.id.tableHeader1;
      TextView tableHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (tableHeader1 == null) {
        break missingId;
      }

      id = R.id.tableHeaderBarrier;
      Barrier tableHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (tableHeaderBarrier == null) {
        break missingId;
      }

      id = R.id.tableSecondLine0;
      TextView tableSecondLine0 = ViewBindings.findChildViewById(rootView, id);
      if (tableSecondLine0 == null) {
        break missingId;
      }

      id = R.id.tableSecondLine1;
      TextView tableSecondLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tableSecondLine1 == null) {
        break missingId;
      }

      id = R.id.tableSecondLineBarrier;
      Barrier tableSecondLineBarrier = ViewBindings.findChildViewById(rootView, id);
      if (tableSecondLineBarrier == null) {
        break missingId;
      }

      id = R.id.tableThirdLine0;
      TextView tableThirdLine0 = ViewBindings.findChildViewById(rootView, id);
      if (tableThirdLine0 == null) {
        break missingId;
      }

      id = R.id.tableThirdLine1;
      TextView tableThirdLine1 = ViewBindings.findChildViewById(rootView, id);
      if (tableThirdLine1 == null) {
        break missingId;
      }

      id = R.id.tableThirdLineBarrier;
      Barrier tableThirdLineBarrier = ViewBindings.findChildViewById(rootView, id);
      if (tableThirdLineBarrier == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout. A root of another class that
      // happens to contain every id throws ClassCastException here rather than the missing-view
      // exception.
      return new RewardsCatalogueActivityBinding((FrameLayout) rootView, contentView, medalCard,
          medalLayout, medalsText, medalsTitle, pointCard, pointsLayout, pointsText, pointsTitle,
          progressView, redeemCommodityView, redeemTitle, regularTitle, rulesRedemptionDivider,
          rulesRedemptionTitle, rulesRedemptionTitleContent, tableDividerBottom, tableDividerEnd,
          tableDividerStart, tableDividerTop, tableFirstLine0, tableFirstLine1,
          tableFirstLineBarrier, tableHeader0, tableHeader1, tableHeaderBarrier, tableSecondLine0,
          tableSecondLine1, tableSecondLineBarrier, tableThirdLine0, tableThirdLine1,
          tableThirdLineBarrier);
    }
    // Reached only through a break, when id still holds the id whose lookup just returned null.
    // getResourceName turns it into the package:type/entry form, so the message reads like
    // package:id/tableHeader1 rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and inflate always receive a fully
    // populated binding or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
