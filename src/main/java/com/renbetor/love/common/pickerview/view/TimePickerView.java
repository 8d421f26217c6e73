/*
 * Date and time picker with a wheel for each field the builder's type shows. Every field stays
 * inside the builder's range (1900 to 2100 by default), so the days follow the chosen month.
 * returnData hands the chosen date to the builder's listener.
 */
package com.renbetor.love.common.pickerview.view;

import android.view.View;

import com.renbetor.love.common.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    private final int[] values = new int[FIELDS.length], lows = new int[FIELDS.length];
    private final Calendar start, end, current = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options, "timepicker");
        start = options.startDate != null ? options.startDate : new GregorianCalendar(1900, 0, 1);
        end = options.endDate != null ? options.endDate : new GregorianCalendar(2100, 11, 31, 23, 59, 59);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            int field = i;
            values[i] = date.get(FIELDS[i]);
            wheels[i] = addWheel();
            wheels[i].label = options.labels[i];
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].onSelect = index -> {
                values[field] = lows[field] + index;
                sync();
            };
        }
        sync();
    }

    /** Moves each field into its range, from the year down, and refills the wheels. */
    private void sync() {
        current.clear();
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int low = atStart ? start.get(field) : current.getActualMinimum(field);
            int high = atEnd ? end.get(field) : current.getActualMaximum(field);
            values[i] = Math.max(low, Math.min(high, values[i]));
            current.set(field, values[i]);
            atStart &= values[i] == low;
            atEnd &= values[i] == high;
            lows[i] = low;
            List<Integer> texts = new ArrayList<>();
            for (int v = low; v <= high; v++) texts.add(field == Calendar.MONTH ? v + 1 : v);
            wheels[i].setItems(texts, values[i] - low);
        }
    }

    public void returnData() {
        options.timeSelectListener.onTimeSelect(current.getTime(), rootView);
    }
}
