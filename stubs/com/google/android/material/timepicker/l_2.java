// Stand-in for Material's package-private TimeModel (com.google.android.material.timepicker), which
// app/calendar/DialogActionListener fills under this name the way MaterialTimePicker.Builder does
// (d = setHourOfDay, e = setMinute) and hands to the picker in its arguments.
package com.google.android.material.timepicker;

public class l_2 extends TimeModel {
    public l_2(int format) {
        super(format);
    }

    public void d(int hour) {
        setHourOfDay(hour);
    }

    public void e(int minute) {
        setMinute(minute);
    }
}
