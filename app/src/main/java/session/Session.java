/*
 * Each Session creates its own Publisher, whose volume starts at 1.0 and is stored as given, with
 * no range check.
 */
package session;

/** A playing session whose publisher takes the volume that audio.volume.VolumeObserver pushes. */
public class Session {
    public final Publisher publisher = new Publisher();

    public static class Publisher {
        public float volume = 1.0f;

        public void setVolume(float volume) {
            this.volume = volume;
        }
    }
}
