/*
 * Maps the R.layout.fragment_phase_activity hierarchy onto twenty typed, final view fields. The
 * inflate overloads create the hierarchy and pass its root to bind; bind can also wrap a hierarchy
 * that already exists. bind resolves the ids one after another, and only a complete set of views
 * produces an instance. Any gap raises a NullPointerException that carries the resource name of
 * the first absent id. The binding keeps no other state: getRoot exposes the scroll container, and
 * the public fields expose the children.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;

/**
 * Has a private constructor and only final fields, so every instance comes from bind and keeps the
 * same views for its whole life.
 */
public final class FragmentPhaseActivityBinding implements ViewBinding {
  /**
   * The view given to bind, cast to NestedScrollView only after all twenty children are found. A
   * root of another type therefore fails with ClassCastException after the lookups, not during
   * them.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView activityImage;

  @NonNull
  public final LinearLayout activityLL;

  @NonNull
  public final AppCompatTextView activityName;

  @NonNull
  public final LinearLayoutCompat audioSectionLL;

  /**
   * child and heading are both TableLayouts found by separate ids. If the layout declared the same
   * id on both, the single search would return the same view for each field.
   */
  @NonNull
  public final TableLayout child;

  @NonNull
  public final AppCompatImageView deleteButton;

  @NonNull
  public final TableLayout heading;

  @NonNull
  public final CardView markCompletedCv;

  @NonNull
  public final TextView markedCompleted;

  @NonNull
  public final AppCompatImageView pauseButton;

  @NonNull
  public final AppCompatTextView plantationInformation;

  @NonNull
  public final AppCompatImageView playButton;

  @NonNull
  public final RelativeLayout rlSteps;

  @NonNull
  public final AppCompatImageView showHideStep;

  @NonNull
  public final RecyclerView stepRecyclerView;

  @NonNull
  public final AppCompatImageView stopButton;

  @NonNull
  public final ImageView thumpDownPhaseActivity;

  @NonNull
  public final ImageView thumpUpPhaseActivity;

  @NonNull
  public final RelativeLayout topRl;

  /**
   * Typed as WebView. Like every field, its type comes from the typed assignment in bind, so a
   * view of another type under R.id.webView throws ClassCastException at that lookup.
   */
  @NonNull
  public final WebView webView;

  /**
   * Does no checking of its own; it relies on bind having confirmed that each argument is
   * non-null.
   */
  private FragmentPhaseActivityBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView activityImage, @NonNull LinearLayout activityLL,
      @NonNull AppCompatTextView activityName, @NonNull LinearLayoutCompat audioSectionLL,
      @NonNull TableLayout child, @NonNull AppCompatImageView deleteButton,
      @NonNull TableLayout heading, @NonNull CardView markCompletedCv,
      @NonNull TextView markedCompleted, @NonNull AppCompatImageView pauseButton,
      @NonNull AppCompatTextView plantationInformation, @NonNull AppCompatImageView playButton,
      @NonNull RelativeLayout rlSteps, @NonNull AppCompatImageView showHideStep,
      @NonNull RecyclerView stepRecyclerView, @NonNull AppCompatImageView stopButton,
      @NonNull ImageView thumpDownPhaseActivity, @NonNull ImageView thumpUpPhaseActivity,
      @NonNull RelativeLayout topRl, @NonNull WebView webView) {
    this.rootView = rootView;
    this.activityImage = activityImage;
    this.activityLL = activityLL;
    this.activityName = activityName;
    this.audioSectionLL = audioSectionLL;
    this.child = child;
    this.deleteButton = deleteButton;
    this.heading = heading;
    this.markCompletedCv = markCompletedCv;
    this.markedCompleted = markedCompleted;
    this.pauseButton = pauseButton;
    this.plantationInformation = plantationInformation;
    this.playButton = playButton;
    this.rlSteps = rlSteps;
    this.showHideStep = showHideStep;
    this.stepRecyclerView = stepRecyclerView;
    this.stopButton = stopButton;
    this.thumpDownPhaseActivity = thumpDownPhaseActivity;
    this.thumpUpPhaseActivity = thumpUpPhaseActivity;
    this.topRl = topRl;
    this.webView = webView;
  }

  /**
   * Gives back the root passed to bind, already narrowed to NestedScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the result has no parent and no layout params
   * from one.
   */
  @NonNull
  public static FragmentPhaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, because the attach step calls addView on it
   * directly.
   */
  @NonNull
  public static FragmentPhaseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout's own root. If it attached,
    // it would return parent, and that is the view bind would cast and keep.
    View root = inflater.inflate(R.layout.fragment_phase_activity, parent, false);
    // The view is added to parent before any child is checked, so a failing bind leaves it
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called on a hierarchy inflated elsewhere, as long as it contains every id below. The
   * search runs under rootView through ViewBindings.findChildViewById.
   */
  @NonNull
  public static FragmentPhaseActivityBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it still names the id that failed.
    int id;
    // Any null result breaks out here. Lookups follow field order, so if pauseButton and webView
    // are both missing, only pauseButton is reported.
    missingId: {
      id = R.id.activityImage;
      ImageView activityImage = ViewBindings.findChildViewById(rootView, id);
      if (activityImage == null) {
        break missingId;
      }

      id = R.id.activityLL;
      LinearLayout activityLL = ViewBindings.findChildViewById(rootView, id);
      if (activityLL == null) {
        break missingId;
      }

      id = R.id.activityName;
      AppCompatTextView activityName = ViewBindings.findChildViewById(rootView, id);
      if (activityName == null) {
        break missingId;
      }

      id = R.id.audioSectionLL;
      LinearLayoutCompat audioSectionLL = ViewBindings.findChildViewById(rootView, id);
      if (audioSectionLL == null) {
        break missingId;
      }

      id = R.id.child;
      TableLayout child = ViewBindings.findChildViewById(rootView, id);
      if (child == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      AppCompatImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.heading;
      TableLayout heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.markCompletedCv;
      CardView markCompletedCv = ViewBindings.findChildViewById(rootView, id);
      if (markCompletedCv == null) {
        break missingId;
      }

      id = R.id.markedCompleted;
      TextView markedCompleted = ViewBindings.findChildViewById(rootView, id);
      if (markedCompleted == null) {
        break missingId;
      }

      id = R.id.pauseButton;
      AppCompatImageView pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.plantationInformation;
      AppCompatTextView plantationInformation = ViewBindings.findChildViewById(rootView, id);
      if (plantationInformation == null) {
        break missingId;
      }

      id = R.id.playButton;
      AppCompatImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.rlSteps;
      RelativeLayout rlSteps = ViewBindings.findChildViewById(rootView, id);
      if (rlSteps == null) {
        break missingId;
      }

      id = R.id.showHideStep;
      AppCompatImageView showHideStep = ViewBindings.findChildViewById(rootView, id);
      if (showHideStep == null) {
        break missingId;
      }

      id = R.id.stepRecyclerView;
      RecyclerView stepRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stepRecyclerView == null) {
        break missingId;
      }

      id = R.id.stopButton;
      AppCompatImageView stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.thumpDownPhaseActivity;
      ImageView thumpDownPhaseActivity = ViewBindings.findChildViewById(rootView, id);
      if (thumpDownPhaseActivity == null) {
        break missingId;
      }

      id = R.id.thumpUpPhaseActivity;
      ImageView thumpUpPhaseActivity = ViewBindings.findChildViewById(rootView, id);
      if (thumpUpPhaseActivity == null) {
        break missingId;
      }

      id = R.id.topRl;
      RelativeLayout topRl = ViewBindings.findChildViewById(rootView, id);
      if (topRl == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Runs only after all twenty lookups returned a view.
      return new FragmentPhaseActivityBinding((NestedScrollView) rootView, activityImage, activityLL,
          activityName, audioSectionLL, child, deleteButton, heading, markCompletedCv,
          markedCompleted, pauseButton, plantationInformation, playButton, rlSteps, showHideStep,
          stepRecyclerView, stopButton, thumpDownPhaseActivity, thumpUpPhaseActivity, topRl,
          webView);
    }
    // Converts the failing id into its resource name for the exception text. For example, a
    // missing topRl gives "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
