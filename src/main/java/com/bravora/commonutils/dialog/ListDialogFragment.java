/*
 * Bottom sheet of text items built from state set on the fragment before it shows. onCreateView
 * turns each gathered item into a CheckedTextView tagged with its index, and onStart docks the
 * window at the bottom at full width. A tap goes through onClick, which marks the item, calls the
 * listener and dismisses the sheet. The mark is kept by text in mSelectItem and is redrawn by
 * updateChecks whenever a view exists.
 */
package com.bravora.commonutils.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet listing texts to choose one of, with an optional header; the selected text shows a
 * mark. A tap selects the item, tells the listener (text and index) and closes the sheet.
 */
public class ListDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Insertion order fixes each item's index, which is both its row tag and the index given to
     * the listener.
     */
    private final List<String> mItems = new ArrayList<>();
    private String mHeader;
    /**
     * Matched with equals against the item texts, so duplicate texts are all marked together.
     */
    private String mSelectItem;
    private OnItemDialogFragmentListener mListener;
    /**
     * Null before onCreateView and after onDestroyView; updateChecks uses that to skip redrawing.
     */
    private LinearLayout mListLl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.common_dialog_list, container, false);
        TextView headerTv = root.findViewById(R.id.dialog_header_tv);
        headerTv.setText(mHeader);
        // A null or empty header hides the line instead of leaving a blank row.
        headerTv.setVisibility(TextUtils.isEmpty(mHeader) ? View.GONE : View.VISIBLE);
        mListLl = root.findViewById(R.id.dialog_list_ll);
        for (int i = 0; i < mItems.size(); i++) {
            CheckedTextView itemTv = (CheckedTextView) inflater.inflate(R.layout.common_item_dialog_list, mListLl, false);
            itemTv.setText(mItems.get(i));
            // The index tag is how onClick maps a tapped row back to mItems.
            itemTv.setTag(i);
            itemTv.setOnClickListener(this);
            mListLl.addView(itemTv);
        }
        // Applies a selection made before the view existed.
        updateChecks();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Done in onStart because the dialog and its window exist by then.
        window.getAttributes().windowAnimations = R.style.common_dialog_fragment_bottom_default;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mListLl = null;
    }

    @Override
    public void onClick(View v) {
        // For example, tapping the third row gives index 2. That marks mItems.get(2) and reports
        // it with index 2.
        int index = (Integer) v.getTag();
        setSelectItem(mItems.get(index));
        if (mListener != null) {
            mListener.onItemDialogFragment(v, mItems.get(index), index);
        }
        // The listener runs first, so dismissing only while still attached covers a listener that
        // has already removed the fragment.
        if (isAdded()) {
            dismiss();
        }
    }

    public void setOnItemClickListener(OnItemDialogFragmentListener listener) {
        mListener = listener;
    }

    /**
     * Items, header and selection take effect when the sheet is next shown (or at once for the
     * selection of a sheet on screen).
     */
    public void addContentItem(String item) {
        mItems.add(item);
    }

    public void addHeader(String header) {
        mHeader = header;
    }

    /**
     * Removes the items and the header.
     */
    public void clearAdapter() {
        mItems.clear();
        mHeader = null;
    }

    /**
     * Marks the item with this text; a text not in the list marks none.
     */
    public void setSelectItem(String item) {
        mSelectItem = item;
        updateChecks();
    }

    private void updateChecks() {
        if (mListLl == null) {
            return;
        }
        // Row i pairs with mItems.get(i) because the rows were added in item order.
        for (int i = 0; i < mListLl.getChildCount(); i++) {
            ((CheckedTextView) mListLl.getChildAt(i)).setChecked(mItems.get(i).equals(mSelectItem));
        }
    }

    public interface OnItemDialogFragmentListener {
        void onItemDialogFragment(View view, String s, int index);
    }
}
