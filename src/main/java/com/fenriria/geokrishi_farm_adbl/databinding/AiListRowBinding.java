/*
 * Binds ai_list_row, a layout whose root is a CardView, and exposes ten views: the root card
 * itself and nine required descendants. bind reuses the root as cvAI instead of searching for it,
 * then resolves the other ids in order and throws with the name of the first one missing. Because
 * cvAI and the private root are the same object, getRoot() and cvAI return the same card.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;

public final class AiListRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Always the same object as rootView, since bind takes it straight from the root rather than
   * from an id lookup.
   */
  @NonNull
  public final CardView cvAI;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivEdit;

  @NonNull
  public final LinearLayoutCompat llCalvingPart;

  @NonNull
  public final LinearLayoutCompat llCalvingSuccessPart;

  @NonNull
  public final AppCompatTextView tvAIDate;

  @NonNull
  public final AppCompatTextView tvAISuccess;

  @NonNull
  public final AppCompatTextView tvCalvingDate;

  @NonNull
  public final AppCompatTextView tvCalvingGender;

  @NonNull
  public final AppCompatTextView tvCalvingSuccess;

  /**
   * rootView and cvAI are separate parameters, but bind passes the same CardView for both.
   */
  private AiListRowBinding(@NonNull CardView rootView, @NonNull CardView cvAI,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatImageView ivEdit,
      @NonNull LinearLayoutCompat llCalvingPart, @NonNull LinearLayoutCompat llCalvingSuccessPart,
      @NonNull AppCompatTextView tvAIDate, @NonNull AppCompatTextView tvAISuccess,
      @NonNull AppCompatTextView tvCalvingDate, @NonNull AppCompatTextView tvCalvingGender,
      @NonNull AppCompatTextView tvCalvingSuccess) {
    this.rootView = rootView;
    this.cvAI = cvAI;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.llCalvingPart = llCalvingPart;
    this.llCalvingSuccessPart = llCalvingSuccessPart;
    this.tvAIDate = tvAIDate;
    this.tvAISuccess = tvAISuccess;
    this.tvCalvingDate = tvCalvingDate;
    this.tvCalvingGender = tvCalvingGender;
    this.tvCalvingSuccess = tvCalvingSuccess;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AiListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the row root take layout params from that parent,
    // while bind still receives the CardView root.
    View root = inflater.inflate(R.layout.ai_list_row, parent, false);
    // When true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiListRowBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById searches only below the root, so it could never return the card itself;
      // the cast supplies cvAI directly. A root that is not a CardView throws ClassCastException
      // here, before any lookup runs.
      CardView cvAI = (CardView) rootView;

      // The remaining lookups run in field order, so when several views are missing, ivDelete is
      // reported first if it is among them.
      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      AppCompatImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.llCalvingPart;
      LinearLayoutCompat llCalvingPart = ViewBindings.findChildViewById(rootView, id);
      if (llCalvingPart == null) {
        break missingId;
      }

      // Looked up independently of llCalvingPart; both ids must be present even if one section
      // sits inside the other.
      id = R.id.llCalvingSuccessPart;
      LinearLayoutCompat llCalvingSuccessPart = ViewBindings.findChildViewById(rootView, id);
      if (llCalvingSuccessPart == null) {
        break missingId;
      }

      id = R.id.tvAIDate;
      AppCompatTextView tvAIDate = ViewBindings.findChildViewById(rootView, id);
      if (tvAIDate == null) {
        break missingId;
      }

      id = R.id.tvAISuccess;
      AppCompatTextView tvAISuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvAISuccess == null) {
        break missingId;
      }

      id = R.id.tvCalvingDate;
      AppCompatTextView tvCalvingDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCalvingDate == null) {
        break missingId;
      }

      id = R.id.tvCalvingGender;
      AppCompatTextView tvCalvingGender = ViewBindings.findChildViewById(rootView, id);
      if (tvCalvingGender == null) {
        break missingId;
      }

      // The last required lookup; reaching the constructor below means all nine descendants were
      // found.
      id = R.id.tvCalvingSuccess;
      AppCompatTextView tvCalvingSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvCalvingSuccess == null) {
        break missingId;
      }

      // The root appears twice, once as rootView and once as cvAI, and both are the same CardView.
      return new AiListRowBinding((CardView) rootView, cvAI, ivDelete, ivEdit, llCalvingPart,
          llCalvingSuccessPart, tvAIDate, tvAISuccess, tvCalvingDate, tvCalvingGender,
          tvCalvingSuccess);
    }
    // For example, a row missing only tvCalvingGender produces a message ending in a name of the
    // form package:id/tvCalvingGender.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
