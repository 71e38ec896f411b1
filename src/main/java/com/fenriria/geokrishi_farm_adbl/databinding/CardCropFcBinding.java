/*
 * Holds typed references to a small card with a photo image and a crop name text. Inflating and
 * binding follow the same path as the other card bindings, and bind throws a NullPointerException
 * naming the first of the two children not found. cvCropFC is the root card itself, cast rather
 * than searched for.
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

public final class CardCropFcBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvCropFC;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final AppCompatTextView tvCropName;

  private CardCropFcBinding(@NonNull CardView rootView, @NonNull CardView cvCropFC,
      @NonNull AppCompatImageView ivPhoto, @NonNull AppCompatTextView tvCropName) {
    this.rootView = rootView;
    this.cvCropFC = cvCropFC;
    this.ivPhoto = ivPhoto;
    this.tvCropName = tvCropName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCropFcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCropFcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the card. A true attachToParent requires a non-null parent
    // for the addView call.
    View root = inflater.inflate(R.layout.card_crop_fc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCropFcBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a non-CardView root throws ClassCastException before
      // either child is checked.
      CardView cvCropFC = (CardView) rootView;

      id = R.id.iv_photo;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_crop_name;
      AppCompatTextView tvCropName = ViewBindings.findChildViewById(rootView, id);
      if (tvCropName == null) {
        break missingId;
      }

      // rootView is passed twice, so getRoot() and cvCropFC refer to the same card.
      return new CardCropFcBinding((CardView) rootView, cvCropFC, ivPhoto, tvCropName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
