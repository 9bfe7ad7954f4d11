/*
 * Each constructor fills one shape and sets the other to null. The lookup constructors store their
 * arguments as Objects and leave every view field null. The view constructor stores six views
 * twice, once in the Object fields and once in typed fields. The shorter lookup constructors chain
 * to the six-argument one, so its null checks on clazz, owner and scope run for them too.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Serves two shapes through Object fields. One shape holds lookup arguments (type, owner, scope,
 * key and providers). The other holds six views. A reader must know which constructor ran to cast
 * a field correctly.
 */
public final class TrackSelectBinding {
  // The layout root (view shape); null in the lookup shape, whose type is in clazz.
  public final ConstraintLayout root;

  /**
   * This is non-null only in the lookup shape, so a caller can test it to tell the two shapes
   * apart.
   */
  @Nullable
  public final Object clazz;

  /**
   * Holds the scope in the lookup shape and the back button view in the view shape.
   */
  @NonNull
  public final Object imageView;

  @NonNull
  public final Object rowLayout;

  @Nullable
  public final Object iconImage;

  @Nullable
  public final Object titleText;

  @Nullable
  public final Object recyclerView;

  // View shape (R.layout.fragment_track_select) under the layout's id names, which
  // TrackSelectFragment reads; rootView is root. Null in the lookup shape.
  public final AppCompatImageView backBtn;

  public final AppCompatImageView selectTracksBtn;

  public final TextView totalSelectedTracks;

  public final RecyclerView tracksRecyclerview;

  public final ConstraintLayout rootView;

  /**
   * Field names follow the view shape, not this one. clazz is kept in clazz, owner in rowLayout,
   * scope in imageView, the key in iconImage and the providers in titleText and recyclerView.
   */
  public TrackSelectBinding(@NonNull Object clazz, @NonNull Object owner, @NonNull Object scope,
      @Nullable Object definitionKey, @Nullable Object firstProvider,
      @Nullable Object secondProvider) {
    // The checks run before any assignment, so a null here throws before a field is set.
    Intrinsics.checkNotNullParameter(clazz, "clazz");
    Intrinsics.checkNotNullParameter(owner, "owner");
    Intrinsics.checkNotNullParameter(scope, "scope");
    this.root = null;
    // The three checked arguments go into clazz, rowLayout and imageView, so in this shape those
    // fields are never null after construction.
    this.clazz = clazz;
    this.rowLayout = owner;
    this.imageView = scope;
    this.iconImage = definitionKey;
    this.titleText = firstProvider;
    this.recyclerView = secondProvider;
    this.backBtn = null;
    this.selectTracksBtn = null;
    this.totalSelectedTracks = null;
    this.tracksRecyclerview = null;
    this.rootView = null;
  }

  // Lookup by type, owner and scope with an optional key and no providers.
  public TrackSelectBinding(@NonNull Object clazz, @NonNull Object owner, @NonNull Object scope,
      @Nullable Object definitionKey) {
    // Passing null for both providers leaves titleText and recyclerView null.
    this(clazz, owner, scope, definitionKey, null, null);
  }

  // Ignores the optional arguments and leaves them unset.
  public TrackSelectBinding(Object clazz, Object owner, Object scope, Object definitionKey,
      Object firstProvider, Object secondProvider, int defaults) {
    // The int is never read.
    this(clazz, owner, scope, null, null, null);
  }

  /**
   * No null checks run here, unlike the lookup constructor.
   */
  public TrackSelectBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView imageView,
      @NonNull ConstraintLayout rowLayout, @NonNull AppCompatImageView iconImage,
      @NonNull TextView titleText, @NonNull RecyclerView recyclerView) {
    this.root = root;
    // clazz stays null, which marks this as the view shape.
    this.clazz = null;
    this.imageView = imageView;
    this.rowLayout = rowLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    // The typed fields repeat the same views, so backBtn is imageView and selectTracksBtn is
    // iconImage. Fragment code can use them without casting from Object.
    this.backBtn = imageView;
    this.selectTracksBtn = iconImage;
    this.totalSelectedTracks = titleText;
    this.tracksRecyclerview = recyclerView;
    this.rootView = root;
  }
}
