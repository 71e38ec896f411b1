/*
 * Binds the market price screen: a search box, a date picker card, a hint card, a line chart, a
 * scrolling price text, a message for no rates, and the price list. inflate creates the view tree
 * and passes its root to bind, which checks the twelve required children in a fixed order. The
 * binding is built only if every one is present. Otherwise a NullPointerException names the first
 * missing id, so a broken layout fails as soon as it is bound rather than at first use of a field.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.fenriria.geokrishi_farm_adbl.R;

public final class ActivityMarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout belowLinear;

  @NonNull
  public final AppCompatImageView calender;

  @NonNull
  public final CardView cvCalendar;

  @NonNull
  public final CardView cvUserHint;

  @NonNull
  public final TextView date;

  @NonNull
  public final AppCompatImageView ivCropHint;

  /**
   * The chart comes from the MPAndroidChart library, so the layout must declare that class for the
   * cast in bind to succeed.
   */
  @NonNull
  public final LineChart lineChartMarket;

  @NonNull
  public final TextView marketPriceScrollingText;

  @NonNull
  public final RecyclerView marketRecyclerView;

  @NonNull
  public final TextView noMarketRate;

  /**
   * This is the AppCompat SearchView, not android.widget.SearchView. The XML must use the androidx
   * class, or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final SearchView searchProduct;

  @NonNull
  public final AppCompatTextView tvUserHintShort;

  /**
   * The parameter order must match the call in bind. Several parameters share a type, such as the
   * four TextViews, so a reordering would compile yet bind the wrong views.
   */
  private ActivityMarketBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout belowLinear, @NonNull AppCompatImageView calender,
      @NonNull CardView cvCalendar, @NonNull CardView cvUserHint, @NonNull TextView date,
      @NonNull AppCompatImageView ivCropHint, @NonNull LineChart lineChartMarket,
      @NonNull TextView marketPriceScrollingText, @NonNull RecyclerView marketRecyclerView,
      @NonNull TextView noMarketRate, @NonNull SearchView searchProduct,
      @NonNull AppCompatTextView tvUserHintShort) {
    this.rootView = rootView;
    this.belowLinear = belowLinear;
    this.calender = calender;
    this.cvCalendar = cvCalendar;
    this.cvUserHint = cvUserHint;
    this.date = date;
    this.ivCropHint = ivCropHint;
    this.lineChartMarket = lineChartMarket;
    this.marketPriceScrollingText = marketPriceScrollingText;
    this.marketRecyclerView = marketRecyclerView;
    this.noMarketRate = noMarketRate;
    this.searchProduct = searchProduct;
    this.tvUserHintShort = tvUserHintShort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so bind always receives the layout's own root. It
    // is added by hand when attachToParent is true, which needs a non-null parent or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      // id is reassigned before each search so that, after a break, it names exactly the view that
      // was not found. Views later in the order are never searched.
      id = R.id.belowLinear;
      LinearLayout belowLinear = ViewBindings.findChildViewById(rootView, id);
      if (belowLinear == null) {
        break missingId;
      }

      id = R.id.calender;
      AppCompatImageView calender = ViewBindings.findChildViewById(rootView, id);
      if (calender == null) {
        break missingId;
      }

      id = R.id.cvCalendar;
      CardView cvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (cvCalendar == null) {
        break missingId;
      }

      id = R.id.cvUserHint;
      CardView cvUserHint = ViewBindings.findChildViewById(rootView, id);
      if (cvUserHint == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.ivCropHint;
      AppCompatImageView ivCropHint = ViewBindings.findChildViewById(rootView, id);
      if (ivCropHint == null) {
        break missingId;
      }

      // A missing chart stops binding here. The list, search and hint views after it are never
      // looked up, and only lineChartMarket is reported.
      id = R.id.lineChartMarket;
      LineChart lineChartMarket = ViewBindings.findChildViewById(rootView, id);
      if (lineChartMarket == null) {
        break missingId;
      }

      id = R.id.marketPriceScrollingText;
      TextView marketPriceScrollingText = ViewBindings.findChildViewById(rootView, id);
      if (marketPriceScrollingText == null) {
        break missingId;
      }

      id = R.id.marketRecyclerView;
      RecyclerView marketRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (marketRecyclerView == null) {
        break missingId;
      }

      id = R.id.noMarketRate;
      TextView noMarketRate = ViewBindings.findChildViewById(rootView, id);
      if (noMarketRate == null) {
        break missingId;
      }

      id = R.id.searchProduct;
      SearchView searchProduct = ViewBindings.findChildViewById(rootView, id);
      if (searchProduct == null) {
        break missingId;
      }

      id = R.id.tvUserHintShort;
      AppCompatTextView tvUserHintShort = ViewBindings.findChildViewById(rootView, id);
      if (tvUserHintShort == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all twelve children are found, so a root of
      // another type fails here with ClassCastException.
      return new ActivityMarketBinding((LinearLayout) rootView, belowLinear, calender, cvCalendar,
          cvUserHint, date, ivCropHint, lineChartMarket, marketPriceScrollingText, marketRecyclerView,
          noMarketRate, searchProduct, tvUserHintShort);
    }
    // getResourceName turns the failing int id into its package:id/name form, for example one
    // ending in id/noMarketRate when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
