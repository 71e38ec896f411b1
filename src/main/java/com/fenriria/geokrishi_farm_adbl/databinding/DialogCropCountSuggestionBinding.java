/*
 * Gives typed access to the dialog_crop_count_suggestion layout: a LinearLayoutCompat root holding
 * freeCropCount, ivClose and totalCropCount. Callers get an instance from inflate, which inflates
 * the layout and calls bind, or from bind on an existing root. bind either returns with all three
 * views found or throws NullPointerException naming the first absent one.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;

public final class DialogCropCountSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView freeCropCount;

  /**
   * Typed as a plain ImageView, so the lookup accepts any ImageView subclass under this id.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView totalCropCount;

  private DialogCropCountSuggestionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView freeCropCount, @NonNull ImageView ivClose,
      @NonNull TextView totalCropCount) {
    this.rootView = rootView;
    this.freeCropCount = freeCropCount;
    this.ivClose = ivClose;
    this.totalCropCount = totalCropCount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCropCountSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCropCountSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by the inflater; that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_crop_count_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCropCountSuggestionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.freeCropCount;
      TextView freeCropCount = ViewBindings.findChildViewById(rootView, id);
      if (freeCropCount == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.totalCropCount;
      TextView totalCropCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCropCount == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new DialogCropCountSuggestionBinding((LinearLayoutCompat) rootView, freeCropCount,
          ivClose, totalCropCount);
    }
    // For example, if only totalCropCount is absent, the first two lookups pass and the message
    // names id/totalCropCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
