/*
 * Holds a volume, 0 until set, and a registry, null until assigned.
 */
package registry;

import audio.volume.VolumeListener;

public class VolumeDispatcher implements VolumeListener {
    public float volume;
    public SessionRegistry registry;
}
