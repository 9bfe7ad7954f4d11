/*
 * A mutable box whose untyped value is null until set, so readers must cast it and check it.
 */
package app.holders;

/**
 * Holds a track row's options popup (a PopupWindow) for the listeners of its options, which close it.
 */
public final class PopupHolder {
    public Object value;
}
