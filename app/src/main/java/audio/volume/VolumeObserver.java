/*
 * On each observed content change, reads the music stream volume as a fraction from 0 to 1. Only
 * when that fraction differs from the last stored value does it store it, write it to the
 * dispatcher and set it on the publisher of each active session.
 */
package audio.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import java.util.Objects;

import registry.SessionRegistry;
import registry.VolumeDispatcher;

import session.Session;

import settings.VolumeConfig;

public final class VolumeObserver extends ContentObserver {
    /**
     * Starts at 0, so the first change that yields a nonzero volume always triggers an update.
     */
    public float currentVolume;
    public final Context context;
    public final AudioManager audioManager;
    public final VolumeConfig config;
    public final VolumeListener target;

    public VolumeObserver(Handler handler, Context context, VolumeConfig config, VolumeListener target) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.config = config;
        this.target = target;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float volume = computeVolume();
        if (volume != currentVolume) {
            currentVolume = volume;
            updateTarget();
        }
    }

    public final void updateTarget() {
        float volume = currentVolume;
        // The target must be a VolumeDispatcher, or this cast throws ClassCastException.
        VolumeDispatcher dispatcher = (VolumeDispatcher) target;
        dispatcher.volume = volume;
        // Falls back to the shared registry when none was set
        if (dispatcher.registry == null) {
            dispatcher.registry = SessionRegistry.INSTANCE;
        }
        for (Session session : dispatcher.registry.getActiveSessions()) {
            session.publisher.setVolume(volume);
        }
    }

    public final float computeVolume() {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        Objects.requireNonNull(config);
        // Guards against division by zero. For example, a level of 7 out of 15 gives 0.4667, and a
        // level above the maximum is clamped to 1.
        if (maxVolume > 0 && currentVolume > 0) {
            float ratio = (float) currentVolume / maxVolume;
            return ratio > 1.0f ? 1.0f : ratio;
        } else {
            return 0.0f;
        }
    }
}
