/*
 * Click listener for the search fragment whose behaviour is fixed by the mode given at
 * construction. Both branches first check that the owning fragment is non-null. The expand branch
 * also needs the fragment's binding to be set.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;


import app.binding.SearchBinding;
import app.common.ActivityUtils;

/**
 * Mode 0 expands the search view; any other mode runs the close-search action.
 */
public final class SearchClickListener implements View.OnClickListener {
    /**
     * 0 selects expanding; every other value selects closing.
     */
    public final int mode;
    public final SearchFragment owner;

    /**
     * The same fragment serves both modes; only mode varies between instances.
     */
    public SearchClickListener(SearchFragment searchFragment, int mode) {
        this.mode = mode;
        this.owner = searchFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                SearchFragment searchFragment = this.owner;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                SearchBinding searchBinding = searchFragment.binding;
                if (searchBinding != null) {
                    // setIconified(false) opens the SearchView's text field; an unset binding
                    // throws instead.
                    searchBinding.searchView.setIconified(false);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            default: {
                SearchFragment searchFragment2 = this.owner;
                Intrinsics.checkNotNullParameter(searchFragment2, "this$0");
                // The close action runs through runIfAttached and receives the clicked
                // view.
                ActivityUtils.runIfAttached(searchFragment2, CloseSearchActionKt.closeSearchAction(searchFragment2, view));
                break;
            }
        }
    }
}
