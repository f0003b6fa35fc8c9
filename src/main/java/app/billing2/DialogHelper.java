/*
 * Builds and immediately shows a one-button message dialog in the app's dialog theme. It returns
 * the shown dialog so the caller can dismiss it later.
 */
package app.billing2;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.vellator.mnemonist.R;

public class DialogHelper {

    public static AlertDialog showDialog(Context context,
                                              @StringRes int messageId,
                                              @StringRes int buttonTextId,
                                              DialogInterface.OnClickListener listener){
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DialogTheme);
        builder.setMessage(messageId);
        builder.setPositiveButton(buttonTextId, listener);

        AlertDialog dialog = builder.create();

        // The window animation style is set only when a window exists, and before show so that it
        // applies when the dialog opens.
        if (dialog.getWindow() != null)
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;

        dialog.show();
        return dialog;
    }
}
