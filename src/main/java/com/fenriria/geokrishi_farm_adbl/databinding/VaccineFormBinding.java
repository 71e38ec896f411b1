/*
 * Wraps the vaccine-form layout: a RelativeLayout root with two text-view buttons, two cards, an
 * image, a nested bottom RelativeLayout and four text views. inflate builds the tree, optionally
 * attaches it, and passes it to bind. bind looks up all ten children in a fixed order and builds
 * the binding only if every one is present. If one is missing, bind throws a NullPointerException
 * that names the first missing id, so a half-filled binding can never reach callers. Fields are
 * final and public, and the root is exposed only through getRoot.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;

public final class VaccineFormBinding implements ViewBinding {
  /**
   * Same object bind was given, typed as RelativeLayout after the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btnDone;

  @NonNull
  public final AppCompatTextView btnPrevious;

  @NonNull
  public final CardView cvVaccineDateSelector;

  @NonNull
  public final CardView cvVaccineSelection;

  @NonNull
  public final AppCompatImageView ivVaccineSelection;

  /**
   * A second RelativeLayout inside the root and a different object from it; the two must not be
   * confused when changing layout params.
   */
  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final AppCompatTextView tvLivestock;

  @NonNull
  public final AppCompatTextView tvVaccine;

  @NonNull
  public final AppCompatTextView tvVaccineDateEnglish;

  @NonNull
  public final AppCompatTextView tvVaccineDateNepali;

  /**
   * Private so that only bind constructs it, after checking each argument for null.
   */
  private VaccineFormBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnDone, @NonNull AppCompatTextView btnPrevious,
      @NonNull CardView cvVaccineDateSelector, @NonNull CardView cvVaccineSelection,
      @NonNull AppCompatImageView ivVaccineSelection, @NonNull RelativeLayout rlBottom,
      @NonNull AppCompatTextView tvLivestock, @NonNull AppCompatTextView tvVaccine,
      @NonNull AppCompatTextView tvVaccineDateEnglish,
      @NonNull AppCompatTextView tvVaccineDateNepali) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnPrevious = btnPrevious;
    this.cvVaccineDateSelector = cvVaccineDateSelector;
    this.cvVaccineSelection = cvVaccineSelection;
    this.ivVaccineSelection = ivVaccineSelection;
    this.rlBottom = rlBottom;
    this.tvLivestock = tvLivestock;
    this.tvVaccine = tvVaccine;
    this.tvVaccineDateEnglish = tvVaccineDateEnglish;
    this.tvVaccineDateNepali = tvVaccineDateNepali;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VaccineFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets default layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaccineFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the returned root equal to
    // the layout's own root. The inflater would instead return parent if it attached. A true
    // attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.vaccine_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaccineFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below while id
    // still holds the id that failed. For example, if btnDone and btnPrevious are found but
    // cvVaccineDateSelector is not, id holds R.id.cvVaccineDateSelector at the break.
    missingId: {
      id = R.id.btnDone;
      AppCompatTextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      AppCompatTextView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.cvVaccineDateSelector;
      CardView cvVaccineDateSelector = ViewBindings.findChildViewById(rootView, id);
      if (cvVaccineDateSelector == null) {
        break missingId;
      }

      id = R.id.cvVaccineSelection;
      CardView cvVaccineSelection = ViewBindings.findChildViewById(rootView, id);
      if (cvVaccineSelection == null) {
        break missingId;
      }

      id = R.id.ivVaccineSelection;
      AppCompatImageView ivVaccineSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivVaccineSelection == null) {
        break missingId;
      }

      // Typed lookup: if the view with this id is not a RelativeLayout, the assignment throws
      // ClassCastException rather than breaking to the missing-id error.
      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tvLivestock;
      AppCompatTextView tvLivestock = ViewBindings.findChildViewById(rootView, id);
      if (tvLivestock == null) {
        break missingId;
      }

      id = R.id.tvVaccine;
      AppCompatTextView tvVaccine = ViewBindings.findChildViewById(rootView, id);
      if (tvVaccine == null) {
        break missingId;
      }

      id = R.id.tvVaccineDateEnglish;
      AppCompatTextView tvVaccineDateEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvVaccineDateEnglish == null) {
        break missingId;
      }

      // Last of the ten checks, so reaching the return below means every child exists.
      id = R.id.tvVaccineDateNepali;
      AppCompatTextView tvVaccineDateNepali = ViewBindings.findChildViewById(rootView, id);
      if (tvVaccineDateNepali == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's root element
      // is another type.
      return new VaccineFormBinding((RelativeLayout) rootView, btnDone, btnPrevious,
          cvVaccineDateSelector, cvVaccineSelection, ivVaccineSelection, rlBottom, tvLivestock,
          tvVaccine, tvVaccineDateEnglish, tvVaccineDateNepali);
    }
    // Only reached after a break. The message contains the resource name of the first view not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
