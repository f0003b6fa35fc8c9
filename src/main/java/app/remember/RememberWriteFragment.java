/*
 * Runs one recall round in which the user re-enters a list of words and each entry is checked
 * against that list. Entry is by typing, by dictating one row at a time, or by dictating a stream
 * that fills rows in order. The fragment owns the surrounding controls: the mode button, hint
 * counter, end button, dialogs and scrolling. The nested WriteAdapter holds the answers, per-row
 * status and speech recognizer, and does all checking; both read the static inputMode, so every
 * mode change is followed by a rebind through updateModeIcon and resetRecycler. The round ends
 * when every row turns correct, which opens the results after 1 s, or through the end button,
 * which after a confirm freezes the rows in green or red and opens the results on the next press.
 */
package app.remember;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing2.PurchasesDialog;
import app.level.LevelType;
import app.nav.LearningFragment;
import app.prefs.KeyboardUtils;
import app.prefs.Preferences;
import app.prefs.PulseAnimator;
import app.prefs.VoiceRecognizer;
import app.result.ResultFragment;
import app.ui.ClickThrottle;

import com.vellator.mnemonist.R;
import com.vellator.mnemonist.main.MainActivity;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import app.listener.ActionFragmentListener;
import app.listener.AnswerCallback;
import app.listener.BackHandler;
import app.listener.BackHandler2;
import app.listener.WriteCallbacks;

import app.ui.ScrollViewHelper;

public class RememberWriteFragment extends Fragment implements WriteCallbacks, BackHandler2, AnswerCallback, BackHandler {

    private static final String ARG_WORDS = "RememberWriteFragment.ARG_WORDS";
    private static final String ARG_LEVEL_TYPE = "RememberWriteFragment.ARG_LEVEL_TYPE";

    /**
     * Bundle keys for the parceled adapter and the input mode; onCreateView reads the adapter back
     * and onCreate reads the mode.
     */
    private static final String KEY_ADAPTER = "KEY_ADAPTER";
    private static final String KEY_MODE = "KEY_MODE_WRITE";

    /**
     * Static, and read by the nested adapter as well; it holds 1, 2 or 3, the WriteAdapter
     * input-mode values that cycleMode steps through. It outlives the fragment instance, so
     * onCreate resets it to keyboard on a fresh start and restores it from the saved bundle
     * otherwise.
     */
    private static int inputMode;
    private Preferences preferences;
    /**
     * The hosting activity, cast in onAttach; the fragment registers itself with it in onCreate
     * and unregisters in onDestroyView.
     */
    private ActionFragmentListener hostCallbacks;
    private String[] words;
    private FrameLayout infoFrame;
    private TextView hintCountView;
    private ImageButton modeButton;
    private Button endButton;
    private WriteAdapter adapter;
    private RecyclerView recyclerView;
    private NestedScrollView scrollView;
    private LinearLayoutManager layoutManager;
    private PulseAnimator modeButtonAnimator;
    private LevelType levelType;

    /**
     * Called by the adapter when auto mode moves dictation to a new row, so the scroll view
     * follows the row being filled.
     */
    @Override
    public void onItemFocused(int index) {
        scrollToPosition(index);
    }

    /**
     * Once the round has ended the info frame is hidden, and nothing in this class shows it again.
     */
    private void hideInfo() {
        infoFrame.setVisibility(View.GONE);
    }

    /**
     * Long presses on the hint button and on the counter both explain hints; if a view lookup
     * fails, the exception is logged and no listener is set.
     */
    private void setHintLongClicks(View view) {
        try {
            view.findViewById(R.id.ib_hint).setOnLongClickListener(this::onHintLongClick);
            view.findViewById(R.id.linear_layout_hints_count).setOnLongClickListener(this::onHintCountLongClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detaching and reattaching both the adapter and the layout manager makes the list lay out
     * again, so each row is bound anew with the listeners and focus settings of the current
     * inputMode and state.
     */
    private void resetRecycler() {
        recyclerView.setAdapter(null);
        recyclerView.setLayoutManager(null);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        adapter.notifyDataSetChanged();
    }

    private boolean onHintLongClick(View v) {
        showToast(R.string.info_hints);
        return true;
    }

    private boolean onHintCountLongClick(View v) {
        showToast(R.string.info_hints);
        return true;
    }

    /**
     * Before the end, a press with some rows wrong or empty asks for confirmation. With every row
     * correct it does nothing here, because submitWord or a confirmed hint has already scheduled
     * the result screen. After the round has ended, the press opens the results.
     */
    private void onEndClicked(View root, View button) {
        if (adapter.getState() == WriteAdapter.STATE_BEFORE_END) {
            if (!adapter.allWordsCorrect()) showEndDialog(); // end dialog.
        } else adapter.showResultScreen(root);
    }

    private void onHintClicked(View v) {
        showToast(R.string.toast_message_ib_hint);
    }

    /**
     * Used only while at least one voice lesson is unfinished (see onCreateView). Entering
     * one-word voice mode schedules its lesson when none is pending. Entering auto mode stops the
     * mode button's animation in any case and schedules its own lesson when none is pending.
     */
    private void onModeClicked(View view) {
        ClickThrottle.debounceClick(view);

        cycleMode();

        if (inputMode == WriteAdapter.INPUT_MODE_VOICE &&
                !preferences.isRwSrOneLearningComplete() &&
                hostCallbacks.getLearningFragment() == null) {
            hostCallbacks.scheduleLearningFragment(LearningFragment.newInstance(5));
        }

        if (inputMode == WriteAdapter.INPUT_MODE_AUTO &&
                !preferences.isRwSrAutoLearningComplete()) {
            modeButtonAnimator.stop();

            if (hostCallbacks.getLearningFragment() == null) {
                hostCallbacks.scheduleLearningFragment(LearningFragment.newInstance(6));
            }
        }
    }

    /**
     * Used once both voice lessons are complete; it only cycles the mode, with no lessons and no
     * animation.
     */
    private void onModeClickedAfterLessons(View view) {
        cycleMode();
    }

    /**
     * Confirming the end dialog freezes the round; the No button has no listener, so it only
     * closes the dialog and the round goes on.
     */
    private void onEndConfirmed(DialogInterface dialog, int which) {
        finishRound();
    }

    /**
     * Words and level travel in the arguments bundle, so onCreate reads them back after the system
     * recreates the fragment.
     */
    public static RememberWriteFragment newInstance(String[] words, LevelType levelType) {
        RememberWriteFragment fragment = new RememberWriteFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArray(ARG_WORDS, words);
        bundle.putSerializable(ARG_LEVEL_TYPE, levelType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Relies on the input-mode constants being 1, 2 and 3: 1 % 3 + 1 = 2, 2 % 3 + 1 = 3 and 3 % 3
     * + 1 = 1, so keyboard, voice and auto repeat in that order.
     */
    private void cycleMode() {
        inputMode = inputMode % 3 + 1;
        updateModeIcon();
    }

    /**
     * Order matters: markEnded must come before the rebind so onBindViewHolder takes its ended
     * branch and shows the answers read-only with green or red borders. The end button then reads
     * as the result action, and onEndClicked opens the results on the next press.
     */
    private void finishRound() {
        adapter.markEnded();
        resetRecycler();
        endButton.setText(R.string.text_result);
        hideInfo();
    }

    private void showEndDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                Objects.requireNonNull(getContext()),
                R.style.DialogTheme
        );
        builder.setTitle(R.string.text_end);
        builder.setMessage(R.string.message_end_remember);

        builder.setPositiveButton(R.string.yes, this::onEndConfirmed);
        builder.setNegativeButton(R.string.no, null);

        Dialog finishDialog = builder.create();

        // Points the dialog window's animations at the dialog theme; a failure here is logged and
        // the dialog is still shown.
        try {
            if (finishDialog.getWindow() != null) {
                WindowManager.LayoutParams wmlp = finishDialog.getWindow().getAttributes();
                wmlp.windowAnimations = R.style.DialogTheme;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        finishDialog.show();
    }

    /**
     * Scrolls only when the row is at or past the second-to-last visible one. Example: with rows 0
     * to 6 visible, index 5 or 6 scrolls and index 3 does not. The row's Y inside the RecyclerView
     * is used directly as the NestedScrollView target. A row with no view makes requireNonNull
     * throw; the exception is caught and logged, and nothing scrolls.
     */
    private void scrollToPosition(int index) {
        try {
            if (index >= layoutManager.findLastVisibleItemPosition() - 1) {
                scrollView.smoothScrollTo(
                        0,
                        ((int) Objects.requireNonNull(layoutManager.findViewByPosition(index)).getY())
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A long toast placed at the top with a 32-pixel vertical offset; the adapter's showErrorToast
     * uses the same placement.
     */
    private void showToast(@StringRes int stringId) {
        Toast toast = Toast.makeText(getContext(), stringId, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP, 0, 32);
        toast.show();
    }

    /**
     * Shows the hint balance stored in Preferences; it is read again after a hint is spent
     * (refreshHintCount) and after a purchase (onProductPurchased).
     */
    private void updateHintCount() {
        hintCountView.setText(String.valueOf(preferences.getHints()));
    }

    /**
     * Any recognition still running is cancelled, and its row redrawn, before the icon and
     * listeners switch. Both voice modes hide the soft keyboard because their rows are not
     * focusable. The closing rebind installs the new mode's row listeners.
     */
    private void updateModeIcon() {
        adapter.cancelIfListening();
        if (inputMode == WriteAdapter.INPUT_MODE_KEYBOARD) {
            modeButton.setImageResource(R.drawable.ic_keyboard);
        } else if (inputMode == WriteAdapter.INPUT_MODE_VOICE) {
            modeButton.setImageResource(R.drawable.ic_voice_one);
            KeyboardUtils.hideKeyboard(getActivity());
        } else {
            modeButton.setImageResource(R.drawable.ic_voice_auto);
            KeyboardUtils.hideKeyboard(getActivity());
        }
        resetRecycler();
    }

    /**
     * The context must implement ActionFragmentListener, or the cast throws ClassCastException.
     * Preferences is built here so it is ready before onCreate and onCreateView read it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        hostCallbacks = (ActionFragmentListener) context;
        preferences = new Preferences(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            words = getArguments().getStringArray(ARG_WORDS);
            levelType = (LevelType) getArguments().getSerializable(ARG_LEVEL_TYPE);
        }

        // inputMode is static, so without the reset to keyboard a fresh round would start in
        // whatever mode the previous fragment left.
        if (savedInstanceState != null) {
            inputMode = savedInstanceState.getInt(KEY_MODE);
        } else {
            inputMode = WriteAdapter.INPUT_MODE_KEYBOARD;
        }

        // Registers with the host; the matching removeListener call is in onDestroyView, not
        // onDestroy.
        hostCallbacks.addListener(this);

        modeButtonAnimator = new PulseAnimator(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remember_write, container, false);

        ScrollViewHelper.setup(view.findViewById(R.id.nested_scroll_view_remember));

        infoFrame = view.findViewById(R.id.frame_layout_remember_info);
        endButton = view.findViewById(R.id.button_end_remember);
        hintCountView = view.findViewById(R.id.tv_count_hint);
        modeButton = view.findViewById(R.id.ib_mode_write);

        scrollView = view.findViewById(R.id.nested_scroll_view_remember);
        scrollView.setSmoothScrollingEnabled(true);

        recyclerView = view.findViewById(R.id.recycler_view_remember);
        layoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(layoutManager);

        // A new adapter, with a fresh item array, is built for every view; earlier progress comes
        // back only through the restore block below.
        adapter = new WriteAdapter(getContext(), words, recyclerView, levelType);

        // After a restore, the state saved earlier replaces the new adapter's state before the
        // adapter is attached. A round that had already ended goes straight back into the result
        // layout; one whose words were all correct opens the results 1 s later, as the screen
        // before it would have.
        if (savedInstanceState != null) {
            WriteAdapter savedAdapter = savedInstanceState.getParcelable(KEY_ADAPTER);

            if (savedAdapter != null) adapter.copyStateFrom(savedAdapter);

            if (adapter.getState() == WriteAdapter.STATE_ENDED) finishRound();
            else if (adapter.allWordsCorrect()) new Handler().postDelayed(() -> adapter.showResultScreen(view), 1000);
        }

        recyclerView.setAdapter(adapter);

        // onEndClicked gets the fragment root first: showResultScreen uses its window token.
        endButton.setOnClickListener((View v) -> onEndClicked(view, v));
        updateHintCount();

        view.findViewById(R.id.ib_hint).setOnClickListener(this::onHintClicked);

        // The adapter reaches the fragment through WriteCallbacks to refresh the hint count,
        // request permissions and report the focused row.
        adapter.setCallbacks(this);

        // Once both voice lessons are done, the mode button just cycles; until then it gets the
        // wobble animation and the handler that schedules the lessons.
        if (preferences.isRwSrOneLearningComplete() && preferences.isRwSrAutoLearningComplete()) {
            modeButton.setOnClickListener(this::onModeClickedAfterLessons);
        } else {
            modeButtonAnimator.wobble(modeButton);
            modeButton.setOnClickListener(this::onModeClicked);
        }

        setHintLongClicks(view);

        // Runs last so the icon matches the current mode and the rows are bound under it; through
        // resetRecycler it also attaches the adapter a second time.
        updateModeIcon();

        // An interstitial ad is requested each time the view is built, including after recreation.
        if (hostCallbacks != null) hostCallbacks.showInterstitialAd();

        return view;
    }

    /**
     * Destroys the recognizer, where onPause only cancels it, because the next view gets a new
     * adapter. It also unregisters from the host and asks it for a rewarded ad.
     */
    @Override
    public void onDestroyView() {
        if (adapter != null) adapter.stopVoice();
        if (modeButtonAnimator != null) modeButtonAnimator.stop();
        if (hostCallbacks != null) {
            hostCallbacks.removeListener(this);
            hostCallbacks.showRewardedAd();
        }
        super.onDestroyView();
    }

    /**
     * Holds the round's model: answers (the expected words), items (what the user entered and how
     * it was judged, indexed like answers), state and busy. It also owns the speech recognizer and
     * acts as its callback, tracking the row being dictated in activeHolder and activeIndex. It is
     * Parcelable only to carry answers, items, busy and state across recreation; a parceled copy
     * has no context, recycler or recognizer.
     */
    public static class WriteAdapter extends RecyclerView.Adapter<WriteAdapter.WordViewHolder> implements Parcelable, PurchasesDialog.PurchaseListener, VoiceRecognizer.VoiceResultCallback {
        private static final int STATE_BEFORE_END = 0;
        private static final int STATE_ENDED = 1;
        public static final int INPUT_MODE_KEYBOARD = 1;
        private static final int INPUT_MODE_VOICE = 2;
        private static final int INPUT_MODE_AUTO = 3;
        private static final int VIBRO_MILLIS_SHORT = 30;
        private static final int VIBRO_MILLIS_LONG = 100;
        private Preferences prefs;
        private String[] answers;
        private WordItem[] items;
        private Collator collator;
        private ActionFragmentListener listener;
        private RecyclerView recycler;
        /**
         * Set when the result screen opens; it is parceled so that a restored round does not open
         * the results again.
         */
        private boolean busy;
        /**
         * The watcher added to the focused row, kept so that the same instance can be removed when
         * that row loses focus.
         */
        private WordTextWatcher watcher;
        private Context context;
        private Vibrator vibrator;
        private WriteCallbacks callbacks;
        /**
         * STATE_BEFORE_END while rows are editable and STATE_ENDED after the end is confirmed;
         * onBindViewHolder branches on it.
         */
        private int state;
        private LevelType levelType;
        private VoiceRecognizer voiceInput;
        /**
         * The row that voice results fill, null until the first successful start. beginVoiceInput
         * sets it together with activeIndex, and advanceActive moves both forward in auto mode.
         */
        private WordViewHolder activeHolder;
        private int activeIndex;
        /**
         * Counts recognizer-busy errors in a row; onBeginningOfSpeech resets it.
         */
        private int speechErrorCount;

        @Override
        public WordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new WordViewHolder(
                    LayoutInflater.from(context)
                            .inflate(R.layout.item, parent, false)
            );
        }

        /**
         * In the editable branch a row shows the user's text and status border; keyboard mode
         * checks by focus and typing, and the voice modes dictate on tap. The long press for hints
         * is installed in every mode. The ended branch shows the expected answer, disables editing
         * and colours the row by whether it was correct, so an empty row is red.
         */
        @Override
        public void onBindViewHolder(WordViewHolder holder, int position) {
            if (state == STATE_BEFORE_END) {
                // The last row's keyboard action becomes Done.
                if (position == answers.length - 1) {
                    holder.wordField.setImeOptions(EditorInfo.IME_ACTION_DONE);
                }
                holder.wordField.setText(items[position].word);
                holder.numberView.setText(String.valueOf(position + 1));

                applyHolderState(holder, position);

                if (inputMode == INPUT_MODE_KEYBOARD) {
                    holder.wordField.setFocusable(true);
                    holder.wordField.setClickable(true);
                    holder.wordField.setCursorVisible(true);

                    holder.wordField.setOnFocusChangeListener((v, hasFocus) ->
                            onWordFocusChanged(position, holder, v, hasFocus));
                } else if (inputMode == INPUT_MODE_VOICE) {
                    holder.wordField.setFocusable(false);
                    holder.wordField.setClickable(false);
                    holder.wordField.setCursorVisible(false);

                    holder.wordField.setOnClickListener(v -> onWordClickVoice(holder, position, v));
                } else if (inputMode == INPUT_MODE_AUTO) {
                    holder.wordField.setFocusable(false);
                    holder.wordField.setClickable(false);
                    holder.wordField.setCursorVisible(false);

                    holder.wordField.setOnClickListener(v -> onWordClickAuto(holder, position, v));
                }

                holder.wordField.setOnLongClickListener((v) -> onWordLongClick(holder, position, v));
            } else {
                holder.wordField.setText(answers[position]);
                holder.numberView.setText(String.valueOf(position + 1));

                holder.wordField.setFocusable(false);
                holder.wordField.setClickable(false);
                holder.wordField.setCursorVisible(false);
                holder.wordField.setLongClickable(false);

                if (items[position].status == WordItem.STATUS_CORRECT) {
                    holder.background.setBackgroundResource(R.drawable.contur_green);
                } else {
                    holder.background.setBackgroundResource(R.drawable.contur_red);
                }
            }
        }

        /**
         * Gaining focus adds a fresh watcher, so typing in this row is checked live by submitWord.
         * Losing focus removes it; an INCORRECT row with text then gets the long vibration and a
         * red border, which it does not get while typing. A row emptied by the user falls back to
         * NONE and the neutral border, so clearing a word does not count as an error.
         */
        private void onWordFocusChanged(int position, WordViewHolder holder, View v, boolean hasFocus) {
            if (hasFocus) {
                watcher = new WordTextWatcher(position, holder);
                holder.wordField.addTextChangedListener(watcher);
            } else {
                holder.wordField.removeTextChangedListener(watcher);
                if (items[position].status == WordItem.STATUS_INCORRECT) {
                    if (holder.wordField.getText().length() > 0) {
                        vibrateError();
                        holder.background.setBackgroundResource(R.drawable.contur_red);
                    } else {
                        items[position].status = WordItem.STATUS_NONE;
                        holder.background.setBackgroundResource(R.drawable.contur_dark);
                    }
                }
            }
        }

        /**
         * A tap toggles: it starts dictation for this row when the recognizer is idle, and
         * otherwise stops the current dictation, which may belong to another row.
         */
        private void onWordClickVoice(WordViewHolder holder, int position, View view) {
            if (!voiceInput.isListening()) {
                beginVoiceInput(holder, position);
            } else {
                stopListening();
            }
        }

        private void onWordClickAuto(WordViewHolder holder, int position, View view) {
            if (!voiceInput.isListening()) {
                beginVoiceInput(holder, position);
            } else {
                stopListening();
            }
        }

        /**
         * A long press always consumes the event; with hints left it offers one, and otherwise it
         * offers to buy more.
         */
        private boolean onWordLongClick(WordViewHolder holder, int position, View view) {
            if (prefs.getHints() > 0) {
                showHintDialog(holder, position);
            } else {
                showBuyHintDialog(holder);
            }
            return true;
        }

        /**
         * Both pass the row's field so that showResultScreen can use its window token to hide the
         * keyboard.
         */
        private void showResultsAfterLastWord(WordViewHolder holder) {
            showResultScreen(holder.wordField);
        }

        private void showResultsAfterHint(WordViewHolder holder) {
            showResultScreen(holder.wordField);
        }

        @Override
        public int getItemCount() {
            return answers.length;
        }

        /**
         * Reads the fields in the order writeToParcel writes them. Only answers, items, busy and
         * state are set and every other field stays null, so this instance serves only as a source
         * for copyStateFrom.
         */
        WriteAdapter(Parcel parcel) {
            answers = parcel.createStringArray();
            items = parcel.createTypedArray(WordItem.CREATOR);
            busy = (parcel.readByte() != 0);
            state = parcel.readInt();
        }

        /**
         * One row's entry and verdict: CORRECT, INCORRECT, or NONE for nothing judged yet or a
         * keyboard row emptied by the user. It is parceled as the word, then the status.
         */
        public static class WordItem implements Parcelable {
            String word = "";
            private static final int STATUS_CORRECT = 1;
            private static final int STATUS_INCORRECT = 0;
            private static final int STATUS_NONE = 2;
            int status = STATUS_NONE;

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(word);
                dest.writeInt(status);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<WordItem> CREATOR = new Creator<WordItem>() {
                @Override
                public WordItem createFromParcel(Parcel in) {
                    return new WordItem(in);
                }

                @Override
                public WordItem[] newArray(int size) {
                    return new WordItem[size];
                }
            };

            protected WordItem(Parcel in) {
                word = in.readString();
                status = in.readInt();
            }

            public WordItem() {
            }
        }

        /**
         * Every text change checks the whole field again, so a word turns correct as soon as its
         * last letter is typed, with no confirm key.
         */
        private class WordTextWatcher implements TextWatcher {
            private int index;
            private WordViewHolder holder;
            private int lastLength;

            public WordTextWatcher(int index, WordViewHolder holder) {
                this.index = index;
                this.holder = holder;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastLength = count;
                submitWord(holder, index, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        }


        /**
         * Spends one hint and fills the row with the expected word, marking it correct without a
         * check. The whole list is rebound so the row shows the word and a green border. If it was
         * the last open row, the result screen follows 1 s later.
         */
        private void onHintConfirmed(WordViewHolder holder, int position, DialogInterface dialog, int which) {
            prefs.addHints(-1);
            items[position].word = answers[position];
            items[position].status = WordItem.STATUS_CORRECT;
            if (callbacks != null) callbacks.refreshHintCount();
            notifyDataSetChanged();

            if (allWordsCorrect()) {
                new Handler().postDelayed(() -> {
                    WriteAdapter.this.showResultsAfterHint(holder);
                }, 1000);
            }

            vibrateShort();
        }

        /**
         * Rebinding clears the accent border that showHintDialog put on the row.
         */
        private void onHintDeclined(DialogInterface dialog, int which) {
            notifyDataSetChanged();
        }

        /**
         * Stores the text whatever it is, then judges it. A match vibrates, turns the row green
         * and moves focus to the next row if that row is bound; once every row is correct it hides
         * the keyboard and opens the results after 1 s. A miss is marked INCORRECT, but in
         * keyboard mode the border stays dark, because partial input is judged on every keystroke
         * and red appears only on focus loss. In the voice modes it turns red at once.
         */
        private void submitWord(WordViewHolder holder, int position, String word) {
            items[position].word = word;
            if (wordsMatch(word, answers[position])) {
                vibrateShort();
                items[position].status = WordItem.STATUS_CORRECT;
                holder.background.setBackgroundResource(R.drawable.contur_green);
                if (position < answers.length - 1) {
                    WordViewHolder nextWord = holderAt(position + 1);
                    if (nextWord != null) {
                        nextWord.wordField.requestFocus();
                    }
                }
                if (allWordsCorrect()) {
                    try {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(holder.wordField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    new Handler().postDelayed(() -> {
                        WriteAdapter.this.showResultsAfterLastWord(holder);
                    }, 1000);
                }
            } else {
                items[position].status = WordItem.STATUS_INCORRECT;
                if (inputMode == INPUT_MODE_KEYBOARD) {
                    holder.background.setBackgroundResource(R.drawable.contur_dark);
                } else {
                    holder.background.setBackgroundResource(R.drawable.contur_red);
                }
            }
        }

        void setCallbacks(WriteCallbacks callbacks) {
            this.callbacks = callbacks;
        }

        /**
         * Dismissal happens after Yes, No or a cancel, so the row's accent border is always
         * cleared by this rebind.
         */
        private void onHintDialogDismissed(DialogInterface dialog) {
            notifyDataSetChanged();
        }

        /**
         * Both cancelling and dismissing the buy dialog rebind, which clears the accent border set
         * on the row.
         */
        private void onBuyCancelled(DialogInterface dialog, int which) {
            notifyDataSetChanged();
        }

        private void onBuyDismissed(DialogInterface dialog) {
            notifyDataSetChanged();
        }

        public void markEnded() {
            state = STATE_ENDED;
        }

        /**
         * Five minus the number of rows that are not correct, floored at zero. Example: 10 words
         * with 8 correct gives 5 − 2 = 3; 10 words with 4 correct gives 5 − 6 = −1, which is
         * returned as 0.
         */
        private int rating() {
            int hints = 5 - (answers.length - countCorrect());
            return hints > 0 ? hints : 0;
        }

        /**
         * Null or empty on either side never matches. Both strings are trimmed and lower-cased,
         * then compared with the primary-strength collator set up in the constructor. Example: "
         * Apple " against "apple" becomes "apple" against "apple" and matches.
         */
        private boolean wordsMatch(String input, String target) {
            return (!(input == null || input.equals("")) &&
                    (!(target == null || target.equals("")) &&
                            collator.compare(input.trim().toLowerCase(), target.trim().toLowerCase()) == 0));
        }

        /**
         * Opens the purchase dialog with this adapter as its listener, so the chosen product
         * reaches onPurchaseSelected; a failure is logged and nothing opens.
         */
        private void onBuyConfirmed(DialogInterface dialog, int which) {
            try {
                PurchasesDialog purchasesDialog = new PurchasesDialog(2, context, this);
                purchasesDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The row keeps an accent border while the dialog is open. Cancelling or dismissing
         * rebinds to restore it. The dismiss listener is attached right after show.
         */
        private void showBuyHintDialog(WordViewHolder holder) {
            holder.background.setBackgroundResource(R.drawable.contur_accent);
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    context,
                    R.style.DialogTheme
            );
            builder.setTitle(R.string.buy_hint_dialog_title);
            builder.setMessage(R.string.buy_hint_dialog_message);

            builder.setPositiveButton(R.string.buy, this::onBuyConfirmed);
            builder.setNegativeButton(R.string.cancel, this::onBuyCancelled);

            Dialog buyHintDialog = builder.create();

            try {
                if (buyHintDialog.getWindow() != null) {
                    WindowManager.LayoutParams wmlp = buyHintDialog.getWindow().getAttributes();
                    wmlp.windowAnimations = R.style.DialogTheme;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            buyHintDialog.show();

            buyHintDialog.setOnDismissListener(this::onBuyDismissed);
        }

        void showResultScreen(View view) {
            // busy makes this run only once, so the remembered-word count is added once and the
            // result fragment replaces this one once, even if both the end button and the delayed
            // auto-finish call in. A screen already gone (recreated meanwhile) leaves it to the
            // new one.
            if (!busy && recycler.isAttachedToWindow()) {
                busy = true;

                try {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Rows filled by hints are correct too, so they count toward the remembered words
                // and the rating.
                prefs.addRememberedWords(countCorrect());

                listener.replaceFragment(R.id.fragment_container, ResultFragment.newInstance(rating(), levelType),
                        R.anim.next_flip_in, R.anim.next_flip_out);
            }
        }

        /**
         * Offers a hint only when hints remain and the row is not already correct. For a correct
         * row, the accent border set above is cleared instead by a rebind 300 ms later.
         */
        private void showHintDialog(WordViewHolder holder, int position) {
            holder.background.setBackgroundResource(R.drawable.contur_accent);
            if (prefs.getHints() > 0 && items[position].status != WordItem.STATUS_CORRECT) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        context,
                        R.style.DialogTheme
                );
                builder.setTitle(R.string.hint_dialog_title);
                builder.setMessage(R.string.hint_dialog_message);

                builder.setPositiveButton(R.string.yes, (dialog, which) -> onHintConfirmed(holder, position, dialog, which));
                builder.setNegativeButton(R.string.no, (dialog, which) -> onHintDeclined(dialog, which));

                Dialog hintsDialog = builder.create();

                try {
                    if (hintsDialog.getWindow() != null) {
                        WindowManager.LayoutParams wmlp = hintsDialog.getWindow().getAttributes();
                        wmlp.windowAnimations = R.style.DialogTheme;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                hintsDialog.show();

                hintsDialog.setOnDismissListener((d) -> onHintDialogDismissed(d));
            } else {
                new Handler().postDelayed(this::notifyDataSetChanged, 300);
            }
        }

        /**
         * Forwards the chosen product to the host, which carries out the purchase.
         */
        @Override
        public void onPurchaseSelected(String productId) {
            listener.purchaseProduct(productId);
        }

        /**
         * Returns null for a row that is not currently laid out, and the callers check for it.
         */
        private WordViewHolder holderAt(int index) {
            return (WordViewHolder) recycler.findViewHolderForAdapterPosition(index);
        }

        /**
         * Needs RECORD_AUDIO. With it, a correct row is skipped; otherwise, when startListening
         * reports a start, the row gets the accent border and becomes the target for results.
         * Without it, the fragment requests the permission with code 23412, the same code
         * onRequestPermissionsResult checks. Dictation does not start then and needs another tap.
         */
        private void beginVoiceInput(WordViewHolder holder, int position) {
            try {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED) {
                    if (items[position].status != WordItem.STATUS_CORRECT) {
                        if (voiceInput.startListening()) {
                            holder.background.setBackgroundResource(R.drawable.contur_accent);
                            activeHolder = holder;
                            activeIndex = position;
                        }
                    }
                } else {
                    callbacks.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 23412);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The active row is redrawn only when the recognizer reports that it did stop.
         */
        private void stopListening() {
            try {
                if (voiceInput.stopListening()) {
                    applyHolderState(activeHolder, activeIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void showErrorToast(@StringRes int stringId) {
            Toast toast = Toast.makeText(context, stringId, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, 32);
            toast.show();
        }

        /**
         * Maps a status to its border: green for CORRECT, red for INCORRECT, neutral for NONE;
         * positions past the end of items are ignored.
         */
        private void applyHolderState(WordViewHolder holder, int position) {
            try {
                if (position < items.length) {
                    if (items[position].status == WordItem.STATUS_CORRECT) {
                        holder.background.setBackgroundResource(R.drawable.contur_green);
                    } else if (items[position].status == WordItem.STATUS_INCORRECT) {
                        holder.background.setBackgroundResource(R.drawable.contur_red);
                    } else if (items[position].status == WordItem.STATUS_NONE) {
                        holder.background.setBackgroundResource(R.drawable.contur_dark);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Does nothing when vibrator is null, which is the case whenever vibration was disabled in
         * preferences when the adapter was built. API 26 and later use a one-shot effect at
         * default amplitude; older versions use the duration call.
         */
        private void vibrate(long millis) {
            if (vibrator != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(millis);
                }
            }
        }

        /**
         * 100 ms for a wrong word on focus loss, against 30 ms for a match or a hint.
         */
        private void vibrateError() {
            vibrate(VIBRO_MILLIS_LONG);
        }

        private void vibrateShort() {
            vibrate(VIBRO_MILLIS_SHORT);
        }

        /**
         * Cancels recognition, but only while listening is active.
         */
        private void cancelIfListening() {
            try {
                if (voiceInput.isListening()) {
                    cancelRecognition();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Destroys the recognizer outright (from onDestroyView); cancelVoice, from onPause, only
         * cancels and redraws the row.
         */
        private void stopVoice() {
            stopRecognition();
        }

        private void cancelVoice() {
            cancelRecognition();
        }

        /**
         * Cancels any running recognition and redraws the active row's border.
         */
        private void cancelRecognition() {
            try {
                voiceInput.cancelRecognition();
                applyHolderState(activeHolder, activeIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * A darker accent while the recognizer is ready for speech, apart from the plain accent
         * set when listening was requested.
         */
        private void setListeningStateHighlight() {
            try {
                activeHolder.background.setBackgroundResource(R.drawable.contur_accent_dark);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void stopRecognition() {
            try {
                voiceInput.destroyRecognizer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Moves to the next row without wrapping around, and only onto a row bound on screen,
         * because the next match uses its holder at once.
         */
        private boolean advanceActive() {
            try {
                if (activeIndex + 1 < getItemCount() && holderAt(activeIndex + 1) != null) {
                    activeHolder = holderAt(++activeIndex);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Restarts dictation on the active row and asks the fragment to scroll to it. If that row
         * is already correct, beginVoiceInput does nothing but the scroll still happens.
         */
        private void startVoiceForActive() {
            try {
                beginVoiceInput(activeHolder, activeIndex);
                callbacks.onItemFocused(activeIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * A replacement must match answers in length, since binding and judging index both arrays
         * by row.
         */
        public void setItems(WordItem[] items) {
            this.items = items;
        }

        private int countCorrect() {
            int count = 0;
            for (WordItem item : items) {
                if (item.status == WordItem.STATUS_CORRECT) count++;
            }
            return count;
        }

        /**
         * An empty list counts as all correct.
         */
        boolean allWordsCorrect() {
            for (WordItem item : items) {
                if (item.status != WordItem.STATUS_CORRECT)
                    return false;
            }
            return true;
        }

        /**
         * Takes the saved arrays themselves, not copies, so the saved answers and entries replace
         * the ones the constructor built.
         */
        public void copyStateFrom(WriteAdapter savedAdapter) {
            answers = savedAdapter.getAnswers();
            items = savedAdapter.getItems();
            // busy comes from the saved flag, so a restored adapter whose round had already
            // opened the result screen will not open it a second time.
            busy = savedAdapter.busy;
            state = savedAdapter.getState();
        }

        /**
         * Every row starts empty with status NONE, and the collator uses Russian rules at primary
         * strength. The context must implement ActionFragmentListener, which the adapter uses for
         * results and purchases, or construction fails with a RuntimeException.
         */
        public WriteAdapter(Context context, String[] answers, RecyclerView recycler, LevelType levelType) {
            prefs = new Preferences(context);
            this.context = context;
            this.answers = answers;
            this.items = new WordItem[answers.length];
            for (int i = 0; i < items.length; i++) {
                items[i] = new WordItem();
            }
            collator = Collator.getInstance(new Locale("ru", "RU"));
            collator.setStrength(Collator.PRIMARY);
            this.recycler = recycler;
            this.levelType = levelType;

            if (context instanceof ActionFragmentListener) {
                listener = (ActionFragmentListener) context;
            } else {
                throw new RuntimeException(context.toString() + " must implement ActionFragmentListener");
            }

            state = STATE_BEFORE_END;

            if (prefs.isVibrationEnabled()) vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);

            voiceInput = new VoiceRecognizer(context, this);
        }

        /**
         * The item layout's root must be a FrameLayout, since it is cast and used as the row's
         * border.
         */
        static class WordViewHolder extends RecyclerView.ViewHolder {
            TextView numberView;
            EditText wordField;
            FrameLayout background;

            public WordViewHolder(View itemView) {
                super(itemView);
                numberView = itemView.findViewById(R.id.text_view_num);
                wordField = itemView.findViewById(R.id.edit_text_word);
                background = (FrameLayout) itemView;
            }
        }

        public String[] getAnswers() {
            return answers;
        }

        public WordItem[] getItems() {
            return items;
        }

        /**
         * The field order here must match the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringArray(answers);
            dest.writeTypedArray(items, 0);
            dest.writeByte((byte) (busy ? 1 : 0));
            dest.writeInt(state);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<WriteAdapter> CREATOR = new Creator<WriteAdapter>() {
            @Override
            public WriteAdapter createFromParcel(Parcel in) {
                return new WriteAdapter(in);
            }

            @Override
            public WriteAdapter[] newArray(int size) {
                return new WriteAdapter[size];
            }
        };

        public int getState() {
            return state;
        }

        /**
         * In voice mode the first candidate that contains the expected word, ignoring case, fills
         * the row with that word. If none does, all candidates run together with no separator are
         * shown and judged, unless the row is already correct. Example: for the expected word
         * "apple" with candidates "an apple" and "a pull", the first contains it, so the row gets
         * "apple" and turns green.
         */
        @Override
        public void onResults(ArrayList<String> data) {
            if (inputMode == INPUT_MODE_VOICE) {
                String s = "";
                for (int i = 0; i < data.size(); i++) {
                    Log.d("RVAdapterWrite", "data[" + i + "] = " + data.get(i));
                    s += data.get(i);
                    if (data.get(i).toLowerCase().contains(answers[activeIndex].toLowerCase())) {
                        activeHolder.wordField.setText(answers[activeIndex]);
                        submitWord(activeHolder, activeIndex, answers[activeIndex]);
                        return;
                    }
                }
                if (items[activeIndex].status != WordItem.STATUS_CORRECT) {
                    activeHolder.wordField.setText(s);
                    submitWord(activeHolder, activeIndex, s);
                }
            } else {
                // Auto mode: every recognized word is checked against the active item, moving on after each match
                String s = "";
                boolean wordFound = false;
                // Candidates are split on spaces, and each word is checked against whichever row
                // is active at that moment. Example: answers cat, dog and sun with row 0 active
                // and the candidate "cat dog": cat fills row 0 and moves to row 1, dog fills row 1
                // and moves to row 2, and dictation then restarts on row 2. If no row can follow,
                // because it is the last row or the next one is not bound, the method returns
                // without restarting.
                for (int i = 0; i < data.size(); i++) {
                    Log.d("RVAdapterWrite", "data[" + i + "] = " + data.get(i));
                    String[] words = data.get(i).split(" ");
                    for (int j = 0; j < words.length; j++) {
                        Log.d("RVAdapterWrite", "words[" + j + "] = " + words[j]);
                        s += " " + words[j];
                        if (wordsMatch(words[j], answers[activeIndex])) {
                            Log.d("RVAdapterWrite", "equals true");
                            activeHolder.wordField.setText(answers[activeIndex]);
                            submitWord(activeHolder, activeIndex, answers[activeIndex]);
                            wordFound = true;
                            if (!advanceActive()) {
                                return;
                            }
                        }
                    }
                }
                // With no match at all and the row still open, the words heard are shown and
                // judged; the leading space on them is trimmed by wordsMatch, and listening is not
                // restarted. Otherwise listening restarts on the active row.
                if ((items[activeIndex].status != WordItem.STATUS_CORRECT) && !wordFound) {
                    activeHolder.wordField.setText(s);
                    submitWord(activeHolder, activeIndex, s);
                } else {
                    startVoiceForActive();
                }
            }
        }

        /**
         * Every error first redraws the active row. Some codes show a toast, and the timeouts and
         * no-match only log. A busy recognizer is cancelled each time, and its toast appears from
         * the fourth busy error in a row, since onBeginningOfSpeech resets the count.
         */
        @Override
        public void onError(int error) {
            applyHolderState(activeHolder, activeIndex);
            switch (error) {
                case SpeechRecognizer.ERROR_AUDIO:
                    showErrorToast(R.string.sr_message_error_audio);
                    Log.d("RVAdapterWrite", "ERROR_AUDIO");
                    break;
                case SpeechRecognizer.ERROR_CLIENT:
                    showErrorToast(R.string.sr_message_error_client);
                    Log.d("RVAdapterWrite", "ERROR_CLIENT");
                    break;
                case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                    showErrorToast(R.string.sr_message_error_insufficient_permissions);
                    Log.d("RVAdapterWrite", "ERROR_INSUFFICIENT_PERMISSIONS");
                    break;
                case SpeechRecognizer.ERROR_NETWORK:
                    showErrorToast(R.string.sr_message_error_network);
                    Log.d("RVAdapterWrite", "ERROR_NETWORK");
                    break;
                case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                    Log.d("RVAdapterWrite", "ERROR_NETWORK_TIMEOUT");
                    break;
                case SpeechRecognizer.ERROR_NO_MATCH:
                    Log.d("RVAdapterWrite", "ERROR_NO_MATCH");
                    break;
                case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                    Log.d("RVAdapterWrite", "ERROR_RECOGNIZER_BUSY");
                    speechErrorCount++;
                    voiceInput.cancelRecognition();
                    if (speechErrorCount > 3) {
                        showErrorToast(R.string.sr_message_error_recognizer_busy);
                    }
                    break;
                case SpeechRecognizer.ERROR_SERVER:
                    showErrorToast(R.string.sr_message_error_server);
                    Log.d("RVAdapterWrite", "ERROR_SERVER");
                    break;
                case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                    Log.d("RVAdapterWrite", "ERROR_SPEECH_TIMEOUT");
                    break;
            }
        }

        @Override
        public void onBeginningOfSpeech() {
            speechErrorCount = 0;
        }

        /**
         * The darker accent marks the row once the recognizer is ready for speech.
         */
        @Override
        public void onReadyForSpeech(Bundle params) {
            setListeningStateHighlight();
        }

        /**
         * After speech ends, the row goes back to its status border while results are pending.
         */
        @Override
        public void onEndOfSpeech() {
            applyHolderState(activeHolder, activeIndex);
        }
    }

    /**
     * The cast assumes the hosting activity is MainActivity.
     */
    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    /**
     * Handles code 23412 from beginVoiceInput. Only a denial for which Android offers no rationale
     * gets the toast; after a denial, that is the case where the user asked not to be asked again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 23412) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getMainActivity(), Manifest.permission.RECORD_AUDIO)) {
                    showToast(R.string.sr_message_error_insufficient_permissions);
                }
            }
        }
    }

    @Override
    public void refreshHintCount() {
        updateHintCount();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * The adapter and the static mode go into the bundle; onCreate reads the mode and onCreateView
     * the adapter.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(KEY_ADAPTER, adapter);

        outState.putInt(KEY_MODE, inputMode);
    }

    /**
     * Schedules the introductory lesson for this screen until it is complete, unless another
     * lesson is already pending.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!preferences.isRememberWriteLearningComplete() && hostCallbacks.getLearningFragment() == null) {
            hostCallbacks.scheduleLearningFragment(LearningFragment.newInstance(2));
        }
    }

    /**
     * Cancels recognition and redraws the row when the screen pauses; the recognizer itself is
     * destroyed only in onDestroyView.
     */
    @Override
    public void onPause() {
        if (adapter != null) adapter.cancelVoice();
        super.onPause();
    }

    /**
     * A purchase may have added hints, so the counter is read again.
     */
    @Override
    public void onProductPurchased(String productId) {
        updateHintCount();
    }

    @Override
    public LevelType getLevelType() {
        return levelType;
    }
}
