package utils

// The home tab's name for the preferences store.
typealias AppPreferences = app.common.PreferenceHelper
