/*
 * Routes LiveData updates and one activity result to the fragment each instance was built for: the
 * constructor fixes type and target together, and the callbacks cast target back according to
 * type. For artist and folder lists, an empty list hides the recycler and the top native view and
 * shows the empty-state view. A non-empty list shows the recycler, hides the empty view and
 * replaces the adapter's contents. A non-null recent track is handed on to the search fragment,
 * and an OK activity result sends the scan fragment a follow-up action.
 */
package app.ui;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.pelnotra.mp3player.musicapps.musicdownloader.data.appDB.RecentTrack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.adapters.ArtistsAdapter;
import app.adapters.FolderListAdapter;
import app.binding.FoldersBinding;
import app.common.ActivityUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverDispatcher implements Observer, ActivityResultCallback<ActivityResult> {
    // 0: artists list, 1: folders list, 2: scan permission result, 3: recent search track
    public final int type;
    /**
     * Holds the fragment whose class matches the constructor used; it is typed Object so one class
     * can serve four fragment kinds, and each branch casts it back.
     */
    public final Object target;

    public ObserverDispatcher(ScanMediaFragment scanMediaFragment) {
        this.type = 2;
        this.target = scanMediaFragment;
    }

    /**
     * Only the instance built from a ScanMediaFragment can use this callback, since any other
     * target fails the cast below. Result code -1 is Activity.RESULT_OK, so a cancelled result
     * does nothing.
     */
    @Override
    public void onActivityResult(ActivityResult result) {
        ScanMediaFragment scanMediaFragment = (ScanMediaFragment) this.target;
        Intrinsics.checkNotNullParameter(scanMediaFragment, "this$0");
        if (result.getResultCode() == -1) {
            FragmentHelper.execute(scanMediaFragment, new ForceNextAndDeleteAction(scanMediaFragment));
        }
    }

    /**
     * Expects type 0, 1 or 3. The switch sends every value other than 0 and 1 to the search
     * branch, so the scan instance (type 2) would fail its cast there.
     */
    @Override
    public void onChanged(Object newValue) {
        switch (this.type) {
            case 0: {
                ArtistsFragment artistsFragment = (ArtistsFragment) this.target;
                Collection collection = (List) newValue;
                Intrinsics.checkNotNullParameter(artistsFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(collection, "it1");
                // The empty and non-empty branches set opposite visibilities: 0 is View.VISIBLE
                // and 8 is View.GONE.
                if (!collection.isEmpty()) {
                    FoldersBinding binding = artistsFragment.binding;
                    // binding is assigned elsewhere; if the observer fires before that, this
                    // throws an uninitialized-property error rather than a plain null pointer, as
                    // every binding read in this method does.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View recycler = binding.recycler;
                    Intrinsics.checkNotNullExpressionValue(recycler, "binding.artistsRecycler");
                    recycler.setVisibility(0);
                    FoldersBinding binding2 = artistsFragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View noDataView = binding2.noDataView;
                    Intrinsics.checkNotNullExpressionValue(noDataView, "binding.noDataView");
                    noDataView.setVisibility(8);
                    // Only the non-empty branch touches the adapter, so an empty update leaves the
                    // old rows in it behind the hidden recycler.
                    ArtistsAdapter artistsAdapter = artistsFragment.artistsAdapter;
                    if (artistsAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("artistsRowAdapters");
                        throw null;
                    }
                    // The cast requires the observed value to be an ArrayList, not just any List.
                    ArrayList list = (ArrayList) collection;
                    // Clearing before addAll replaces the rows wholesale: an update with three
                    // artists after one with five leaves exactly three. notifyDataSetChanged then
                    // rebinds every row.
                    artistsAdapter.artists.clear();
                    artistsAdapter.artists.addAll(list);
                    artistsAdapter.notifyDataSetChanged();
                } else {
                    FoldersBinding binding = artistsFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View recycler = binding.recycler;
                    Intrinsics.checkNotNullExpressionValue(recycler, "binding.artistsRecycler");
                    recycler.setVisibility(8);
                    FoldersBinding binding2 = artistsFragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View noDataView = binding2.noDataView;
                    Intrinsics.checkNotNullExpressionValue(noDataView, "binding.noDataView");
                    noDataView.setVisibility(0);
                    FoldersBinding binding3 = artistsFragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The top native view is hidden only here; the non-empty branch leaves its
                    // visibility as it was.
                    View topNativeView = binding3.topNativeView;
                    Intrinsics.checkNotNullExpressionValue(topNativeView, "binding.TopNativeView");
                    topNativeView.setVisibility(8);
                }
                return;
            }
            // Same steps as the artists case, applied to the folders fragment's binding and folder
            // adapter, with the same ArrayList requirement on the observed value.
            case 1: {
                FoldersFragment foldersFragment = (FoldersFragment) this.target;
                Collection collection = (List) newValue;
                Intrinsics.checkNotNullParameter(foldersFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(collection, "it");
                if (!collection.isEmpty()) {
                    FoldersBinding foldersBinding = foldersFragment.binding;
                    if (foldersBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View recycler = foldersBinding.recycler;
                    Intrinsics.checkNotNullExpressionValue(recycler, "binding.foldersRecycler");
                    recycler.setVisibility(0);
                    FoldersBinding foldersBinding2 = foldersFragment.binding;
                    if (foldersBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View noDataView = foldersBinding2.noDataView;
                    Intrinsics.checkNotNullExpressionValue(noDataView, "binding.noDataView");
                    noDataView.setVisibility(8);
                    FolderListAdapter folderAdapter = foldersFragment.folderAdapter;
                    if (folderAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("foldersRowAdapter");
                        throw null;
                    }
                    ArrayList list = (ArrayList) collection;
                    folderAdapter.items.clear();
                    folderAdapter.items.addAll(list);
                    folderAdapter.notifyDataSetChanged();
                } else {
                    FoldersBinding foldersBinding = foldersFragment.binding;
                    if (foldersBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View recycler = foldersBinding.recycler;
                    Intrinsics.checkNotNullExpressionValue(recycler, "binding.foldersRecycler");
                    recycler.setVisibility(8);
                    FoldersBinding foldersBinding2 = foldersFragment.binding;
                    if (foldersBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View noDataView = foldersBinding2.noDataView;
                    Intrinsics.checkNotNullExpressionValue(noDataView, "binding.noDataView");
                    noDataView.setVisibility(0);
                    FoldersBinding foldersBinding3 = foldersFragment.binding;
                    if (foldersBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View topNativeView = foldersBinding3.topNativeView;
                    Intrinsics.checkNotNullExpressionValue(topNativeView, "binding.TopNativeView");
                    topNativeView.setVisibility(8);
                }
                return;
            }
            default: {
                SearchFragment searchFragment = (SearchFragment) this.target;
                RecentTrack recentTrack = (RecentTrack) newValue;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                // A null track is ignored. Otherwise the row update is wrapped in an action and
                // passed, with the fragment, to ActivityUtils.runIfAttached.
                if (recentTrack != null) {
                    ActivityUtils.runIfAttached(searchFragment, new SearchRowUpdateAction(searchFragment, recentTrack));
                }
                return;
            }
        }
    }

    /**
     * Each constructor pairs one fragment class with its type code, and the constructors are the
     * only place both fields are set.
     */
    public ObserverDispatcher(SearchFragment searchFragment) {
        this.type = 3;
        this.target = searchFragment;
    }

    public ObserverDispatcher(FoldersFragment foldersFragment) {
        this.type = 1;
        this.target = foldersFragment;
    }

    public ObserverDispatcher(ArtistsFragment artistsFragment) {
        this.type = 0;
        this.target = artistsFragment;
    }
}
