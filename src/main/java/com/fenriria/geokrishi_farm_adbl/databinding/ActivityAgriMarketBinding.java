/*
 * Wraps the activity_agri_market layout: the ConstraintLayout root plus the market category
 * RecyclerView, the noData text view and the progress bar, all exposed as final fields. inflate
 * creates the view tree and passes it to bind. bind resolves the three children by id and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class ActivityAgriMarketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView marketCategoryRecyclerView;

  @NonNull
  public final AppCompatTextView noData;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityAgriMarketBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView marketCategoryRecyclerView, @NonNull AppCompatTextView noData,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.marketCategoryRecyclerView = marketCategoryRecyclerView;
    this.noData = noData;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgriMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgriMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_agri_market, parent, false);
    // addView runs only after the whole tree is inflated and only if the caller asked for it; a
    // caller passing true must also supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgriMarketBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.marketCategoryRecyclerView;
      RecyclerView marketCategoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (marketCategoryRecyclerView == null) {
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

      return new ActivityAgriMarketBinding((ConstraintLayout) rootView, marketCategoryRecyclerView,
          noData, progressBar);
    }
    // Reached only through a break, with id naming the lookup that returned null. For instance, a
    // layout lacking progressBar yields "Missing required view with ID: " followed by that view's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
