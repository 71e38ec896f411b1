/*
 * Wraps the fragment_home layout, whose root is a ScrollView, in one object that holds typed
 * references to its 41 required child views. Either inflate overload builds the tree and hands its
 * root to bind. bind looks the children up one id at a time in a fixed order, stops at the first
 * one that is absent and throws with that id's resource name. Only a complete set of views reaches
 * the private constructor, so every public field is non-null once a binding exists. The fields are
 * final and set once, so a binding stays tied to the tree it was built from, and a newly inflated
 * tree needs a new binding.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private; callers get it through getRoot, which returns it typed as ScrollView rather than
   * plain View.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The fields typed LinearLayout (addFarmLL, addNewCropLL, addNewLiveStock, csaLL, marketRateLL,
   * viewDetailWeatherLL, weatherLL) need a LinearLayout or subclass under their ids, or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout addFarmLL;

  /**
   * Looked up under the id add_new_crop, and addNewFarm under add_new_farm; the field names drop
   * the underscores, so search the layout for the ids, not for these names.
   */
  @NonNull
  public final AppCompatImageView addNewCrop;

  @NonNull
  public final LinearLayout addNewCropLL;

  @NonNull
  public final AppCompatImageView addNewFarm;

  @NonNull
  public final LinearLayout addNewLiveStock;

  @NonNull
  public final TextView camera;

  @NonNull
  public final TextView city;

  @NonNull
  public final LinearLayout csaLL;

  @NonNull
  public final TextView currentWeather;

  /**
   * The three cv fields must be CardView instances in the layout, since bind assigns each lookup
   * straight to a CardView variable.
   */
  @NonNull
  public final CardView cvAllHealthResponse;

  @NonNull
  public final CardView cvFertilizerCal;

  @NonNull
  public final CardView cvUserHintCropAndFarm;

  @NonNull
  public final TextView date;

  @NonNull
  public final AppCompatImageView fCIcon;

  @NonNull
  public final TextView gallery;

  /**
   * goldenCropRecyclerView, rvDueTask and selectedCropRecyclerView are only references here;
   * nothing in this class sets an adapter or layout manager on them, so that is left to whoever
   * holds the binding.
   */
  @NonNull
  public final RecyclerView goldenCropRecyclerView;

  @NonNull
  public final ProgressBar gpsProgressBar;

  @NonNull
  public final AppCompatImageView ivAddNewLivestock;

  @NonNull
  public final AppCompatImageView ivCSA;

  @NonNull
  public final AppCompatImageView ivCropHint;

  @NonNull
  public final AppCompatImageView ivCropHintFC;

  @NonNull
  public final AppCompatImageView ivProblemsSolution;

  @NonNull
  public final TextView market;

  @NonNull
  public final LinearLayout marketRateLL;

  /**
   * Read from the id no_golden_product.
   */
  @NonNull
  public final TextView noGoldenProduct;

  /**
   * For every AppCompatTextView or AppCompatImageView field, the view found under its id must be
   * an instance of that class or a subclass, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView otherProblemsAndSolutions;

  @NonNull
  public final RecyclerView rvDueTask;

  @NonNull
  public final RecyclerView selectedCropRecyclerView;

  /**
   * Read from the id setting_weather.
   */
  @NonNull
  public final TextView settingWeather;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView tollFreeNumber;

  @NonNull
  public final AppCompatTextView tvCropDetailFC;

  @NonNull
  public final AppCompatTextView tvIfHereYourSolution;

  @NonNull
  public final AppCompatTextView tvUserHint;

  @NonNull
  public final AppCompatTextView tvUserHintPlantationDate;

  /**
   * Read from the id tvUserHint_shortTerm, so the name differs from the id by more than case;
   * tvUserHintPlantationDate comes from tvUserHint_plantationDate and cvUserHintCropAndFarm from
   * cvUserHint_cropAndFarm in the same way.
   */
  @NonNull
  public final AppCompatTextView tvUserHintShort;

  @NonNull
  public final TextView tvWeatherCondition;

  @NonNull
  public final LinearLayout viewDetailWeatherLL;

  /**
   * viewResponse comes from the id view_response.
   */
  @NonNull
  public final TextView viewResponse;

  /**
   * Read from the id weather_image; it is typed as a plain ImageView, unlike the
   * AppCompatImageView fields, so any ImageView subclass passes.
   */
  @NonNull
  public final ImageView weatherImage;

  @NonNull
  public final LinearLayout weatherLL;

  /**
   * Private, so instances come only from bind; it stores its arguments without checking them and
   * relies on bind having rejected nulls. The argument order in bind must match this parameter
   * list exactly: many parameters share a type, so swapping two TextViews there would still
   * compile but bind each field to the other's view.
   */
  private FragmentHomeBinding(@NonNull ScrollView rootView, @NonNull LinearLayout addFarmLL,
      @NonNull AppCompatImageView addNewCrop, @NonNull LinearLayout addNewCropLL,
      @NonNull AppCompatImageView addNewFarm, @NonNull LinearLayout addNewLiveStock,
      @NonNull TextView camera, @NonNull TextView city, @NonNull LinearLayout csaLL,
      @NonNull TextView currentWeather, @NonNull CardView cvAllHealthResponse,
      @NonNull CardView cvFertilizerCal, @NonNull CardView cvUserHintCropAndFarm,
      @NonNull TextView date, @NonNull AppCompatImageView fCIcon, @NonNull TextView gallery,
      @NonNull RecyclerView goldenCropRecyclerView, @NonNull ProgressBar gpsProgressBar,
      @NonNull AppCompatImageView ivAddNewLivestock, @NonNull AppCompatImageView ivCSA,
      @NonNull AppCompatImageView ivCropHint, @NonNull AppCompatImageView ivCropHintFC,
      @NonNull AppCompatImageView ivProblemsSolution, @NonNull TextView market,
      @NonNull LinearLayout marketRateLL, @NonNull TextView noGoldenProduct,
      @NonNull AppCompatTextView otherProblemsAndSolutions, @NonNull RecyclerView rvDueTask,
      @NonNull RecyclerView selectedCropRecyclerView, @NonNull TextView settingWeather,
      @NonNull TextView temperature, @NonNull TextView tollFreeNumber,
      @NonNull AppCompatTextView tvCropDetailFC, @NonNull AppCompatTextView tvIfHereYourSolution,
      @NonNull AppCompatTextView tvUserHint, @NonNull AppCompatTextView tvUserHintPlantationDate,
      @NonNull AppCompatTextView tvUserHintShort, @NonNull TextView tvWeatherCondition,
      @NonNull LinearLayout viewDetailWeatherLL, @NonNull TextView viewResponse,
      @NonNull ImageView weatherImage, @NonNull LinearLayout weatherLL) {
    this.rootView = rootView;
    this.addFarmLL = addFarmLL;
    this.addNewCrop = addNewCrop;
    this.addNewCropLL = addNewCropLL;
    this.addNewFarm = addNewFarm;
    this.addNewLiveStock = addNewLiveStock;
    this.camera = camera;
    this.city = city;
    this.csaLL = csaLL;
    this.currentWeather = currentWeather;
    this.cvAllHealthResponse = cvAllHealthResponse;
    this.cvFertilizerCal = cvFertilizerCal;
    this.cvUserHintCropAndFarm = cvUserHintCropAndFarm;
    this.date = date;
    this.fCIcon = fCIcon;
    this.gallery = gallery;
    this.goldenCropRecyclerView = goldenCropRecyclerView;
    this.gpsProgressBar = gpsProgressBar;
    this.ivAddNewLivestock = ivAddNewLivestock;
    this.ivCSA = ivCSA;
    this.ivCropHint = ivCropHint;
    this.ivCropHintFC = ivCropHintFC;
    this.ivProblemsSolution = ivProblemsSolution;
    this.market = market;
    this.marketRateLL = marketRateLL;
    this.noGoldenProduct = noGoldenProduct;
    this.otherProblemsAndSolutions = otherProblemsAndSolutions;
    this.rvDueTask = rvDueTask;
    this.selectedCropRecyclerView = selectedCropRecyclerView;
    this.settingWeather = settingWeather;
    this.temperature = temperature;
    this.tollFreeNumber = tollFreeNumber;
    this.tvCropDetailFC = tvCropDetailFC;
    this.tvIfHereYourSolution = tvIfHereYourSolution;
    this.tvUserHint = tvUserHint;
    this.tvUserHintPlantationDate = tvUserHintPlantationDate;
    this.tvUserHintShort = tvUserHintShort;
    this.tvWeatherCondition = tvWeatherCondition;
    this.viewDetailWeatherLL = viewDetailWeatherLL;
    this.viewResponse = viewResponse;
    this.weatherImage = weatherImage;
    this.weatherLL = weatherLL;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the stored root, that is, the view inflate created or the view passed to bind, and
    // does no further lookup.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the root from
    // parent while still returning the root itself; with attach true it would return parent, which
    // is not the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before any lookup
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    // Lookups run in field order, so when several ids are absent only the first in this sequence
    // is reported; adding that view may then expose the next missing one on the following run.
    missingId: {
      // Example: if addFarmLL is found but add_new_crop is not, id is left at R.id.add_new_crop
      // when the block breaks, and the thirty-nine later lookups never run.
      id = R.id.addFarmLL;
      LinearLayout addFarmLL = ViewBindings.findChildViewById(rootView, id);
      if (addFarmLL == null) {
        break missingId;
      }

      id = R.id.add_new_crop;
      // findChildViewById returns whatever view type the receiving variable declares, so a view of
      // the wrong class shows up as a ClassCastException at this assignment, not as null and not
      // as the missing-view message.
      AppCompatImageView addNewCrop = ViewBindings.findChildViewById(rootView, id);
      if (addNewCrop == null) {
        break missingId;
      }

      id = R.id.addNewCropLL;
      LinearLayout addNewCropLL = ViewBindings.findChildViewById(rootView, id);
      if (addNewCropLL == null) {
        break missingId;
      }

      id = R.id.add_new_farm;
      AppCompatImageView addNewFarm = ViewBindings.findChildViewById(rootView, id);
      if (addNewFarm == null) {
        break missingId;
      }

      id = R.id.addNewLiveStock;
      LinearLayout addNewLiveStock = ViewBindings.findChildViewById(rootView, id);
      if (addNewLiveStock == null) {
        break missingId;
      }

      id = R.id.camera;
      TextView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.csaLL;
      LinearLayout csaLL = ViewBindings.findChildViewById(rootView, id);
      if (csaLL == null) {
        break missingId;
      }

      id = R.id.currentWeather;
      TextView currentWeather = ViewBindings.findChildViewById(rootView, id);
      if (currentWeather == null) {
        break missingId;
      }

      id = R.id.cvAllHealthResponse;
      CardView cvAllHealthResponse = ViewBindings.findChildViewById(rootView, id);
      if (cvAllHealthResponse == null) {
        break missingId;
      }

      id = R.id.cvFertilizerCal;
      CardView cvFertilizerCal = ViewBindings.findChildViewById(rootView, id);
      if (cvFertilizerCal == null) {
        break missingId;
      }

      // The id's underscore part, _cropAndFarm, becomes CropAndFarm in the local and field names.
      id = R.id.cvUserHint_cropAndFarm;
      CardView cvUserHintCropAndFarm = ViewBindings.findChildViewById(rootView, id);
      if (cvUserHintCropAndFarm == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.fCIcon;
      AppCompatImageView fCIcon = ViewBindings.findChildViewById(rootView, id);
      if (fCIcon == null) {
        break missingId;
      }

      id = R.id.gallery;
      TextView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.goldenCropRecyclerView;
      RecyclerView goldenCropRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (goldenCropRecyclerView == null) {
        break missingId;
      }

      id = R.id.gpsProgressBar;
      ProgressBar gpsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (gpsProgressBar == null) {
        break missingId;
      }

      id = R.id.ivAddNewLivestock;
      AppCompatImageView ivAddNewLivestock = ViewBindings.findChildViewById(rootView, id);
      if (ivAddNewLivestock == null) {
        break missingId;
      }

      id = R.id.ivCSA;
      AppCompatImageView ivCSA = ViewBindings.findChildViewById(rootView, id);
      if (ivCSA == null) {
        break missingId;
      }

      id = R.id.ivCropHint;
      AppCompatImageView ivCropHint = ViewBindings.findChildViewById(rootView, id);
      if (ivCropHint == null) {
        break missingId;
      }

      id = R.id.ivCropHintFC;
      AppCompatImageView ivCropHintFC = ViewBindings.findChildViewById(rootView, id);
      if (ivCropHintFC == null) {
        break missingId;
      }

      id = R.id.ivProblemsSolution;
      AppCompatImageView ivProblemsSolution = ViewBindings.findChildViewById(rootView, id);
      if (ivProblemsSolution == null) {
        break missingId;
      }

      id = R.id.market;
      TextView market = ViewBindings.findChildViewById(rootView, id);
      if (market == null) {
        break missingId;
      }

      id = R.id.marketRateLL;
      LinearLayout marketRateLL = ViewBindings.findChildViewById(rootView, id);
      if (marketRateLL == null) {
        break missingId;
      }

      id = R.id.no_golden_product;
      TextView noGoldenProduct = ViewBindings.findChildViewById(rootView, id);
      if (noGoldenProduct == null) {
        break missingId;
      }

      id = R.id.otherProblemsAndSolutions;
      AppCompatTextView otherProblemsAndSolutions = ViewBindings.findChildViewById(rootView, id);
      if (otherProblemsAndSolutions == null) {
        break missingId;
      }

      id = R.id.rvDueTask;
      RecyclerView rvDueTask = ViewBindings.findChildViewById(rootView, id);
      if (rvDueTask == null) {
        break missingId;
      }

      id = R.id.selectedCropRecyclerView;
      RecyclerView selectedCropRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectedCropRecyclerView == null) {
        break missingId;
      }

      id = R.id.setting_weather;
      TextView settingWeather = ViewBindings.findChildViewById(rootView, id);
      if (settingWeather == null) {
        break missingId;
      }

      id = R.id.temperature;
      TextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.tollFreeNumber;
      TextView tollFreeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tollFreeNumber == null) {
        break missingId;
      }

      id = R.id.tvCropDetailFC;
      AppCompatTextView tvCropDetailFC = ViewBindings.findChildViewById(rootView, id);
      if (tvCropDetailFC == null) {
        break missingId;
      }

      id = R.id.tvIfHereYourSolution;
      AppCompatTextView tvIfHereYourSolution = ViewBindings.findChildViewById(rootView, id);
      if (tvIfHereYourSolution == null) {
        break missingId;
      }

      id = R.id.tvUserHint;
      AppCompatTextView tvUserHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHint == null) {
        break missingId;
      }

      id = R.id.tvUserHint_plantationDate;
      AppCompatTextView tvUserHintPlantationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHintPlantationDate == null) {
        break missingId;
      }

      // The id ends in _shortTerm, but the local and field keep only Short; renaming either side
      // means updating this lookup by hand.
      id = R.id.tvUserHint_shortTerm;
      AppCompatTextView tvUserHintShort = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHintShort == null) {
        break missingId;
      }

      id = R.id.tvWeatherCondition;
      TextView tvWeatherCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherCondition == null) {
        break missingId;
      }

      id = R.id.viewDetailWeatherLL;
      LinearLayout viewDetailWeatherLL = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailWeatherLL == null) {
        break missingId;
      }

      id = R.id.view_response;
      TextView viewResponse = ViewBindings.findChildViewById(rootView, id);
      if (viewResponse == null) {
        break missingId;
      }

      id = R.id.weather_image;
      ImageView weatherImage = ViewBindings.findChildViewById(rootView, id);
      if (weatherImage == null) {
        break missingId;
      }

      id = R.id.weatherLL;
      LinearLayout weatherLL = ViewBindings.findChildViewById(rootView, id);
      if (weatherLL == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all 41 children are found, so a wrong root type shows
      // up as a ClassCastException rather than as a missing-view message.
      return new FragmentHomeBinding((ScrollView) rootView, addFarmLL, addNewCrop, addNewCropLL,
          addNewFarm, addNewLiveStock, camera, city, csaLL, currentWeather, cvAllHealthResponse,
          cvFertilizerCal, cvUserHintCropAndFarm, date, fCIcon, gallery, goldenCropRecyclerView,
          gpsProgressBar, ivAddNewLivestock, ivCSA, ivCropHint, ivCropHintFC, ivProblemsSolution,
          market, marketRateLL, noGoldenProduct, otherProblemsAndSolutions, rvDueTask,
          selectedCropRecyclerView, settingWeather, temperature, tollFreeNumber, tvCropDetailFC,
          tvIfHereYourSolution, tvUserHint, tvUserHintPlantationDate, tvUserHintShort,
          tvWeatherCondition, viewDetailWeatherLL, viewResponse, weatherImage, weatherLL);
    }
    // getResourceName gives the package-qualified name in the form package:id/entry, so the
    // message identifies the layout id by name rather than by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of either inflate overload see this same exception, because inflate returns bind's
    // result directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
