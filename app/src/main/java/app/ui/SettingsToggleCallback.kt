package app.ui

import android.util.Log
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Only true opens settings; false and null are just logged.
 */
internal fun HomeFragment.settingsToggleCallback(): (Boolean?) -> Unit = {
    Log.d("testfff", "clickListeners: " + it);
    if (it == true) {
        Log.d("testfff", "open setting:")
        // The launch is tied to the fragment's lifecycle, so it is cancelled if the fragment is
        // destroyed.
        lifecycleScope.launch {
            openSettings()
        }
    }
}
