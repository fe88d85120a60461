/*
 * Flattens a list of LocalResourceInfo into grid rows, inserting a String row for each new group
 * title, and draws each row by its type. A row's type is read from its class, so getItemViewType,
 * the span lookup, onBindViewHolder and the click handler all agree on which rows are headers.
 * Check marks live on the caller's objects, not in the adapter, so the activity reads them from
 * its own list; setEditMode clears them on every call.
 */
package com.bradelor.moduleperson.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.pojo.LocalResourceInfo;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The album's grid: a header row (the day) before each group of files, then the files' thumbnails,
 * videos marked with a play sign. In edit mode a tap checks or unchecks a file; otherwise it is
 * reported to the listener.
 */
public class LocalResourceRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final Context mContext;
    /**
     * Mixed rows: a String is a header and a LocalResourceInfo is a file.
     */
    private final List<Object> mRows = new ArrayList<>();
    private boolean mEditMode;
    private OnItemClickListener mListener;

    public LocalResourceRecycleAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** Shows the files, in their order, with a header wherever the group title changes. */
    public void setData(List<LocalResourceInfo> files) {
        mRows.clear();
        // Starting from null makes the first file always open a group. A group is detected only
        // when the title changes from the previous row, so files with one title must be adjacent.
        // Titles A, A, B give rows [A, f1, f2, B, f3], while A, B, A would print a second A
        // header. A null group title throws here.
        String group = null;
        for (LocalResourceInfo info : files) {
            if (!info.getGroupTitle().equals(group)) {
                group = info.getGroupTitle();
                mRows.add(group);
            }
            mRows.add(info);
        }
        notifyDataSetChanged();
    }

    /** Enters or leaves edit mode; both start with nothing checked. */
    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
        // Only file rows carry a check state.
        for (Object row : mRows) {
            if (row instanceof LocalResourceInfo) {
                ((LocalResourceInfo) row).setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    /** Headers take the whole width of a grid of spanCount columns. */
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup(final int spanCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 4 columns a header spans 4 and each thumbnail 1, so a new day always starts
                // a new row.
                return getItemViewType(position) == TYPE_HEADER ? spanCount : 1;
            }
        };
    }

    @Override
    public int getItemViewType(int position) {
        return mRows.get(position) instanceof String ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_HEADER) {
            // The header layout's root must be a TextView, since onBindViewHolder casts itemView
            // to one.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.person_item_resource_header, parent, false)) {
            };
        }
        return new ItemHolder(inflater.inflate(R.layout.person_item_resource, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = mRows.get(position);
        if (row instanceof String) {
            ((TextView) holder.itemView).setText((String) row);
            return;
        }
        LocalResourceInfo info = (LocalResourceInfo) row;
        ItemHolder item = (ItemHolder) holder;
        // centerCrop fills the cell; Glide loads the file for photos and videos alike.
        Glide.with(mContext).load(new File(info.getFilePath())).centerCrop().into(item.mThumbIv);
        item.mVideoIv.setVisibility(info.isImage() ? View.GONE : View.VISIBLE);
        item.mCheckIv.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
        // The icon is set from the info on every bind, so a recycled holder never shows another
        // file's mark.
        item.mCheckIv.setImageResource(info.isChecked() ? R.mipmap.person_icon_check_on : R.mipmap.person_icon_check_off);
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final ImageView mThumbIv;
        final ImageView mVideoIv;
        final ImageView mCheckIv;

        ItemHolder(View itemView) {
            super(itemView);
            mThumbIv = itemView.findViewById(R.id.item_resource_iv);
            mVideoIv = itemView.findViewById(R.id.item_video_iv);
            mCheckIv = itemView.findViewById(R.id.item_check_iv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // There is no position while the adapter is updating, and the tap is dropped then.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Only file rows use this holder and its listener, so the cast holds.
            LocalResourceInfo info = (LocalResourceInfo) mRows.get(position);
            if (mEditMode) {
                info.setChecked(!info.isChecked());
                // Redraws just this cell with its new check icon.
                notifyItemChanged(position);
            } else if (mListener != null) {
                mListener.onItemClick(info);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(LocalResourceInfo info);
    }
}
