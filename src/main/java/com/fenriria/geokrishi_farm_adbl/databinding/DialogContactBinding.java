/*
 * Binds the dialog_contact layout: its RelativeLayout root plus contactRecyclerView, ivClose,
 * llAppBar and officeName. Either inflate overload inflates the layout and passes the root to
 * bind, which is also callable on a root inflated elsewhere. bind resolves each child by id in a
 * fixed order and builds the binding only when all four are found. Otherwise it throws, so the
 * public fields are never null.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;

public final class DialogContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView contactRecyclerView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RelativeLayout llAppBar;

  @NonNull
  public final AppCompatTextView officeName;

  private DialogContactBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView contactRecyclerView, @NonNull AppCompatImageView ivClose,
      @NonNull RelativeLayout llAppBar, @NonNull AppCompatTextView officeName) {
    this.rootView = rootView;
    this.contactRecyclerView = contactRecyclerView;
    this.ivClose = ivClose;
    this.llAppBar = llAppBar;
    this.officeName = officeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent then only supplies layout
    // parameters. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.contactRecyclerView;
      // findChildViewById returns null instead of throwing when the id is not under the root; the
      // null test below turns that into an early break.
      RecyclerView contactRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contactRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llAppBar;
      RelativeLayout llAppBar = ViewBindings.findChildViewById(rootView, id);
      if (llAppBar == null) {
        break missingId;
      }

      id = R.id.officeName;
      AppCompatTextView officeName = ViewBindings.findChildViewById(rootView, id);
      if (officeName == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout; otherwise
      // ClassCastException is thrown after all four lookups succeed.
      return new DialogContactBinding((RelativeLayout) rootView, contactRecyclerView, ivClose,
          llAppBar, officeName);
    }
    // id is the lookup that failed. With officeName absent, for instance, the three earlier
    // lookups succeed and the message names id/officeName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
