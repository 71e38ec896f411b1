/*
 * Binds the activity_confirm_password layout, whose CoordinatorLayout root holds a Button, a
 * LinearLayout, a TextInputLayout, three EditTexts and a TextView. inflate builds the tree and
 * forwards its root to bind. bind takes the root itself as the coordinator field and looks up the
 * seven other views by id, throwing on the first one that is missing.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.fenriria.geokrishi_farm_adbl.R;

public final class ActivityConfirmPasswordBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnConfirmPassword;

  /**
   * Refers to the same object as rootView, so coordinator and getRoot() return one view.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout emailLinearLayout;

  @NonNull
  public final TextInputLayout emailTextInputLayout;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText passwordRetype;

  @NonNull
  public final EditText token;

  @NonNull
  public final TextView tokenText;

  private ActivityConfirmPasswordBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnConfirmPassword, @NonNull CoordinatorLayout coordinator,
      @NonNull LinearLayout emailLinearLayout, @NonNull TextInputLayout emailTextInputLayout,
      @NonNull EditText password, @NonNull EditText passwordRetype, @NonNull EditText token,
      @NonNull TextView tokenText) {
    this.rootView = rootView;
    this.btnConfirmPassword = btnConfirmPassword;
    this.coordinator = coordinator;
    this.emailLinearLayout = emailLinearLayout;
    this.emailTextInputLayout = emailTextInputLayout;
    this.password = password;
    this.passwordRetype = passwordRetype;
    this.token = token;
    this.tokenText = tokenText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only informs the root's layout parameters during inflation. The addView
    // below attaches the root when requested and needs the parent to be non-null.
    View root = inflater.inflate(R.layout.activity_confirm_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmPasswordBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up so a missing one can be named in the exception.
    int id;
    // Each null breaks out with id set to that view.
    missingId: {
      id = R.id.btnConfirmPassword;
      Button btnConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPassword == null) {
        break missingId;
      }

      // The coordinator is the root itself and needs no lookup, so no id is assigned and this step
      // cannot break out; the cast requires the root to be a CoordinatorLayout.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.emailLinearLayout;
      LinearLayout emailLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLinearLayout == null) {
        break missingId;
      }

      id = R.id.emailTextInputLayout;
      TextInputLayout emailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInputLayout == null) {
        break missingId;
      }

      // The three EditText lookups follow the two email containers, so a missing EditText is
      // reported only if both containers were found.
      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordRetype;
      EditText passwordRetype = ViewBindings.findChildViewById(rootView, id);
      if (passwordRetype == null) {
        break missingId;
      }

      id = R.id.token;
      EditText token = ViewBindings.findChildViewById(rootView, id);
      if (token == null) {
        break missingId;
      }

      id = R.id.tokenText;
      TextView tokenText = ViewBindings.findChildViewById(rootView, id);
      if (tokenText == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, which is the same object already held as
      // coordinator.
      return new ActivityConfirmPasswordBinding((CoordinatorLayout) rootView, btnConfirmPassword,
          coordinator, emailLinearLayout, emailTextInputLayout, password, passwordRetype, token,
          tokenText);
    }
    // Example: if tokenText is the only absent view, all six earlier lookups pass and id is
    // R.id.tokenText when the block breaks. The message then ends with tokenText's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
