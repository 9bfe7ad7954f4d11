package fragments

/** HomeScreen's name for the search and queue screen. */
typealias SearchFragment = app.ui.SearchFragment
