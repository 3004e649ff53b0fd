package com.jaygoo.widget;

import java.text.DecimalFormat;
import java.util.IllegalFormatException;

/**
 * Stand-in for RangeSeekBar's SeekBar (not served): one thumb of a {@link RangeSeekBar}. It
 * holds the thumb's value and the text of its indicator (the label drawn above the thumb).
 */
public class SeekBar {

    private final RangeSeekBar owner;
    float value;
    private String indicatorTextStringFormat;
    DecimalFormat indicatorTextDecimalFormat;

    SeekBar(RangeSeekBar owner) {
        this.owner = owner;
    }

    /** The thumb's value, between the bar's min and max. */
    public float getProgress() {
        return value;
    }

    /**
     * Sets how the indicator reads: a format that takes the value's text (e.g. "%s岁"), or a
     * fixed text such as "35+".
     */
    public void setIndicatorTextStringFormat(String format) {
        indicatorTextStringFormat = format;
        owner.invalidate();
    }

    /** The indicator's text for the current value. */
    String getIndicatorText() {
        String text = indicatorTextDecimalFormat != null
                ? indicatorTextDecimalFormat.format(value)
                : String.valueOf(value);
        if (indicatorTextStringFormat != null) {
            try {
                return String.format(indicatorTextStringFormat, text);
            } catch (IllegalFormatException e) {
                return indicatorTextStringFormat;
            }
        }
        return text;
    }
}
