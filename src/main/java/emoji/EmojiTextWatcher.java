/*
 * Runs text typed into an EditText through EmojiCompat so emoji are replaced as the user types.
 * onTextChanged processes only the changed range, and only when the edit did not shrink the text
 * and the emoji data has loaded. While loading is still under way, it registers one lazily created
 * callback. When initialization finishes, that callback reprocesses the whole editable text
 * through refreshEmojis and restores the selection. setEnabled toggles processing and drops any
 * registered callback. The callback holds the EditText only through a weak reference, so a pending
 * registration does not keep the view reachable.
 */
package emoji;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

final class EmojiTextWatcher implements TextWatcher {
    private final EditText editText;
    private final boolean forceEnabled;

    /**
     * Created on first need and reused, so every registration passes the same object.
     */
    private EmojiCompat.InitCallback emojiCallback;
    /**
     * Passed unchanged to each range process call, together with the replace strategy. The maximum
     * int lets any number of emoji be replaced.
     */
    private int maxEmojiCount = Integer.MAX_VALUE;
    private int emojiReplaceStrategy = EmojiCompat.REPLACE_STRATEGY_DEFAULT;
    private boolean enabled;

    /**
     * Processing starts enabled. forceEnabled makes it run even when EmojiCompat was never
     * configured.
     */
    EmojiTextWatcher(final EditText editText, final boolean forceEnabled) {
        this.editText = editText;
        this.forceEnabled = forceEnabled;
        this.enabled = true;
    }

    private EmojiCompat.InitCallback getEmojiCallback() {
        if (emojiCallback == null) {
            emojiCallback = new WeakEditTextCallback(editText);
        }
        return emojiCallback;
    }

    static void refreshEmojis(final EditText editText, final int loadState) {
        // Only a succeeded load proceeds; the init callback passes that same value.
        if (loadState != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return; // not loaded, ignore
        }

        // if editText is destroyed ignore
        if (editText == null || !editText.isAttachedToWindow()) {
            return;
        }
        // The selection is read before processing and reapplied afterwards through
        // EmojiInputFilter.updateSelection.
        final Editable editable = editText.getEditableText();
        final int start = Selection.getSelectionStart(editable);
        final int end = Selection.getSelectionEnd(editable);

        // The whole editable is processed, not a range, because edits typed while loading were
        // skipped.
        EmojiCompat.get().process(editable);
        EmojiInputFilter.updateSelection(editable, start, end);
    }

    private boolean shouldSkipProcessing() {
        return !enabled || (!forceEnabled && !EmojiCompat.isConfigured());
    }

    public void setEnabled(final boolean enabled) {
        // Only a real change of state does anything.
        if (this.enabled != enabled) {
            // A pending callback is dropped on every toggle. When re-enabling while loading has
            // not succeeded, refreshEmojis does nothing, and the next qualifying edit registers
            // the callback again.
            if (emojiCallback != null) {
                EmojiCompat.get().unregisterInitCallback(emojiCallback);
            }
            this.enabled = enabled;
            if (this.enabled) {
                refreshEmojis(editText,
                        EmojiCompat.get().getLoadState());
            }
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start,
                                  final int count, final int after) {
        //do nothing
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int start, final int before,
                              final int count) {
        if (editText.isInEditMode() || shouldSkipProcessing()) {
            return;
        }

        // Edits that remove more than they add are skipped. Replacing 3 characters with 2 is not
        // processed. Typing 1 character processes the range start to start + 1.
        final boolean shouldProcess = before <= count;

        // Only Spannable text is processed, because process places emoji spans on the text itself.
        if (shouldProcess && charSequence instanceof Spannable) {
            final int loadState = EmojiCompat.get().getLoadState();
            switch (loadState) {
                case EmojiCompat.LOAD_STATE_SUCCEEDED:
                    EmojiCompat.get().process(charSequence, start, start + count,
                            maxEmojiCount, emojiReplaceStrategy);
                    break;
                case EmojiCompat.LOAD_STATE_LOADING:
                case EmojiCompat.LOAD_STATE_DEFAULT:
                    // process once loading has finished
                    EmojiCompat.get().registerInitCallback(getEmojiCallback());
                    break;
                // A failed load leaves the text unprocessed.
                default:
                    break;
            }
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {
        //do nothing
    }

    private static class WeakEditTextCallback extends EmojiCompat.InitCallback {
        private final Reference<EditText> editTextRef;

        WeakEditTextCallback(final EditText editText) {
            this.editTextRef = new WeakReference<>(editText);
        }

        @Override
        public void onInitialized() {
            super.onInitialized();
            // get() yields null once the EditText has been collected, and refreshEmojis then
            // returns early.
            EmojiTextWatcher.refreshEmojis(editTextRef.get(), EmojiCompat.LOAD_STATE_SUCCEEDED);
        }
    }
}
