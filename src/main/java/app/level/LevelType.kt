package app.level

/**
 * This fragment always passes CUSTOM when it starts a level.
 */
enum class LevelType {
    DEFAULT, CUSTOM
}
