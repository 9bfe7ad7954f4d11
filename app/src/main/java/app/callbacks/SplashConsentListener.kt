/*
 * Connects the consent SDK's update callback to a two-flag lambda for the splash screen; this
 * class handles only success, so a failed update never reaches onResult through it.
 */
package app.callbacks

import android.app.Activity
import com.google.android.ump.ConsentInformation

/**
 * The splash screen's consent listener for [activity]: once the consent information is up to date,
 * the user's answer is reported as (answered, ads may be requested).
 */
class SplashConsentListener(
    val activity: Activity,
    private val consentInformation: ConsentInformation,
    private val onResult: (isUserChecked: Boolean, isUserConsentGiven: Boolean) -> Unit
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {

    override fun onConsentInfoUpdateSuccess() {
        onResult(true, consentInformation.canRequestAds())
    }
}
