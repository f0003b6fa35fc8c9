/*
 * Lists the chosen answers for a choice-recall level and ends the level. The screen first sets the
 * RecallItems, then calls enableResultMode so rows bind green or red by each item's status.
 * showResultScreen counts the correct items into the stored remembered-word total. It then opens
 * ResultFragment with a rating derived from the same count, swapping screens through the host cast
 * from the context. The busy flag makes that last step happen at most once per adapter.
 */
package app.recall;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.mnemonist.R;

import app.level.LevelType;
import app.listener.ActionFragmentListener;
import app.prefs.Preferences;
import app.result.ResultFragment;

/**
 * The choice-recall answers, one row per word; in result mode each row is green when it was
 * chosen right and red otherwise. It also opens the result screen.
 */
public class RecallAdapter extends RecyclerView.Adapter<RecallAdapter.RecallViewHolder> {

    private final Context context;
    /**
     * One entry per row; its length sets the item count and is the word total the rating subtracts
     * from.
     */
    private final String[] answers;
    private final LevelType levelType;
    private final Preferences prefs;
    private final ActionFragmentListener listener;
    /**
     * Read by countCorrect and, in result mode, by row position, so by then it must hold at least
     * as many entries as answers.
     */
    private RecallItem[] items;
    private boolean resultMode;
    /**
     * Set on the first showResultScreen call and never cleared, so repeated taps neither add the
     * words twice nor stack result screens.
     */
    private boolean busy;

    public RecallAdapter(Context context, String[] answers, RecyclerView recycler, LevelType levelType) {
        this.context = context;
        this.answers = answers;
        this.levelType = levelType;
        this.prefs = new Preferences(context);
        // The host activity must implement ActionFragmentListener, or this cast throws.
        this.listener = (ActionFragmentListener) context;
    }

    public void enableResultMode() {
        resultMode = true;
    }

    public void setRecallItems(RecallItem[] items) {
        this.items = items;
    }

    /**
     * Only status 1 counts; 0, the unanswered default, and any other byte count as missed.
     */
    private int countCorrect() {
        int correct = 0;
        for (RecallItem item : items) {
            if (item.status == RecallItem.STATUS_CORRECT) {
                correct++;
            }
        }
        return correct;
    }

    /**
     * Rated like written recall: 5 minus the words missed, never below 0.
     */
    private int rating() {
        // With 7 answers and 4 right this gives 5 - 3 = 2; with 10 answers and 3 right it gives 5
        // - 7 = -2, which the next line raises to 0.
        int rating = 5 - (answers.length - countCorrect());
        return rating > 0 ? rating : 0;
    }

    /**
     * Runs once: counts the remembered words and opens the result screen.
     */
    public void showResultScreen(View view) {
        if (!busy) {
            busy = true;
            // The remembered-word total is stored before the screen changes, and the rating below
            // is recomputed from the same items.
            prefs.addRememberedWords(countCorrect());
            listener.replaceFragment(R.id.fragment_container, ResultFragment.newInstance(rating(), levelType),
                    R.anim.next_flip_in, R.anim.next_flip_out);
        }
    }

    @NonNull
    @Override
    public RecallViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecallViewHolder(LayoutInflater.from(context).inflate(R.layout.item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecallViewHolder holder, int position) {
        // Positions start at 0, but the shown numbers start at 1.
        holder.numberView.setText(String.valueOf(position + 1));
        holder.wordView.setText(answers[position]);
        // The word view is made non-focusable and not long-clickable, so the player can neither
        // focus nor long-press a listed answer.
        holder.wordView.setFocusable(false);
        holder.wordView.setLongClickable(false);
        // Outside result mode every row is drawn neutral, whatever its status; in it, only
        // STATUS_CORRECT turns a row green.
        if (!resultMode) {
            holder.itemView.setBackgroundResource(R.drawable.contur_dark);
        } else if (items[position].status == RecallItem.STATUS_CORRECT) {
            holder.itemView.setBackgroundResource(R.drawable.contur_green);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.contur_red);
        }
    }

    @Override
    public int getItemCount() {
        return answers.length;
    }

    static class RecallViewHolder extends RecyclerView.ViewHolder {
        final TextView numberView;
        final TextView wordView;

        RecallViewHolder(View view) {
            super(view);
            numberView = view.findViewById(R.id.text_view_num);
            wordView = view.findViewById(R.id.edit_text_word);
        }
    }

    /**
     * One answer: the word picked and whether it was right (1) or not (0, also when unanswered).
     */
    public static class RecallItem implements Parcelable {

        static final byte STATUS_CORRECT = 1;

        public String word;
        public byte status;

        public RecallItem() {
        }

        /**
         * Reads the fields in the order writeToParcel writes them, word then status; changing one
         * order without the other would mix up the fields.
         */
        protected RecallItem(Parcel in) {
            word = in.readString();
            status = in.readByte();
        }

        /**
         * Lets RecallItem objects and arrays be written into and rebuilt from a Parcel or Bundle.
         */
        public static final Creator<RecallItem> CREATOR = new Creator<RecallItem>() {
            @Override
            public RecallItem createFromParcel(Parcel in) {
                return new RecallItem(in);
            }

            @Override
            public RecallItem[] newArray(int size) {
                return new RecallItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(word);
            dest.writeByte(status);
        }
    }
}
