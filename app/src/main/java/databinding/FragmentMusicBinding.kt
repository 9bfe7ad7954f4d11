package databinding

/**
 * The music hub's binding (layout fragment_music) is PlayerBinding: same constructor, and its
 * fields carry both the role names and the layout id names.
 */
typealias FragmentMusicBinding = app.binding.PlayerBinding
