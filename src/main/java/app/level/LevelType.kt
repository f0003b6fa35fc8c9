package app.level

/**
 * Whether a level comes from the level list (DEFAULT) or from the custom level screen (CUSTOM).
 */
enum class LevelType {
    DEFAULT, CUSTOM
}
