/*
 * Pairs a name with a code and a selection flag, defaulting to English.
 */
package com.garvinia.models

import androidx.annotation.Keep

@Keep
data class GenericModel(
    var name: String = "English", var code: String = "en", var isSelected: Boolean = false
)
