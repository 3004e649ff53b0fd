package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Stand-in for the app's modified Android-PickerView's OptionsCPickerView (not served): the
 * province/city picker made by OptionsPickerBuilder.buildc(); two linked columns, as in
 * {@link OptionsPickerView}.
 */
public class OptionsCPickerView<T> extends OptionsPickerView<T> {

    public OptionsCPickerView(PickerOptions options) {
        super(options);
    }
}
