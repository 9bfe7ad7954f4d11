/*
 * Dispatches a click to one of three AddToScreen actions, picked by the branch value fixed when
 * the listener is built.
 */
package app.callbacks;

import android.view.View;

import com.pelnotra.mp3player.musicapps.musicdownloader.views.activities.AddToScreen;

public final class AddToScreenClickListener implements View.OnClickListener {
    // Selects which of the shared actions this instance performs.
    public final int branch;
    public final AddToScreen addToScreen;

    /**
     * No null check is made here, so a null screen only fails with a NullPointerException when a
     * click arrives.
     */
    public AddToScreenClickListener(AddToScreen addToScreen, int selectedBranch) {
        this.branch = selectedBranch;
        this.addToScreen = addToScreen;
    }

    /**
     * The clicked view is ignored, so one instance behaves the same on whichever view it is
     * attached to.
     */
    @Override
    public final void onClick(View v) {
        // Branch 0 goes back, 1 and 3 return the result, and 2 or any other value adds to
        // favourites.
        switch (branch) {
            case 0:
                AddToScreen addToScreen = this.addToScreen;
                addToScreen.onBackPressed();
                break;
            case 1:
                addToScreen = this.addToScreen;
                addToScreen.returnResult();
                break;
            case 2:
                addToScreen = this.addToScreen;
                addToScreen.addingToFavourite();
                break;
            case 3:
                addToScreen = this.addToScreen;
                addToScreen.returnResult();
                break;
            // An out-of-range branch, such as 7 or -1, still adds to favourites rather than doing
            // nothing.
            default:
                addToScreen = this.addToScreen;
                addToScreen.addingToFavourite();
        }
    }
}
