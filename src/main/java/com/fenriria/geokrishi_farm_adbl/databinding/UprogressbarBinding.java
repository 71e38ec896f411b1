/*
 * Wraps the upload-progress layout, whose root is a RelativeLayout holding an image, a ProgressBar
 * and four text views, so callers reach each view through a final field instead of repeated
 * lookups. Either inflate overload builds the view tree and passes it to bind. bind finds every
 * required child by id and throws if any is absent, so a returned object always has all fields
 * set. bind can also be called on a tree that was inflated elsewhere. After construction the
 * object only holds references and never searches the hierarchy again.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;

public final class UprogressbarBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the same object that bind received and cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivProgress;

  @NonNull
  public final ProgressBar pBar;

  @NonNull
  public final TextView tvFileUploadedCount;

  @NonNull
  public final TextView tvFileUploadedMb;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvProgressPercent;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private UprogressbarBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivProgress, @NonNull ProgressBar pBar,
      @NonNull TextView tvFileUploadedCount, @NonNull TextView tvFileUploadedMb,
      @NonNull TextView tvMessage, @NonNull TextView tvProgressPercent) {
    this.rootView = rootView;
    this.ivProgress = ivProgress;
    this.pBar = pBar;
    this.tvFileUploadedCount = tvFileUploadedCount;
    this.tvFileUploadedMb = tvFileUploadedMb;
    this.tvMessage = tvMessage;
    this.tvProgressPercent = tvProgressPercent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UprogressbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent gives the root no parent layout params, and the view is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UprogressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params,
    // and attaching is done below by hand. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.uprogressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UprogressbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found. Later views are not checked after a miss.
    missingId: {
      id = R.id.ivProgress;
      AppCompatImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.pBar;
      ProgressBar pBar = ViewBindings.findChildViewById(rootView, id);
      if (pBar == null) {
        break missingId;
      }

      id = R.id.tvFileUploadedCount;
      TextView tvFileUploadedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFileUploadedCount == null) {
        break missingId;
      }

      id = R.id.tvFileUploadedMb;
      TextView tvFileUploadedMb = ViewBindings.findChildViewById(rootView, id);
      if (tvFileUploadedMb == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvProgressPercent;
      TextView tvProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout; that can happen
      // only after all six children were found.
      return new UprogressbarBinding((RelativeLayout) rootView, ivProgress, pBar,
          tvFileUploadedCount, tvFileUploadedMb, tvMessage, tvProgressPercent);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
