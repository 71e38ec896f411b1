/*
 * Provides typed fields for the dialog_userdetail_signup layout, rooted in a NestedScrollView. It
 * covers name and mobile inputs, two password inputs each with a LinearLayoutCompat wrapper, a
 * radio group with three radio buttons, a TextInputLayout, a TextView and a Toolbar. inflate
 * builds the tree and bind looks up all fourteen children by id, passing them to the private
 * constructor only when every one is found. The first id that cannot be found is named in the
 * exception bind throws, so every field of a returned binding is non-null.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.fenriria.geokrishi_farm_adbl.R;

public final class DialogUserdetailSignupBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it as the NestedScrollView that bind casts to.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatEditText firstName;

  @NonNull
  public final AppCompatEditText lastName;

  @NonNull
  public final AppCompatEditText mobileNumber;

  @NonNull
  public final TextView moveAhead;

  @NonNull
  public final AppCompatEditText password;

  /**
   * R.id.password and R.id.passwordLL are also looked up by DialogUserPasswordBinding. Each lookup
   * searches only under its own root, so the shared ids do not clash between the two layouts.
   */
  @NonNull
  public final LinearLayoutCompat passwordLL;

  /**
   * Bound as a separate view from password, so comparing the two entries means reading both
   * fields.
   */
  @NonNull
  public final AppCompatEditText passwordRetype;

  @NonNull
  public final LinearLayoutCompat passwordRetypeLL;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final RadioButton rbOther;

  /**
   * The group and its three buttons are bound separately, so a caller can compare the group's
   * checked id with rbFemale.getId(), rbMale.getId() or rbOther.getId().
   */
  @NonNull
  public final RadioGroup rgGender;

  /**
   * TextInputLayout comes from the Material components library, so the layout must be inflated
   * with a theme that library accepts.
   */
  @NonNull
  public final TextInputLayout tiPhoneNo;

  /**
   * R.id.toolbar is the same id used by the OTP, shed-groups and update-product bindings; each
   * lookup is scoped to its own root.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so a binding exists only after bind has resolved all fourteen children.
   */
  private DialogUserdetailSignupBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatEditText firstName, @NonNull AppCompatEditText lastName,
      @NonNull AppCompatEditText mobileNumber, @NonNull TextView moveAhead,
      @NonNull AppCompatEditText password, @NonNull LinearLayoutCompat passwordLL,
      @NonNull AppCompatEditText passwordRetype, @NonNull LinearLayoutCompat passwordRetypeLL,
      @NonNull RadioButton rbFemale, @NonNull RadioButton rbMale, @NonNull RadioButton rbOther,
      @NonNull RadioGroup rgGender, @NonNull TextInputLayout tiPhoneNo, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.firstName = firstName;
    this.lastName = lastName;
    this.mobileNumber = mobileNumber;
    this.moveAhead = moveAhead;
    this.password = password;
    this.passwordLL = passwordLL;
    this.passwordRetype = passwordRetype;
    this.passwordRetypeLL = passwordRetypeLL;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rbOther = rbOther;
    this.rgGender = rgGender;
    this.tiPhoneNo = tiPhoneNo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserdetailSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserdetailSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root; attaching, if requested, is done
    // manually next.
    View root = inflater.inflate(R.layout.dialog_userdetail_signup, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserdetailSignupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out of this block with id holding the failing view's id, skipping the
    // constructor.
    missingId: {
      // Lookups run in alphabetical order of field name, firstName through toolbar.
      id = R.id.firstName;
      AppCompatEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.lastName;
      AppCompatEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.mobileNumber;
      AppCompatEditText mobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.move_ahead;
      TextView moveAhead = ViewBindings.findChildViewById(rootView, id);
      if (moveAhead == null) {
        break missingId;
      }

      id = R.id.password;
      AppCompatEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordLL;
      LinearLayoutCompat passwordLL = ViewBindings.findChildViewById(rootView, id);
      if (passwordLL == null) {
        break missingId;
      }

      id = R.id.passwordRetype;
      AppCompatEditText passwordRetype = ViewBindings.findChildViewById(rootView, id);
      if (passwordRetype == null) {
        break missingId;
      }

      id = R.id.passwordRetypeLL;
      LinearLayoutCompat passwordRetypeLL = ViewBindings.findChildViewById(rootView, id);
      if (passwordRetypeLL == null) {
        break missingId;
      }

      id = R.id.rb_female;
      RadioButton rbFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rb_male;
      RadioButton rbMale = ViewBindings.findChildViewById(rootView, id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.rb_other;
      RadioButton rbOther = ViewBindings.findChildViewById(rootView, id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rg_gender;
      RadioGroup rgGender = ViewBindings.findChildViewById(rootView, id);
      if (rgGender == null) {
        break missingId;
      }

      id = R.id.tiPhoneNo;
      TextInputLayout tiPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (tiPhoneNo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root passed to bind is a NestedScrollView.
      return new DialogUserdetailSignupBinding((NestedScrollView) rootView, firstName, lastName,
          mobileNumber, moveAhead, password, passwordLL, passwordRetype, passwordRetypeLL, rbFemale,
          rbMale, rbOther, rgGender, tiPhoneNo, toolbar);
    }
    // Reports only the earliest missing id in lookup order. For example, if both rb_male and
    // tiPhoneNo are absent, only rb_male is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
