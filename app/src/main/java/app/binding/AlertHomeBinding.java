/*
 * Gives typed references to the dialog's views. inflate creates R.layout.alert_home and hands it
 * to bind, which finds six children by id, takes mainLayout from the root itself, and either
 * returns the binding or throws, naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import music.musicplayer.mp3player.musicapps.musicdownloader.R;

/**
 * Holds the general dialog of R.layout.alert_home: title, two texts, an input and two buttons.
 */
public final class AlertHomeBinding {
  @NonNull
  public final RelativeLayout root;

  /**
   * Always the same object as root, since bind passes rootView for both.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView title;

  /**
   * The constructor takes mainLayout after editText, not next to root; bind's call follows that
   * order.
   */
  public AlertHomeBinding(@NonNull RelativeLayout root, @NonNull TextView btn1,
      @NonNull TextView btn2, @NonNull EditText editText, @NonNull RelativeLayout mainLayout,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView title) {
    this.root = root;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.editText = editText;
    this.mainLayout = mainLayout;
    this.text1 = text1;
    this.text2 = text2;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AlertHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attaching happens only through the addView below, and asking for
    // it with a null parent throws there.
    View root = inflater.inflate(R.layout.alert_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertHomeBinding bind(@NonNull View rootView) {
    // Set before each search, so the throw below names whichever view broke out of the block.
    int id;
    missingId: {
      id = R.id.btn1;
      TextView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      TextView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The root itself carries the mainLayout id.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      // text1, text2 and title are checked only after the root was cast to RelativeLayout, so a
      // root of another type throws ClassCastException before they are looked up.
      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // title is checked last, so it is reported only when all the others were found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AlertHomeBinding((RelativeLayout) rootView, btn1, btn2, editText, mainLayout,
          text1, text2, title);
    }
    // getResourceName turns the numeric id into its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
