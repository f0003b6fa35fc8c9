package emoji;

import android.text.Selection;
import android.text.Spannable;

/**
 * Stand-in for emoji2-views-helper's EmojiInputFilter, which the served jar keeps package-private:
 * EmojiTextWatcher calls updateSelection to put back the selection it read before processing.
 */
final class EmojiInputFilter {
    /**
     * A negative position means none was read: with both a range is set, with one a cursor, with
     * neither nothing.
     */
    static void updateSelection(Spannable spannable, int start, int end) {
        if (start >= 0 && end >= 0) {
            Selection.setSelection(spannable, start, end);
        } else if (start >= 0) {
            Selection.setSelection(spannable, start);
        } else if (end >= 0) {
            Selection.setSelection(spannable, end);
        }
    }
}
