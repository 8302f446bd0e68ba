// Stand-in for com.bigkoo.pickerview.view.OptionsPickerView (Android-PickerView, not served by any registry): a wheel of
// first-level options and a wheel of the chosen one's second-level options; submit calls back both indexes.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private NumberPicker first, second;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title) {
        super(context, title, 0xFF057DFF, 0xFF057DFF);
        this.listener = listener;
    }

    public void setPicker(List<T> options1, final List<List<T>> options2) {
        wheels.removeAllViews();
        second = null;
        first = wheel(0, Math.max(options1.size() - 1, 0), 0);
        show(first, options1);
        if (options2 != null) {
            second = wheel(0, 0, 0);
            first.setOnValueChangedListener((p, oldVal, newVal) -> show(second, options2.get(newVal)));
            show(second, options2.isEmpty() ? Collections.emptyList() : options2.get(0));
        }
    }

    private static void show(NumberPicker p, List<?> items) {
        String[] names = new String[Math.max(items.size(), 1)];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            // Items are shown by String.valueOf only; Android-PickerView shows getPickerViewText()
            // for items that implement its IPickerViewData.
            names[i] = String.valueOf(items.get(i));
        }
        p.setDisplayedValues(null);
        p.setValue(0);
        p.setMaxValue(names.length - 1);
        p.setDisplayedValues(names);
    }

    @Override
    protected void onSubmit(View v) {
        listener.onOptionsSelect(first.getValue(), second == null ? 0 : second.getValue(), 0, v);
    }
}
