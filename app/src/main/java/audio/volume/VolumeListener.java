package audio.volume;

public interface VolumeListener {
}
