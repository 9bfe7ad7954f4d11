/*
 * value never changes after construction; isSet counts any non-zero value, negatives included.
 */
package state;

/** A bit mask of which only a non-zero value counts as set (read by flags.FeatureFlags). */
public class Flag {
    public final int value;

    public Flag(int value) {
        this.value = value;
    }

    public boolean isSet() {
        return value != 0;
    }
}
