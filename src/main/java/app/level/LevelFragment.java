/*
 * A screen for a single level of a memorization game. onCreate reads the level's settings from the
 * argument Bundle, and onCreateView checks the stored star count to pick either the full level
 * layout or a locked layout. The full layout shows the time limit, word count, rating, random flag
 * and mode, and long-pressing two titles shows a hint toast. startLevel checks the stars again and
 * replaces the host container with a cards or another memorization fragment, chosen by mode.
 */
package app.level;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.vellator.mnemonist.R;
import com.vellator.mnemonist.view.LevelTextView;

import memorization.CardsLevelFragment;
import memorization.OtherLevelFragment;
import app.listener.ActionFragmentListener;
import app.prefs.Preferences;

public class LevelFragment extends Fragment implements View.OnTouchListener, LevelStartListener {

    /**
     * The factories write these keys and onCreate reads them back, so renaming one in only one
     * place makes onCreate fall back to defaults.
     */
    private static final String ARG_LEVEL = "LevelFragment.ARG_LEVEL";
    private static final String ARG_WORDS = "LevelFragment.ARG_WORDS";
    private static final String ARG_TIME = "LevelFragment.ARG_TIME";
    private static final String ARG_MEMORIZATON_MODE = "LevelFragment.ARG_MEMORIZATON_MODE";
    private static final String IS_RAND_WORDS = "LevelFragment.IS_RAND_WORDS";
    private static final String ARG_COUNT_CHOICE_WORDS = "LevelFragment.ARG_COUNT_CHOICE_WORDS";

    private int level;
    private ActionFragmentListener navigator;
    private String[] words;
    /**
     * A value of 0 means no timer. bindLevelView sets it to 0 when time is turned off in
     * preferences.
     */
    private int timeLimit;
    /**
     * 0 selects the cards screen and 1 the other screen. Any other value leaves the mode text
     * unset, and startLevel then does nothing.
     */
    private int memorizationMode;
    private boolean randomWords;
    /**
     * Created in onCreate and read for the star count, star requirement, rating and time setting,
     * so every later callback depends on onCreate having run.
     */
    private Preferences progressRepository;
    /**
     * Holds -1 when the fragment comes from newInstance, because that factory never writes this
     * key. It is passed unchanged to either target fragment.
     */
    private int choiceWordCount;

    /**
     * Writes every argument except the choice count, so onCreate's -1 fallback applies.
     */
    public static LevelFragment newInstance(int level,
                                            String[] words,
                                            int timeLimit,
                                            int memorizationMode, boolean randomWords) {
        LevelFragment fragment = new LevelFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LEVEL, level);
        args.putStringArray(ARG_WORDS, words);
        args.putInt(ARG_TIME, timeLimit);
        args.putInt(ARG_MEMORIZATON_MODE, memorizationMode);
        args.putBoolean(IS_RAND_WORDS, randomWords);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The same as newInstance, but it also stores the choice count that the target screen later
     * receives.
     */
    public static LevelFragment newInstanceWithChoiceCount(int level,
                                                           String[] words,
                                                           int timeLimit,
                                                           int memorizationMode,
                                                           boolean randomWords,
                                                           int choiceWordCount) {
        LevelFragment fragment = new LevelFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LEVEL, level);
        args.putStringArray(ARG_WORDS, words);
        args.putInt(ARG_TIME, timeLimit);
        args.putInt(ARG_MEMORIZATON_MODE, memorizationMode);
        args.putBoolean(IS_RAND_WORDS, randomWords);
        args.putInt(ARG_COUNT_CHOICE_WORDS, choiceWordCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the fields keep their Java defaults: level 0, words null, timeLimit 0
        // and mode 0.
        if (getArguments() != null) {
            level = getArguments().getInt(ARG_LEVEL);
            words = getArguments().getStringArray(ARG_WORDS);
            timeLimit = getArguments().getInt(ARG_TIME);
            memorizationMode = getArguments().getInt(ARG_MEMORIZATON_MODE);
            randomWords = getArguments().getBoolean(IS_RAND_WORDS);
            // Here -1 marks that no choice count was supplied.
            choiceWordCount = getArguments().getInt(ARG_COUNT_CHOICE_WORDS, -1);
        }

        // The host context must implement ActionFragmentListener, or this cast throws
        // ClassCastException.
        navigator = (ActionFragmentListener) getContext();
        progressRepository = new Preferences(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // The lock decision is made only once, when the view is built. A star change after that
        // does not rebind this view.
        if (progressRepository.hasEnoughStars(level)) {
            view = inflater.inflate(R.layout.fragment_level, container, false);
            bindLevelView(view);
        } else {
            view = inflater.inflate(R.layout.fragment_level_lock, container, false);
            bindLockedView(view);
        }
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true marks every touch event delivered here as handled.
        return true;
    }

    /**
     * Shows the stars still missing as required minus owned. For example, 30 required and 12 owned
     * shows 18.
     */
    private void bindLockedView(View view) {
        ((LevelTextView) view.findViewById(R.id.circle_button_lock)).setLevelNumber(String.valueOf(level));
        ((TextView) view.findViewById(R.id.tv_need_stars)).setText(
                String.valueOf(progressRepository.getStarsRequired(level) - progressRepository.getStars()));
    }

    private void bindLevelView(View rootView) {
        RatingBar ratingBar = rootView.findViewById(R.id.rating_bar_task);
        TextView tvCountTime = rootView.findViewById(R.id.tv_time);
        TextView tvCountWord = rootView.findViewById(R.id.tv_count_words);
        TextView tvRand = rootView.findViewById(R.id.tv_random);
        TextView tvMode = rootView.findViewById(R.id.tv_mode);

        // time
        if (progressRepository.isTimeInLevels()) {
            // A limit of 0 is shown as the infinite-time text, not as the number 0.
            if (timeLimit != 0) {
                tvCountTime.setText(String.valueOf(timeLimit));
            } else {
                tvCountTime.setText(getString(R.string.text_time_infinum));
            }
        } else {
            tvCountTime.setText(getString(R.string.off));
            // Setting this to 0 makes startLevel open the next screen with withTimer false, so the
            // preference overrides the argument.
            timeLimit = 0;
        }

        // word
        tvCountWord.setText(String.valueOf(words.length));

        // The stored rating for this level is shown on the RatingBar.
        ratingBar.setRating(progressRepository.getLevelRating(level));

        // random
        if (randomWords) {
            tvRand.setText(getString(R.string.yes));
        } else {
            tvRand.setText(getString(R.string.no));
        }

        // mode
        if (memorizationMode == 0) {
            tvMode.setText(getString(R.string.mode_all_words));
        } else if (memorizationMode == 1) {
            tvMode.setText(getString(R.string.mode_by_one_word));
        }

        ((LevelTextView) rootView.findViewById(R.id.circle_button_level)).setLevelNumber(String.valueOf(level));

        // Wired last, after every other view on the level layout is filled.
        setupTitleLongClicks(rootView);
    }

    private void showToast(int stringId) {
        Toast toast = Toast.makeText(getContext(), stringId, Toast.LENGTH_LONG);
        // Places the toast at the top of the screen, 32 pixels down.
        toast.setGravity(Gravity.TOP, 0, 32);
        toast.show();
    }

    private void openCardsScreen(boolean withTimer,
                                 int timeLimitS,
                                 String[] words,
                                 boolean randomWords) {
        // The choice count comes from the field and not from a parameter, so both callers pass the
        // value that onCreate read.
        navigator.replaceFragment(
                R.id.fragment_container,
                CardsLevelFragment.newInstance(
                        withTimer,
                        timeLimitS,
                        words,
                        randomWords, choiceWordCount,
                        LevelType.DEFAULT),
                R.anim.next_zoom_enter,
                R.anim.next_zoom_exit
        );
    }

    private void openOtherScreen(boolean withTimer,
                                 int timeLimitS,
                                 String[] words,
                                 boolean randomWords) {
        navigator.replaceFragment(
                R.id.fragment_container,
                OtherLevelFragment.newInstance(
                        withTimer,
                        timeLimitS,
                        words,
                        randomWords,
                        choiceWordCount,
                        LevelType.DEFAULT),
                R.anim.next_zoom_enter,
                R.anim.next_zoom_exit
        );
    }

    private void setupTitleLongClicks(View rootView) {
        try {
            // Any exception here is only printed, for example a NullPointerException when a title
            // id is missing from the layout, so the rest of the bound view stays usable.
            rootView.findViewById(R.id.tv_level_randrom_title).setOnLongClickListener(
                    view -> onRandomTitleLongClick(view)
            );
            rootView.findViewById(R.id.tv_level_mode_title).setOnLongClickListener(
                    view -> onModeTitleLongClick(view)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean onRandomTitleLongClick(View view) {
        showToast(R.string.info_random);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

    private boolean onModeTitleLongClick(View view) {
        showToast(R.string.info_mode);
        return true;
    }

    @Override
    public void startLevel() {
        // Checks the stars again because callers can invoke this without knowing which layout is
        // shown, and a locked level opens nothing.
        if (progressRepository.hasEnoughStars(level)) {
            if (memorizationMode == 0) {
                // The timer flag comes from the limit. For example, 60 gives withTimer true with
                // 60, and 0 gives false with 0.
                openCardsScreen(timeLimit != 0, timeLimit, words, randomWords);
            } else if (memorizationMode == 1) {
                openOtherScreen(timeLimit != 0, timeLimit, words, randomWords);
            }
        }
    }
}
