/*
 * Hides the soft keyboard for the view that currently has focus in an activity, and does nothing
 * if there is no activity, no focused view or no input method manager.
 */
package app.prefs;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    public static void hideKeyboard(Activity activity) {

        if (activity != null && activity.getCurrentFocus() != null) {

            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            if (imm != null) {

                imm.hideSoftInputFromWindow(
                        activity.getCurrentFocus().getWindowToken(),
                        0
                );

            }

        }

    }

}
