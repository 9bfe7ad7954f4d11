/*
 * Two independent mutable booleans, both false until something sets them.
 */
package providers;

public class TransferFlags {
    public boolean flagA;
    public boolean flagB;
}
