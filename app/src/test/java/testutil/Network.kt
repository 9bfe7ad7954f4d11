/*
 * Makes the app see the device as online by giving its active network internet access.
 */
package testutil

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Puts the device online: its active network offers internet access. */
fun online() {
    val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    // Set on the active network, the one that a check of the current connection reads.
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
}
