/*
 * Holds the eight views of the card_crop_health_subscribed card as non-null fields. inflate
 * inflates the layout and passes its root to bind, which looks each view up by ID in a fixed order
 * and builds the binding only when all are found; the first missing ID ends the lookup with a
 * NullPointerException naming it.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;

/**
 * Binds the views of card_crop_health_subscribed, whose root must be a CardView.
 */
public final class CardCropHealthSubscribedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView annotationSubs;

  @NonNull
  public final TextView askedOnSubs;

  @NonNull
  public final TextView descriptionSubs;

  @NonNull
  public final AppCompatImageView issueImageSubs;

  @NonNull
  public final RelativeLayout rlLikeDislike;

  @NonNull
  public final ImageView thumpDownSubs;

  @NonNull
  public final ImageView thumpUpSubs;

  @NonNull
  public final TextView viewFeedback;

  private CardCropHealthSubscribedBinding(@NonNull CardView rootView,
      @NonNull TextView annotationSubs,
      @NonNull TextView askedOnSubs,
      @NonNull TextView descriptionSubs,
      @NonNull AppCompatImageView issueImageSubs,
      @NonNull RelativeLayout rlLikeDislike,
      @NonNull ImageView thumpDownSubs,
      @NonNull ImageView thumpUpSubs,
      @NonNull TextView viewFeedback) {
    this.rootView = rootView;
    this.annotationSubs = annotationSubs;
    this.askedOnSubs = askedOnSubs;
    this.descriptionSubs = descriptionSubs;
    this.issueImageSubs = issueImageSubs;
    this.rlLikeDislike = rlLikeDislike;
    this.thumpDownSubs = thumpDownSubs;
    this.thumpUpSubs = thumpUpSubs;
    this.viewFeedback = viewFeedback;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCropHealthSubscribedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCropHealthSubscribedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added by hand, because inflating with attach set returns
    // the parent instead of the card, which bind could not use; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.card_crop_health_subscribed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCropHealthSubscribedBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the ID whose lookup
    // failed.
    int id;
    missingId: {
      id = R.id.annotationSubs;
      // findChildViewById searches below the root, so the root's own ID never satisfies a lookup.
      TextView annotationSubs = ViewBindings.findChildViewById(rootView, id);
      if (annotationSubs == null) {
        break missingId;
      }

      // The order of these lookups decides the message: with askedOnSubs and viewFeedback both
      // missing, only askedOnSubs is named.
      id = R.id.askedOnSubs;
      TextView askedOnSubs = ViewBindings.findChildViewById(rootView, id);
      if (askedOnSubs == null) {
        break missingId;
      }

      id = R.id.descriptionSubs;
      TextView descriptionSubs = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSubs == null) {
        break missingId;
      }

      id = R.id.issueImageSubs;
      AppCompatImageView issueImageSubs = ViewBindings.findChildViewById(rootView, id);
      if (issueImageSubs == null) {
        break missingId;
      }

      id = R.id.rlLikeDislike;
      RelativeLayout rlLikeDislike = ViewBindings.findChildViewById(rootView, id);
      if (rlLikeDislike == null) {
        break missingId;
      }

      id = R.id.thumpDownSubs;
      ImageView thumpDownSubs = ViewBindings.findChildViewById(rootView, id);
      if (thumpDownSubs == null) {
        break missingId;
      }

      id = R.id.thumpUpSubs;
      ImageView thumpUpSubs = ViewBindings.findChildViewById(rootView, id);
      if (thumpUpSubs == null) {
        break missingId;
      }

      id = R.id.viewFeedback;
      TextView viewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (viewFeedback == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; a root that is not a CardView throws
      // ClassCastException here.
      return new CardCropHealthSubscribedBinding((CardView) rootView, annotationSubs, askedOnSubs, descriptionSubs, issueImageSubs, rlLikeDislike, thumpDownSubs, thumpUpSubs, viewFeedback);
    }
    // getResourceName gives the full package:id/entry name, e.g. one ending in ":id/askedOnSubs".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
