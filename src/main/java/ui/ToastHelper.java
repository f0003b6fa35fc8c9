/*
 * Shows a short toast for a string resource id.
 */
package ui;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Short toasts from string resources.
 */
public class ToastHelper {

    public static void show(Context context, @StringRes int textId) {
        Toast.makeText(context, textId, Toast.LENGTH_SHORT).show();
    }
}
