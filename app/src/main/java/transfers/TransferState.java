/*
 * Two mutable flags, false at start, and a fixed list of providers, empty until filled.
 */
package transfers;

import java.util.ArrayList;
import java.util.List;

import providers.Provider;

public class TransferState {
    public boolean flagA;
    public boolean flagB;
    public final List<Provider> providers = new ArrayList<>();
}
