package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.s_2;
import androidx.recyclerview.widget.RecyclerView;

import checks.NullChecks;
import definition.DefinitionKey;
import provider.ValueProvider;
import reflection.TypeReference;
import scope.DependencyScope;

/**
 * Serves two shapes through Object fields. One shape holds lookup arguments (type, owner, scope,
 * key and providers). The other holds six views. A reader must know which constructor ran to cast
 * a field correctly.
 */
public final class ViewModelParams {
  @NonNull
  public final Object root;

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

  /**
   * Field names follow the view shape, not this one. clazz lands in root, owner in rowLayout,
   * scope in imageView, the key in iconImage and the providers in titleText and recyclerView.
   */
  public ViewModelParams(@NonNull TypeReference clazz, @NonNull s_2 owner,
      @NonNull DependencyScope scope, @Nullable DefinitionKey definitionKey,
      @Nullable ValueProvider firstProvider, @Nullable ValueProvider secondProvider) {
    // The checks run before any assignment, so a null here throws before a field is set.
    NullChecks.checkParameter(clazz, "clazz");
    NullChecks.checkParameter(owner, "owner");
    NullChecks.checkParameter(scope, "scope");
    this.root = clazz;
    this.rowLayout = owner;
    this.imageView = scope;
    this.iconImage = definitionKey;
    this.titleText = firstProvider;
    this.recyclerView = secondProvider;
  }

  // Ignores the optional arguments and leaves them unset.
  public ViewModelParams(TypeReference clazz, s_2 owner, DependencyScope scope,
      DefinitionKey definitionKey, ValueProvider firstProvider, ValueProvider secondProvider,
      int defaults) {
    // The int is never read.
    this(clazz, owner, scope, null, null, null);
  }

  /**
   * No null checks run here, unlike the lookup constructor.
   */
  public ViewModelParams(@NonNull ConstraintLayout root, @NonNull AppCompatImageView imageView,
      @NonNull ConstraintLayout rowLayout, @NonNull AppCompatImageView iconImage,
      @NonNull TextView titleText, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.imageView = imageView;
    this.rowLayout = rowLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }
}
