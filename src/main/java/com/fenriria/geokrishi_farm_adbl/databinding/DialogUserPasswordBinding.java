/*
 * Binds the small dialog_user_password layout: a LinearLayoutCompat root holding a password input
 * and its LinearLayoutCompat wrapper. inflate creates the views and bind resolves both children by
 * id before building the binding, throwing with the resource name if either is absent.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;

public final class DialogUserPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText password;

  @NonNull
  public final LinearLayoutCompat passwordLL;

  /**
   * Called only from bind once both lookups succeed.
   */
  private DialogUserPasswordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText password, @NonNull LinearLayoutCompat passwordLL) {
    this.rootView = rootView;
    this.password = password;
    this.passwordLL = passwordLL;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the explicit addView below handles attaching.
    View root = inflater.inflate(R.layout.dialog_user_password, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out with id still set to that view's id.
    missingId: {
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

      // The cast fails unless the root is a LinearLayoutCompat.
      return new DialogUserPasswordBinding((LinearLayoutCompat) rootView, password, passwordLL);
    }
    // If password is missing, its name is reported and passwordLL is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
