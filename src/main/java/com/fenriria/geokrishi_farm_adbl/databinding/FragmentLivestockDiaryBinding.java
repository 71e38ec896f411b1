/*
 * Binds the fragment_livestock_diary layout, rooted at a CoordinatorLayout, to its single required
 * child, a FloatingActionButton. inflate builds the tree and passes the root to bind. bind returns
 * a binding only when that button is found, and otherwise throws with the button's resource name.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenriria.geokrishi_farm_adbl.R;

public final class FragmentLivestockDiaryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up under the id fab_add_l_s_expense; the field name is that id converted to camel case.
   */
  @NonNull
  public final FloatingActionButton fabAddLSExpense;

  private FragmentLivestockDiaryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabAddLSExpense) {
    this.rootView = rootView;
    this.fabAddLSExpense = fabAddLSExpense;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivestockDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivestockDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the root is returned and attached by hand below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_livestock_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivestockDiaryBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.fab_add_l_s_expense;
      FloatingActionButton fabAddLSExpense = ViewBindings.findChildViewById(rootView, id);
      if (fabAddLSExpense == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout, or it throws
      // ClassCastException.
      return new FragmentLivestockDiaryBinding((CoordinatorLayout) rootView, fabAddLSExpense);
    }
    // With a single lookup, id always holds fab_add_l_s_expense's id whenever this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
