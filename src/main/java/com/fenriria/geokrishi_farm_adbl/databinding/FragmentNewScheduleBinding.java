/*
 * Binds the views of the R.layout.fragment_new_schedule hierarchy to typed final fields, so
 * callers reach each view without doing their own lookups. Control enters through either inflate
 * overload, which inflates the layout and hands the root to bind, or through bind directly when
 * the hierarchy already exists. bind checks all nineteen child ids in a fixed order and builds an
 * instance only after every one of them is found. The first id that is absent stops the process
 * with a NullPointerException that names it. Once built, the object holds nothing but these
 * references, and getRoot returns the top container.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;

/**
 * Instances never change after creation: the constructor is private, so bind is the only way to
 * make one, and each field is assigned exactly once there.
 */
public final class FragmentNewScheduleBinding implements ViewBinding {
  /**
   * Holds the view that bind received. It is typed as CoordinatorLayout because bind casts the
   * root to that type after finding all children, so a root of any other type fails with
   * ClassCastException at that cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Every public field is non-null for the life of the binding, because bind will not construct
   * one while any lookup returned null.
   */
  @NonNull
  public final AppCompatTextView cropNameSchedule;

  @NonNull
  public final TextView cropToDelete;

  @NonNull
  public final TextView cropToGrow;

  @NonNull
  public final CardView cvAddCropSelected;

  @NonNull
  public final CardView cvDeleteSuscribedCropSelected;

  @NonNull
  public final CardView cvUserHintCropAdd;

  @NonNull
  public final AppCompatImageView ivCrop;

  @NonNull
  public final AppCompatImageView ivCropHintSchedule;

  @NonNull
  public final AppCompatImageView ivDownloadCrop;

  @NonNull
  public final LinearLayoutCompat llDateDetails;

  @NonNull
  public final LinearLayoutCompat llForOnlySuscribeCrop;

  /**
   * Declared as a CardView. The typed assignment in bind casts whatever view carries R.id.llTop,
   * so if the layout puts another view type under that id, a ClassCastException is thrown at the
   * lookup instead of the missing-id error.
   */
  @NonNull
  public final CardView llTop;

  @NonNull
  public final TextView noPhase;

  @NonNull
  public final RecyclerView phaseScheduleRecyclerView;

  @NonNull
  public final AppCompatTextView plantationDate;

  @NonNull
  public final RecyclerView selectedCropRecyclerView;

  @NonNull
  public final AppCompatTextView tvDateInfo;

  @NonNull
  public final AppCompatTextView tvUserHintPlantationDateSchedule;

  @NonNull
  public final AppCompatTextView tvUserHintSchedule;

  /**
   * Only stores references that bind has already checked. Nothing is validated here.
   */
  private FragmentNewScheduleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView cropNameSchedule, @NonNull TextView cropToDelete,
      @NonNull TextView cropToGrow, @NonNull CardView cvAddCropSelected,
      @NonNull CardView cvDeleteSuscribedCropSelected, @NonNull CardView cvUserHintCropAdd,
      @NonNull AppCompatImageView ivCrop, @NonNull AppCompatImageView ivCropHintSchedule,
      @NonNull AppCompatImageView ivDownloadCrop, @NonNull LinearLayoutCompat llDateDetails,
      @NonNull LinearLayoutCompat llForOnlySuscribeCrop, @NonNull CardView llTop,
      @NonNull TextView noPhase, @NonNull RecyclerView phaseScheduleRecyclerView,
      @NonNull AppCompatTextView plantationDate, @NonNull RecyclerView selectedCropRecyclerView,
      @NonNull AppCompatTextView tvDateInfo, @NonNull AppCompatTextView tvUserHintPlantationDateSchedule,
      @NonNull AppCompatTextView tvUserHintSchedule) {
    this.rootView = rootView;
    this.cropNameSchedule = cropNameSchedule;
    this.cropToDelete = cropToDelete;
    this.cropToGrow = cropToGrow;
    this.cvAddCropSelected = cvAddCropSelected;
    this.cvDeleteSuscribedCropSelected = cvDeleteSuscribedCropSelected;
    this.cvUserHintCropAdd = cvUserHintCropAdd;
    this.ivCrop = ivCrop;
    this.ivCropHintSchedule = ivCropHintSchedule;
    this.ivDownloadCrop = ivDownloadCrop;
    this.llDateDetails = llDateDetails;
    this.llForOnlySuscribeCrop = llForOnlySuscribeCrop;
    this.llTop = llTop;
    this.noPhase = noPhase;
    this.phaseScheduleRecyclerView = phaseScheduleRecyclerView;
    this.plantationDate = plantationDate;
    this.selectedCropRecyclerView = selectedCropRecyclerView;
    this.tvDateInfo = tvDateInfo;
    this.tvUserHintPlantationDateSchedule = tvUserHintPlantationDateSchedule;
    this.tvUserHintSchedule = tvUserHintSchedule;
  }

  /**
   * Returns the same root that was passed to bind, already typed as CoordinatorLayout so callers
   * need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the result detached, so the root gets no layout params from
   * a container.
   */
  @NonNull
  public static FragmentNewScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation even when attachToParent is false. When
   * attachToParent is true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentNewScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching by hand below keeps the returned View equal to the layout
    // root. Inflating with true would return parent instead, and bind would then cast and store
    // the wrong view as root.
    View root = inflater.inflate(R.layout.fragment_new_schedule, parent, false);
    // Attachment happens before bind runs, so if a child is missing, the exception is thrown after
    // the view has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View that already holds this layout, whether it came from inflate or was inflated
   * elsewhere. Each lookup searches below rootView through ViewBindings.findChildViewById.
   */
  @NonNull
  public static FragmentNewScheduleBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that it still holds the last id tried when a lookup
    // fails and control jumps past the block.
    int id;
    // Each break leaves this block at the first missing view. Lookups run in field order, so when
    // several views are absent only the earliest is reported: if both cropToGrow and noPhase are
    // missing, the error names cropToGrow.
    missingId: {
      id = R.id.cropNameSchedule;
      AppCompatTextView cropNameSchedule = ViewBindings.findChildViewById(rootView, id);
      if (cropNameSchedule == null) {
        break missingId;
      }

      id = R.id.cropToDelete;
      TextView cropToDelete = ViewBindings.findChildViewById(rootView, id);
      if (cropToDelete == null) {
        break missingId;
      }

      id = R.id.cropToGrow;
      TextView cropToGrow = ViewBindings.findChildViewById(rootView, id);
      if (cropToGrow == null) {
        break missingId;
      }

      id = R.id.cvAddCropSelected;
      CardView cvAddCropSelected = ViewBindings.findChildViewById(rootView, id);
      if (cvAddCropSelected == null) {
        break missingId;
      }

      id = R.id.cvDeleteSuscribedCropSelected;
      CardView cvDeleteSuscribedCropSelected = ViewBindings.findChildViewById(rootView, id);
      if (cvDeleteSuscribedCropSelected == null) {
        break missingId;
      }

      id = R.id.cvUserHintCropAdd;
      CardView cvUserHintCropAdd = ViewBindings.findChildViewById(rootView, id);
      if (cvUserHintCropAdd == null) {
        break missingId;
      }

      id = R.id.ivCrop;
      AppCompatImageView ivCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivCrop == null) {
        break missingId;
      }

      id = R.id.ivCropHintSchedule;
      AppCompatImageView ivCropHintSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ivCropHintSchedule == null) {
        break missingId;
      }

      id = R.id.ivDownloadCrop;
      AppCompatImageView ivDownloadCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadCrop == null) {
        break missingId;
      }

      id = R.id.llDateDetails;
      LinearLayoutCompat llDateDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDateDetails == null) {
        break missingId;
      }

      id = R.id.llForOnlySuscribeCrop;
      LinearLayoutCompat llForOnlySuscribeCrop = ViewBindings.findChildViewById(rootView, id);
      if (llForOnlySuscribeCrop == null) {
        break missingId;
      }

      id = R.id.llTop;
      CardView llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.noPhase;
      TextView noPhase = ViewBindings.findChildViewById(rootView, id);
      if (noPhase == null) {
        break missingId;
      }

      id = R.id.phaseScheduleRecyclerView;
      RecyclerView phaseScheduleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (phaseScheduleRecyclerView == null) {
        break missingId;
      }

      id = R.id.plantationDate;
      AppCompatTextView plantationDate = ViewBindings.findChildViewById(rootView, id);
      if (plantationDate == null) {
        break missingId;
      }

      id = R.id.selectedCropRecyclerView;
      RecyclerView selectedCropRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectedCropRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvDateInfo;
      AppCompatTextView tvDateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDateInfo == null) {
        break missingId;
      }

      id = R.id.tvUserHintPlantationDateSchedule;
      AppCompatTextView tvUserHintPlantationDateSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHintPlantationDateSchedule == null) {
        break missingId;
      }

      id = R.id.tvUserHintSchedule;
      AppCompatTextView tvUserHintSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHintSchedule == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded.
      return new FragmentNewScheduleBinding((CoordinatorLayout) rootView, cropNameSchedule,
          cropToDelete, cropToGrow, cvAddCropSelected, cvDeleteSuscribedCropSelected,
          cvUserHintCropAdd, ivCrop, ivCropHintSchedule, ivDownloadCrop, llDateDetails,
          llForOnlySuscribeCrop, llTop, noPhase, phaseScheduleRecyclerView, plantationDate,
          selectedCropRecyclerView, tvDateInfo, tvUserHintPlantationDateSchedule, tvUserHintSchedule);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message. For example, a missing tvDateInfo produces "Missing required view with ID: "
    // followed by that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
