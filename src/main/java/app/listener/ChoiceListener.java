package app.listener;

/**
 * Told which choice the player picked and whether it was the right one.
 */
public interface ChoiceListener {

    /**
     * The word is passed even when wrong, so the listener knows what was picked.
     */
    void onChoiceSelected(String word, boolean correct);
}
