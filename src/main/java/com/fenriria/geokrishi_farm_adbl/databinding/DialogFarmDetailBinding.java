/*
 * Wraps the dialog_farm_detail layout, a NestedScrollView root holding a farm name field, three
 * area fields, a radio group with two unit buttons, labels, a button and a toolbar. The inflate
 * overloads inflate the layout and pass its root to bind, which can also be called on a root
 * inflated elsewhere. bind looks up each child by id in field-name order and constructs the
 * binding only when all are found. The root itself is exposed twice, as getRoot() and as nsv.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;

public final class DialogFarmDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView area;

  @NonNull
  public final Button completeRegisterFarm;

  @NonNull
  public final EditText farmerFarmName;

  @NonNull
  public final EditText firstArea;

  @NonNull
  public final TextView landMeasurementUnit;

  /**
   * Same object as rootView, because bind takes it from the root by a cast rather than by lookup.
   */
  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RadioButton rbBiga;

  @NonNull
  public final RadioButton rbRopani;

  @NonNull
  public final RadioGroup rgAreaUnit;

  @NonNull
  public final EditText secondArea;

  @NonNull
  public final EditText thirdArea;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; only bind calls it, after checking every child for null.
   */
  private DialogFarmDetailBinding(@NonNull NestedScrollView rootView, @NonNull TextView area,
      @NonNull Button completeRegisterFarm, @NonNull EditText farmerFarmName,
      @NonNull EditText firstArea, @NonNull TextView landMeasurementUnit,
      @NonNull NestedScrollView nsv, @NonNull RadioButton rbBiga, @NonNull RadioButton rbRopani,
      @NonNull RadioGroup rgAreaUnit, @NonNull EditText secondArea, @NonNull EditText thirdArea,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.area = area;
    this.completeRegisterFarm = completeRegisterFarm;
    this.farmerFarmName = farmerFarmName;
    this.firstArea = firstArea;
    this.landMeasurementUnit = landMeasurementUnit;
    this.nsv = nsv;
    this.rbBiga = rbBiga;
    this.rbRopani = rbRopani;
    this.rgAreaUnit = rgAreaUnit;
    this.secondArea = secondArea;
    this.thirdArea = thirdArea;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFarmDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFarmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters here, and attaching happens in the addView
    // below. attachToParent set to true with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_farm_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFarmDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.area;
      // Each lookup returns null when no view under the root has the id, and the break skips
      // straight to the error.
      TextView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.complete_register_farm;
      Button completeRegisterFarm = ViewBindings.findChildViewById(rootView, id);
      if (completeRegisterFarm == null) {
        break missingId;
      }

      id = R.id.farmerFarmName;
      EditText farmerFarmName = ViewBindings.findChildViewById(rootView, id);
      if (farmerFarmName == null) {
        break missingId;
      }

      id = R.id.first_area;
      EditText firstArea = ViewBindings.findChildViewById(rootView, id);
      if (firstArea == null) {
        break missingId;
      }

      id = R.id.landMeasurementUnit;
      TextView landMeasurementUnit = ViewBindings.findChildViewById(rootView, id);
      if (landMeasurementUnit == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken directly. This step
      // needs no null check and leaves id untouched, so a later error still names an actual
      // lookup.
      NestedScrollView nsv = (NestedScrollView) rootView;

      // Checks follow field-name order, so rb_biga and rb_ropani are tried before rg_area_unit;
      // the order only decides which id an error names.
      id = R.id.rb_biga;
      RadioButton rbBiga = ViewBindings.findChildViewById(rootView, id);
      if (rbBiga == null) {
        break missingId;
      }

      id = R.id.rb_ropani;
      RadioButton rbRopani = ViewBindings.findChildViewById(rootView, id);
      if (rbRopani == null) {
        break missingId;
      }

      id = R.id.rg_area_unit;
      RadioGroup rgAreaUnit = ViewBindings.findChildViewById(rootView, id);
      if (rgAreaUnit == null) {
        break missingId;
      }

      id = R.id.second_area;
      EditText secondArea = ViewBindings.findChildViewById(rootView, id);
      if (secondArea == null) {
        break missingId;
      }

      id = R.id.third_area;
      EditText thirdArea = ViewBindings.findChildViewById(rootView, id);
      if (thirdArea == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView and nsv receive the same NestedScrollView. If the root is another type, the
      // earlier cast for nsv already threw ClassCastException.
      return new DialogFarmDetailBinding((NestedScrollView) rootView, area, completeRegisterFarm,
          farmerFarmName, firstArea, landMeasurementUnit, nsv, rbBiga, rbRopani, rgAreaUnit,
          secondArea, thirdArea, toolbar);
    }
    // id is the lookup that failed. With third_area absent, for example, every earlier check
    // passes and the message ends in id/third_area.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
