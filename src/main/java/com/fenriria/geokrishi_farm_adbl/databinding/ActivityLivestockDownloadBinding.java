/*
 * Binds the livestock download screen: a linear root holding a dots container, an OK text button
 * and a livestock RecyclerView. inflate creates the views and passes the root to bind, which
 * resolves all three children in order and builds the binding only when none is absent. Otherwise
 * it throws a NullPointerException naming the first id not found.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;

public final class ActivityLivestockDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityIntroductionLinearLayoutDots;

  @NonNull
  public final AppCompatTextView btnOk;

  /**
   * The list view is only bound here, with no adapter or layout manager attached, so callers must
   * set both before it shows items.
   */
  @NonNull
  public final RecyclerView rvLivestockList;

  private ActivityLivestockDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityIntroductionLinearLayoutDots,
      @NonNull AppCompatTextView btnOk, @NonNull RecyclerView rvLivestockList) {
    this.rootView = rootView;
    this.activityIntroductionLinearLayoutDots = activityIntroductionLinearLayoutDots;
    this.btnOk = btnOk;
    this.rvLivestockList = rvLivestockList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivestockDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivestockDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand only when attachToParent is true. A true
    // flag with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_livestock_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivestockDownloadBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If both btnOk and rvLivestockList are
      // absent, only btnOk is named, because the block exits at the first miss.
      id = R.id.activityIntroductionLinearLayoutDots;
      LinearLayout activityIntroductionLinearLayoutDots = ViewBindings.findChildViewById(rootView, id);
      if (activityIntroductionLinearLayoutDots == null) {
        break missingId;
      }

      id = R.id.btnOk;
      AppCompatTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.rvLivestockList;
      RecyclerView rvLivestockList = ViewBindings.findChildViewById(rootView, id);
      if (rvLivestockList == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a layout whose root is not a
      // LinearLayout throws ClassCastException here and not earlier.
      return new ActivityLivestockDownloadBinding((LinearLayout) rootView,
          activityIntroductionLinearLayoutDots, btnOk, rvLivestockList);
    }
    // getResourceName turns the int id held at the break into its readable package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
