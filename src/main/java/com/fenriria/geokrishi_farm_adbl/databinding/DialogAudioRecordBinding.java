/*
 * Holds typed references to the four child views of the dialog_audio_record layout plus its
 * RelativeLayout root. The inflate overloads inflate that layout and pass the root to bind, which
 * can also be called on a root inflated elsewhere. bind finds customBar, cvStartRecording,
 * cvStopRecording and ivClose by id in that order and throws NullPointerException naming the first
 * one it cannot find, so a returned binding always has all four set.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;

public final class DialogAudioRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout customBar;

  @NonNull
  public final CardView cvStartRecording;

  @NonNull
  public final CardView cvStopRecording;

  @NonNull
  public final AppCompatImageView ivClose;

  private DialogAudioRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout customBar, @NonNull CardView cvStartRecording,
      @NonNull CardView cvStopRecording, @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.customBar = customBar;
    this.cvStartRecording = cvStartRecording;
    this.cvStopRecording = cvStopRecording;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller places the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout parameters, and attaching is left to the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_audio_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioRecordBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.customBar;
      LinearLayout customBar = ViewBindings.findChildViewById(rootView, id);
      if (customBar == null) {
        break missingId;
      }

      id = R.id.cvStartRecording;
      CardView cvStartRecording = ViewBindings.findChildViewById(rootView, id);
      if (cvStartRecording == null) {
        break missingId;
      }

      id = R.id.cvStopRecording;
      CardView cvStopRecording = ViewBindings.findChildViewById(rootView, id);
      if (cvStopRecording == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if bind is handed a root of
      // another type.
      return new DialogAudioRecordBinding((RelativeLayout) rootView, customBar, cvStartRecording,
          cvStopRecording, ivClose);
    }
    // With no ivClose view, for example, the three earlier lookups succeed and the message ends in
    // :id/ivClose, since getResourceName returns package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
