/*
 * Wraps another TransformationMethod, which may be null, and runs its output through EmojiCompat
 * once emoji data has loaded. Until then, text passes through without emoji processing. Focus
 * changes are forwarded to the wrapped method when there is one.
 */
package emoji;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Processes the result of the wrapped TransformationMethod for emojis
 */
class EmojiTransformationMethod implements TransformationMethod {

    private final TransformationMethod wrapped;

    EmojiTransformationMethod(final TransformationMethod transformationMethod) {
        wrapped = transformationMethod;
    }

    /**
     * Lets callers reach the inner method to unwrap it.
     */
    public TransformationMethod getWrapped() {
        return wrapped;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // In layout preview, the source is returned as is, skipping the wrapped method as well.
        if (view.isInEditMode()) {
            return source;
        }

        // With no wrapped method, the source goes straight to emoji processing.
        CharSequence transformedSource = wrapped != null ? wrapped.getTransformation(source, view)
                : source;
        // Until loading has succeeded, text passes through without emoji processing.
        if (transformedSource != null
                && EmojiCompat.get().getLoadState()
                == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return EmojiCompat.get().process(transformedSource);
        }
        return transformedSource;
    }

    @Override
    public void onFocusChanged(final View view, final CharSequence sourceText,
                               final boolean focused, final int direction, final Rect previouslyFocusedRect) {
        if (wrapped != null) {
            wrapped.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
