/*
 * Shows every word of a level at once in a scrolling list, with an optional countdown, and then
 * hands over to a recall screen. newInstance packs the level settings into the arguments. onCreate
 * reads them back, restores the remaining time and the word order after recreation, and builds the
 * timer. onCreateView fills the list and starts the timer. When the countdown reaches zero, or the
 * user confirms the next dialog, the fragment is replaced by a choice screen if the choice count
 * is positive and by a write-in screen otherwise.
 */
package memorization;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vellator.mnemonist.R;

import java.util.HashSet;
import java.util.Random;

import app.level.LevelType;
import app.prefs.CountdownTimer;
import app.prefs.Preferences;
import app.remember.RememberChoiceFragment;
import app.remember.RememberWriteFragment;

import app.listener.ActionFragmentListener;
import app.listener.BackHandler;

import app.ui.ScrollViewHelper;

public class CardsLevelFragment extends Fragment
        implements CountdownTimer.TickListener, BackHandler {

    /**
     * Argument keys are public: newInstance writes them and onCreate reads them back.
     */
    public static final String ARG_TIME = "MemorizationAllWordsFragment.ARG_TIME";
    public static final String ARG_IS_USE_TIMER = "MemorizationAllWordsFragment.ARG_IS_USE_TIMER";
    public static final String ARG_WORDS = "MemorizationAllWordsFragment.ARG_WORDS";
    public static final String ARG_IS_RAND_WORDS = "MemorizationAllWordsFragment.ARG_IS_RAND_WORDS";
    public static final String ARG_COUNT_CHOICE_WORDS = "MemorizationAllWordsFragment.ARG_COUNT_CHOICE_WORDS";

    private static final String ARG_LEVEL_TYPE = "MemorizationAllWordsFragment.ARG_LEVEL_TYPE";
    /**
     * Saved-state keys let a recreated fragment keep the seconds left and the current word order
     * instead of reshuffling.
     */
    private static final String KEY_CURRENT_TIME = "KEY_CURRENT_TIME";
    private static final String KEY_WORDS = "KEY_WORDS";

    private ActionFragmentListener callback;
    private TextSwitcher textSwitcherTime;

    private LevelType levelType;

    /**
     * Words in display order, after any shuffle. The next screen receives this same array, so it
     * sees the order the user memorized.
     */
    private String[] words;
    /**
     * Seconds left. It starts at the ARG_TIME value, is updated on every tick and is saved in
     * onSaveInstanceState.
     */
    private int time;
    private boolean useTimer;
    private CountdownTimer timer;

    /**
     * A value above zero picks the choice screen with that many options. Zero or below picks the
     * write-in screen.
     */
    private int choiceCount;

    /**
     * Created only when shuffling is requested, just before shuffleWords runs, which needs it set.
     */
    private Random random;

    private Vibrator vibrator;
    private Preferences settings;

    // Draws each index once, in random order
    private String[] shuffleWords(String[] words) {
        int length = words.length;
        String[] randWords = new String[length];
        HashSet<Integer> set = new HashSet<>();
        int index;
        // Rejection sampling: each slot keeps drawing until it gets an index the set has not seen.
        // With three words, the draws 2, 2, 0, 1 give words 2, 0, 1, because the second 2 is
        // rejected.
        for(int i = 0; i < length; i++){
            do{
                index = random.nextInt(this.words.length);
            } while(!set.add(index));
            randWords[i] = words[index];
        }
        return randWords;
    }

    private void vibrate() {
        // The vibrator stays null when vibration is off or there was no context.
        if(vibrator != null)
            vibrator.vibrate(settings.getVibrationMillis());
    }

    /**
     * Only stores the values; nothing is read until onCreate.
     */
    public static CardsLevelFragment newInstance(boolean isUseTimer, int time, String[] words, boolean isRandWords, int countChoiceWords, LevelType levelType) {
        CardsLevelFragment fragment = new CardsLevelFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_USE_TIMER, isUseTimer);
        args.putInt(ARG_TIME, time);
        args.putStringArray(ARG_WORDS, words);
        args.putBoolean(ARG_IS_RAND_WORDS, isRandWords);
        args.putInt(ARG_COUNT_CHOICE_WORDS,countChoiceWords);
        args.putSerializable(ARG_LEVEL_TYPE,levelType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stops the timer after the replacement so no later tick can reach zero again and repeat the
     * switch.
     */
    private void showNextFragment(){
        if(choiceCount > 0)
            callback.replaceFragment(R.id.fragment_container, RememberChoiceFragment.newInstance(words, choiceCount, levelType), R.anim.next_flip_in, R.anim.next_flip_out);
        else callback.replaceFragment(R.id.fragment_container, RememberWriteFragment.newInstance(words, levelType), R.anim.next_flip_in, R.anim.next_flip_out);
        if(useTimer)
            timer.stop();
    }
    /**
     * Puts one word on each line with a trailing newline, so {"cat","dog"} becomes "cat\ndog\n".
     */
    private String wordsText(){
        StringBuilder sb = new StringBuilder();
        for(String word : words)
            sb.append(word).append("\n");
        return sb.toString();
    }

    private void setAnimations() {
        Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in);
        Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_out);
        textSwitcherTime.setInAnimation(in);
        textSwitcherTime.setOutAnimation(out);
    }

    /**
     * The next button never advances directly; it goes through a confirmation dialog first.
     */
    private void onNextClicked(View view) {
        showNextDialog();
    }

    private void showNextDialog(){
        // Without a context the fragment is detached, so no dialog is built.
        if(getContext()!=null) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext(), R.style.DialogTheme);
            alertDialog.setMessage(R.string.message_memorization_dialog_next);
            alertDialog.setPositiveButton(R.string.yes, (dialog, which) -> onDialogYes(dialog, which));
            // A null listener on the negative button just dismisses the dialog and leaves the
            // timer running.
            alertDialog.setNegativeButton(R.string.no, null);
            Dialog dialog = alertDialog.create();
            // The window can be null, so the animation style is set only when there is one.
            if (dialog.getWindow() != null)
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            dialog.show();
        }
    }

    private void onDialogYes(DialogInterface dialog, int which) {
        showNextFragment();
    }

    @Override
    public void onTick(int ticks) {
        // The display and the saved time are updated only in timer mode.
        if(useTimer) {
            time = ticks;
            textSwitcherTime.setText(String.valueOf(ticks));
        }
        // At zero the level advances and the device vibrates if a vibrator was obtained.
        if(ticks == 0) {
            showNextFragment();
            vibrate();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ActionFragmentListener, or this cast throws
        // ClassCastException.
        callback = (ActionFragmentListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while memorizing; onDestroy clears the flag.
        if(getActivity() != null)
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        settings = new Preferences(getContext());
        if (getArguments() != null) {
            int totalSeconds = getArguments().getInt(ARG_TIME);
            useTimer = getArguments().getBoolean(ARG_IS_USE_TIMER);
            boolean isRandWords = getArguments().getBoolean(ARG_IS_RAND_WORDS);
            choiceCount = getArguments().getInt(ARG_COUNT_CHOICE_WORDS);
            levelType = (LevelType) getArguments().getSerializable(ARG_LEVEL_TYPE);
            // A fresh start takes the time and words from the arguments; a recreation takes them
            // from the saved state.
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
            }
            if (useTimer) {
                // The timer gets both the full length and the seconds left, so a fragment restored
                // with 25 of 60 seconds hands it 25 instead of restarting at 60.
                timer = new CountdownTimer(getContext(), totalSeconds, time);
                timer.setListener(this);
            }
            // The vibrator is fetched only when vibration is enabled, so vibrate() and onDestroy
            // check it for null.
            if(settings.isVibrationEnabled()&&getContext()!=null)
                vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_memorization_all_words, container, false);
        ScrollViewHelper.setup(root.findViewById(R.id.vg_root));
        TextView textViewWords = root.findViewById(R.id.text_view_words);
        textSwitcherTime = root.findViewById(R.id.text_switcher_time);
        FloatingActionButton fab_next = root.findViewById(R.id.floating_action_button_next);
        fab_next.setOnClickListener(this::onNextClicked);
        textViewWords.setText(wordsText());
        // With the timer off, the time display is hidden entirely.
        if (!useTimer) {
            textSwitcherTime.setVisibility(View.GONE);
        } else timer.start();
        setAnimations();
        // Called on every view creation, including after recreation.
        callback.showInterstitialAd();
        ScrollViewHelper.setup(root.findViewById(R.id.scroll_view_words));
        return root;
    }

    @Override
    public void onDestroy() {
        if(getActivity() != null)
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Stops the countdown so it cannot fire after the fragment is gone.
        if(useTimer) timer.stop();
        if(vibrator != null) vibrator.cancel();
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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the seconds left and the possibly shuffled words. onCreate reads both under the
        // same keys.
        outState.putInt(KEY_CURRENT_TIME, time);
        outState.putStringArray(KEY_WORDS, words);
    }
}
