/*
 * Holds typed references to a card's views. These include a nested RecyclerView, texts named
 * askedOn, description, livestockAge, noResponse, viewAll and replyOfText, an issue image and a
 * feedback icon. It also has a reply edit field with a send button, a RelativeLayout and play,
 * pause and stop controls. The card view from either inflate method is passed to bind, which looks
 * up the 16 children in order and throws a NullPointerException naming the first missing one. The
 * class sets no adapter, text or listener; it only exposes the views for callers to fill and wire.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;

public final class CardCropHealthResponseBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This class attaches no adapter or layout manager to the RecyclerView.
   */
  @NonNull
  public final RecyclerView answerRecyclerView;

  @NonNull
  public final TextView askedOn;

  @NonNull
  public final LinearLayout audioPlayPauseLL;

  @NonNull
  public final AppCompatImageView btnSend;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView feedbackIcon;

  @NonNull
  public final ImageView issueImage;

  @NonNull
  public final TextView livestockAge;

  @NonNull
  public final TextView noResponse;

  @NonNull
  public final AppCompatImageView pauseButton;

  @NonNull
  public final AppCompatImageView playButton;

  /**
   * Typed as AppCompatEditText so callers can read the entered text without casting.
   */
  @NonNull
  public final AppCompatEditText reply;

  @NonNull
  public final AppCompatTextView replyOfText;

  @NonNull
  public final RelativeLayout reviewRL;

  @NonNull
  public final AppCompatImageView stopButton;

  @NonNull
  public final TextView viewAll;

  private CardCropHealthResponseBinding(@NonNull CardView rootView,
      @NonNull RecyclerView answerRecyclerView, @NonNull TextView askedOn,
      @NonNull LinearLayout audioPlayPauseLL, @NonNull AppCompatImageView btnSend,
      @NonNull TextView description, @NonNull ImageView feedbackIcon,
      @NonNull ImageView issueImage, @NonNull TextView livestockAge, @NonNull TextView noResponse,
      @NonNull AppCompatImageView pauseButton, @NonNull AppCompatImageView playButton,
      @NonNull AppCompatEditText reply, @NonNull AppCompatTextView replyOfText,
      @NonNull RelativeLayout reviewRL, @NonNull AppCompatImageView stopButton,
      @NonNull TextView viewAll) {
    this.rootView = rootView;
    this.answerRecyclerView = answerRecyclerView;
    this.askedOn = askedOn;
    this.audioPlayPauseLL = audioPlayPauseLL;
    this.btnSend = btnSend;
    this.description = description;
    this.feedbackIcon = feedbackIcon;
    this.issueImage = issueImage;
    this.livestockAge = livestockAge;
    this.noResponse = noResponse;
    this.pauseButton = pauseButton;
    this.playButton = playButton;
    this.reply = reply;
    this.replyOfText = replyOfText;
    this.reviewRL = reviewRL;
    this.stopButton = stopButton;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCropHealthResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCropHealthResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps bind working on the card itself; the parent, when given, only shapes the
    // layout params.
    View root = inflater.inflate(R.layout.card_crop_health_response, parent, false);
    // When attaching, the parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCropHealthResponseBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is reassigned before each of the 16 lookups, so after a break it names exactly the view
    // that was not found.
    missingId: {
      id = R.id.answerRecyclerView;
      RecyclerView answerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (answerRecyclerView == null) {
        break missingId;
      }

      id = R.id.askedOn;
      TextView askedOn = ViewBindings.findChildViewById(rootView, id);
      if (askedOn == null) {
        break missingId;
      }

      // These audio ids match those in the activity info card. Each lookup is confined to this
      // root, so a second card holding the same ids is never matched.
      id = R.id.audio_play_pause_ll;
      LinearLayout audioPlayPauseLL = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayPauseLL == null) {
        break missingId;
      }

      id = R.id.btnSend;
      AppCompatImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.feedbackIcon;
      ImageView feedbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedbackIcon == null) {
        break missingId;
      }

      id = R.id.issueImage;
      ImageView issueImage = ViewBindings.findChildViewById(rootView, id);
      if (issueImage == null) {
        break missingId;
      }

      id = R.id.livestockAge;
      TextView livestockAge = ViewBindings.findChildViewById(rootView, id);
      if (livestockAge == null) {
        break missingId;
      }

      id = R.id.noResponse;
      TextView noResponse = ViewBindings.findChildViewById(rootView, id);
      if (noResponse == null) {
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

      id = R.id.reply;
      AppCompatEditText reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.replyOfText;
      AppCompatTextView replyOfText = ViewBindings.findChildViewById(rootView, id);
      if (replyOfText == null) {
        break missingId;
      }

      id = R.id.reviewRL;
      RelativeLayout reviewRL = ViewBindings.findChildViewById(rootView, id);
      if (reviewRL == null) {
        break missingId;
      }

      id = R.id.stop_button;
      AppCompatImageView stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.viewAll;
      TextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      // Unlike the answer and crop cards, the root is not stored in a second field. It is cast
      // only here, after all 16 children are found, so a wrong root type surfaces as
      // ClassCastException only when every child exists.
      return new CardCropHealthResponseBinding((CardView) rootView, answerRecyclerView, askedOn,
          audioPlayPauseLL, btnSend, description, feedbackIcon, issueImage, livestockAge,
          noResponse, pauseButton, playButton, reply, replyOfText, reviewRL, stopButton, viewAll);
    }
    // Reached only by a break. For example, a missing viewAll yields a message ending in a name of
    // the form package:id/viewAll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
