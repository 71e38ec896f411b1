/*
 * Wraps the views of the dialog_address_signup layout in one object, so callers reach each view
 * through a typed final field instead of repeated lookups. A caller starts from either inflate
 * overload, which inflates the layout and hands the root to bind, or calls bind directly on a root
 * inflated elsewhere. bind looks up every child by id in a fixed order and either builds the
 * binding with all eleven views or throws when one is absent, so a constructed instance never
 * holds a null field.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;

public final class DialogAddressSignupBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), which narrows the ViewBinding return type to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView completeRegister;

  @NonNull
  public final TextView correctPreviousForm;

  @NonNull
  public final AppCompatSpinner districtSpinner;

  @NonNull
  public final LinearLayoutCompat districtSpinnerLL;

  @NonNull
  public final AppCompatSpinner municipalitySpinner;

  @NonNull
  public final LinearLayoutCompat municipalitySpinnerLL;

  @NonNull
  public final AppCompatEditText promoCode;

  @NonNull
  public final AppCompatSpinner provinceSpinner;

  @NonNull
  public final LinearLayoutCompat provinceSpinnerLL;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatEditText wardNo;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   */
  private DialogAddressSignupBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView completeRegister, @NonNull TextView correctPreviousForm,
      @NonNull AppCompatSpinner districtSpinner, @NonNull LinearLayoutCompat districtSpinnerLL,
      @NonNull AppCompatSpinner municipalitySpinner,
      @NonNull LinearLayoutCompat municipalitySpinnerLL, @NonNull AppCompatEditText promoCode,
      @NonNull AppCompatSpinner provinceSpinner, @NonNull LinearLayoutCompat provinceSpinnerLL,
      @NonNull Toolbar toolbar, @NonNull AppCompatEditText wardNo) {
    this.rootView = rootView;
    this.completeRegister = completeRegister;
    this.correctPreviousForm = correctPreviousForm;
    this.districtSpinner = districtSpinner;
    this.districtSpinnerLL = districtSpinnerLL;
    this.municipalitySpinner = municipalitySpinner;
    this.municipalitySpinnerLL = municipalitySpinnerLL;
    this.promoCode = promoCode;
    this.provinceSpinner = provinceSpinner;
    this.provinceSpinnerLL = provinceSpinnerLL;
    this.toolbar = toolbar;
    this.wardNo = wardNo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddressSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // attached nowhere; the caller must place it, for example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddressSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. false lets a non-null parent supply layout
    // parameters without attaching, and attaching is done separately below. When attachToParent is
    // true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.dialog_address_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddressSignupBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Checks run in field-name order and stop at the first absent view, so only that one is
    // reported: if promoCode and wardNo were both absent, the error would name promo_code.
    missingId: {
      id = R.id.complete_register;
      // findChildViewById returns null when no view under the root has this id. The result is cast
      // to the assignment type, so a view of another class under this id fails here with
      // ClassCastException.
      CardView completeRegister = ViewBindings.findChildViewById(rootView, id);
      if (completeRegister == null) {
        break missingId;
      }

      id = R.id.correctPreviousForm;
      TextView correctPreviousForm = ViewBindings.findChildViewById(rootView, id);
      if (correctPreviousForm == null) {
        break missingId;
      }

      id = R.id.districtSpinner;
      AppCompatSpinner districtSpinner = ViewBindings.findChildViewById(rootView, id);
      if (districtSpinner == null) {
        break missingId;
      }

      id = R.id.districtSpinnerLL;
      LinearLayoutCompat districtSpinnerLL = ViewBindings.findChildViewById(rootView, id);
      if (districtSpinnerLL == null) {
        break missingId;
      }

      id = R.id.municipalitySpinner;
      AppCompatSpinner municipalitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (municipalitySpinner == null) {
        break missingId;
      }

      id = R.id.municipalitySpinnerLL;
      LinearLayoutCompat municipalitySpinnerLL = ViewBindings.findChildViewById(rootView, id);
      if (municipalitySpinnerLL == null) {
        break missingId;
      }

      id = R.id.promo_code;
      AppCompatEditText promoCode = ViewBindings.findChildViewById(rootView, id);
      if (promoCode == null) {
        break missingId;
      }

      id = R.id.provinceSpinner;
      AppCompatSpinner provinceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (provinceSpinner == null) {
        break missingId;
      }

      id = R.id.provinceSpinnerLL;
      LinearLayoutCompat provinceSpinnerLL = ViewBindings.findChildViewById(rootView, id);
      if (provinceSpinnerLL == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wardNo;
      AppCompatEditText wardNo = ViewBindings.findChildViewById(rootView, id);
      if (wardNo == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so bind throws ClassCastException for a root of
      // another type even when every child was found.
      return new DialogAddressSignupBinding((NestedScrollView) rootView, completeRegister,
          correctPreviousForm, districtSpinner, districtSpinnerLL, municipalitySpinner,
          municipalitySpinnerLL, promoCode, provinceSpinner, provinceSpinnerLL, toolbar, wardNo);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // gives package:type/entry form, such as com.fenriria.geokrishi_farm_adbl:id/wardNo, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
