/*
 * Fills a NumberPicker with display strings and reports the chosen text. setTextItems and
 * setValueItems both go through setItems, which sets the picker's min and max so that value minus
 * min indexes the strings. setTextValue and getSelectText use the same offset. The value-change
 * listener registered in the constructor passes every change on to mListener with the selected
 * text.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Locale;

/**
 * A scroll wheel of texts to pick one of: either given texts (setTextItems, chosen by index) or a
 * range of numbers shown with two digits (setValueItems, chosen by the number).
 */
public class TextPickerView extends NumberPicker {

    private OnPickerChangedListener mListener;

    public TextPickerView(Context context) {
        this(context, null);
    }

    public TextPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocks focus on the inner text field, so the keyboard does not open and the rows cannot
        // be typed over.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mListener != null) {
                    mListener.OnPickerChanged(TextPickerView.this, getSelectText());
                }
            }
        });
    }

    /**
     * Offers the texts; setTextValue picks one by its index.
     */
    public void setTextItems(String[] items) {
        setItems(items, 0);
    }

    /**
     * Offers the numbers from..to (inclusive); setValue picks one by the number.
     */
    public void setValueItems(int from, int to) {
        // Example: 0 to 23 gives 24 items, "00" to "23", with min 0 and max 23, and a value of 7
        // shows "07". If to is below from, the array size is negative and this throws
        // NegativeArraySizeException.
        String[] items = new String[to - from + 1];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.format(Locale.US, "%02d", from + i);
        }
        setItems(items, from);
    }

    private void setItems(String[] items, int min) {
        // The old texts must go first: changing the range checks it against them.
        setDisplayedValues(null);
        setMinValue(min);
        setMaxValue(min + items.length - 1);
        setDisplayedValues(items);
    }

    public void setTextValue(int index) {
        // Text items start at min 0, so there the index equals the value; after setValueItems the
        // index counts from the first number.
        setValue(getMinValue() + index);
    }

    /**
     * The text on the selected row.
     */
    public String getSelectText() {
        String[] items = getDisplayedValues();
        // With no strings set, the plain number is returned as text.
        return items == null ? String.valueOf(getValue()) : items[getValue() - getMinValue()];
    }

    /**
     * Told of every change the user makes (not of setValue calls).
     */
    public void setOnPickerChangedListener(OnPickerChangedListener listener) {
        mListener = listener;
    }

    public interface OnPickerChangedListener {
        void OnPickerChanged(View view, String value);
    }
}
