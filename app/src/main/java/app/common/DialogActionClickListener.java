/*
 * Handles the confirm button of a shared dialog by comparing type against EnumsMediaPlayer values.
 * It can create a playlist for one track or for several, open the write-settings screen, rename a
 * track file or delete a track file. Playlist creation runs as coroutine jobs on the main
 * dispatcher, and those jobs receive the dialog. Rename and delete report success through
 * callbacks: RenameTrackCallback for rename, and the updateRow callback for delete. A type that
 * matches none of the values makes the click do nothing.
 */
package app.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.TracksInfo;
import com.pelnotra.mp3player.musicapps.musicdownloader.others.enums.EnumsMediaPlayer;

import java.io.File;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import music.musicplayer.mp3player.musicapps.musicdownloader.R;

public final class DialogActionClickListener implements View.OnClickListener {
    final public String type, playlistName;
    final public Dialog dialog;
    final public TextView textView;
    final public AlertDialogs owner;
    final public EditText editText;
    final public TracksInfo track;
    final public Context context;
    final public Function1<? super TracksInfo, Unit> callback;

    /**
     * track may be null for actions that do not use it, since only the rename and delete branches
     * check it. playlistName is read only by the multi-track playlist branch.
     */
    public DialogActionClickListener(String type, EditText editText, Context context, Dialog dialog, TextView textView, TracksInfo track, AlertDialogs owner, Function1<? super TracksInfo, Unit> callback, String playlistName) {
        this.type         = type;
        this.editText     = editText;
        this.context      = context;
        this.dialog       = dialog;
        this.textView     = textView;
        this.track        = track;
        this.owner        = owner;
        this.callback     = callback;
        this.playlistName = playlistName;
    }

    public void onClick(View v) {
        // These checks run before type is examined, so editText, textView, owner and callback must
        // be non-null even for actions that never touch them. track is checked only inside the
        // branches that need it.
        Intrinsics.checkNotNullParameter(this.type, "$type");
        Intrinsics.checkNotNullParameter(this.editText, "$editText");
        Intrinsics.checkNotNullParameter(this.context, "$context");
        Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
        Intrinsics.checkNotNullParameter(this.textView, "$text1");
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        Intrinsics.checkNotNullParameter(this.callback, "$updateRow");

        Context context = this.context;

        if (Intrinsics.areEqual(this.type, EnumsMediaPlayer.CREATING_PLAYLIST.getValue())) {
            // An empty name shows a message and leaves the dialog open so the user can retype. A
            // non-empty name hands the dialog to AddTrackToPlaylistJob instead of dismissing it
            // here.
            if (EditTextUtils.getTextLength(this.editText, "editText.text") > 0) {
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddTrackToPlaylistJob(this.editText, this.owner, this.track, context, this.dialog));
            } else {
                String string = context.getResources().getString(R.string.emptyNme);
                Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(R.string.emptyNme)");
                ActivityUtils.showMessage(context, string);
            }
        }
        else if (Intrinsics.areEqual(this.type, EnumsMediaPlayer.REQUESTING_RING_PERMISSION.getValue())) {
            // Opens the system screen where this package can be granted permission to modify
            // system settings. The package URI makes that screen open on this app.
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            // FLAG_ACTIVITY_NEW_TASK allows starting an activity from a
            // context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            this.dialog.dismiss();
        }
        else if (Intrinsics.areEqual(this.type, EnumsMediaPlayer.RENAMING_TRACK.getValue())) {
            // An unchanged name (the field plus the extension gives the shown title) only closes the dialog.
            if ((this.editText.getText().toString() + this.owner.extension).equals(this.textView.getText().toString()))
                this.dialog.dismiss();
            else if (Intrinsics.areEqual(this.editText.getText().toString(), "")) {
                String string = this.context.getResources().getString(R.string.plzProvideValidName);
                Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr…ring.plzProvideValidName)");
                ActivityUtils.showToast(this.context, string);
                this.dialog.dismiss();
            }
            else {
                String newName = this.editText.getText().toString();
                Intrinsics.checkNotNull(this.track);
                RenameTrackCallback callback = new RenameTrackCallback(this.owner, this.track, this.editText, this.context, this.callback);
                String filePath = this.track.getSongPath();
                String extension = this.owner.extension;

                Intrinsics.checkNotNullParameter(newName, "newName");
                Intrinsics.checkNotNullParameter(filePath, "filePath");
                Intrinsics.checkNotNullParameter(extension, "extension");
                // The new file stays in the original's folder and keeps the owner's extension, so
                // only the base name changes. Example: /music/a.mp3 renamed to b with extension
                // ".mp3" becomes /music/b.mp3.
                File originalFile = new File(filePath);
                originalFile.setLastModified(System.currentTimeMillis());
                File newFile = new File(originalFile.getParent(), newName + extension);
                newFile.setLastModified(System.currentTimeMillis() * 1000L);
                // renameTo reports failure by returning false. In that case the callback is
                // skipped, but the dialog still closes with no message.
                if (originalFile.renameTo(newFile))
                    callback.invoke(newFile);
                this.dialog.dismiss();
            }
        }
        else if (Intrinsics.areEqual(this.type, EnumsMediaPlayer.DELETING_TRACK.getValue())) {
            Intrinsics.checkNotNull(this.track);
            // The player gets a forced next-track command only if the file existed and deletion
            // succeeded. Only then is the track passed to the callback to update the list;
            // otherwise the dialog just closes.
            File trackToDelete = new File(this.track.getSongPath());
            if (trackToDelete.exists() && trackToDelete.delete()) {
                ActivityUtils.sendTrackCommand(context, EnumsMediaPlayer.NEXT_TRACK_FORCEFULLY.getValue(), "", this.track, "", "", 0L, false, false);
                this.callback.invoke(this.track);
            }
            this.dialog.dismiss();
        }
        else if (Intrinsics.areEqual(this.type, EnumsMediaPlayer.CREATING_PLAYLIST_FOR_MULTIPLE_TRACKS.getValue())) {
            // Uses the same empty-name rule as the single-track case. The job also receives
            // playlistName alongside the typed name.
            if (EditTextUtils.getTextLength(this.editText, "editText.text") > 0) {
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CreatePlaylistJob(this.editText, this.owner, this.playlistName, this.dialog, context));
            } else {
                String string = context.getResources().getString(R.string.emptyNme);
                Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(R.string.emptyNme)");
                ActivityUtils.showMessage(context, string);
            }
        }
    }
}
