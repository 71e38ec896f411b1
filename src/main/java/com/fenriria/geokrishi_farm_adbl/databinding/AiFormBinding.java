/*
 * Binds the ai_form layout, a RelativeLayout root with twenty-one required descendants. These are
 * text views named as buttons and dates, check boxes, cards, an edit text, linear sections, a
 * radio group with two radio buttons, and a nested RelativeLayout. inflate builds the tree, and
 * bind resolves every id one by one, producing a binding only when all twenty-one are found. Each
 * field is final and set once in the private constructor, so a binding always refers to the views
 * of the single tree it was bound to.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;

public final class AiFormBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, typed as the RelativeLayout that bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as AppCompatTextView, not as a button class, so the view with this id must be an
   * AppCompatTextView or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView btnDone;

  @NonNull
  public final AppCompatTextView btnPrevious;

  /**
   * The three check boxes are separate required lookups; the binding does not link them or enforce
   * any checked state between them.
   */
  @NonNull
  public final AppCompatCheckBox cbAIFailed;

  @NonNull
  public final AppCompatCheckBox cbAISuccess;

  @NonNull
  public final AppCompatCheckBox cbCalvingSuccess;

  @NonNull
  public final CardView cvAISelector;

  @NonNull
  public final CardView cvCalvingSelector;

  @NonNull
  public final AppCompatEditText etBreedMale;

  /**
   * The four LinearLayoutCompat sections must all exist in the layout even if the screen shows
   * only some of them at a time.
   */
  @NonNull
  public final LinearLayoutCompat llAIFailedPart;

  @NonNull
  public final LinearLayoutCompat llAISuccessPart;

  @NonNull
  public final LinearLayoutCompat llCalvingMenu;

  @NonNull
  public final LinearLayoutCompat llCalvingPart;

  /**
   * Each radio button is found by its own id from the root, not through rgCalvingGender, so each
   * must exist somewhere below the root.
   */
  @NonNull
  public final AppCompatRadioButton rbCalvingFemale;

  @NonNull
  public final AppCompatRadioButton rbCalvingMale;

  @NonNull
  public final RadioGroup rgCalvingGender;

  /**
   * Shares its class with the root but is a separate descendant; the id lookups never match the
   * root itself.
   */
  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * The date views come in English/Nepali pairs by name, and each of the four is an independent
   * required lookup.
   */
  @NonNull
  public final AppCompatTextView tvAIDateEnglish;

  @NonNull
  public final AppCompatTextView tvAIDateNepali;

  @NonNull
  public final AppCompatTextView tvCalvingDateEnglish;

  @NonNull
  public final AppCompatTextView tvCalvingDateNepali;

  @NonNull
  public final AppCompatTextView tvLivestock;

  /**
   * Arguments follow the field order, and several neighbours share a type; for example, the last
   * five are all AppCompatTextView. Swapping two of them would still compile but would store the
   * wrong view in a field.
   */
  private AiFormBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView btnDone,
      @NonNull AppCompatTextView btnPrevious, @NonNull AppCompatCheckBox cbAIFailed,
      @NonNull AppCompatCheckBox cbAISuccess, @NonNull AppCompatCheckBox cbCalvingSuccess,
      @NonNull CardView cvAISelector, @NonNull CardView cvCalvingSelector,
      @NonNull AppCompatEditText etBreedMale, @NonNull LinearLayoutCompat llAIFailedPart,
      @NonNull LinearLayoutCompat llAISuccessPart, @NonNull LinearLayoutCompat llCalvingMenu,
      @NonNull LinearLayoutCompat llCalvingPart, @NonNull AppCompatRadioButton rbCalvingFemale,
      @NonNull AppCompatRadioButton rbCalvingMale, @NonNull RadioGroup rgCalvingGender,
      @NonNull RelativeLayout rlBottom, @NonNull AppCompatTextView tvAIDateEnglish,
      @NonNull AppCompatTextView tvAIDateNepali, @NonNull AppCompatTextView tvCalvingDateEnglish,
      @NonNull AppCompatTextView tvCalvingDateNepali, @NonNull AppCompatTextView tvLivestock) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnPrevious = btnPrevious;
    this.cbAIFailed = cbAIFailed;
    this.cbAISuccess = cbAISuccess;
    this.cbCalvingSuccess = cbCalvingSuccess;
    this.cvAISelector = cvAISelector;
    this.cvCalvingSelector = cvCalvingSelector;
    this.etBreedMale = etBreedMale;
    this.llAIFailedPart = llAIFailedPart;
    this.llAISuccessPart = llAISuccessPart;
    this.llCalvingMenu = llCalvingMenu;
    this.llCalvingPart = llCalvingPart;
    this.rbCalvingFemale = rbCalvingFemale;
    this.rbCalvingMale = rbCalvingMale;
    this.rgCalvingGender = rgCalvingGender;
    this.rlBottom = rlBottom;
    this.tvAIDateEnglish = tvAIDateEnglish;
    this.tvAIDateNepali = tvAIDateNepali;
    this.tvCalvingDateEnglish = tvCalvingDateEnglish;
    this.tvCalvingDateNepali = tvCalvingDateNepali;
    this.tvLivestock = tvLivestock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attaching here means bind receives the RelativeLayout root; attaching through the
    // inflater would return parent instead.
    View root = inflater.inflate(R.layout.ai_form, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiFormBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow the field order, which decides which id is reported when several are
      // missing.
      id = R.id.btnDone;
      AppCompatTextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      AppCompatTextView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.cbAIFailed;
      AppCompatCheckBox cbAIFailed = ViewBindings.findChildViewById(rootView, id);
      if (cbAIFailed == null) {
        break missingId;
      }

      id = R.id.cbAISuccess;
      AppCompatCheckBox cbAISuccess = ViewBindings.findChildViewById(rootView, id);
      if (cbAISuccess == null) {
        break missingId;
      }

      id = R.id.cbCalvingSuccess;
      AppCompatCheckBox cbCalvingSuccess = ViewBindings.findChildViewById(rootView, id);
      if (cbCalvingSuccess == null) {
        break missingId;
      }

      id = R.id.cvAISelector;
      CardView cvAISelector = ViewBindings.findChildViewById(rootView, id);
      if (cvAISelector == null) {
        break missingId;
      }

      id = R.id.cvCalvingSelector;
      CardView cvCalvingSelector = ViewBindings.findChildViewById(rootView, id);
      if (cvCalvingSelector == null) {
        break missingId;
      }

      id = R.id.etBreedMale;
      AppCompatEditText etBreedMale = ViewBindings.findChildViewById(rootView, id);
      if (etBreedMale == null) {
        break missingId;
      }

      id = R.id.llAIFailedPart;
      LinearLayoutCompat llAIFailedPart = ViewBindings.findChildViewById(rootView, id);
      if (llAIFailedPart == null) {
        break missingId;
      }

      id = R.id.llAISuccessPart;
      LinearLayoutCompat llAISuccessPart = ViewBindings.findChildViewById(rootView, id);
      if (llAISuccessPart == null) {
        break missingId;
      }

      id = R.id.llCalvingMenu;
      LinearLayoutCompat llCalvingMenu = ViewBindings.findChildViewById(rootView, id);
      if (llCalvingMenu == null) {
        break missingId;
      }

      id = R.id.llCalvingPart;
      LinearLayoutCompat llCalvingPart = ViewBindings.findChildViewById(rootView, id);
      if (llCalvingPart == null) {
        break missingId;
      }

      id = R.id.rbCalvingFemale;
      AppCompatRadioButton rbCalvingFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbCalvingFemale == null) {
        break missingId;
      }

      id = R.id.rbCalvingMale;
      AppCompatRadioButton rbCalvingMale = ViewBindings.findChildViewById(rootView, id);
      if (rbCalvingMale == null) {
        break missingId;
      }

      // The group is checked after both of its radio buttons, so if the group and rbCalvingMale
      // are both missing, rbCalvingMale is reported.
      id = R.id.rgCalvingGender;
      RadioGroup rgCalvingGender = ViewBindings.findChildViewById(rootView, id);
      if (rgCalvingGender == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tvAIDateEnglish;
      AppCompatTextView tvAIDateEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvAIDateEnglish == null) {
        break missingId;
      }

      id = R.id.tvAIDateNepali;
      AppCompatTextView tvAIDateNepali = ViewBindings.findChildViewById(rootView, id);
      if (tvAIDateNepali == null) {
        break missingId;
      }

      id = R.id.tvCalvingDateEnglish;
      AppCompatTextView tvCalvingDateEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvCalvingDateEnglish == null) {
        break missingId;
      }

      id = R.id.tvCalvingDateNepali;
      AppCompatTextView tvCalvingDateNepali = ViewBindings.findChildViewById(rootView, id);
      if (tvCalvingDateNepali == null) {
        break missingId;
      }

      id = R.id.tvLivestock;
      AppCompatTextView tvLivestock = ViewBindings.findChildViewById(rootView, id);
      if (tvLivestock == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout and passes the views in constructor order; a root of any
      // other class throws ClassCastException here.
      return new AiFormBinding((RelativeLayout) rootView, btnDone, btnPrevious, cbAIFailed,
          cbAISuccess, cbCalvingSuccess, cvAISelector, cvCalvingSelector, etBreedMale,
          llAIFailedPart, llAISuccessPart, llCalvingMenu, llCalvingPart, rbCalvingFemale,
          rbCalvingMale, rgCalvingGender, rlBottom, tvAIDateEnglish, tvAIDateNepali,
          tvCalvingDateEnglish, tvCalvingDateNepali, tvLivestock);
    }
    // Converts the failing id into a name of the form package:id/entry, such as
    // package:id/tvLivestock when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
