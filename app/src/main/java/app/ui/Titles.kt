package app.ui

/**
 * The home tabs' titles, in pager order: TabsInitializer sets them for MainPagerAdapter.
 */
var titles: Array<String> = arrayOf()
