/*
 * Gives typed access to the views of the activity_subscribed_answer layout, so callers never look
 * them up by id themselves. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds each of the nine required descendants and builds an instance only when all of
 * them are present; otherwise it throws. Callers reach the scrolling root through getRoot, and
 * each child is a public final field fixed at construction.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public final class ActivitySubscribedAnswerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a NestedScrollView rather than a
   * plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout audioPlayPauseAnswerLL;

  @NonNull
  public final TextView descriptionOfQuestion;

  @NonNull
  public final TextView noAnswers;

  @NonNull
  public final AppCompatImageView pauseButtonAnswer;

  @NonNull
  public final AppCompatImageView playButtonAnswer;

  @NonNull
  public final ProgressWheel progressBarWheelAnswers;

  @NonNull
  public final AppCompatImageView questionImageSubs;

  @NonNull
  public final AppCompatImageView stopButtonAnswer;

  @NonNull
  public final RecyclerView subscribedAnswerRecyclerView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found in the tree.
   */
  private ActivitySubscribedAnswerBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout audioPlayPauseAnswerLL, @NonNull TextView descriptionOfQuestion,
      @NonNull TextView noAnswers, @NonNull AppCompatImageView pauseButtonAnswer,
      @NonNull AppCompatImageView playButtonAnswer, @NonNull ProgressWheel progressBarWheelAnswers,
      @NonNull AppCompatImageView questionImageSubs, @NonNull AppCompatImageView stopButtonAnswer,
      @NonNull RecyclerView subscribedAnswerRecyclerView) {
    this.rootView = rootView;
    this.audioPlayPauseAnswerLL = audioPlayPauseAnswerLL;
    this.descriptionOfQuestion = descriptionOfQuestion;
    this.noAnswers = noAnswers;
    this.pauseButtonAnswer = pauseButtonAnswer;
    this.playButtonAnswer = playButtonAnswer;
    this.progressBarWheelAnswers = progressBarWheelAnswers;
    this.questionImageSubs = questionImageSubs;
    this.stopButtonAnswer = stopButtonAnswer;
    this.subscribedAnswerRecyclerView = subscribedAnswerRecyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscribedAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere, so
    // the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscribedAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, because inflating with attach true returns the
    // parent rather than the layout root, and bind needs the layout root. A non-null parent still
    // supplies the layout params for the root's layout attributes.
    View root = inflater.inflate(R.layout.activity_subscribed_answer, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscribedAnswerBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing, the error names the first
      // one in this sequence.
      id = R.id.audioPlayPauseAnswerLL;
      // findChildViewById searches only below rootView, never rootView itself, so each id must
      // belong to a descendant.
      LinearLayout audioPlayPauseAnswerLL = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayPauseAnswerLL == null) {
        break missingId;
      }

      id = R.id.description_of_question;
      TextView descriptionOfQuestion = ViewBindings.findChildViewById(rootView, id);
      if (descriptionOfQuestion == null) {
        break missingId;
      }

      id = R.id.noAnswers;
      TextView noAnswers = ViewBindings.findChildViewById(rootView, id);
      if (noAnswers == null) {
        break missingId;
      }

      id = R.id.pauseButtonAnswer;
      AppCompatImageView pauseButtonAnswer = ViewBindings.findChildViewById(rootView, id);
      if (pauseButtonAnswer == null) {
        break missingId;
      }

      id = R.id.playButtonAnswer;
      AppCompatImageView playButtonAnswer = ViewBindings.findChildViewById(rootView, id);
      if (playButtonAnswer == null) {
        break missingId;
      }

      id = R.id.progress_bar_wheelAnswers;
      ProgressWheel progressBarWheelAnswers = ViewBindings.findChildViewById(rootView, id);
      if (progressBarWheelAnswers == null) {
        break missingId;
      }

      id = R.id.questionImageSubs;
      AppCompatImageView questionImageSubs = ViewBindings.findChildViewById(rootView, id);
      if (questionImageSubs == null) {
        break missingId;
      }

      id = R.id.stopButtonAnswer;
      AppCompatImageView stopButtonAnswer = ViewBindings.findChildViewById(rootView, id);
      if (stopButtonAnswer == null) {
        break missingId;
      }

      id = R.id.subscribed_answer_recycler_view;
      RecyclerView subscribedAnswerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subscribedAnswerRecyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView. Any other root type fails here with
      // ClassCastException, even when every child was found.
      return new ActivitySubscribedAnswerBinding((NestedScrollView) rootView,
          audioPlayPauseAnswerLL, descriptionOfQuestion, noAnswers, pauseButtonAnswer,
          playButtonAnswer, progressBarWheelAnswers, questionImageSubs, stopButtonAnswer,
          subscribedAnswerRecyclerView);
    }
    // Reached only through a break, with id holding the failed lookup. For example, if
    // playButtonAnswer and stopButtonAnswer are both absent, the break happens at
    // playButtonAnswer, and a name of the form package:id/playButtonAnswer goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
