/*
 * Holds typed references to the views of one inflated card: a description text, an image, a name
 * text, and a row containing play, pause and stop image views. A caller either inflates the layout
 * through one of the inflate methods or hands an existing view to bind, and both paths end in
 * bind. bind looks up each of the seven children by id and fails with a NullPointerException
 * naming the first one it cannot find. All fields are final, so the object keeps the views it
 * found at bind time for its whole life.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;

public final class CardActivityInfoCsaBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView activityInfoDescription;

  @NonNull
  public final AppCompatImageView activityInfoImage;

  @NonNull
  public final AppCompatTextView activityInfoName;

  /**
   * Container for the three audio buttons; bind still finds each button from the root, not from
   * inside this row.
   */
  @NonNull
  public final LinearLayout audioPlayPauseLL;

  @NonNull
  public final AppCompatImageView pauseButton;

  @NonNull
  public final AppCompatImageView playButton;

  @NonNull
  public final AppCompatImageView stopButton;

  private CardActivityInfoCsaBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView activityInfoDescription,
      @NonNull AppCompatImageView activityInfoImage, @NonNull AppCompatTextView activityInfoName,
      @NonNull LinearLayout audioPlayPauseLL, @NonNull AppCompatImageView pauseButton,
      @NonNull AppCompatImageView playButton, @NonNull AppCompatImageView stopButton) {
    this.rootView = rootView;
    this.activityInfoDescription = activityInfoDescription;
    this.activityInfoImage = activityInfoImage;
    this.activityInfoName = activityInfoName;
    this.audioPlayPauseLL = audioPlayPauseLL;
    this.pauseButton = pauseButton;
    this.playButton = playButton;
    this.stopButton = stopButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardActivityInfoCsaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no parent-derived layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardActivityInfoCsaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. The parent is given
    // only so the root's layout params are resolved against it. Attaching separately below keeps
    // bind receiving the card itself rather than the parent the inflater would return on attach.
    View root = inflater.inflate(R.layout.card_activity_info_csa, parent, false);
    // attachToParent true with a null parent fails on the next line with a NullPointerException,
    // so callers that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardActivityInfoCsaBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is assigned just before each lookup, so after a break it still holds the id that failed.
    // For example, a missing pause_button leaves R.id.pause_button in id, and the message ends
    // with a name of the form package:id/pause_button.
    missingId: {
      id = R.id.activityInfoDescription;
      // findChildViewById searches below rootView and skips rootView itself, so an id that sits on
      // the root card would be reported as missing.
      AppCompatTextView activityInfoDescription = ViewBindings.findChildViewById(rootView, id);
      if (activityInfoDescription == null) {
        break missingId;
      }

      id = R.id.activityInfoImage;
      AppCompatImageView activityInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (activityInfoImage == null) {
        break missingId;
      }

      id = R.id.activityInfoName;
      AppCompatTextView activityInfoName = ViewBindings.findChildViewById(rootView, id);
      if (activityInfoName == null) {
        break missingId;
      }

      id = R.id.audio_play_pause_ll;
      LinearLayout audioPlayPauseLL = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayPauseLL == null) {
        break missingId;
      }

      id = R.id.pause_button;
      AppCompatImageView pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.play_button;
      AppCompatImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.stop_button;
      AppCompatImageView stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found, so a root that is not a CardView
      // raises ClassCastException here rather than the missing-view error.
      return new CardActivityInfoCsaBinding((CardView) rootView, activityInfoDescription,
          activityInfoImage, activityInfoName, audioPlayPauseLL, pauseButton, playButton,
          stopButton);
    }
    // Reached only through a break; a successful bind returns from inside the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
