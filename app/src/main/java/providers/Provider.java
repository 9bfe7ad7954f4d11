/*
 * Each Provider holds its own TransferFlags, created with it and never reassigned.
 */
package providers;

public class Provider {
    public final TransferFlags flags = new TransferFlags();
}
