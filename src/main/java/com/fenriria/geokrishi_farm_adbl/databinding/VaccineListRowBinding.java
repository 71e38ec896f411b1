/*
 * Wraps one row of the vaccine list: a CardView root containing two image views and three text
 * views. The root card itself doubles as the cvVaccine field, so it needs no lookup. inflate
 * creates the row and passes it to bind. bind casts the root, then checks the five children in
 * order and throws naming the first missing id. Because getRoot and cvVaccine return the same
 * object, a click listener or style set on either affects the whole row.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;

public final class VaccineListRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same instance as rootView. bind assigns both from the one cast view.
   */
  @NonNull
  public final CardView cvVaccine;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final AppCompatTextView tvActivity;

  @NonNull
  public final AppCompatTextView tvVaccineDate;

  @NonNull
  public final AppCompatTextView tvVaccineName;

  /**
   * Private so that rows are built only through bind, which fills cvVaccine and rootView with the
   * same view.
   */
  private VaccineListRowBinding(@NonNull CardView rootView, @NonNull CardView cvVaccine,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatImageView ivEdit,
      @NonNull AppCompatTextView tvActivity, @NonNull AppCompatTextView tvVaccineDate,
      @NonNull AppCompatTextView tvVaccineName) {
    this.rootView = rootView;
    this.cvVaccine = cvVaccine;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.tvActivity = tvActivity;
    this.tvVaccineDate = tvVaccineDate;
    this.tvVaccineName = tvVaccineName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VaccineListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row has no parent layout params. A RecyclerView adapter would
    // normally call the three-argument overload instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaccineListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params, and attachToRoot is false. With attachToParent true
    // and a null parent, addView throws.
    View root = inflater.inflate(R.layout.vaccine_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaccineListRowBinding bind(@NonNull View rootView) {
    // This cast comes before every lookup, so a root that is not a CardView fails with
    // ClassCastException before any missing-id check runs.
    CardView cvVaccine = (CardView) rootView;

    int id;
    // Each id is recorded before its search, so a break reports the first of the five children not
    // found.
    missingId: {
      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tvActivity;
      AppCompatTextView tvActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity == null) {
        break missingId;
      }

      id = R.id.tvVaccineDate;
      AppCompatTextView tvVaccineDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVaccineDate == null) {
        break missingId;
      }

      id = R.id.tvVaccineName;
      AppCompatTextView tvVaccineName = ViewBindings.findChildViewById(rootView, id);
      if (tvVaccineName == null) {
        break missingId;
      }

      // The second cast repeats the one above on the same view, giving rootView and cvVaccine
      // identical references.
      return new VaccineListRowBinding((CardView) rootView, cvVaccine, ivDelete, ivEdit, tvActivity,
          tvVaccineDate, tvVaccineName);
    }
    // Reached only by a break. The message carries the resource name held in id at that point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
