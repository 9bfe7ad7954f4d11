package app.binding

/**
 * The track list's binding (layout fragment_tracks) is FastScrollBinding, built with its second
 * constructor (root, noDataImageview, noDataView, songsRecycler).
 */
typealias TracksBinding = FastScrollBinding
