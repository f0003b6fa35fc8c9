/*
 * Names the analytics events, each sent as its lowercase name, e.g. LEVEL_COMPLETE as
 * level_complete.
 */
package app.analytics

import java.util.Locale

enum class AnalyticsEvent {
    CUSTOM_LEVEL_COMPLETE,
    LEVEL_COMPLETE,
    STANDARD_LEVELS_COMPLETE,
    ALL_GAME_COMPLETE,
    BUTTON_ALL_APPS_CLICK;

    override fun toString() = name.lowercase(Locale.ROOT)
}
