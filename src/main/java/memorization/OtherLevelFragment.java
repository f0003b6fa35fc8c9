/*
 * Shows a level's words one at a time with a position counter and an optional countdown for each
 * word. newInstance packs the settings into arguments. onCreate restores the time, word order and
 * position after recreation. onCreateView shows the first or restored word. A left swipe on the
 * word, or the countdown reaching zero, moves to the next word. Past the last word, the fragment
 * is replaced by a choice screen when the choice count is positive and by a write-in screen
 * otherwise. On first view, a learning page is scheduled if memorization learning is not yet
 * complete.
 */
package memorization;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vellator.mnemonist.R;

import app.level.LevelType;
import app.nav.LearningFragment;
import app.prefs.CountdownTimer;
import app.prefs.Preferences;
import app.remember.RememberChoiceFragment;
import app.remember.RememberWriteFragment;

import java.util.HashSet;
import java.util.Random;

import app.listener.ActionFragmentListener;
import app.listener.BackHandler;

import app.ui.ScrollViewHelper;

public class OtherLevelFragment extends Fragment implements CountdownTimer.TickListener, View.OnTouchListener, BackHandler{

    /**
     * Argument keys are public: newInstance writes them and onCreate reads them back.
     */
    public static final String ARG_TIME = "MemorizationByOneWordFragment.ARG_TIME";
    public static final String ARG_IS_USE_TIMER = "MemorizationByOneWordFragment.ARG_IS_USE_TIMER";
    public static final String ARG_WORDS = "MemorizationByOneWordFragment.ARG_WORDS";
    public static final String ARG_IS_RAND_WORDS = "MemorizationByOneWordFragment.ARG_IS_RAND_WORDS";
    public static final String ARG_COUNT_CHOICE_WORDS = "MemorizationByOneWordFragment.ARG_COUNT_CHOICE_WORDS";

    private static final String KEY_CURRENT_TIME = "KEY_CURRENT_TIME";
    private static final String KEY_WORDS = "KEY_WORDS";
    /**
     * Saves the current word position so a recreated fragment resumes on the same word.
     */
    private static final String KEY_INDEX = "KEY_INDEX";

    private static final String ARG_LEVEL_TYPE = "MemorizationByOneWordFragment.ARG_LEVEL_TYPE";

    private ActionFragmentListener callback;
    /**
     * Show the position, the seconds left and the current word, each with its own switch
     * animation.
     */
    private TextSwitcher countSwitcher, timeSwitcher, wordSwitcher;

    private LevelType levelType;

    private String[] words;
    /**
     * Seconds left for the current word. It is updated on each tick and saved for recreation.
     */
    private int time;
    private boolean useTimer;
    private CountdownTimer timer;

    /**
     * X coordinate where the current touch began. It is set to 0 once a swipe fires, so further
     * moves in the same drag stay above the threshold and do not skip another word.
     */
    private float touchStartX;

    /**
     * Zero-based position of the shown word; the counter displays it plus one.
     */
    private int index;
    private Random random;

    /**
     * onCreate defaults this to -1 when absent, which selects the write-in screen.
     */
    private int choiceCount;

    private Vibrator vibrator;
    private Preferences settings;

    public static OtherLevelFragment newInstance(boolean isUseTimer, int time, String[] words, boolean isRandWords, int countChoiceWords, LevelType levelType) {
        OtherLevelFragment fragment = new OtherLevelFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_USE_TIMER, isUseTimer);
        args.putInt(ARG_TIME, time);
        args.putStringArray(ARG_WORDS, words);
        args.putBoolean(ARG_IS_RAND_WORDS, isRandWords);
        args.putInt(ARG_COUNT_CHOICE_WORDS,countChoiceWords);
        args.putSerializable(ARG_LEVEL_TYPE, levelType);
        fragment.setArguments(args);
        return fragment;
    }

    private void setAnimations() {
        Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in);
        Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_out);
        // The count and time switchers share the same two Animation objects.
        countSwitcher.setInAnimation(in);
        countSwitcher.setOutAnimation(out);
        timeSwitcher.setInAnimation(in);
        timeSwitcher.setOutAnimation(out);
        wordSwitcher.setInAnimation(getContext(), R.anim.word_next_flip_in);
        wordSwitcher.setOutAnimation(getContext(), R.anim.word_next_flip_out);
    }
    private void showNextFragment(){
        // Stops the timer after the replacement so later ticks cannot trigger another switch.
        if(choiceCount > 0)
            callback.replaceFragment(R.id.fragment_container, RememberChoiceFragment.newInstance(words, choiceCount, levelType), R.anim.next_flip_in, R.anim.next_flip_out);
        else callback.replaceFragment(R.id.fragment_container, RememberWriteFragment.newInstance(words, levelType), R.anim.next_flip_in, R.anim.next_flip_out);
        if (useTimer) timer.stop();
    }

    private void showNextWord() {
        // With 5 words, index 3 becomes 4 and shows the fifth word. From index 4 the level ends.
        // The timer reset gives each word its full time.
        if(index < words.length - 1) {
            index++;
            updateWord();
            updateCount();
            if(useTimer) timer.reset();
        } else showNextFragment();
    }
    private void updateCount(){
        // Shows the one-based position, so index 0 reads as 1.
        countSwitcher.setText(String.valueOf(index+1));
    }
    private void updateWord(){
        wordSwitcher.setText(words[index]);
    }
    private void vibrate() {
        if(vibrator != null)
            vibrator.vibrate(settings.getVibrationMillis());
    }
    @Override
    public void onTick(int ticks) {
        if (useTimer) {
            time = ticks;
            timeSwitcher.setText(String.valueOf(ticks));
        }
        // At zero only one word advances, not the whole level. The device vibrates if a vibrator
        // was obtained.
        if(ticks == 0) {
            showNextWord();
            vibrate();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        callback = (ActionFragmentListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getActivity()!=null)
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        settings = new Preferences(getContext());
        if (getArguments() != null) {
            int totalSeconds = getArguments().getInt(ARG_TIME);
            useTimer = getArguments().getBoolean(ARG_IS_USE_TIMER);
            boolean isRandWords = getArguments().getBoolean(ARG_IS_RAND_WORDS);
            // -1 is used when the argument is missing, so the level falls back to the write-in
            // screen.
            choiceCount = getArguments().getInt(ARG_COUNT_CHOICE_WORDS,-1);
            levelType = (LevelType) getArguments().getSerializable(ARG_LEVEL_TYPE);
            if (savedInstanceState == null) {
                time = totalSeconds;
                words = getArguments().getStringArray(ARG_WORDS);
                if (isRandWords) {
                    random = new Random();
                    words = shuffleWords(words);
                }
            } else {
                time = savedInstanceState.getInt(KEY_CURRENT_TIME);
                words = savedInstanceState.getStringArray(KEY_WORDS);
                // On a fresh start index keeps its default of 0, the first word.
                index = savedInstanceState.getInt(KEY_INDEX);
            }
            if(useTimer) {
                timer = new CountdownTimer(getContext(), totalSeconds, time);
                timer.setListener(this);
            }
            if(settings.isVibrationEnabled()&&getContext()!=null)
                vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_memorization_by_one_word, container, false);
        ScrollViewHelper.setup(root.findViewById(R.id.vg_root));
        timeSwitcher = root.findViewById(R.id.text_switcher_time);
        countSwitcher = root.findViewById(R.id.text_switcher_count);
        wordSwitcher = root.findViewById(R.id.text_switcher_word);
        wordSwitcher.setOnTouchListener(this);
        TextView textViewCount = root.findViewById(R.id.text_view_count);
        // The fixed total beside the changing counter, such as "/5".
        textViewCount.setText("/" + words.length);
        if (!useTimer) {
            timeSwitcher.setVisibility(View.GONE);
        } else timer.start();
        // The first word and count are set before setAnimations, so they appear without the switch
        // animation.
        updateWord();
        updateCount();
        setAnimations();
        // Called on every view creation, including after recreation.
        callback.showInterstitialAd();
        return root;
    }

    @Override
    public void onDestroy() {
        // Clears the keep-screen-on flag set in onCreate.
        if(getActivity() != null)
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if(useTimer)
            timer.stop();
        if(vibrator != null)
            vibrator.cancel();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pausing stops the countdown and onResume starts it again. The remaining seconds survive
        // in time.
        if (useTimer) timer.stop();
        super.onPause();
    }

    @Override
    public LevelType getLevelType(){
        return levelType;
    }

    @Override
    public void onResume() {
        if (useTimer) timer.start();
        super.onResume();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.text_switcher_word) {
            // While the timer is on with one second or less left, touches are not consumed and
            // cannot advance the word.
            if (useTimer && time <= 1)
                return false;
            // A swipe to the left by more than the offset shows the next word
            float offset = 150;
            if (event.getAction() == MotionEvent.ACTION_DOWN)
                touchStartX = event.getX();
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float currentX = event.getX();
                // Starting at x=400, a move to 240 passes because 400 - 150 = 250 > 240, and the
                // next word shows. A move only to 260 does not.
                if (touchStartX - offset > currentX){
                    touchStartX = 0;
                    showNextWord();
                }
            }
            // Consuming the touch keeps later move events coming to this listener for the rest of
            // the gesture.
            return true;
        }
        return false;
    }

    // Draws each index once, in random order
    private String[] shuffleWords(String[] words) {
        // Needs random to be set first; onCreate creates it just before the call.
        int length = words.length;
        String[] randWords = new String[length];
        HashSet<Integer> set = new HashSet<>();
        int index;
        // Rejection sampling: each slot keeps drawing until it gets an unused index. Three words
        // drawn as 1, 1, 2, 0 give words 1, 2, 0.
        for(int i = 0; i < length; i++){
            do{
                index = random.nextInt(this.words.length);
            } while(!set.add(index));
            randWords[i] = words[index];
        }
        return randWords;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CURRENT_TIME, time);
        outState.putStringArray(KEY_WORDS, words);
        // Saves the seconds left, the word order and the position, which onCreate restores under
        // the same keys.
        outState.putInt(KEY_INDEX, index);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Schedules learning page 1 only when learning is not complete and the host has no
        // learning fragment yet, which prevents a second one.
        if ((!settings.isMemorizationLearningComplete()) && callback.getLearningFragment() == null)
            callback.scheduleLearningFragment(LearningFragment.newInstance(1));
    }
}
