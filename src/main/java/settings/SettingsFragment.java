/*
 * Sets up the settings screen from stored preferences and wires each control. Vibration and
 * time-limit switches write their preferences directly. The reminder switch asks the host to
 * schedule or cancel the alarm. A picked time is stored, shown, and re-armed when the reminder is
 * on. The language row opens LanguageFragment in the main container.
 */
package settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.vellator.mnemonist.R;

import app.base.BaseFragment;
import app.billing2.TimePickerLauncher;
import app.language.LanguageFragment;
import app.prefs.Preferences;
import app.ui.ScrollViewHelper;

/**
 * Settings: the daily reminder and its time, vibration, time limits in levels, and the language.
 * Each switch writes the preference that the rest of the app reads.
 */
public class SettingsFragment extends BaseFragment {

    private Preferences preferences;
    private TextView timeView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        preferences = new Preferences(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_settings, container, false);
        ScrollViewHelper.setup(root.findViewById(R.id.vg_root));

        CompoundButton notification = root.findViewById(R.id.switch_notification);
        // Each switch is checked before its listener is attached, so restoring the stored state
        // does not schedule or cancel anything.
        notification.setChecked(preferences.isNotificationEnabled());
        notification.setOnCheckedChangeListener((button, checked) -> onNotificationChanged(checked));

        timeView = root.findViewById(R.id.tv_notification_time);
        timeView.setText(preferences.getNotificationTime());
        root.findViewById(R.id.vg_notification_time).setOnClickListener(v -> showTimePicker());

        CompoundButton vibration = root.findViewById(R.id.switch_vibration);
        vibration.setChecked(preferences.isVibrationEnabled());
        vibration.setOnCheckedChangeListener((button, checked) -> preferences.setVibrationEnabled(checked));

        CompoundButton timeInLevels = root.findViewById(R.id.switch_time_in_levels);
        timeInLevels.setChecked(preferences.isTimeInLevels());
        timeInLevels.setOnCheckedChangeListener((button, checked) -> preferences.setTimeInLevels(checked));

        TextView language = root.findViewById(R.id.tv_language);
        language.setText(preferences.getLanguageOrDefault().getDisplayName());
        root.findViewById(R.id.vg_language).setOnClickListener(v -> openLanguage());

        return root;
    }

    /**
     * This switch calls no preference setter here; the host's schedule and cancel calls are its
     * only effect.
     */
    private void onNotificationChanged(boolean enabled) {
        if (enabled) {
            getNavigator().scheduleBonusReminder();
        } else {
            getNavigator().cancelBonusReminder();
        }
    }

    private void showTimePicker() {
        // The picker starts at the stored reminder time and reports back through onTimeSet.
        new TimePickerLauncher(getParentFragmentManager(), preferences.getNotificationCalendar(),
                this::onTimeSet).show();
    }

    private void onTimeSet(int hourOfDay, int minute, int second) {
        // Seconds from the picker are dropped; only hour and minute are stored.
        preferences.setNotificationTime(hourOfDay, minute);
        // The label is read back from preferences, so it shows the stored time in its stored
        // format.
        timeView.setText(preferences.getNotificationTime());
        // A new time re-arms the reminder while it is on.
        if (preferences.isNotificationEnabled()) {
            getNavigator().scheduleBonusReminder();
        }
    }

    private void openLanguage() {
        // Replaces the main container with zoom animations, the same container the other screens
        // use.
        getNavigator().replaceFragment(R.id.fragment_container, LanguageFragment.newInstance(false),
                R.anim.next_zoom_enter, R.anim.next_zoom_exit);
    }
}
