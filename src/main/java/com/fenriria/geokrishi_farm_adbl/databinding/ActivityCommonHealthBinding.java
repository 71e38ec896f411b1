/*
 * Exposes the nine views of the activity_common_health layout: a LinearLayout root holding two
 * cards, a hint image, two hint texts, two RecyclerViews and two ProgressWheel indicators. inflate
 * builds the tree and passes its root to bind. bind looks each child up in declaration order and
 * stops at the first one it cannot find, reporting it in a NullPointerException; otherwise it
 * returns a binding whose fields are all non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public final class ActivityCommonHealthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvFertilizerCal;

  @NonNull
  public final CardView cvNoCropPlanMade;

  @NonNull
  public final AppCompatImageView ivCropHint;

  /**
   * ProgressWheel comes from an outside widget library, yet it is looked up and checked exactly
   * like the platform views.
   */
  @NonNull
  public final ProgressWheel progressBarWheelQuestions;

  @NonNull
  public final RecyclerView subscribedCropHealthRecyclerView;

  @NonNull
  public final ProgressWheel subscribedTagProgressBar;

  @NonNull
  public final RecyclerView subscribedTagRecyclerView;

  @NonNull
  public final AppCompatTextView tvUserHint;

  @NonNull
  public final AppCompatTextView tvUserHintShort;

  private ActivityCommonHealthBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvFertilizerCal, @NonNull CardView cvNoCropPlanMade,
      @NonNull AppCompatImageView ivCropHint, @NonNull ProgressWheel progressBarWheelQuestions,
      @NonNull RecyclerView subscribedCropHealthRecyclerView,
      @NonNull ProgressWheel subscribedTagProgressBar,
      @NonNull RecyclerView subscribedTagRecyclerView, @NonNull AppCompatTextView tvUserHint,
      @NonNull AppCompatTextView tvUserHintShort) {
    this.rootView = rootView;
    this.cvFertilizerCal = cvFertilizerCal;
    this.cvNoCropPlanMade = cvNoCropPlanMade;
    this.ivCropHint = ivCropHint;
    this.progressBarWheelQuestions = progressBarWheelQuestions;
    this.subscribedCropHealthRecyclerView = subscribedCropHealthRecyclerView;
    this.subscribedTagProgressBar = subscribedTagProgressBar;
    this.subscribedTagRecyclerView = subscribedTagRecyclerView;
    this.tvUserHint = tvUserHint;
    this.tvUserHintShort = tvUserHintShort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout parameters at this step. The root
    // joins the parent through addView just after, and only when attachToParent is true, which
    // requires the parent to be non-null.
    View root = inflater.inflate(R.layout.activity_common_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonHealthBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be named in the exception.
    int id;
    // Nine lookups run here, one per field. The cards are checked first and tvUserHintShort last,
    // so when several views are missing, the earliest one in this sequence is reported.
    missingId: {
      id = R.id.cvFertilizerCal;
      // findChildViewById is generic, so the declared type of each local fixes the cast. A view
      // with this id but another class throws ClassCastException instead of breaking out.
      CardView cvFertilizerCal = ViewBindings.findChildViewById(rootView, id);
      if (cvFertilizerCal == null) {
        break missingId;
      }

      id = R.id.cvNoCropPlanMade;
      CardView cvNoCropPlanMade = ViewBindings.findChildViewById(rootView, id);
      if (cvNoCropPlanMade == null) {
        break missingId;
      }

      id = R.id.ivCropHint;
      AppCompatImageView ivCropHint = ViewBindings.findChildViewById(rootView, id);
      if (ivCropHint == null) {
        break missingId;
      }

      id = R.id.progressBarWheelQuestions;
      ProgressWheel progressBarWheelQuestions = ViewBindings.findChildViewById(rootView, id);
      if (progressBarWheelQuestions == null) {
        break missingId;
      }

      id = R.id.subscribedCropHealthRecyclerView;
      RecyclerView subscribedCropHealthRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subscribedCropHealthRecyclerView == null) {
        break missingId;
      }

      id = R.id.subscribedTagProgressBar;
      ProgressWheel subscribedTagProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (subscribedTagProgressBar == null) {
        break missingId;
      }

      id = R.id.subscribedTagRecyclerView;
      RecyclerView subscribedTagRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subscribedTagRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvUserHint;
      AppCompatTextView tvUserHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHint == null) {
        break missingId;
      }

      id = R.id.tvUserHintShort;
      AppCompatTextView tvUserHintShort = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHintShort == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null; the root must also be a LinearLayout,
      // or the cast throws.
      return new ActivityCommonHealthBinding((LinearLayout) rootView, cvFertilizerCal,
          cvNoCropPlanMade, ivCropHint, progressBarWheelQuestions, subscribedCropHealthRecyclerView,
          subscribedTagProgressBar, subscribedTagRecyclerView, tvUserHint, tvUserHintShort);
    }
    // Example: a layout with every view except subscribedTagRecyclerView breaks at the seventh
    // lookup and skips the two text lookups. It then throws with a message that ends in the
    // resource name for subscribedTagRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
