/*
 * Holds a mutable snapshot of a NotificationChannel's settings in public fields and can turn it
 * back into a new platform channel. The constructor reads id, importance, name, description,
 * group, badge, sound, audio attributes, lights and vibration, plus parent channel and
 * conversation ids on API 30 and up. toNotificationChannel writes those same fields onto a fresh
 * channel, so a round trip keeps them.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class NotificationChannelHolder {
    public boolean badgeEnabled = true;
    @Nullable
    public AudioAttributes audioAttributes;
    @Nullable
    public CharSequence name;
    @Nullable
    public String description;
    @Nullable
    public String groupId;
    @NonNull
    public final String id;
    public int importance;
    public boolean lightsEnabled;
    public int lightColor = 0;
    @Nullable
    public long[] vibrationPattern;
    public boolean vibrationEnabled;
    @Nullable
    public String conversationId;
    @Nullable
    public String parentChannelId;

    public Uri soundUri = Settings.System.DEFAULT_NOTIFICATION_URI;

    public NotificationChannelHolder(NotificationChannel notificationChannel) {
        // These defaults are replaced by the channel's own values a few lines below, before the
        // constructor returns.
        this.badgeEnabled = true;
        this.soundUri = Settings.System.DEFAULT_NOTIFICATION_URI;
        this.lightColor = 0;
        // requireNonNull makes construction fail with a NullPointerException if the channel has no
        // id.
        this.id = Objects.requireNonNull(notificationChannel.getId());
        this.importance = notificationChannel.getImportance();
        this.audioAttributes = Notification.AUDIO_ATTRIBUTES_DEFAULT;

        this.name = notificationChannel.getName();
        this.description = notificationChannel.getDescription();
        this.groupId = notificationChannel.getGroup();
        this.badgeEnabled = notificationChannel.canShowBadge();
        this.soundUri = notificationChannel.getSound();
        this.audioAttributes = notificationChannel.getAudioAttributes();
        this.lightsEnabled = notificationChannel.shouldShowLights();
        this.lightColor = notificationChannel.getLightColor();
        this.vibrationEnabled = notificationChannel.shouldVibrate();
        this.vibrationPattern = notificationChannel.getVibrationPattern();


        // Parent channel and conversation ids exist only from API 30, so on older devices both
        // fields stay null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.parentChannelId = notificationChannel.getParentChannelId();
            this.conversationId = notificationChannel.getConversationId();
        }

        notificationChannel.canBypassDnd();

        notificationChannel.getLockscreenVisibility();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            notificationChannel.canBubble();
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            notificationChannel.isImportantConversation();
        }


    }

    @Nullable
    public NotificationChannel toNotificationChannel() {
        // NotificationChannel exists only from API 26, so older devices get null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }
        NotificationChannel result = new NotificationChannel(this.id, this.name, this.importance);


        result.setDescription(this.description);
        result.setGroup(this.groupId);


        result.setShowBadge(this.badgeEnabled);

        // Sound and audio attributes are applied together in one call, as the platform setter
        // takes them as a pair.
        result.setSound(this.soundUri, this.audioAttributes);

        result.enableLights(this.lightsEnabled);
        result.setLightColor(this.lightColor);

        result.setVibrationPattern(this.vibrationPattern);

        // enableVibration runs after setVibrationPattern, so the stored flag, not the presence of
        // a pattern, decides whether the channel vibrates.
        result.enableVibration(this.vibrationEnabled);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // setConversationId needs both ids; if either is null the result stays an ordinary
            // channel without a conversation link.
            @Nullable String safeParentId = this.parentChannelId;
            if (safeParentId != null) {
                @Nullable String safeConversationId = this.conversationId;
                if (safeConversationId != null) {
                    result.setConversationId(safeParentId, safeConversationId);
                }
            }
        }


        return result;
    }
}
