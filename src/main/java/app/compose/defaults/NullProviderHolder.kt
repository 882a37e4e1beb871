/*
 * Holds a static composition local of any value, defaulting to null.
 */
package app.compose.defaults

import androidx.compose.runtime.staticCompositionLocalOf

object NullProviderHolder {
    val nullProvider = staticCompositionLocalOf<Any?> { null }
}
