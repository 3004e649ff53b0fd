package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for Android-PickerView's TimePickerView (not served): wheels for the year, month,
 * day, hour, minute and second columns the builder asked for, each with its label, limited to
 * the builder's range (1900..2100 when none) and starting on its date (now when none).
 * Confirm reports the chosen date with the view the picker was shown for (or the confirm button).
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final int[] start = new int[6];
    private final int[] end = new int[6];
    /** The chosen value of each column (month 1..12). */
    private final int[] current = new int[6];
    private final int[] low = new int[6];
    private final WheelView[] wheels = new WheelView[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar startCal = options.startDate;
        Calendar endCal = options.endDate;
        if (startCal == null) {
            startCal = Calendar.getInstance();
            startCal.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        if (endCal == null) {
            endCal = Calendar.getInstance();
            endCal.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        if (endCal.before(startCal)) {
            Calendar t = startCal;
            startCal = endCal;
            endCal = t;
        }
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        read(startCal, start);
        read(endCal, end);
        read(date, current);

        for (int i = 0; i < 6; i++) {
            final int column = i;
            WheelView wheel = addWheel();
            wheel.setCyclic(options.cyclic);
            if (options.labels != null && i < options.labels.length) wheel.setLabel(options.labels[i]);
            boolean shown = options.type == null || (i < options.type.length && options.type[i]);
            wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
            wheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    current[column] = low[column] + index;
                    refresh(column + 1);
                }
            });
            wheels[i] = wheel;
        }
        refresh(0);
    }

    private static void read(Calendar c, int[] into) {
        for (int i = 0; i < 6; i++) into[i] = c.get(FIELDS[i]) + (i == 1 ? 1 : 0);
    }

    /** Rebuilds the columns from the given one on, each limited by the range and the columns before it. */
    private void refresh(int from) {
        for (int i = from; i < 6; i++) {
            boolean atStart = true;
            boolean atEnd = true;
            for (int k = 0; k < i; k++) {
                atStart &= current[k] == start[k];
                atEnd &= current[k] == end[k];
            }
            int lo = natural(i, true);
            int hi = natural(i, false);
            if (atStart) lo = Math.max(lo, start[i]);
            if (atEnd) hi = Math.min(hi, end[i]);
            if (hi < lo) hi = lo;
            current[i] = Math.max(lo, Math.min(hi, current[i]));
            low[i] = lo;
            List<String> items = new ArrayList<>();
            for (int v = lo; v <= hi; v++) items.add(WheelView.numberText(v));
            wheels[i].setItems(items);
            wheels[i].setCurrentItem(current[i] - lo);
        }
    }

    /** The full range of a column: years from the range, months 1..12, days of the chosen month. */
    private int natural(int column, boolean lowEnd) {
        switch (column) {
            case 0: return lowEnd ? start[0] : end[0];
            case 1: return lowEnd ? 1 : 12;
            case 2: {
                if (lowEnd) return 1;
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(current[0], current[1] - 1, 1);
                return c.getActualMaximum(Calendar.DAY_OF_MONTH);
            }
            case 3: return lowEnd ? 0 : 23;
            default: return lowEnd ? 0 : 59;
        }
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.timeSelectListener == null) return;
        for (int i = 0; i < 6; i++) {
            current[i] = low[i] + wheels[i].getCurrentItem();
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(current[0], current[1] - 1, current[2], current[3], current[4], current[5]);
        mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), clickView != null ? clickView : tvSubmit);
    }
}
