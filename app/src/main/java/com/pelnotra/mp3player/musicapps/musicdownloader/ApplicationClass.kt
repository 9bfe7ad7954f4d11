/*
 * Sets up process-wide state at startup. The base context goes through LocaleHelper first.
 * onCreate then fixes light mode, plants a Timber tree, starts Koin, makes sure PreferenceHelper
 * exists and may start Mobile Ads.
 */
package com.pelnotra.mp3player.musicapps.musicdownloader

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import app.common.FirebaseLogTree
import app.common.PreferenceHelper
import app.common.appModule
import com.google.android.gms.ads.MobileAds
import com.garvinia.utils.LocaleHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

class ApplicationClass : Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun onCreate() {
        super.onCreate()

        // Forces the light theme for AppCompat screens whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        Timber.plant(FirebaseLogTree())

            // Koin must be started only once per process, because a second startKoin call throws.
            startKoin{
                androidContext(this@ApplicationClass)
                modules(appModule(this@ApplicationClass))
            }

        // Reuses PreferenceHelper.instance if it is already set, otherwise creates and stores one,
        // so the flag read below always has a helper.
        var preferenceHelper = PreferenceHelper.instance
        if (preferenceHelper == null) {
            preferenceHelper = PreferenceHelper(this)
            PreferenceHelper.instance = preferenceHelper
        }

        // Ads are only initialised once the GDPR notice has been shown
        if (preferenceHelper.prefs.getBoolean("isgdprShown", false)) {
            Timber.d("checkAD 11: App level")
            MobileAds.initialize(this) { }
        }
    }
}
