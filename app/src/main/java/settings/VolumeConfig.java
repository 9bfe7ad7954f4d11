/*
 * Declares no fields or methods, so its instances carry no state.
 */
package settings;

public class VolumeConfig {
}
