/*
 * Checks the emoji text watcher and the transformation method against a real EmojiCompat set up
 * with one emoji. oneEmojiRepo builds the metadata as a flatbuffer and wraps it in a minimal font
 * table layout. configure resets EmojiCompat with a loader that either loads that repo at once or
 * keeps the callback in pendingLoad for the test to finish later. Processed text is judged by the
 * number of EmojiSpan objects over the whole text.
 */
package emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Selection;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiSpan;
import androidx.emoji2.text.MetadataRepo;
import androidx.emoji2.text.flatbuffer.FlatBufferBuilder;
import androidx.emoji2.text.flatbuffer.MetadataItem;
import androidx.emoji2.text.flatbuffer.MetadataList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
public class EmojiTest {
    /**
     * A supplementary code point, so it is two chars long and the selection offsets below count it
     * as 2.
     */
    private static final String SMILE = new String(Character.toChars(0x1F600));

    private MetadataRepo repo;
    /**
     * repo is kept so a delayed load can be finished with the same metadata.
     */
    private EmojiCompat.MetadataRepoLoaderCallback pendingLoad;

    /** Emoji metadata for one emoji, in the font table layout that EmojiCompat reads. */
    private static MetadataRepo oneEmojiRepo() throws Exception {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int codepoints = MetadataItem.createCodepointsVector(builder, new int[]{0x1F600});
        int item = MetadataItem.createMetadataItem(builder, 1, true, (short) 0, (short) 0, (short) 10, (short) 10, codepoints);
        int list = MetadataList.createListVector(builder, new int[]{item});
        MetadataList.finishMetadataListBuffer(builder, MetadataList.createMetadataList(builder, 1, list, 0));
        // The finished buffer's length sets the table sizes below.
        byte[] data = builder.sizedByteArray();
        // A one-table directory ('meta' at 28), then that table with one 'Emji' map to the data at 56.
        ByteBuffer font = ByteBuffer.allocate(56 + data.length);
        // A 12-byte header, then one 16-byte table record at 12 giving offset 28 and length 28 +
        // data.length, so the table runs to the end of the buffer.
        font.putInt(0x00010000).putShort((short) 1).position(12);
        font.putInt(0x6D657461).putInt(0).putInt(28).putInt(28 + data.length);
        // Bytes 28 to 40 stay zero; the 16 bytes from 40 give a count of 1 and one map whose
        // offset 28 is counted from the table start, so the data begins at 28 + 28 = 56.
        font.position(40);
        font.putInt(1).putInt(0x456D6A69).putInt(28).putInt(data.length).put(data);
        // Rewound so MetadataRepo.create reads from byte 0.
        font.position(0);
        return MetadataRepo.create(Typeface.DEFAULT, font);
    }

    /** Configures EmojiCompat with that metadata, loaded at once or only when pendingLoad is called. */
    private void configure(boolean loaded) throws Exception {
        repo = oneEmojiRepo();
        // EmojiCompat.reset replaces the process-wide instance, so each configure call overrides
        // the previous one.
        EmojiCompat.reset(new EmojiCompat.Config(callback -> {
            if (loaded) callback.onLoaded(repo);
            else pendingLoad = callback;
        }) {
        }.setReplaceAll(true));
    }

    private static int emojiSpans(CharSequence text) {
        return ((Spanned) text).getSpans(0, text.length(), EmojiSpan.class).length;
    }

    @Test
    public void textWatcherProcessesTypedTextOnceLoaded() throws Exception {
        configure(true);
        EditText editText = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        editText.addTextChangedListener(new EmojiTextWatcher(editText, false));

        // With loading already done, the text change alone is enough for one span to appear.
        editText.setText("a" + SMILE);
        assertEquals(1, emojiSpans(editText.getText()));
    }

    @Test
    public void textWatcherWaitsForLoadingThenReprocessesAndKeepsTheSelection() throws Exception {
        configure(false);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        EditText editText = new EditText(controller.get());
        controller.get().setContentView(editText);
        // Unlike the other tests, the EditText sits in a started, visible activity before the
        // delayed load.
        controller.start().resume().visible();
        editText.addTextChangedListener(new EmojiTextWatcher(editText, false));
        editText.setText(SMILE + "b");
        // Selects just "b", chars 2 to 3, after the two-char emoji.
        Selection.setSelection(editText.getText(), 2, 3);
        assertEquals(0, emojiSpans(editText.getText()));

        pendingLoad.onLoaded(repo);
        // Runs whatever finishing the load posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, emojiSpans(editText.getText()));
        // The selection is still 2 to 3 after the text gets its span.
        assertEquals(2, Selection.getSelectionStart(editText.getText()));
        assertEquals(3, Selection.getSelectionEnd(editText.getText()));
    }

    @Test
    public void transformationProcessesOnlyOnceLoaded() throws Exception {
        TextView view = new TextView(Robolectric.buildActivity(Activity.class).setup().get());
        EmojiTransformationMethod method = new EmojiTransformationMethod(null);
        String text = "a" + SMILE;

        configure(false);
        // While loading is pending, the very same String object comes back untouched.
        assertSame(text, method.getTransformation(text, view));
        configure(true);
        // After reconfiguring with an immediate load, the same method adds the span.
        assertEquals(1, emojiSpans(method.getTransformation(text, view)));
    }
}
