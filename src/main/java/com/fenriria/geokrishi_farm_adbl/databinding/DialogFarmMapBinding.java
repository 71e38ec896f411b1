/*
 * Binds the dialog_farm_map layout: a LinearLayoutCompat root holding a CardView, three text views
 * and a toolbar. Either inflate overload inflates the layout and passes the root to bind, or bind
 * is called on a root inflated elsewhere. bind finds each child by id in field-name order, takes
 * nsv from the root itself, and returns a binding only when every lookup succeeds. Otherwise it
 * throws NullPointerException naming the first absent view.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;

public final class DialogFarmMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView completeRegister;

  @NonNull
  public final TextView moveAheadFarmAdd;

  /**
   * Refers to the same object as rootView; bind obtains it by casting the root.
   */
  @NonNull
  public final LinearLayoutCompat nsv;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView startGPS;

  @NonNull
  public final Toolbar toolbar;

  private DialogFarmMapBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView completeRegister, @NonNull TextView moveAheadFarmAdd,
      @NonNull LinearLayoutCompat nsv, @NonNull TextView skip, @NonNull TextView startGPS,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.completeRegister = completeRegister;
    this.moveAheadFarmAdd = moveAheadFarmAdd;
    this.nsv = nsv;
    this.skip = skip;
    this.startGPS = startGPS;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFarmMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFarmMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; attachToParent is then honoured by addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_farm_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFarmMapBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.complete_register;
      CardView completeRegister = ViewBindings.findChildViewById(rootView, id);
      if (completeRegister == null) {
        break missingId;
      }

      id = R.id.moveAheadFarmAdd;
      TextView moveAheadFarmAdd = ViewBindings.findChildViewById(rootView, id);
      if (moveAheadFarmAdd == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only below it, so it is cast
      // directly. A root that is not a LinearLayoutCompat throws ClassCastException here, after
      // the first two lookups.
      LinearLayoutCompat nsv = (LinearLayoutCompat) rootView;

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.startGPS;
      TextView startGPS = ViewBindings.findChildViewById(rootView, id);
      if (startGPS == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView and nsv are passed the same view, so getRoot() and nsv return one object.
      return new DialogFarmMapBinding((LinearLayoutCompat) rootView, completeRegister,
          moveAheadFarmAdd, nsv, skip, startGPS, toolbar);
    }
    // With skip absent, for example, completeRegister and moveAheadFarmAdd pass, the cast
    // succeeds, and the message names id/skip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
