/*
 * Wraps the vaccine-list layout, whose root is a NestedScrollView holding an add card, a
 * RecyclerView and a title text view. Both inflate overloads end in bind. bind finds the three
 * children by id in order, stops at the first that is missing and throws with its resource name.
 * Otherwise it returns a binding whose public final fields point at those views.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;

public final class VaccineListBinding implements ViewBinding {
  /**
   * Returned by getRoot; the caller adds or removes this view, not the binding.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView cvAddVaccine;

  @NonNull
  public final RecyclerView rvVaccine;

  @NonNull
  public final AppCompatTextView tvTitle;

  private VaccineListBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView cvAddVaccine, @NonNull RecyclerView rvVaccine,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.cvAddVaccine = cvAddVaccine;
    this.rvVaccine = rvVaccine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static VaccineListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so layout params stay unset until the caller
    // adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaccineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, if requested, happens on the next
    // lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.vaccine_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaccineListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search so that, on a break, it still holds the id of the view that was
    // not found.
    missingId: {
      id = R.id.cvAddVaccine;
      CardView cvAddVaccine = ViewBindings.findChildViewById(rootView, id);
      if (cvAddVaccine == null) {
        break missingId;
      }

      id = R.id.rvVaccine;
      RecyclerView rvVaccine = ViewBindings.findChildViewById(rootView, id);
      if (rvVaccine == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // ClassCastException here means the layout's root element is not a NestedScrollView; it is
      // checked only after the three lookups succeed.
      return new VaccineListBinding((NestedScrollView) rootView, cvAddVaccine, rvVaccine, tvTitle);
    }
    // Builds the error text from the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
