/*
 * Wraps one row of the weather-city list: a CardView root with a single text view. The root card
 * doubles as the cvWeatherLocation field. With only one required child, bind checks it directly
 * and throws naming it if absent; otherwise it returns a binding holding both references.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;

public final class WeathercityRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same instance as rootView, taken from the cast in bind.
   */
  @NonNull
  public final CardView cvWeatherLocation;

  @NonNull
  public final AppCompatTextView tvWeatherLocation;

  private WeathercityRowBinding(@NonNull CardView rootView, @NonNull CardView cvWeatherLocation,
      @NonNull AppCompatTextView tvWeatherLocation) {
    this.rootView = rootView;
    this.cvWeatherLocation = cvWeatherLocation;
    this.tvWeatherLocation = tvWeatherLocation;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WeathercityRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeathercityRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the row is returned unattached unless attachToParent adds it,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.weathercity_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeathercityRowBinding bind(@NonNull View rootView) {
    // The cast comes before the child lookup, so a root that is not a CardView fails with
    // ClassCastException first.
    CardView cvWeatherLocation = (CardView) rootView;

    // The single check needs no id variable or labeled block; the id appears directly in the error
    // path.
    AppCompatTextView tvWeatherLocation = ViewBindings.findChildViewById(rootView, R.id.tvWeatherLocation);
    if (tvWeatherLocation == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvWeatherLocation);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Passes the same CardView twice, so getRoot and cvWeatherLocation return one object.
    return new WeathercityRowBinding((CardView) rootView, cvWeatherLocation, tvWeatherLocation);
  }
}
