/*
 * Wraps the inflated help-desk row, a card holding a phone icon and two text views, and exposes
 * those views as final fields. Both inflate overloads end in bind, which finds every required
 * child before the private constructor runs, so a binding never holds a null view. A layout
 * missing any of these views fails at once with a NullPointerException that names the missing id.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;

public final class ActivityHelpDeskRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as rootView. bind casts the root itself rather than searching for a
   * child, so this card is also what getRoot returns.
   */
  @NonNull
  public final CardView cvHelpDesk;

  @NonNull
  public final AppCompatImageView ivPhoneIcon;

  @NonNull
  public final AppCompatTextView tvHelpDeskName;

  @NonNull
  public final AppCompatTextView tvHelpDeskNumber;

  private ActivityHelpDeskRowBinding(@NonNull CardView rootView, @NonNull CardView cvHelpDesk,
      @NonNull AppCompatImageView ivPhoneIcon, @NonNull AppCompatTextView tvHelpDeskName,
      @NonNull AppCompatTextView tvHelpDeskNumber) {
    this.rootView = rootView;
    this.cvHelpDesk = cvHelpDesk;
    this.ivPhoneIcon = ivPhoneIcon;
    this.tvHelpDeskName = tvHelpDeskName;
    this.tvHelpDeskNumber = tvHelpDeskNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpDeskRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpDeskRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and attachToParent decides whether it is added by
    // hand afterwards. parent is still passed so the root gets matching LayoutParams. If
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_help_desk_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpDeskRowBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException instead of the missing-id error.
      CardView cvHelpDesk = (CardView) rootView;

      id = R.id.ivPhoneIcon;
      AppCompatImageView ivPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneIcon == null) {
        break missingId;
      }

      id = R.id.tvHelpDeskName;
      AppCompatTextView tvHelpDeskName = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpDeskName == null) {
        break missingId;
      }

      id = R.id.tvHelpDeskNumber;
      AppCompatTextView tvHelpDeskNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpDeskNumber == null) {
        break missingId;
      }

      return new ActivityHelpDeskRowBinding((CardView) rootView, cvHelpDesk, ivPhoneIcon,
          tvHelpDeskName, tvHelpDeskNumber);
    }
    // id still holds the lookup that failed. For example, with tvHelpDeskName absent, the message
    // ends in the package:id/tvHelpDeskName resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
