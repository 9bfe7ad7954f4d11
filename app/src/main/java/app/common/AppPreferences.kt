package app.common

// The splash screen's and Koin module's name for the preferences store.
typealias AppPreferences = PreferenceHelper
