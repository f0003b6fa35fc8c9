/*
 * A single callback that lets a holder start a level.
 */
package app.level;

public interface LevelStartListener {
    void startLevel();
}
