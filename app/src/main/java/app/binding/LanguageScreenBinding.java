/*
 * Inflates or wraps the language screen layout and finds its done button, English option and
 * language list by id. If any of them is missing, it fails with an error right away. The
 * one-argument inflate passes a null parent to the three-argument one, which inflates the view and
 * then hands it to bind. bind can also be called alone on a view that is already inflated.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import music.musicplayer.mp3player.musicapps.musicdownloader.R;

/**
 * Holds the first-run language screen, R.layout.activity_language_screen: the English option, the
 * list of the other languages and the done button.
 */
public final class LanguageScreenBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView doneBtn;

  @NonNull
  public final TextView englishOption;

  @NonNull
  public final RecyclerView languagesRecycler;

  public LanguageScreenBinding(@NonNull ConstraintLayout root, @NonNull TextView doneBtn, @NonNull TextView englishOption, @NonNull RecyclerView languagesRecycler) {
    this.root = root;
    this.doneBtn = doneBtn;
    this.englishOption = englishOption;
    this.languagesRecycler = languagesRecycler;
  }

  @NonNull
  public static LanguageScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the returned root the layout's own view. If
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_language_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageScreenBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one error path, with id still set to the
    // lookup that failed. For example, if doneBtn is found but englishOption is not, the message
    // names englishOption.
    missingId: {
      id = R.id.doneBtn;
      TextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.englishOption;
      TextView englishOption = ViewBindings.findChildViewById(rootView, id);
      if (englishOption == null) {
        break missingId;
      }

      id = R.id.languagesRecycler;
      RecyclerView languagesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (languagesRecycler == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout.
      return new LanguageScreenBinding((ConstraintLayout) rootView, doneBtn, englishOption, languagesRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
