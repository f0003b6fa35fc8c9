/*
 * Opens a Material time picker in 24-hour mode, preset to the hour and minute of the given
 * calendar, and forwards the chosen hour, minute and second to a TimeSetListener. Each call to
 * show creates a new picker fragment and shows it through the stored fragment manager.
 */
package app.billing2;

import androidx.fragment.app.FragmentManager;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

public class TimePickerLauncher {

    private FragmentManager fragmentManager;
    private Calendar calendar;
    private TimeSetListener listener;

    public TimePickerLauncher(FragmentManager fragmentManager,
                              Calendar calendar, TimeSetListener listener) {
        this.fragmentManager = fragmentManager;
        this.calendar = calendar;
        this.listener = listener;
    }

    private void handleTimeSet(TimePickerDialog view,
                               int hourOfDay, int minute, int second){
        listener.onTimeSet(hourOfDay, minute, second);
    }

    public void show(){
        TimePickerDialog.newInstance(this::handleTimeSet,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                true)
                .show(fragmentManager, null);
    }

    public interface TimeSetListener{
        void onTimeSet(int hourOfDay, int minute, int second);
    }
}
