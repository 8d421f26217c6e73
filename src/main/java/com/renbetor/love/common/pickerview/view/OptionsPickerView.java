/*
 * Picker of one option, or of two where the second wheel shows the list that belongs to the
 * first wheel's row. returnData hands the wheel indexes to the builder's listener.
 */
package com.renbetor.love.common.pickerview.view;

import android.view.View;

import com.renbetor.love.common.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a first list, optional second lists and two wheels; wheel2 is refilled from items2 at
 * wheel1's row each time that row or the data changes. option1 and option2 only carry the rows to
 * select on the next fill.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wheel1, wheel2;
    private List<? extends T> items1 = new ArrayList<>();
    private List<? extends List<? extends T>> items2;
    private int option1, option2;

    public OptionsPickerView(PickerOptions options) {
        super(options, "optionspicker");
        wheel1 = addWheel();
        wheel2 = addWheel();
        // Keeps the second wheel's current index while linking it to the new row's list.
        wheel1.onSelect = index -> {
            option1 = index;
            option2 = wheel2.getSelected();
            link();
        };
        wheel2.onSelect = index -> option2 = index;
    }

    public void setPicker(List<? extends T> optionsItems) {
        setPicker(optionsItems, null);
    }

    public void setPicker(List<? extends T> options1Items, List<? extends List<? extends T>> options2Items) {
        items1 = options1Items;
        items2 = options2Items;
        refresh();
    }

    public void setSelectOptions(int option1) {
        this.option1 = option1;
        refresh();
    }

    public void setSelectOptions(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
        refresh();
    }

    public void returnData() {
        // The third index is always 0, and the second is 0 when only one list was given.
        options.optionsSelectListener.onOptionsSelect(wheel1.getSelected(), items2 == null ? 0 : wheel2.getSelected(), 0, rootView);
    }

    private void refresh() {
        wheel1.setItems(items1, option1);
        link();
    }

    private void link() {
        int row = wheel1.getSelected();
        // The second wheel is hidden when there are no second lists or the row has none, for
        // example row 5 when items2 has size 5.
        boolean linked = items2 != null && row < items2.size();
        wheel2.setVisibility(linked ? View.VISIBLE : View.GONE);
        if (linked) wheel2.setItems(items2.get(row), option2);
    }
}
