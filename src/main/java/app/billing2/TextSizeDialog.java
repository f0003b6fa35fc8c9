/*
 * Offers a seek bar over four fixed text sizes in a titled dialog and reports each new size to a
 * listener while the bar moves. The constructor builds the dialog once through the inherited
 * builder methods, and showDialog only shows and returns it. The OK button has no handler of its
 * own, so tapping it just closes the dialog.
 */
package app.billing2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.vellator.mnemonist.R;

public class TextSizeDialog extends AlertDialog.Builder {

    public static final int[] TEXT_SIZES = {12,
                    14,
                    16,
                    18 };

    private final AlertDialog dialog;
    private final TextSizeListener listener;
    private final int textSize;

    public TextSizeDialog(Context context, int textSize, TextSizeListener listener) {
        super(context, R.style.DialogTheme);
        this.listener = listener;
        this.textSize = textSize;
        this.dialog = createDialog();
    }

    private AlertDialog createDialog(){
        @SuppressLint("InflateParams")
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_setup_text_size_dialog, null);
        setTitle(R.string.setup_text_size_title);
        setPositiveButton(R.string.common_ok, null);

        setupSeekBar(v);
        setView(v);

        AlertDialog dialog = create();

        if (dialog.getWindow() != null)
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;

        return dialog;
    }

    /**
     * Maps the current size to a seek bar position. For example, 16 gives 2, and a size not in
     * TEXT_SIZES falls back to 0, which is the size 12.
     */
    private int indexOfTextSize(){
        for (int i = 0; i < TEXT_SIZES.length; i++){
            if (textSize == TEXT_SIZES[i])
                return i;
        }
        return 0;
    }

    private void setupSeekBar(View v){
        SeekBar seekBar = v.findViewById(R.id.seek_bar);
        seekBar.setMax(TEXT_SIZES.length - 1);
        // Progress is set before the change listener is attached, so the starting position is not
        // reported as a selection.
        seekBar.setProgress(indexOfTextSize());

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Because of setMax above, progress runs from 0 to 3, and this bounds check keeps
                // the index inside TEXT_SIZES.
                if (progress > -1 && progress < TEXT_SIZES.length) {
                    listener.onTextSizeSelected(TEXT_SIZES[progress]);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public AlertDialog showDialog() {
        dialog.show();
        return dialog;
    }

    public interface TextSizeListener{
        void onTextSizeSelected(int textSize);
    }
}
