/*
 * Shows a fixed array of languages as a RecyclerView list of radio buttons, with the row for the
 * current selection checked. onBindViewHolder checks the row whose entry is the same object as
 * selectedLanguage. When the user checks a different row, that holder's change listener updates
 * selectedLanguage and reports it through OnLanguageSelectedListener, so the adapter and its
 * holders share selectedLanguage as their only mutable state.
 */
package app.language;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.mnemonist.R;


public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    private final Language[] languages;
    /**
     * Compared by identity (==), not equals, both when binding and when a row is checked.
     */
    private Language selectedLanguage;
    private final OnLanguageSelectedListener listener;

    public LanguageAdapter(@NonNull Language[] languages,
                           @NonNull Language selectedLanguage,
                           @NonNull OnLanguageSelectedListener listener) {
        this.languages = languages;
        this.selectedLanguage = selectedLanguage;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        holder.bind(languages[position].getDisplayName(), languages[position] == selectedLanguage);
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder casts the inflated root to RadioButton, so this layout's root must be one.
        // attachToRoot is false because RecyclerView adds the view itself.
        return new LanguageViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_recycler_view_radio_button, parent, false));
    }

    @Override
    public int getItemCount() {
        return languages.length;
    }

    class LanguageViewHolder extends RecyclerView.ViewHolder {

        private final RadioButton radioButton;

        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView;
            // Set once per holder, so it survives rebinding. The listener reads the current
            // adapter position on each change instead of one captured at bind time.
            radioButton.setOnCheckedChangeListener(this::onRadioChecked);
        }

        private void onRadioChecked(CompoundButton button, boolean checked) {
            // Fires on both check and uncheck, including from setChecked in bind. Only a check
            // selects, so a checked view rebound to another row and unchecked there selects
            // nothing; the identity check stops rebinding the already-selected row from calling
            // the listener again.
            if (checked && selectedLanguage != languages[getAdapterPosition()]) {
                selectedLanguage = languages[getAdapterPosition()];
                listener.onLanguageSelected(selectedLanguage);
            }
        }

        public void bind(String text, boolean checked) {
            radioButton.setText(text);
            radioButton.setChecked(checked);
        }

    }
    
    public interface OnLanguageSelectedListener {

        /**
         * Called once per new selection, after selectedLanguage has already been updated to the
         * argument.
         */
        void onLanguageSelected(Language language);

    }
}
