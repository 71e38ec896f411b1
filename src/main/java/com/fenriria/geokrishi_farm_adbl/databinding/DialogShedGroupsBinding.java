/*
 * Gives typed access to the dialog_shed_groups layout: a LinearLayoutCompat root holding a Toolbar
 * and five LinearLayoutCompat children named fiveGroups, tenGroups, fifteenGroups, twentyGroups
 * and fiftyGroups. inflate creates the views and bind resolves each child by id, then stores them
 * in final fields through the private constructor. If any child is absent, bind throws with that
 * child's resource name, so no binding with null fields can exist.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;

public final class DialogShedGroupsBinding implements ViewBinding {
  /**
   * Root type is LinearLayoutCompat, which getRoot returns directly and bind casts to.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat fifteenGroups;

  @NonNull
  public final LinearLayoutCompat fiftyGroups;

  @NonNull
  public final LinearLayoutCompat fiveGroups;

  @NonNull
  public final LinearLayoutCompat tenGroups;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayoutCompat twentyGroups;

  /**
   * Reached only from bind, after each of the six lookups has returned a view.
   */
  private DialogShedGroupsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat fifteenGroups, @NonNull LinearLayoutCompat fiftyGroups,
      @NonNull LinearLayoutCompat fiveGroups, @NonNull LinearLayoutCompat tenGroups,
      @NonNull Toolbar toolbar, @NonNull LinearLayoutCompat twentyGroups) {
    this.rootView = rootView;
    this.fifteenGroups = fifteenGroups;
    this.fiftyGroups = fiftyGroups;
    this.fiveGroups = fiveGroups;
    this.tenGroups = tenGroups;
    this.toolbar = toolbar;
    this.twentyGroups = twentyGroups;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShedGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShedGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the returned root is always the layout root; attaching, if asked
    // for, follows below.
    View root = inflater.inflate(R.layout.dialog_shed_groups, parent, false);
    // With attachToParent true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShedGroupsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On the first null lookup, control breaks out of this block with id naming that view,
    // skipping the constructor.
    missingId: {
      id = R.id.fifteen_groups;
      LinearLayoutCompat fifteenGroups = ViewBindings.findChildViewById(rootView, id);
      if (fifteenGroups == null) {
        break missingId;
      }

      id = R.id.fifty_groups;
      LinearLayoutCompat fiftyGroups = ViewBindings.findChildViewById(rootView, id);
      if (fiftyGroups == null) {
        break missingId;
      }

      id = R.id.five_groups;
      LinearLayoutCompat fiveGroups = ViewBindings.findChildViewById(rootView, id);
      if (fiveGroups == null) {
        break missingId;
      }

      id = R.id.ten_groups;
      LinearLayoutCompat tenGroups = ViewBindings.findChildViewById(rootView, id);
      if (tenGroups == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.twenty_groups;
      LinearLayoutCompat twentyGroups = ViewBindings.findChildViewById(rootView, id);
      if (twentyGroups == null) {
        break missingId;
      }

      // The view handed to bind must be a LinearLayoutCompat, or this cast throws
      // ClassCastException.
      return new DialogShedGroupsBinding((LinearLayoutCompat) rootView, fifteenGroups, fiftyGroups,
          fiveGroups, tenGroups, toolbar, twentyGroups);
    }
    // Lookups run in alphabetical order of field name (fifteen, fifty, five, ten, toolbar,
    // twenty), so the message names the earliest missing one in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
