/*
 * Copies a NotificationChannelGroup's id, name and, on API 28 and up, its description into plain
 * fields, and wraps the channels of that group as NotificationChannelHolder objects. On API 28 and
 * up the channels come from the group itself; below that they are picked out of the list passed
 * in, by matching group id. toNotificationChannelGroup rebuilds a platform group from the stored
 * fields.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ChannelGroupHolder {
    @Nullable
    public CharSequence name;
    @Nullable
    public String description;
    @NonNull
    public final String id;
    @NonNull
    public List<NotificationChannelHolder> channels;

    public ChannelGroupHolder(NotificationChannelGroup notificationChannelGroup, List<NotificationChannel> list) {
        this.channels = Collections.emptyList();
        // requireNonNull makes construction fail with a NullPointerException when the group has no
        // id, so id stays non-null.
        this.id = Objects.requireNonNull(notificationChannelGroup.getId());
        this.name = notificationChannelGroup.getName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.description = notificationChannelGroup.getDescription();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            notificationChannelGroup.isBlocked();
            this.channels = collectChannels(notificationChannelGroup.getChannels());
        } else {
            this.channels = collectChannels(list);
        }
    }

    public final List<NotificationChannelHolder> collectChannels(List<NotificationChannel> list) {
        List<NotificationChannelHolder> result = new ArrayList<>();
        for (NotificationChannel notificationChannel : list) {
            // Calling equals on the non-null id needs no null check; a channel whose group is null
            // simply does not match and is skipped.
            if (this.id.equals(notificationChannel.getGroup())) {
                result.add(new NotificationChannelHolder(notificationChannel));
            }
        }
        return result;
    }

    @Nullable
    public NotificationChannelGroup toNotificationChannelGroup() {
        // Channel groups exist only from API 26, so older devices get null instead of a group.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }
        NotificationChannelGroup result = new NotificationChannelGroup(this.id, this.name);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            result.setDescription(this.description);
        }
        return result;
    }
}
