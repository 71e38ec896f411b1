/*
 * Wraps the R.layout.fragment_profile hierarchy in twelve typed final fields plus its
 * RelativeLayout root. inflate creates the views and calls bind, which looks up each id in turn
 * and constructs the binding only when all are present. A missing id ends the lookups with a
 * NullPointerException naming that id. The fields never change after bind returns.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Created only through bind, since the constructor is private; every field is final and assigned
 * once.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout after every child is found, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView age;

  @NonNull
  public final TextView deleteAccount;

  @NonNull
  public final LinearLayout deleteAccountLL;

  @NonNull
  public final TextView editProfile;

  @NonNull
  public final TextView education;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView mobileNo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView optionalMobileNo;

  /**
   * Typed as the CircleImageView class from the de.hdodenhof library. The view under
   * R.id.profilePicture must be that class or a subclass, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView profilePicture;

  @NonNull
  public final TextView sex;

  private FragmentProfileBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull TextView age, @NonNull TextView deleteAccount, @NonNull LinearLayout deleteAccountLL,
      @NonNull TextView editProfile, @NonNull TextView education, @NonNull TextView email,
      @NonNull TextView mobileNo, @NonNull TextView name, @NonNull TextView optionalMobileNo,
      @NonNull CircleImageView profilePicture, @NonNull TextView sex) {
    this.rootView = rootView;
    this.address = address;
    this.age = age;
    this.deleteAccount = deleteAccount;
    this.deleteAccountLL = deleteAccountLL;
    this.editProfile = editProfile;
    this.education = education;
    this.email = email;
    this.mobileNo = mobileNo;
    this.name = name;
    this.optionalMobileNo = optionalMobileNo;
    this.profilePicture = profilePicture;
    this.sex = sex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without container layout params.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null for the addView call below.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next step so that the inflater returns the layout root rather than
    // parent, which keeps bind working on the right view.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view containing the profile layout's ids and searches under it with
   * ViewBindings.findChildViewById.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set. With deleteAccount and sex both missing,
    // only deleteAccount is reported.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.deleteAccount;
      TextView deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.deleteAccountLL;
      LinearLayout deleteAccountLL = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountLL == null) {
        break missingId;
      }

      id = R.id.editProfile;
      TextView editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.education;
      TextView education = ViewBindings.findChildViewById(rootView, id);
      if (education == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.mobileNo;
      TextView mobileNo = ViewBindings.findChildViewById(rootView, id);
      if (mobileNo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.optionalMobileNo;
      TextView optionalMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (optionalMobileNo == null) {
        break missingId;
      }

      id = R.id.profilePicture;
      CircleImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.sex;
      TextView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      return new FragmentProfileBinding((RelativeLayout) rootView, address, age, deleteAccount,
          deleteAccountLL, editProfile, education, email, mobileNo, name, optionalMobileNo,
          profilePicture, sex);
    }
    // Resolves the failing id to its resource name so the exception message identifies which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
