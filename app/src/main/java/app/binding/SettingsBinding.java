/*
 * Holds the settings screen's views, passed in one long constructor call and kept in final fields.
 * The class has no inflate or bind step, so whatever builds it must supply every view in the
 * declared order. Apart from the toolbar, back button and shuffle switch, the fields are grouped
 * into ten numbered rows of icon, title, value text or switch.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class SettingsBinding {
  @NonNull
  public final ConstraintLayout root;

  // The root again, under the name the layout helpers read.
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final SwitchCompat shuffleSwitch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView toolbarIcon;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView row1Title;

  @NonNull
  public final AppCompatImageView row1Icon;

  @NonNull
  public final TextView row1Value;

  @NonNull
  public final AppCompatImageView row2Icon;

  @NonNull
  public final TextView row2Title;

  @NonNull
  public final AppCompatImageView row3Icon;

  @NonNull
  public final TextView row3Title;

  @NonNull
  public final SwitchCompat row3Switch;

  @NonNull
  public final ConstraintLayout rowLayout;

  @NonNull
  public final TextView row4Title;

  @NonNull
  public final AppCompatImageView row4Icon;

  @NonNull
  public final TextView row4Value;

  @NonNull
  public final AppCompatImageView row5Icon;

  @NonNull
  public final TextView row5Title;

  @NonNull
  public final AppCompatImageView row6Icon;

  @NonNull
  public final SwitchCompat row6Switch;

  @NonNull
  public final TextView row6Title;

  @NonNull
  public final AppCompatImageView row7Icon;

  @NonNull
  public final TextView row7Value;

  @NonNull
  public final AppCompatImageView row8Icon;

  @NonNull
  public final SwitchCompat row8Switch;

  @NonNull
  public final TextView row8Title;

  @NonNull
  public final AppCompatImageView row9Icon;

  @NonNull
  public final TextView row9Value;

  @NonNull
  public final AppCompatImageView row10Icon;

  @NonNull
  public final TextView row10Value;

  /**
   * Of the 44 arguments, 32 are kept, and the root is kept twice, which fills 33 fields. The other
   * 12 are taken but dropped: the plain textView/imageView ones, appBar, videoList and
   * footerLayout. The order inside a row is not uniform. Row 1 takes title, icon, value, while row
   * 2 takes icon, title. Row 6's icon and its switch are separated by footerLayout and two dropped
   * views. Neighbours often share a type, so a swapped pair still compiles and binds the wrong
   * view.
   */
  public SettingsBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView backButton,
      @NonNull TextView textView, @NonNull AppCompatImageView imageView,
      @NonNull SwitchCompat shuffleSwitch, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout appBar, @NonNull AppCompatImageView toolbarIcon,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull CoordinatorLayout videoList,
      @NonNull TextView row1Title, @NonNull AppCompatImageView row1Icon,
      @NonNull TextView row1Value, @NonNull AppCompatImageView row2Icon,
      @NonNull TextView row2Title, @NonNull AppCompatImageView row3Icon,
      @NonNull TextView row3Title, @NonNull AppCompatImageView imageView0,
      @NonNull TextView textView0, @NonNull AppCompatImageView imageView1,
      @NonNull SwitchCompat row3Switch, @NonNull ConstraintLayout rowLayout,
      @NonNull TextView row4Title, @NonNull AppCompatImageView row4Icon,
      @NonNull TextView row4Value, @NonNull AppCompatImageView row5Icon,
      @NonNull TextView row5Title, @NonNull AppCompatImageView row6Icon,
      @NonNull ConstraintLayout footerLayout, @NonNull TextView textView1,
      @NonNull AppCompatImageView imageView2, @NonNull SwitchCompat row6Switch,
      @NonNull TextView row6Title, @NonNull AppCompatImageView row7Icon,
      @NonNull TextView row7Value, @NonNull AppCompatImageView row8Icon,
      @NonNull TextView textView2, @NonNull AppCompatImageView imageView3,
      @NonNull SwitchCompat row8Switch, @NonNull TextView row8Title,
      @NonNull AppCompatImageView row9Icon, @NonNull TextView row9Value,
      @NonNull AppCompatImageView row10Icon, @NonNull TextView row10Value) {
    this.root = root;
    // Same object as root, so a change made through either name shows on the other.
    this.parentLayout = root;
    this.backButton = backButton;
    this.shuffleSwitch = shuffleSwitch;
    this.toolbar = toolbar;
    this.toolbarIcon = toolbarIcon;
    this.collapsingToolbar = collapsingToolbar;
    this.row1Title = row1Title;
    this.row1Icon = row1Icon;
    this.row1Value = row1Value;
    this.row2Icon = row2Icon;
    this.row2Title = row2Title;
    this.row3Icon = row3Icon;
    this.row3Title = row3Title;
    this.row3Switch = row3Switch;
    // The only row container kept. It comes between row 3's switch and row 4's title in the
    // arguments.
    this.rowLayout = rowLayout;
    this.row4Title = row4Title;
    this.row4Icon = row4Icon;
    this.row4Value = row4Value;
    this.row5Icon = row5Icon;
    this.row5Title = row5Title;
    this.row6Icon = row6Icon;
    // Row 6 takes its switch before its title, unlike row 8, which also puts a switch before the
    // title, and row 3, whose title comes well before its switch.
    this.row6Switch = row6Switch;
    this.row6Title = row6Title;
    this.row7Icon = row7Icon;
    this.row7Value = row7Value;
    this.row8Icon = row8Icon;
    this.row8Switch = row8Switch;
    this.row8Title = row8Title;
    this.row9Icon = row9Icon;
    this.row9Value = row9Value;
    this.row10Icon = row10Icon;
    // Nothing is checked here. The parameters are only annotated @NonNull, so a null passed by the
    // caller is stored as is.
    this.row10Value = row10Value;
  }
}
