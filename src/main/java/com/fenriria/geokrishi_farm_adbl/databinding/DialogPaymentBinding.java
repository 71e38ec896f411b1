/*
 * Binds the dialog_payment layout, whose root is a CardView, to typed fields: two
 * clickable-looking rows, their two images, a close image and a title. inflate creates the tree
 * and passes its root to bind. bind resolves every child by id before the private constructor
 * runs, so each public field is non-null once a binding exists. A missing id raises an exception
 * instead of producing a binding.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;

public final class DialogPaymentBinding implements ViewBinding {
  /**
   * Root is a CardView, so getRoot can return that type and bind has to cast to it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final LinearLayoutCompat eSewaPaymentLL;

  @NonNull
  public final ImageView ivESewaPayment;

  @NonNull
  public final ImageView ivMelderelPayment;

  @NonNull
  public final LinearLayoutCompat melderelLL;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, once every lookup has succeeded.
   */
  private DialogPaymentBinding(@NonNull CardView rootView, @NonNull ImageView closeDialog,
      @NonNull LinearLayoutCompat eSewaPaymentLL, @NonNull ImageView ivESewaPayment,
      @NonNull ImageView ivMelderelPayment, @NonNull LinearLayoutCompat melderelLL,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeDialog = closeDialog;
    this.eSewaPaymentLL = eSewaPaymentLL;
    this.ivESewaPayment = ivESewaPayment;
    this.ivMelderelPayment = ivMelderelPayment;
    this.melderelLL = melderelLL;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that bind receives the layout's own root; when attaching is
    // requested, it is done on the next lines.
    View root = inflater.inflate(R.layout.dialog_payment, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves this block with id set to the lookup that returned null, so the code after
    // the block can name it.
    missingId: {
      id = R.id.close_dialog;
      ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
      if (closeDialog == null) {
        break missingId;
      }

      id = R.id.eSewaPaymentLL;
      LinearLayoutCompat eSewaPaymentLL = ViewBindings.findChildViewById(rootView, id);
      if (eSewaPaymentLL == null) {
        break missingId;
      }

      id = R.id.ivESewaPayment;
      ImageView ivESewaPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivESewaPayment == null) {
        break missingId;
      }

      id = R.id.ivMelderelPayment;
      ImageView ivMelderelPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivMelderelPayment == null) {
        break missingId;
      }

      id = R.id.melderelLL;
      LinearLayoutCompat melderelLL = ViewBindings.findChildViewById(rootView, id);
      if (melderelLL == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a CardView, or a ClassCastException is
      // thrown.
      return new DialogPaymentBinding((CardView) rootView, closeDialog, eSewaPaymentLL,
          ivESewaPayment, ivMelderelPayment, melderelLL, tvTitle);
    }
    // Only the first absent id, in alphabetical order of field name, appears in the message. For
    // example, if close_dialog is missing, no later lookup is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
