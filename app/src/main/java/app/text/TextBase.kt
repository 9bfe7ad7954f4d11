package app.text

import app.core.ViewModelOwnerHelper

/**
 * Open so subclasses inherit ViewModelOwnerHelper; adds no members itself.
 */
open class TextBase : ViewModelOwnerHelper()
