/*
 * Binds the fragment_first_slide layout to typed fields. inflate builds the view tree and passes
 * its root to bind, which looks up each required child by id. Only when all of them are found does
 * the private constructor store them together with the root. Callers then reach the views through
 * the public final fields and use getRoot() for the whole tree. If any required id is absent from
 * the layout, bind throws instead of returning a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentFirstSlideBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and reachable only through getRoot, whose return type narrows
   * the ViewBinding contract to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView partnerAddress;

  /**
   * The view under this id must be a CircleImageView; any other view type fails the typed
   * assignment in bind with a ClassCastException.
   */
  @NonNull
  public final CircleImageView partnerLogo;

  @NonNull
  public final TextView partnerName;

  @NonNull
  public final RelativeLayout rlPartnerDetail;

  private FragmentFirstSlideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageview,
      @NonNull TextView partnerAddress, @NonNull CircleImageView partnerLogo,
      @NonNull TextView partnerName, @NonNull RelativeLayout rlPartnerDetail) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.partnerAddress = partnerAddress;
    this.partnerLogo = partnerLogo;
    this.partnerName = partnerName;
    this.rlPartnerDetail = rlPartnerDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent supply the root's layout params while still
    // returning the new root itself rather than parent, so bind gets the layout's own root;
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_first_slide, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; the one-argument overload
      // passes null with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstSlideBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.partnerAddress;
      TextView partnerAddress = ViewBindings.findChildViewById(rootView, id);
      if (partnerAddress == null) {
        break missingId;
      }

      id = R.id.partnerLogo;
      CircleImageView partnerLogo = ViewBindings.findChildViewById(rootView, id);
      if (partnerLogo == null) {
        break missingId;
      }

      id = R.id.partnerName;
      TextView partnerName = ViewBindings.findChildViewById(rootView, id);
      if (partnerName == null) {
        break missingId;
      }

      id = R.id.rlPartnerDetail;
      RelativeLayout rlPartnerDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlPartnerDetail == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here, after all five lookups have succeeded.
      return new FragmentFirstSlideBinding((RelativeLayout) rootView, imageview, partnerAddress,
          partnerLogo, partnerName, rlPartnerDetail);
    }
    // id still holds the first lookup that failed: if imageview is found but partnerAddress is
    // not, the message names partnerAddress's resource, and the three later ids are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
