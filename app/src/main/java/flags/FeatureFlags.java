/*
 * Holds one shared Flag and reports through isEnabled whether it is set.
 */
package flags;

import state.Flag;

public final class FeatureFlags {

    public static Flag flags = new Flag(1);

    public static boolean isEnabled() {
        return flags.isSet();
    }
}
