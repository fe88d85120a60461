/*
 * Shows the add-device form, one row per DeviceAddItemInfo in the order added. Each row is a text
 * field, a switch or an arrow row, with an optional image and its word. Rows are found again by
 * tag, so the page can change an info and redraw just that row. Each RowHolder installs its
 * listeners once and points them at whatever info it is bound to now. Typed text and switch state
 * are written straight into that info before the page's listener is told. While bind runs, the
 * holder's info is null, so the setText and setChecked calls there never echo back.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.dalvafen.device.R;
import com.dalvafen.device.pojo.DeviceAddItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of an add-device form (DeviceAddItemInfo), found by tag. Typing, switching and taps go to the
 * listener; the typed text and the switch state are kept in the row's info.
 */
public class DeviceAddItemRecyclerAdapter extends RecyclerView.Adapter<DeviceAddItemRecyclerAdapter.RowHolder> {

    private final Context mContext;
    /**
     * The list order is the row order. Infos are held by reference, so changes made by the holders
     * are visible here.
     */
    private final List<DeviceAddItemInfo> mData = new ArrayList<>();
    private OnDeviceAddItemChangedListener mListener;

    public DeviceAddItemRecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setListener(OnDeviceAddItemChangedListener listener) {
        mListener = listener;
    }

    public void addData(DeviceAddItemInfo info) {
        mData.add(info);
        // The new row's position is always the last index, because rows are only appended.
        notifyItemInserted(mData.size() - 1);
    }

    /**
     * This is a linear search that returns the first row with an equal tag, or null if none
     * matches. Every stored info needs a non-null tag, since equals is called on it.
     */
    public DeviceAddItemInfo getData(String tag) {
        for (DeviceAddItemInfo info : mData) {
            if (info.getTag().equals(tag)) {
                return info;
            }
        }
        return null;
    }

    /**
     * An unknown tag does nothing. A known tag rebinds only that row, for example after the page
     * changes its content.
     */
    public void notifyItem(String tag) {
        DeviceAddItemInfo info = getData(tag);
        if (info != null) {
            notifyItemChanged(mData.indexOf(info));
        }
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(mContext).inflate(R.layout.device_item_add, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        // The current listener is handed over on every bind, so a listener set after the rows were
        // drawn takes effect on each row's next bind.
        holder.bind(mData.get(position), mListener);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** One form row; also used for the rows of each device in the LAN batch list. */
    static class RowHolder extends RecyclerView.ViewHolder {
        private final TextView mTitleTv;
        private final EditText mContentEdt;
        private final Switch mSwitch;
        private final ImageView mImageIv;
        private final TextView mImageTv;
        /**
         * This is null while bind runs, which is how the listeners below ignore changes made by
         * bind itself.
         */
        private DeviceAddItemInfo mInfo;
        private OnDeviceAddItemChangedListener mListener;

        RowHolder(View view) {
            super(view);
            mTitleTv = view.findViewById(R.id.item_title_tv);
            mContentEdt = view.findViewById(R.id.item_content_edt);
            mSwitch = view.findViewById(R.id.item_switch);
            mImageIv = view.findViewById(R.id.item_image_iv);
            mImageTv = view.findViewById(R.id.item_image_tv);
            // The listeners are created once per holder and read mInfo and mListener only when
            // they fire, so they follow the holder as it is recycled to other rows.
            mContentEdt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only text rows store typed text. The field also shows on arrow rows, but
                    // their content is only set by bind.
                    if (mInfo != null && mInfo.getType() == DeviceAddItemInfo.TYPE_TEXT) {
                        mInfo.setContent(s.toString());
                        if (mListener != null) {
                            mListener.onTextChanged(mInfo);
                        }
                    }
                }
            });
            mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Comparing with the stored state means a redraw that sets the same value does
                    // not notify. A real toggle updates the info first and then tells the
                    // listener.
                    if (mInfo != null && mInfo.isChecked() != isChecked) {
                        mInfo.setChecked(isChecked);
                        if (mListener != null) {
                            mListener.onCheckChanged(mInfo);
                        }
                    }
                }
            });
            View.OnClickListener imageClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the listener returns true, the row is rebound with the same info, so
                    // changes it made are shown. For example, after the listener flips
                    // isContentHided, the field's masking changes.
                    if (mListener != null && mListener.onImageClicked(mInfo)) {
                        bind(mInfo, mListener);
                    }
                }
            };
            mImageIv.setOnClickListener(imageClick);
            mImageTv.setOnClickListener(imageClick);
            View.OnClickListener rowClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only editable arrow rows report taps. The row and the field share this
                    // handler, because a tap on the non-focusable field would not reach the row
                    // otherwise.
                    if (mListener != null && mInfo.getType() == DeviceAddItemInfo.TYPE_ARROW && mInfo.isEditable()) {
                        mListener.onItemClicked(mInfo);
                    }
                }
            };
            view.setOnClickListener(rowClick);
            mContentEdt.setOnClickListener(rowClick);
        }

        void bind(DeviceAddItemInfo info, OnDeviceAddItemChangedListener listener) {
            // mInfo is cleared first, because setText and setChecked below can fire the watcher
            // and the switch listener. With a null mInfo they change nothing.
            mInfo = null;
            mListener = listener;
            Context context = itemView.getContext();
            mTitleTv.setText(info.getTitleRes());
            boolean text = info.getType() == DeviceAddItemInfo.TYPE_TEXT;
            // Switch rows hide the text field. Text and arrow rows hide the switch.
            mContentEdt.setVisibility(info.getType() == DeviceAddItemInfo.TYPE_SWITCH ? View.GONE : View.VISIBLE);
            mSwitch.setVisibility(info.getType() == DeviceAddItemInfo.TYPE_SWITCH ? View.VISIBLE : View.GONE);
            mContentEdt.setText(info.getContent());
            // A non-zero hint resource wins. With 0 the plain hint text is used.
            mContentEdt.setHint(info.getContentHintId() != 0 ? context.getString(info.getContentHintId()) : info.getContentHint());
            // Non-text rows keep the field enabled but never focusable, so it shows content and
            // passes taps without taking input. Text rows are enabled, focusable and typeable only
            // when editable.
            mContentEdt.setEnabled(!text || info.isEditable());
            mContentEdt.setFocusable(text && info.isEditable());
            mContentEdt.setFocusableInTouchMode(text && info.isEditable());
            // Hidden content is shown masked. A null transformation shows the plain text.
            mContentEdt.setTransformationMethod(info.isContentHided() ? PasswordTransformationMethod.getInstance() : null);
            mSwitch.setChecked(info.isChecked());
            mSwitch.setEnabled(info.isEditable());
            // Image resource 0 means no image.
            mImageIv.setVisibility(info.getImageRes() != 0 ? View.VISIBLE : View.GONE);
            if (info.getImageRes() != 0) {
                mImageIv.setImageResource(info.getImageRes());
            }
            // The image's word: scan on the ID row, show on a password row; the arrow only marks a row that opens a choice.
            int word = info.getImageRes() == R.mipmap.icon_add_rich_scan ? R.string.word_scan
                    : info.getImageRes() == 0 || info.getImageRes() == R.mipmap.icon_arrow_right ? 0 : R.string.word_show;
            mImageTv.setVisibility(word != 0 ? View.VISIBLE : View.GONE);
            if (word != 0) {
                mImageTv.setText(word);
            }
            // mInfo is set last, so listener events are accepted only once the row shows this
            // info.
            mInfo = info;
        }
    }

    /** What happens in the form's rows. */
    public interface OnDeviceAddItemChangedListener {
        /**
         * Called after a text row's content has already been stored in the info.
         */
        void onTextChanged(DeviceAddItemInfo info);

        /**
         * Called only for arrow rows that are editable.
         */
        void onItemClicked(DeviceAddItemInfo info);

        /** Return true when the row is to be drawn again. */
        boolean onImageClicked(DeviceAddItemInfo info);

        /**
         * Called only on a real change, after the info's checked state is updated.
         */
        void onCheckChanged(DeviceAddItemInfo info);
    }
}
