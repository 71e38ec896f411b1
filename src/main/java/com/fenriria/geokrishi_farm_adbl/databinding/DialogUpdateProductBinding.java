/*
 * Maps the dialog_update_product layout, rooted in a NestedScrollView, to typed fields: an update
 * button, two EditText inputs, a product image and label inside a RelativeLayout, two created-date
 * text views and a Toolbar. inflate builds the tree and bind finds every child by id, then passes
 * all nine views and the root to the private constructor. A layout that lacks any of these ids
 * makes bind throw, so a binding always holds nine non-null views plus its root.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;

public final class DialogUpdateProductBinding implements ViewBinding {
  /**
   * Private and exposed via getRoot as a NestedScrollView, the type bind casts the root to.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Declared as AppCompatButton, so the view found under btn_update must be that type or a
   * subclass when it is read back.
   */
  @NonNull
  public final AppCompatButton btnUpdate;

  /**
   * The two EditTexts are separate views, so reading one input never depends on the other.
   */
  @NonNull
  public final EditText etUpdateMarketQuantity;

  @NonNull
  public final EditText etUpdateProductPrice;

  @NonNull
  public final ImageView ivProductItem;

  @NonNull
  public final TextView productCreatedDate;

  @NonNull
  public final TextView productCreatedDateTitle;

  /**
   * Bound as its own field alongside ivProductItem and tvProductItem; each is found independently
   * by id.
   */
  @NonNull
  public final RelativeLayout rlProductItem;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvProductItem;

  /**
   * Private, so instances exist only after bind has confirmed all nine children.
   */
  private DialogUpdateProductBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnUpdate, @NonNull EditText etUpdateMarketQuantity,
      @NonNull EditText etUpdateProductPrice, @NonNull ImageView ivProductItem,
      @NonNull TextView productCreatedDate, @NonNull TextView productCreatedDateTitle,
      @NonNull RelativeLayout rlProductItem, @NonNull Toolbar toolbar,
      @NonNull TextView tvProductItem) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.etUpdateMarketQuantity = etUpdateMarketQuantity;
    this.etUpdateProductPrice = etUpdateProductPrice;
    this.ivProductItem = ivProductItem;
    this.productCreatedDate = productCreatedDate;
    this.productCreatedDateTitle = productCreatedDateTitle;
    this.rlProductItem = rlProductItem;
    this.toolbar = toolbar;
    this.tvProductItem = tvProductItem;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params matched to that parent while
    // keeping it detached until the next step.
    View root = inflater.inflate(R.layout.dialog_update_product, parent, false);
    // If attachToParent is true, parent cannot be null; addView would throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each check either falls through to the next lookup or breaks here with id pointing at the
    // missing view.
    missingId: {
      // Lookups follow alphabetical order of field name, from btn_update to tv_product_item, not
      // the order of the constructor's meaning.
      id = R.id.btn_update;
      AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.et_update_market_quantity;
      EditText etUpdateMarketQuantity = ViewBindings.findChildViewById(rootView, id);
      if (etUpdateMarketQuantity == null) {
        break missingId;
      }

      id = R.id.et_update_product_price;
      EditText etUpdateProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (etUpdateProductPrice == null) {
        break missingId;
      }

      id = R.id.iv_product_item;
      ImageView ivProductItem = ViewBindings.findChildViewById(rootView, id);
      if (ivProductItem == null) {
        break missingId;
      }

      id = R.id.product_created_date;
      TextView productCreatedDate = ViewBindings.findChildViewById(rootView, id);
      if (productCreatedDate == null) {
        break missingId;
      }

      id = R.id.product_created_dateTitle;
      TextView productCreatedDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (productCreatedDateTitle == null) {
        break missingId;
      }

      id = R.id.rl_product_item;
      RelativeLayout rlProductItem = ViewBindings.findChildViewById(rootView, id);
      if (rlProductItem == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_product_item;
      TextView tvProductItem = ViewBindings.findChildViewById(rootView, id);
      if (tvProductItem == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is given a root that is not a NestedScrollView.
      return new DialogUpdateProductBinding((NestedScrollView) rootView, btnUpdate,
          etUpdateMarketQuantity, etUpdateProductPrice, ivProductItem, productCreatedDate,
          productCreatedDateTitle, rlProductItem, toolbar, tvProductItem);
    }
    // The message carries the full resource name of the first missing id; for instance, a missing
    // et_update_product_price is reported even if tv_product_item is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
