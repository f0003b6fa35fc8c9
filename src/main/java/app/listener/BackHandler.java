package app.listener;

import app.level.LevelType;

/**
 * A level screen, which tells the host whether it belongs to a standard or a custom level.
 */
public interface BackHandler {

    /**
     * One of the LevelType values, such as DEFAULT or CUSTOM.
     */
    LevelType getLevelType();
}
