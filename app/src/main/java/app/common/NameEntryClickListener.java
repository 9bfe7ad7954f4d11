/*
 * Confirms a name typed in the dialog's edit field against the current name shown in textView. An
 * unchanged name closes the dialog, and an empty name shows a toast and closes it. Any other name
 * launches RenamePlaylistJob on the main dispatcher with the field, owner, context, dialog and the
 * old name, leaving the dialog open for that job. Unlike the track rename, no extension is added
 * before comparing.
 */
package app.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import music.musicplayer.mp3player.musicapps.musicdownloader.R;

public final class NameEntryClickListener implements View.OnClickListener {
    final public EditText editText;
    final public TextView textView;
    final public Dialog dialog;
    final public Context context;
    final public AlertDialogs owner;
    final public String name;

    /**
     * name is only passed on to RenamePlaylistJob. onClick never reads it itself and does not
     * null-check it.
     */
    public NameEntryClickListener(EditText editText, TextView textView, Dialog dialog, Context context, AlertDialogs owner, String name) {
        this.editText  = editText;
        this.textView  = textView;
        this.dialog    = dialog;
        this.context   = context;
        this.owner     = owner;
        this.name      = name;
    }

    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(this.editText, "$editText");
        Intrinsics.checkNotNullParameter(this.textView, "$text1");
        Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
        Intrinsics.checkNotNullParameter(this.context, "$context");
        Intrinsics.checkNotNullParameter(this.owner, "this$0");

        // An unchanged name only closes the dialog.
        if (this.editText.getText().toString().equals(this.textView.getText().toString()))
            this.dialog.dismiss();
        else if (Intrinsics.areEqual(this.editText.getText().toString(), ""))  {
            String string = this.context.getResources().getString(R.string.plzProvideValidName);
            Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr…ring.plzProvideValidName)");
            ActivityUtils.showToast(this.context, string);
            this.dialog.dismiss();
        }
        else {
            // Each click builds a new CoroutineScope on the main dispatcher, and the dialog is
            // handed to the job rather than dismissed here.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RenamePlaylistJob(this.editText, this.owner, this.context, this.dialog, this.name));
        }
    }
}
