/*
 * Holds typed references to the views of the dialog_otp_signup layout, whose root is a
 * NestedScrollView, so callers need no findViewById calls or casts. inflate builds the view tree
 * from that layout and hands the root to bind. bind looks up each required child by id and returns
 * a binding holding all of them, or throws naming the first id it could not find. All fields are
 * final and set once in the private constructor, so a binding never holds a partly resolved set of
 * views.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chaos.view.PinView;
import com.fenriria.geokrishi_farm_adbl.R;

public final class DialogOtpSignupBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView correctPreviousForm;

  @NonNull
  public final TextView countDownTimer;

  @NonNull
  public final TextView otpRequestedMobileNoText;

  @NonNull
  public final PinView pinView;

  @NonNull
  public final CardView skipcv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CardView verify;

  /**
   * Private, so the only way to get an instance is through bind, which first checks that every
   * view is non-null.
   */
  private DialogOtpSignupBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView correctPreviousForm, @NonNull TextView countDownTimer,
      @NonNull TextView otpRequestedMobileNoText, @NonNull PinView pinView,
      @NonNull CardView skipcv, @NonNull Toolbar toolbar, @NonNull CardView verify) {
    this.rootView = rootView;
    this.correctPreviousForm = correctPreviousForm;
    this.countDownTimer = countDownTimer;
    this.otpRequestedMobileNoText = otpRequestedMobileNoText;
    this.pinView = pinView;
    this.skipcv = skipcv;
    this.toolbar = toolbar;
    this.verify = verify;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtpSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtpSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it is used only to build layout params;
    // the manual attach below means bind receives the layout's own root in both cases.
    View root = inflater.inflate(R.layout.dialog_otp_signup, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtpSignupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump to one shared error path, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.correct_previous_form;
      TextView correctPreviousForm = ViewBindings.findChildViewById(rootView, id);
      if (correctPreviousForm == null) {
        break missingId;
      }

      id = R.id.countDownTimer;
      TextView countDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (countDownTimer == null) {
        break missingId;
      }

      id = R.id.otp_requested_mobile_no_text;
      TextView otpRequestedMobileNoText = ViewBindings.findChildViewById(rootView, id);
      if (otpRequestedMobileNoText == null) {
        break missingId;
      }

      id = R.id.pinView;
      PinView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.skipcv;
      CardView skipcv = ViewBindings.findChildViewById(rootView, id);
      if (skipcv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.verify;
      CardView verify = ViewBindings.findChildViewById(rootView, id);
      if (verify == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the view given to bind is a NestedScrollView.
      return new DialogOtpSignupBinding((NestedScrollView) rootView, correctPreviousForm,
          countDownTimer, otpRequestedMobileNoText, pinView, skipcv, toolbar, verify);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    // Lookups run in alphabetical order of field name, so if both countDownTimer and verify are
    // absent, only countDownTimer's id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
