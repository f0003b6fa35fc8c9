/*
 * Names analytics parameter keys, rendered in lowercase, e.g. level_number.
 */
package app.analytics

import java.util.Locale

enum class AnalyticsParam {
    LEVEL_NUMBER,
    LEVEL_COMPLETE_RATING;

    override fun toString() = name.lowercase(Locale.ROOT)
}
