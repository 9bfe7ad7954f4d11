/*
 * Sets a provider's two transfer flags and adds the provider to the state's providers. Each flag
 * is true when its argument, unless masked by mode, or the state's matching flag is true.
 */
package app.common;

import providers.Provider;
import providers.TransferFlags;
import transfers.TransferState;

public final class FlagUtils {
    public static void applyFlags(boolean flagA, boolean flagB, int mode, TransferState state, Provider provider) {
        // Bits 1 and 2 of mode replace the matching flag argument with false.
        boolean a = (mode & 1) != 0 ? false : flagA;
        boolean b = (mode & 2) != 0 ? false : flagB;

        TransferFlags flags = provider.flags;
        // Example: mode 1 with flagA true and state.flagA false sets false, but state.flagA true
        // still sets true.
        flags.flagA = a || state.flagA;
        flags.flagB = b || state.flagB;
        state.providers.add(provider);
    }
}
