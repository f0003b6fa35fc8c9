/*
 * Runs a multiple-choice recall quiz over an ordered word list. For each position, the learner
 * picks the word that belonged there from a row of buttons, and each answer is recorded until the
 * list is done or the learner ends early. A RecallAdapter then shows the results. The fragment
 * owns the progress state (index, rememberedWords, isEnd) and puts a fresh ChoiceAdapter into the
 * RecyclerView after each answer; the adapter reports clicks back through onChoiceSelected. Hints
 * kept in Preferences can highlight the correct button, or lead to a purchase dialog when none are
 * left. Progress, the current choices and the end flag go into the instance state and come back in
 * onCreate and onCreateView, so onCreate must have run before the view is built.
 */
package app.remember;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Random;

import com.vellator.mnemonist.R;

import app.level.LevelType;
import app.nav.LearningFragment;
import app.prefs.Preferences;

import app.listener.ActionFragmentListener;
import app.listener.AnswerCallback;
import app.listener.BackHandler;
import app.listener.BackHandler2;
import app.listener.ChoiceListener;

import app.ui.ScrollViewHelper;

import app.recall.RecallAdapter;
import app.recall.RecallAdapter.RecallItem;

import app.billing2.PurchasesDialog;
import app.billing2.PurchasesDialog.PurchaseListener;

public class RememberChoiceFragment extends Fragment implements ChoiceListener, PurchaseListener, BackHandler2, AnswerCallback, BackHandler {

    /**
     * Keys for the argument and saved-state bundles; each string is distinct, so values stored in
     * the same Bundle do not overwrite each other.
     */
    private static final String KEY_WORDS = "RememberChoiceFragment.ARG_WORDS";
    private static final String KEY_COUNT_CHOICE_WORDS = "RememberChoiceFragment.ARG_COUNT_CHOICE_WORDS";
    private static final String KEY_LEVEL_TYPE = "RememberChoiceFragment.KEY_LEVEL_TYPE";
    private static final String KEY_INDEX = "RememberChoiceFragment.KEY_INDEX";
    private static final String KEY_REMEMBERED_WORDS = "RememberChoiceFragment.KEY_REMEMBERED_WORDS";
    private static final String KEY_IS_END = "RememberChoiceFragment.KEY_IS_END";
    private static final String KEY_CHOICE_ADAPTER = "RememberChoiceFragment.KEY_CHOICE_ADAPTER";
    private TextSwitcher indexSwitcher;
    /**
     * Zero-based position of the current question in words; it equals words.length once every
     * question has been answered.
     */
    private int index;
    private TextView countView;
    private TextView hintCountView;
    private ImageButton hintButton;
    private RecyclerView recyclerView;
    private Button endButton;
    private String[] words;
    /**
     * One entry per word, filled in order by onChoiceSelected with the chosen word and status 1
     * for correct or 0 for wrong, then handed to the RecallAdapter for the results.
     */
    private RecallItem[] rememberedWords;
    private ChoiceAdapter choiceAdapter;
    /**
     * Number of buttons per question, clamped in onCreate to at most the word count so
     * generateChoices can always find that many distinct words.
     */
    private int countChoiceWords;
    /**
     * Set once results are shown; it switches the end button from asking to finish to opening the
     * result screen, and it is saved so a restore shows results again.
     */
    private boolean isEnd;
    private LevelType levelType;
    private Preferences settings;
    private ActionFragmentListener hostCallbacks;
    private FrameLayout infoFrame;

    private ChoiceAdapter createAdapter(String[] words, int correctIndex) {
        // The new adapter is also kept in choiceAdapter, so the adapter onSaveInstanceState writes
        // out is the one last created.
        return choiceAdapter = new ChoiceAdapter(getContext(), words, correctIndex, countChoiceWords, this);
    }

    private int clampCount(int count, String[] words) {
        // For example, asking for 4 choices with only 3 words gives 3.
        return Math.min(count, words.length);
    }

    private void hideInfo() {
        infoFrame.setVisibility(View.GONE);
    }

    private void setupHintListeners(View root) {
        // Long-pressing either hint control explains hints in a toast; a failed view lookup is
        // only logged, so view creation carries on.
        try {
            root.findViewById(R.id.ib_hint).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    RememberChoiceFragment.this.showToast(R.string.info_hints);
                    return true;
                }
            });
            root.findViewById(R.id.linear_layout_hints_count).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    RememberChoiceFragment.this.showToast(R.string.info_hints);
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameters travel in the arguments Bundle so they survive re-creation of the fragment;
     * onCreate reads them back.
     */
    public static RememberChoiceFragment newInstance(String[] words, int countChoiceWords, LevelType levelType) {
        RememberChoiceFragment fragment = new RememberChoiceFragment();
        Bundle args = new Bundle();
        args.putStringArray(KEY_WORDS, words);
        args.putInt(KEY_COUNT_CHOICE_WORDS, countChoiceWords);
        args.putSerializable(KEY_LEVEL_TYPE, levelType);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupAnimations() {
        // The question number zooms in and out as the TextSwitcher changes its text.
        Animation inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in);
        Animation outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_out);
        indexSwitcher.setInAnimation(inAnimation);
        indexSwitcher.setOutAnimation(outAnimation);
    }

    private void showBuyHintDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.DialogTheme);
        builder.setTitle(R.string.buy_hint_dialog_title);
        builder.setMessage(R.string.buy_hint_dialog_message);
        builder.setPositiveButton(R.string.buy, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                try {
                    // The purchase dialog reports back to this fragment as PurchaseListener, and
                    // onPurchaseSelected forwards the chosen SKU to the host.
                    new PurchasesDialog(2, getContext(), RememberChoiceFragment.this).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        Dialog dialog = builder.create();
        try {
            // The window lookup is guarded; if it fails, only the animation is lost and the dialog
            // is still shown.
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.show();
    }

    private void showEndDialog(View root) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.DialogTheme);
        builder.setTitle(R.string.text_end);
        builder.setMessage(R.string.message_end_remember);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Confirming ends the quiz early: unanswered entries keep their default
                // RecallItem, and the button label changes because it now opens the result screen.
                RememberChoiceFragment.this.showResult();
                RememberChoiceFragment.this.endButton.setText(R.string.text_result);
            }
        });
        builder.setNegativeButton(R.string.no, null);
        Dialog dialog = builder.create();
        try {
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.show();
    }

    private void showResult() {
        hideInfo();
        // isEnd is set before the adapter swap, so a save taken from here on restores the results
        // view rather than a question.
        isEnd = true;
        RecallAdapter recallAdapter = new RecallAdapter(getContext(), words, recyclerView, levelType);
        recallAdapter.enableResultMode();
        recallAdapter.setRecallItems(rememberedWords);
        showAdapter(recallAdapter);
    }

    private void showHintDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.DialogTheme);
        builder.setTitle(R.string.hint_dialog_title);
        builder.setMessage(R.string.hint_dialog_message);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                try {
                    ((ChoiceAdapter) RememberChoiceFragment.this.recyclerView.getAdapter()).markCorrect();
                    RememberChoiceFragment.this.updateHintCount();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton(R.string.no, null);
        Dialog dialog = builder.create();
        try {
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.show();
    }

    private void showToast(int messageId) {
        Toast toast = Toast.makeText(getContext(), messageId, Toast.LENGTH_LONG);
        // The toast appears near the top of the screen, offset 32 pixels down.
        toast.setGravity(Gravity.TOP, 0, 32);
        toast.show();
    }

    private void updateHintCount() {
        // The balance is read from Preferences each time, so it reflects both spent and purchased
        // hints.
        hintCountView.setText(String.valueOf(settings.getHints()));
    }

    private void updateIndex() {
        // index is zero-based, so it is shown plus one. For example, the first question shows "1"
        // next to a count of "/10". After the last answer index is the word count, and the last
        // question's number stays.
        indexSwitcher.setText(String.valueOf(Math.min(index + 1, words.length)));
    }

    @Override
    public void onChoiceSelected(String word, boolean correct) {
        // The answer is stored at the current position before advancing. With 10 words, the tenth
        // answer moves index to 10, which equals words.length, so results are shown instead of
        // building an eleventh question.
        rememberedWords[index].word = word;
        rememberedWords[index].status = correct ? (byte) 1 : (byte) 0;
        ++index;
        if (index == words.length) {
            showResult();
        } else {
            // Each question gets a new adapter with freshly drawn choices, so its hint flag starts
            // unused.
            recyclerView.setAdapter(createAdapter(words, index));
            updateIndex();
        }
    }

    public void showAdapter(RecyclerView.Adapter adapter) {
        // Both the adapter and the layout manager are detached before new ones are attached, so no
        // views or scroll position from the previous list carry over.
        recyclerView.setAdapter(null);
        recyclerView.setLayoutManager(null);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ActionFragmentListener; otherwise this cast throws at
        // attach time.
        hostCallbacks = (ActionFragmentListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            words = getArguments().getStringArray(KEY_WORDS);
            // The word list, choice count and level type come from the arguments set by
            // newInstance.
            countChoiceWords = clampCount(getArguments().getInt(KEY_COUNT_CHOICE_WORDS), words);
            levelType = (LevelType) getArguments().getSerializable(KEY_LEVEL_TYPE);
        }

        int i;
        if (savedInstanceState == null) {
            // A new session starts with one empty RecallItem per word.
            rememberedWords = new RecallItem[words.length];
            for (i = 0; i < words.length; ++i) {
                rememberedWords[i] = new RecallItem();
            }
        } else {
            try {
                // getParcelableArray returns Parcelable[], so the items are copied element by
                // element into a RecallItem[]. If this fails, the code falls back to empty items,
                // while index and isEnd are still restored.
                Parcelable[] saved = savedInstanceState.getParcelableArray(KEY_REMEMBERED_WORDS);
                rememberedWords = new RecallItem[saved.length];
                System.arraycopy(saved, 0, rememberedWords, 0, saved.length);
            } catch (Exception e) {
                e.printStackTrace();
                rememberedWords = new RecallItem[words.length];
                for (i = 0; i < words.length; ++i) {
                    rememberedWords[i] = new RecallItem();
                }
            }

            index = savedInstanceState.getInt(KEY_INDEX);
            isEnd = savedInstanceState.getBoolean(KEY_IS_END);
        }

        // Preferences supplies the hint balance and the learning-complete flag used later in the
        // view callbacks.
        settings = new Preferences(getContext());
        // The listener is registered here and removed in onDestroy, which keeps registration paired with
        // the fragment's lifetime.
        hostCallbacks.addListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_remember_choice, container, false);
        ScrollViewHelper.setup(root.findViewById(R.id.scroll_view));
        infoFrame = root.findViewById(R.id.frame_layout_remember_info);
        recyclerView = root.findViewById(R.id.recycler_view_remember);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        countView = root.findViewById(R.id.text_view_count);
        // Shows the total next to the current number, for example "/10".
        countView.setText("/" + String.valueOf(words.length));
        indexSwitcher = root.findViewById(R.id.text_switcher_index);
        endButton = root.findViewById(R.id.button_end_remember);
        endButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the end, the button asks for confirmation; afterwards the adapter is the
                // RecallAdapter set by showResult, which opens the result screen.
                if (!RememberChoiceFragment.this.isEnd) {
                    showEndDialog(root);
                } else {
                    ((RecallAdapter) recyclerView.getAdapter()).showResultScreen(root);
                }
            }
        });
        hintCountView = root.findViewById(R.id.tv_count_hint);
        hintButton = root.findViewById(R.id.ib_hint);
        hintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With zero hints, the button offers a purchase instead of a hint.
                if (settings.getHints() > 0) {
                    showHintDialog();
                } else {
                    showBuyHintDialog();
                }
            }
        });
        if (savedInstanceState != null) {
            if (isEnd) {
                showResult();
            } else {
                // Mid-quiz, a new adapter is built for the saved index and then given the saved
                // choices and correct position, so the learner sees the same buttons as before
                // re-creation. The parcelled copy is used only as a source for these two values.
                choiceAdapter = createAdapter(words, index);
                ChoiceAdapter saved = savedInstanceState.getParcelable(KEY_CHOICE_ADAPTER);
                choiceAdapter.setChoices(saved.getChoices());
                choiceAdapter.setChoiceIndex(saved.getChoiceIndex());
                recyclerView.setAdapter(choiceAdapter);
            }
        } else {
            recyclerView.setAdapter(createAdapter(words, index));
        }

        // These refreshes run after the adapter is set, so the hint count and question number
        // match the restored or fresh state.
        updateHintCount();
        updateIndex();
        setupAnimations();
        setupHintListeners(root);
        // The host is asked for an interstitial ad each time the view is created.
        if (hostCallbacks != null) {
            hostCallbacks.showInterstitialAd();
        }
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in onCreate, then asks the host for a rewarded ad.
        if (hostCallbacks != null) {
            hostCallbacks.removeListener(this);
            hostCallbacks.showRewardedAd();
        }
    }

    @Override
    public void onPurchaseSelected(String sku) {
        hostCallbacks.purchaseProduct(sku);
    }

    @Override
    public LevelType getLevelType() {
        return levelType;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_INDEX, index);
        outState.putBoolean(KEY_IS_END, isEnd);
        // Only words, count, correctIndex, choices and choiceIndex are written for the adapter,
        // matching what onCreateView copies back.
        outState.putParcelable(KEY_CHOICE_ADAPTER, choiceAdapter);
        outState.putParcelableArray(KEY_REMEMBERED_WORDS, rememberedWords);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A learning screen is scheduled until the completion flag is set in Preferences, and only
        // when the host does not already hold one.
        if (!settings.isRememberChoiceLearningComplete() && hostCallbacks.getLearningFragment() == null) {
            hostCallbacks.scheduleLearningFragment(LearningFragment.newInstance(4));
        }
    }

    @Override
    public void onProductPurchased(String productId) {
        updateHintCount();
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves handling of the back press to the host.
        return false;
    }

    /**
     * Holds one question: count buttons labelled from choices, with the correct word at
     * choiceIndex. A click reports the chosen word and whether it equals words[correctIndex].
     */
    private static class ChoiceAdapter extends RecyclerView.Adapter<ChoiceAdapter.ChoiceViewHolder> implements Parcelable {

        /**
         * Rebuilds an adapter from a Parcel through the protected constructor, reading fields in
         * the order writeToParcel wrote them.
         */
        public static final Creator<ChoiceAdapter> CREATOR = new Creator<ChoiceAdapter>() {
            @Override
            public ChoiceAdapter createFromParcel(Parcel in) {
                return new ChoiceAdapter(in);
            }

            @Override
            public ChoiceAdapter[] newArray(int size) {
                return new ChoiceAdapter[size];
            }
        };
        private Context context;
        private int correctIndex;
        private int count;
        private int choiceIndex;
        private String[] choices;
        private String[] words;
        /**
         * Stays null when vibration is disabled in settings, which makes vibrate() do nothing.
         */
        private Vibrator vibrator;
        /**
         * Captured when the row at choiceIndex is bound; markCorrect paints this button.
         */
        private Button correctButton;
        /**
         * Keeps a second hint from being spent on the same question.
         */
        private boolean hinted;
        private Preferences settings;
        private ChoiceListener listener;

        public ChoiceAdapter(Context context, String[] words, int correctIndex, int count, ChoiceListener listener) {
            settings = new Preferences(context);
            this.context = context;
            this.words = words;
            this.count = count;
            this.correctIndex = correctIndex;
            choices = generateChoices();
            this.listener = listener;
            if (settings.isVibrationEnabled()) {
                vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
            }
        }

        // Puts the correct word at a random position and fills the others with distinct random words.
        private String[] generateChoices() {
            // Example: with 5 words, count 3 and correctIndex 2, choiceIndex might be 1, so
            // result[1] is words[2]. Slots 0 and 2 then draw random indexes, and HashSet.add
            // returning false rejects index 2 and repeats. The loop ends because count is at most
            // words.length.
            String[] result = new String[count];
            HashSet<Integer> usedIndices = new HashSet<>();
            Random random = new Random();
            usedIndices.add(correctIndex);
            choiceIndex = random.nextInt(count);
            result[choiceIndex] = words[correctIndex];
            for (int i = 0; i < count; ++i) {
                if (i != choiceIndex) {
                    int wordIndex;
                    do {
                        wordIndex = random.nextInt(words.length);
                    } while (!usedIndices.add(wordIndex));
                    result[i] = words[wordIndex];
                }

            }
            return result;
        }

        private void showInfoToast(int messageId) {
            Toast toast = Toast.makeText(context, messageId, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, 32);
            toast.show();
        }

        private void vibrate() {
            if (vibrator != null) {
                // A short 50-millisecond buzz.
                vibrator.vibrate(50);
            }
        }

        public int getChoiceIndex() {
            return choiceIndex;
        }

        public String[] getChoices() {
            return choices;
        }

        @Override
        public void onBindViewHolder(final ChoiceViewHolder holder, int position) {
            if (position == choiceIndex) {
                correctButton = holder.button;
            }
            holder.button.setText(choices[position]);
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time through getAdapterPosition, and
                    // correctness is decided by comparing strings with the correct word. The
                    // listener call comes first, so the answer is recorded before the vibration.
                    listener.onChoiceSelected(choices[holder.getAdapterPosition()], words[correctIndex].equals(choices[holder.getAdapterPosition()]));
                    vibrate();
                }
            });
            holder.button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showInfoToast(R.string.info_button_choice_remember);
                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });
        }

        @Override
        public ChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChoiceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_choice, parent, false));
        }

        public void setChoiceIndex(int choiceIndex) {
            this.choiceIndex = choiceIndex;
        }

        public void setChoices(String[] choices) {
            this.choices = choices;
        }

        // Spends one hint to highlight the button of the correct word, once per question.
        public void markCorrect() {
            // correctButton is assigned only once the correct row has been bound, so the hint
            // depends on that row having been displayed.
            if (!hinted && settings.getHints() > 0) {
                hinted = true;
                correctButton.setBackgroundResource(R.drawable.true_button_choice_remember_background);
                settings.addHints(-1);
                vibrate();
            }

        }

        @Override
        public int getItemCount() {
            // The row count comes from count rather than from the choices array; a restore
            // replaces choices with a saved array built for the same count.
            return count;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor below.
            dest.writeStringArray(words);
            dest.writeInt(count);
            dest.writeInt(correctIndex);
            dest.writeStringArray(choices);
            dest.writeInt(choiceIndex);
        }

        protected ChoiceAdapter(Parcel in) {
            // Reads the fields back in the order writeToParcel wrote them; context, listener,
            // vibrator and settings are not part of the parcel.
            words = in.createStringArray();
            count = in.readInt();
            correctIndex = in.readInt();
            choices = in.createStringArray();
            choiceIndex = in.readInt();
        }

        class ChoiceViewHolder extends RecyclerView.ViewHolder {
            Button button;

            public ChoiceViewHolder(View view) {
                super(view);
                button = view.findViewById(R.id.button);
            }
        }
    }
}
