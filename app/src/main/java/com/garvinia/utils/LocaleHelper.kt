package com.garvinia.utils

import android.content.Context
import android.content.res.Configuration
import android.preference.PreferenceManager
import java.util.Locale

/**
 * Keeps the app language chosen on the language screen: the code is stored in the default
 * SharedPreferences and applied to each context the app attaches.
 */
object LocaleHelper {
    private const val SELECTED_LANGUAGE = "Locale.Helper.Selected.Language"

    /**
     * Applies the stored language (the device language until one is chosen) and returns the
     * context to attach.
     */
    fun onAttach(context: Context): Context = setLocale(context, getLanguage(context))

    fun getLanguage(context: Context): String =
        PreferenceManager.getDefaultSharedPreferences(context)
            .getString(SELECTED_LANGUAGE, null) ?: Locale.getDefault().language

    /**
     * Stores the language code and applies it to the context's resources; the returned context
     * carries the same configuration.
     */
    fun setLocale(context: Context, language: String): Context {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(SELECTED_LANGUAGE, language).apply()
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        return context.createConfigurationContext(configuration)
    }
}
