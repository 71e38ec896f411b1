/*
 * Binds the login screen layout: the username and password fields, buttons for login, sign-up and
 * social sign-in, a remember checkbox, and the containers that group them. inflate always produces
 * the view tree first and hands its root to bind. bind resolves all 24 required children one by
 * one and builds the immutable binding through the private constructor only when every one was
 * found. The first absent id stops the process with a NullPointerException. Callers then read
 * views through the public fields and pass getRoot to setContentView or a parent.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.fenriria.geokrishi_farm_adbl.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * This is the top-level RelativeLayout of the layout, the one view not looked up by id, and it
   * is what getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnFacebook;

  @NonNull
  public final AppCompatTextView btnFarmerRegistration;

  @NonNull
  public final LinearLayout btnGoogle;

  @NonNull
  public final LinearLayout btnLogin;

  @NonNull
  public final TextView btnSignUp;

  @NonNull
  public final TextView changePasswordText;

  @NonNull
  public final TextView cropToGrow;

  @NonNull
  public final CardView cvLogin;

  @NonNull
  public final CardView cvRegister;

  /**
   * The editable text view is bound apart from its TextInputLayout wrapper at etPasswordLayout.
   * Text is read from this field, and hint or error display belongs to the wrapper.
   */
  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final TextInputLayout etPasswordLayout;

  @NonNull
  public final AppCompatEditText etUsername;

  @NonNull
  public final TextView forgetPasswordText;

  /**
   * The field name is derived from the layout id ll_app_signUp, not spelled the same. Renaming
   * that id in XML changes both this field name and the R constant bind looks up.
   */
  @NonNull
  public final LinearLayout llAppSignUp;

  @NonNull
  public final LinearLayoutCompat llLoginForm;

  @NonNull
  public final LinearLayoutCompat llLogo;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayoutCompat llSocialMediaRegistration;

  @NonNull
  public final LinearLayoutCompat llUsername;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final CheckBox rememberCheckbox;

  @NonNull
  public final LinearLayout textRegister;

  @NonNull
  public final AppCompatTextView tvYoutubeLink;

  @NonNull
  public final AppCompatTextView user;

  /**
   * The arguments must stay in the same order as bind passes them. Many share a type, such as the
   * LinearLayout and TextView groups, so a swap would still compile but bind the wrong views to
   * the wrong fields.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnFacebook,
      @NonNull AppCompatTextView btnFarmerRegistration, @NonNull LinearLayout btnGoogle,
      @NonNull LinearLayout btnLogin, @NonNull TextView btnSignUp,
      @NonNull TextView changePasswordText, @NonNull TextView cropToGrow, @NonNull CardView cvLogin,
      @NonNull CardView cvRegister, @NonNull AppCompatEditText etPassword,
      @NonNull TextInputLayout etPasswordLayout, @NonNull AppCompatEditText etUsername,
      @NonNull TextView forgetPasswordText, @NonNull LinearLayout llAppSignUp,
      @NonNull LinearLayoutCompat llLoginForm, @NonNull LinearLayoutCompat llLogo,
      @NonNull LinearLayout llPassword, @NonNull LinearLayoutCompat llSocialMediaRegistration,
      @NonNull LinearLayoutCompat llUsername, @NonNull AppCompatImageView logo,
      @NonNull CheckBox rememberCheckbox, @NonNull LinearLayout textRegister,
      @NonNull AppCompatTextView tvYoutubeLink, @NonNull AppCompatTextView user) {
    this.rootView = rootView;
    this.btnFacebook = btnFacebook;
    this.btnFarmerRegistration = btnFarmerRegistration;
    this.btnGoogle = btnGoogle;
    this.btnLogin = btnLogin;
    this.btnSignUp = btnSignUp;
    this.changePasswordText = changePasswordText;
    this.cropToGrow = cropToGrow;
    this.cvLogin = cvLogin;
    this.cvRegister = cvRegister;
    this.etPassword = etPassword;
    this.etPasswordLayout = etPasswordLayout;
    this.etUsername = etUsername;
    this.forgetPasswordText = forgetPasswordText;
    this.llAppSignUp = llAppSignUp;
    this.llLoginForm = llLoginForm;
    this.llLogo = llLogo;
    this.llPassword = llPassword;
    this.llSocialMediaRegistration = llSocialMediaRegistration;
    this.llUsername = llUsername;
    this.logo = logo;
    this.rememberCheckbox = rememberCheckbox;
    this.textRegister = textRegister;
    this.tvYoutubeLink = tvYoutubeLink;
    this.user = user;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so bind sees the bare root. It is added to parent
    // only on request, and then parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      // Each lookup sets id before searching so the error path can report it. findChildViewById
      // returns the view cast to the declared type, so a view with the right id but a different
      // class, such as a TextView where a CheckBox is expected, throws ClassCastException instead
      // of the missing-id message.
      id = R.id.btnFacebook;
      LinearLayout btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btnFarmerRegistration;
      AppCompatTextView btnFarmerRegistration = ViewBindings.findChildViewById(rootView, id);
      if (btnFarmerRegistration == null) {
        break missingId;
      }

      id = R.id.btnGoogle;
      LinearLayout btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      LinearLayout btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnSignUp;
      TextView btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.changePasswordText;
      TextView changePasswordText = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordText == null) {
        break missingId;
      }

      id = R.id.cropToGrow;
      TextView cropToGrow = ViewBindings.findChildViewById(rootView, id);
      if (cropToGrow == null) {
        break missingId;
      }

      id = R.id.cvLogin;
      CardView cvLogin = ViewBindings.findChildViewById(rootView, id);
      if (cvLogin == null) {
        break missingId;
      }

      id = R.id.cvRegister;
      CardView cvRegister = ViewBindings.findChildViewById(rootView, id);
      if (cvRegister == null) {
        break missingId;
      }

      id = R.id.etPassword;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPasswordLayout;
      TextInputLayout etPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordLayout == null) {
        break missingId;
      }

      id = R.id.etUsername;
      AppCompatEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.forgetPasswordText;
      TextView forgetPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordText == null) {
        break missingId;
      }

      // This is the only id here in snake case, which is why it differs from the llAppSignUp
      // variable.
      id = R.id.ll_app_signUp;
      LinearLayout llAppSignUp = ViewBindings.findChildViewById(rootView, id);
      if (llAppSignUp == null) {
        break missingId;
      }

      id = R.id.llLoginForm;
      LinearLayoutCompat llLoginForm = ViewBindings.findChildViewById(rootView, id);
      if (llLoginForm == null) {
        break missingId;
      }

      id = R.id.llLogo;
      LinearLayoutCompat llLogo = ViewBindings.findChildViewById(rootView, id);
      if (llLogo == null) {
        break missingId;
      }

      id = R.id.llPassword;
      LinearLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.llSocialMediaRegistration;
      LinearLayoutCompat llSocialMediaRegistration = ViewBindings.findChildViewById(rootView, id);
      if (llSocialMediaRegistration == null) {
        break missingId;
      }

      id = R.id.llUsername;
      LinearLayoutCompat llUsername = ViewBindings.findChildViewById(rootView, id);
      if (llUsername == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.rememberCheckbox;
      CheckBox rememberCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (rememberCheckbox == null) {
        break missingId;
      }

      id = R.id.textRegister;
      LinearLayout textRegister = ViewBindings.findChildViewById(rootView, id);
      if (textRegister == null) {
        break missingId;
      }

      id = R.id.tvYoutubeLink;
      AppCompatTextView tvYoutubeLink = ViewBindings.findChildViewById(rootView, id);
      if (tvYoutubeLink == null) {
        break missingId;
      }

      id = R.id.user;
      AppCompatTextView user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens only after all 24 lookups pass. A root of another
      // type therefore throws ClassCastException here, and only when no child id is missing.
      return new ActivityLoginBinding((RelativeLayout) rootView, btnFacebook, btnFarmerRegistration,
          btnGoogle, btnLogin, btnSignUp, changePasswordText, cropToGrow, cvLogin, cvRegister,
          etPassword, etPasswordLayout, etUsername, forgetPasswordText, llAppSignUp, llLoginForm,
          llLogo, llPassword, llSocialMediaRegistration, llUsername, logo, rememberCheckbox,
          textRegister, tvYoutubeLink, user);
    }
    // For example, if forgetPasswordText were the first missing view, id would hold
    // R.id.forgetPasswordText, and the message would end in its package:id/forgetPasswordText
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
