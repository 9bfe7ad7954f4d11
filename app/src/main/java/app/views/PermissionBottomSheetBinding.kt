package app.views

/** The notification-permission sheet's binding, app.databinding.PermissionBottomSheetBinding. */
typealias PermissionBottomSheetBinding = app.databinding.PermissionBottomSheetBinding
