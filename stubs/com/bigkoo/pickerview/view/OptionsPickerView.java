package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView (not served): one wheel per column of
 * options; with two levels the second column shows the options that belong to the first one's
 * choice. An option's text is its getPickerViewText() (IPickerViewData) or its toString().
 * Confirm reports the chosen indices (0 for a missing column) with the view it was shown for.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wheel1;
    private final WheelView wheel2;
    private List<T> options1Items = new ArrayList<>();
    private List<List<T>> options2Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel2.setVisibility(android.view.View.GONE);
        wheel1.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillSecond(index, 0);
            }
        });
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null);
    }

    /**
     * The library also takes a third level of options; this stub has only two wheels, so
     * returnData always reports 0 as the third index.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options1Items = options1Items == null ? new ArrayList<T>() : options1Items;
        this.options2Items = options2Items;
        wheel1.setItems(texts(this.options1Items));
        wheel2.setVisibility(options2Items == null ? android.view.View.GONE : android.view.View.VISIBLE);
        fillSecond(wheel1.getCurrentItem(), 0);
    }

    public void setSelectOptions(int option1) {
        wheel1.setCurrentItem(option1);
        fillSecond(wheel1.getCurrentItem(), 0);
    }

    public void setSelectOptions(int option1, int option2) {
        wheel1.setCurrentItem(option1);
        fillSecond(wheel1.getCurrentItem(), option2);
    }

    private void fillSecond(int first, int second) {
        if (options2Items == null) return;
        List<T> items = first >= 0 && first < options2Items.size() ? options2Items.get(first) : null;
        wheel2.setItems(texts(items));
        wheel2.setCurrentItem(second);
    }

    private static List<String> texts(List<?> items) {
        List<String> out = new ArrayList<>();
        if (items == null) return out;
        for (Object o : items) {
            out.add(o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o));
        }
        return out;
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.optionsSelectListener == null) return;
        int o1 = options1Items.isEmpty() ? 0 : wheel1.getCurrentItem();
        int o2 = options2Items == null || wheel2.getItemsCount() == 0 ? 0 : wheel2.getCurrentItem();
        mPickerOptions.optionsSelectListener.onOptionsSelect(o1, o2, 0, clickView);
    }
}
