/*
 * Starts a drag of a music list row as soon as its view is pressed, by passing the row's holder to
 * the MusicListAdapter's callback.
 */
package app.adapters;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class HolderTouchListener implements View.OnTouchListener {
    public final MusicListAdapter owner;
    public final MusicListAdapter.MusicListViewHolder holder;

    public HolderTouchListener(MusicListAdapter adapter, MusicListAdapter.MusicListViewHolder viewHolder) {
        this.owner = adapter;
        this.holder = viewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        MusicListAdapter adapter = this.owner;
        MusicListAdapter.MusicListViewHolder viewHolder = this.holder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        // Only the start of a press is reported.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            adapter.callback.startDrag(viewHolder);
        }
        // Returning true consumes every touch event on the view, including moves and releases, so
        // the view's own click handling does not run for them.
        return true;
    }
}
