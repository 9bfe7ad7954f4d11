/*
 * Inflates or binds R.layout.dialog_rating and keeps typed references to its root and three
 * children. bind looks up each required child by id inside a labeled block. The first missing one
 * breaks out with id still holding it, and that id's resource name goes into a
 * NullPointerException. The root is cast to LinearLayout, so a layout with another root type
 * throws ClassCastException.
 */
package music.musicplayer.mp3player.musicapps.musicdownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.views.StarRatingBar;
import music.musicplayer.mp3player.musicapps.musicdownloader.R;

/**
 * Holds the rating dialog, R.layout.dialog_rating: the star bar and the exit and cancel buttons.
 */
public final class DialogRatingBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnExit;

  @NonNull
  public final StarRatingBar ratingBar;

  public DialogRatingBinding(@NonNull LinearLayout root, @NonNull TextView btnCancel,
      @NonNull TextView btnExit, @NonNull StarRatingBar ratingBar) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnExit = btnExit;
    this.ratingBar = ratingBar;
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are dropped, since no container generates
    // its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards still lets the parent generate layout params.
    // attachToParent true with a null parent throws at parent.addView.
    View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnExit;
      TextView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      StarRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      return new DialogRatingBinding((LinearLayout) rootView, btnCancel, btnExit, ratingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
