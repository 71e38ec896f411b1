/*
 * Holds typed references to an answer card's views. These are an answer text, a WebView, edit,
 * delete and reply actions, the images thumpUp and thumpDown, and two parallel groups prefixed ext
 * and self. Each group has a full name, a circular image, replied-on and replied-for texts and a
 * RelativeLayout container. The inflate methods produce the card view and hand it to bind. bind
 * finds the 18 children in a fixed order and throws a NullPointerException naming the first one
 * absent. The root card is exposed twice, privately as rootView and publicly as answerCardView.
 */
package com.fenriria.geokrishi_farm_adbl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriria.geokrishi_farm_adbl.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CardAnswerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView answer;

  /**
   * Same object as rootView. bind casts the root for this field instead of searching, because a
   * child lookup never matches the root itself.
   */
  @NonNull
  public final CardView answerCardView;

  @NonNull
  public final WebView answerWebView;

  @NonNull
  public final AppCompatTextView deleteResponse;

  @NonNull
  public final AppCompatTextView editResponse;

  @NonNull
  public final TextView extFullName;

  @NonNull
  public final CircleImageView extImage;

  @NonNull
  public final RelativeLayout extRl;

  @NonNull
  public final TextView repliedForText;

  @NonNull
  public final TextView repliedOn;

  @NonNull
  public final AppCompatTextView replyResponse;

  @NonNull
  public final TextView selfAnswer;

  @NonNull
  public final TextView selfFullName;

  @NonNull
  public final CircleImageView selfImage;

  @NonNull
  public final TextView selfRepliedForText;

  @NonNull
  public final RelativeLayout selfRl;

  @NonNull
  public final TextView selfrepliedOn;

  @NonNull
  public final ImageView thumpDown;

  @NonNull
  public final ImageView thumpUp;

  /**
   * Only bind calls this. It stores each reference without checks, relying on bind to have already
   * rejected any missing view.
   */
  private CardAnswerBinding(@NonNull CardView rootView, @NonNull TextView answer,
      @NonNull CardView answerCardView, @NonNull WebView answerWebView,
      @NonNull AppCompatTextView deleteResponse, @NonNull AppCompatTextView editResponse,
      @NonNull TextView extFullName, @NonNull CircleImageView extImage,
      @NonNull RelativeLayout extRl, @NonNull TextView repliedForText, @NonNull TextView repliedOn,
      @NonNull AppCompatTextView replyResponse, @NonNull TextView selfAnswer,
      @NonNull TextView selfFullName, @NonNull CircleImageView selfImage,
      @NonNull TextView selfRepliedForText, @NonNull RelativeLayout selfRl,
      @NonNull TextView selfrepliedOn, @NonNull ImageView thumpDown, @NonNull ImageView thumpUp) {
    this.rootView = rootView;
    this.answer = answer;
    this.answerCardView = answerCardView;
    this.answerWebView = answerWebView;
    this.deleteResponse = deleteResponse;
    this.editResponse = editResponse;
    this.extFullName = extFullName;
    this.extImage = extImage;
    this.extRl = extRl;
    this.repliedForText = repliedForText;
    this.repliedOn = repliedOn;
    this.replyResponse = replyResponse;
    this.selfAnswer = selfAnswer;
    this.selfFullName = selfFullName;
    this.selfImage = selfImage;
    this.selfRepliedForText = selfRepliedForText;
    this.selfRl = selfRl;
    this.selfrepliedOn = selfrepliedOn;
    this.thumpDown = thumpDown;
    this.thumpUp = thumpUp;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so layout params come only from the layout's own root
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so bind is given the card rather than the parent; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.card_answer, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardAnswerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Only the first failure in lookup order is reported. If both answer and thumpUp are missing,
    // the message names only answer.
    missingId: {
      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      // This cast happens after the answer lookup. A layout lacking answer therefore reports the
      // missing view before a non-CardView root could raise ClassCastException. Once this line
      // passes, the same cast at the constructor call cannot fail.
      CardView answerCardView = (CardView) rootView;

      id = R.id.answerWebView;
      WebView answerWebView = ViewBindings.findChildViewById(rootView, id);
      if (answerWebView == null) {
        break missingId;
      }

      id = R.id.deleteResponse;
      AppCompatTextView deleteResponse = ViewBindings.findChildViewById(rootView, id);
      if (deleteResponse == null) {
        break missingId;
      }

      id = R.id.editResponse;
      AppCompatTextView editResponse = ViewBindings.findChildViewById(rootView, id);
      if (editResponse == null) {
        break missingId;
      }

      id = R.id.extFullName;
      TextView extFullName = ViewBindings.findChildViewById(rootView, id);
      if (extFullName == null) {
        break missingId;
      }

      id = R.id.extImage;
      CircleImageView extImage = ViewBindings.findChildViewById(rootView, id);
      if (extImage == null) {
        break missingId;
      }

      id = R.id.extRl;
      RelativeLayout extRl = ViewBindings.findChildViewById(rootView, id);
      if (extRl == null) {
        break missingId;
      }

      id = R.id.repliedForText;
      TextView repliedForText = ViewBindings.findChildViewById(rootView, id);
      if (repliedForText == null) {
        break missingId;
      }

      id = R.id.repliedOn;
      TextView repliedOn = ViewBindings.findChildViewById(rootView, id);
      if (repliedOn == null) {
        break missingId;
      }

      id = R.id.replyResponse;
      AppCompatTextView replyResponse = ViewBindings.findChildViewById(rootView, id);
      if (replyResponse == null) {
        break missingId;
      }

      id = R.id.selfAnswer;
      TextView selfAnswer = ViewBindings.findChildViewById(rootView, id);
      if (selfAnswer == null) {
        break missingId;
      }

      id = R.id.selfFullName;
      TextView selfFullName = ViewBindings.findChildViewById(rootView, id);
      if (selfFullName == null) {
        break missingId;
      }

      id = R.id.selfImage;
      CircleImageView selfImage = ViewBindings.findChildViewById(rootView, id);
      if (selfImage == null) {
        break missingId;
      }

      id = R.id.selfRepliedForText;
      TextView selfRepliedForText = ViewBindings.findChildViewById(rootView, id);
      if (selfRepliedForText == null) {
        break missingId;
      }

      id = R.id.selfRl;
      RelativeLayout selfRl = ViewBindings.findChildViewById(rootView, id);
      if (selfRl == null) {
        break missingId;
      }

      id = R.id.selfrepliedOn;
      TextView selfrepliedOn = ViewBindings.findChildViewById(rootView, id);
      if (selfrepliedOn == null) {
        break missingId;
      }

      id = R.id.thumpDown;
      ImageView thumpDown = ViewBindings.findChildViewById(rootView, id);
      if (thumpDown == null) {
        break missingId;
      }

      id = R.id.thumpUp;
      ImageView thumpUp = ViewBindings.findChildViewById(rootView, id);
      if (thumpUp == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as answerCardView, so
      // getRoot() and answerCardView return the same card.
      return new CardAnswerBinding((CardView) rootView, answer, answerCardView, answerWebView,
          deleteResponse, editResponse, extFullName, extImage, extRl, repliedForText, repliedOn,
          replyResponse, selfAnswer, selfFullName, selfImage, selfRepliedForText, selfRl,
          selfrepliedOn, thumpDown, thumpUp);
    }
    // Resolves the name through the root's Resources. The message reads "Missing required view
    // with ID: " followed by a name such as package:id/thumpUp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
