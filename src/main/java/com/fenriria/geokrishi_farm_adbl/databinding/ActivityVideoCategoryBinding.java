/*
 * Binds the activity_video_category layout, whose root is a LinearLayoutCompat, and exposes its
 * single required RecyclerView as a public field. inflate builds the tree and hands the root to
 * bind, which either returns a binding holding both views or throws, naming the missing id.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;

public final class ActivityVideoCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView videoCategoriesRecyclerView;

  private ActivityVideoCategoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView videoCategoriesRecyclerView) {
    this.rootView = rootView;
    this.videoCategoriesRecyclerView = videoCategoriesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind receives the layout root rather than parent, which
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_video_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first required view that is missing.
    int id;
    missingId: {
      // This recycler is the only required descendant, and bind fails if it is absent anywhere
      // below the root.
      id = R.id.video_categories_recycler_view;
      RecyclerView videoCategoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoCategoriesRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat; any other root class throws
      // ClassCastException.
      return new ActivityVideoCategoryBinding((LinearLayoutCompat) rootView,
          videoCategoriesRecyclerView);
    }
    // The id is turned into its full resource name so the exception shows which view is missing,
    // not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
