package app.common

// The playlists tab's name for the dialog service.
typealias AppService = AlertDialogs
