/*
 * Binds the dialog_crop_fc layout to a LinearLayoutCompat root with an ivClose image and the
 * rvCropFC list. The inflate overloads inflate the layout and call bind. bind finds both children
 * by id and returns a binding with both set, or throws naming the first one it cannot find.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;

public final class DialogCropFcBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvCropFC;

  private DialogCropFcBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvCropFC) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvCropFC = rvCropFC;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCropFcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCropFcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, addView below does it and parent
    // must be non-null.
    View root = inflater.inflate(R.layout.dialog_crop_fc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCropFcBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The id rv_crop_f_c is spelled differently from the field rvCropFC; an error for this view
      // names rv_crop_f_c.
      id = R.id.rv_crop_f_c;
      RecyclerView rvCropFC = ViewBindings.findChildViewById(rootView, id);
      if (rvCropFC == null) {
        break missingId;
      }

      // Casting the root to LinearLayoutCompat throws ClassCastException if bind receives another
      // root type.
      return new DialogCropFcBinding((LinearLayoutCompat) rootView, ivClose, rvCropFC);
    }
    // If ivClose is absent, the list is never looked up and only ivClose is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
