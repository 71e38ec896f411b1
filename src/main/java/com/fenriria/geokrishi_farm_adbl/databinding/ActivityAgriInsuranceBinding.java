/*
 * Binds the views of the activity_agri_insurance layout, whose ConstraintLayout root holds the
 * insurance category list, a no-data text and a progress bar. Both inflate overloads end in bind,
 * which looks each view up by id. It either returns a binding with all three views or throws, so a
 * binding that exists never holds a null view.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;

public final class ActivityAgriInsuranceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView insuranceCategoryRecyclerView;

  @NonNull
  public final AppCompatTextView noData;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityAgriInsuranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView insuranceCategoryRecyclerView, @NonNull AppCompatTextView noData,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.insuranceCategoryRecyclerView = insuranceCategoryRecyclerView;
    this.noData = noData;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgriInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgriInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root gets layout parameters suited to it.
    // Attaching is left to the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_agri_insurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgriInsuranceBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.insuranceCategoryRecyclerView;
      RecyclerView insuranceCategoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (insuranceCategoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.noData;
      AppCompatTextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed, and getRoot returns it with
      // that type.
      return new ActivityAgriInsuranceBinding((ConstraintLayout) rootView,
          insuranceCategoryRecyclerView, noData, progressBar);
    }
    // Lookups run in field order, so only the first absent view is reported. For example, if
    // noData and progressBar are both missing, the message names noData, using the
    // package:id/noData string that getResourceName yields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
