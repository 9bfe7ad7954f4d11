package nativead

/**
 * The native ad slot (layout native_ad_container: admob_native_container, loading_ad) is bound by
 * MultiLayoutBinding.bind.
 */
typealias NativeAdContainerBinding = app.ui.binding.MultiLayoutBinding
