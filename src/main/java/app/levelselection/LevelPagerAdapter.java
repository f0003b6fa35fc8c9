/*
 * Supplies the level pages of the selection pager. Each position maps to a fixed level number, a
 * slice of the word list read through Preferences, and a set of per-level settings passed to
 * LevelFragment. The page count comes from LevelSelectionFragment.getLevelCount, so it depends on
 * the stored star total. getItemPosition marks every page as changed, so resetting the adapter
 * rebuilds all fragments. The FragmentStatePagerAdapter base creates pages lazily, when the pager
 * needs them.
 */
package app.levelselection;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.level.LevelFragment;

import app.prefs.Preferences;

import java.util.Objects;

/**
 * Adapter of level pages
 */
public class LevelPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Source of the word slices, built once from the context given to the constructor.
     */
    private Preferences levelRepository;
    private Context context;

    /**
     * Both the context and the Preferences built from it are held for the adapter's lifetime;
     * getCount reuses the context for each star lookup.
     */
    public LevelPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        this.levelRepository = new Preferences(context);
    }

    /**
     * Maps a zero-based pager position to a level; the switch works on the one-based level number,
     * so position 0 builds level 1. Each case passes the level number, a word range whose lower
     * bound continues from the previous level's upper bound (level 1 uses 0 and 5, level 2 starts
     * at 5), two numeric settings and a flag. Cases using newInstanceWithChoiceCount add a final
     * count of 3, 4 or 5.
     */
    private Fragment createFragment(int position) {
        int i = position + 1;

        switch(i) {
            case 1:
                return LevelFragment.newInstance(i, this.levelRepository.getWordsRange(0, 5),
                        0, 1, false);
            case 2:
                return LevelFragment.newInstance(i, this.levelRepository.getWordsRange(5, 11),
                        0, 0, false);
            case 3:
                return LevelFragment.newInstanceWithChoiceCount(i, this.levelRepository.getWordsRange(11, 18),
                        0, 1, true, 3);
            case 4:
                return LevelFragment.newInstance(i, this.levelRepository.getWordsRange(18, 26), 136, 0,
                        false);
            case 5:
                return LevelFragment.newInstanceWithChoiceCount(i, this.levelRepository.getWordsRange(26, 35),
                        17, 1, false, 4);
            case 6:
                return LevelFragment.newInstance(i, this.levelRepository.getWordsRange(35, 45), 0, 0,
                        true);
            case 7:
                return LevelFragment.newInstanceWithChoiceCount(i, this.levelRepository.getWordsRange(45, 52),
                        16, 1, false, 3);
            case 8:
                return LevelFragment.newInstanceWithChoiceCount(i, this.levelRepository.getWordsRange(52, 60),
                        120, 0, false, 4);
            case 9:
                return LevelFragment.newInstance(i, this.levelRepository.getWordsRange(60, 69), 15, 1,
                        true);
            case 10:
                return LevelFragment.newInstance(i, this.levelRepository.getWordsRange(69, 79), 140, 0,
                        false);
            case 11:
                return LevelFragment.newInstanceWithChoiceCount(i, this.levelRepository.getWordsRange(79, 90),
                        0, 1, false, 5);
            case 12:
                return LevelFragment.newInstance(i, this.levelRepository.getWordsRange(90, 102), 0, 0,
                        true);
            case 13:
                return LevelFragment.newInstanceWithChoiceCount(i, this.levelRepository.getWordsRange(102, 111),
                        13, 1, false, 5);
            case 14:
                return LevelFragment.newInstanceWithChoiceCount(i, this.levelRepository.getWordsRange(111, 121),
                        120, 0, false, 5);
            case 15:
                return LevelFragment.newInstance(i, this.levelRepository.getWordsRange(121, 132), 15, 1,
                        true);
            case 16:
                return LevelFragment.newInstance(i, this.levelRepository.getWordsRange(132, 144), 180, 0,
                        true);
            case 17:
                return LevelFragment.newInstanceWithChoiceCount(i, this.levelRepository.getWordsRange(144, 157),
                        0, 1, false, 5);
            case 18:
                return LevelFragment.newInstanceWithChoiceCount(i, this.levelRepository.getWordsRange(157, 171),
                        0, 0, false, 5);
            case 19:
                return LevelFragment.newInstance(i, this.levelRepository.getWordsRange(171, 181), 11, 1,
                        true);
            case 20:
                return LevelFragment.newInstanceWithChoiceCount(i, this.levelRepository.getWordsRange(181, 192),
                        100, 0, false, 5);
            case 21:
                return LevelFragment.newInstance(i, this.levelRepository.getWordsRange(192, 205), 13, 1,
                        true);
            case 22:
                return LevelFragment.newInstanceWithChoiceCount(i, this.levelRepository.getWordsRange(205, 220),
                        225, 0, false, 5);
            case 23:
                return LevelFragment.newInstanceWithChoiceCount(i, this.levelRepository.getWordsRange(220, 237),
                        0, 1, false, 5);
            case 24:
                return LevelFragment.newInstance(i, this.levelRepository.getWordsRange(237, 249), 144, 0,
                        true);
            case 25:
                return LevelFragment.newInstance(i, this.levelRepository.getWordsRange(249, 263), 12, 1,
                        true);
            case 26:
                return LevelFragment.newInstanceWithChoiceCount(i, this.levelRepository.getWordsRange(263, 279),
                        0, 0, false, 5);
            case 27:
                return LevelFragment.newInstance(i, this.levelRepository.getWordsRange(279, 297), 0, 1,
                        true);
            case 28:
                return LevelFragment.newInstance(i, this.levelRepository.getWordsRange(297, 316), 228, 0,
                        false);
            case 29:
                return LevelFragment.newInstanceWithChoiceCount(i, this.levelRepository.getWordsRange(316, 336),
                        10, 1, true, 5);
            case 30:
                return LevelFragment.newInstance(i, this.levelRepository.getWordsRange(336, 361), 325, 0,
                        false);
            case 31:
                return LevelFragment.newInstanceWithChoiceCount(i, this.levelRepository.getWordsRange(361, 382),
                        10, 1, false, 5);
            case 32:
                return LevelFragment.newInstance(i, this.levelRepository.getWordsRange(382, 406), 0, 0,
                        true);
            case 33:
                return LevelFragment.newInstanceWithChoiceCount(i, this.levelRepository.getWordsRange(406, 432),
                        12, 1, false, 5);
            case 34:
                return LevelFragment.newInstance(i, this.levelRepository.getWordsRange(432, 455), 276,
                        0, false);
            case 35:
                return LevelFragment.newInstanceWithChoiceCount(i, this.levelRepository.getWordsRange(455, 485),
                        12, 1, false, 5);
            case 36:
                return LevelFragment.newInstance(i, this.levelRepository.getWordsRange(485, 512), 0, 0,
                        true);
            case 37:
                return LevelFragment.newInstanceWithChoiceCount(i, this.levelRepository.getWordsRange(512, 534),
                        10, 1, false, 5);
            case 38:
                return LevelFragment.newInstance(i, this.levelRepository.getWordsRange(534, 562), 420,
                        0, false);
            case 39:
                return LevelFragment.newInstanceWithChoiceCount(i, this.levelRepository.getWordsRange(562, 591),
                        10, 1, false, 5);
            case 40:
                // Unlike every other case, this range starts back at 0 instead of continuing from
                // 591.
                return LevelFragment.newInstance(i, this.levelRepository.getWordsRange(0, 40), 600, 0,
                        false);
            // Positions past 39, and negative ones, fall through to null, which getItem turns into
            // an exception.
            default:
                break;
        }
        return null;
    }

    @Override
    public int getCount() {
        // Reads the star total on every call, so the count is 29 or 40 depending on stored stars;
        // the pager picks up a change when the adapter is set again, as refreshPages in
        // LevelSelectionFragment does.
        return LevelSelectionFragment.getLevelCount(context);
    }

    @Override
    public Fragment getItem(int position) {
        // Throws NullPointerException rather than handing the base adapter a null fragment when a
        // position has no level.
        return Objects.requireNonNull(createFragment(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells ViewPager that no existing page keeps its place, so every fragment
        // is recreated on a data change or adapter reset, picking up new word slices and the new
        // count.
        return POSITION_NONE;
    }
}
