/*
 * Shows local images and videos as square cells in a grid and supports an edit mode in which taps
 * toggle a check mark on each cell. State is shared between the adapter and its inner holders: the
 * edit flag, a running count of checked items and the per-item selectMode and checked flags on
 * each LocalResourceInfo. Changes to selection call notifyItemChanged with a payload, which makes
 * the three-argument onBindViewHolder update only the check icon instead of reloading the
 * thumbnail. Each tap in the cell is reported to the listener with its position and the current
 * count.
 */
package com.bravora.moduilebackup.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bravora.moduilebackup.pojo.LocalResourceInfo;
import com.bravora.modulebackup.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LocalResourcesRecycleAdapter extends RecyclerView.Adapter {
    private static final int DIMEN_ITEM_PADDING = R.dimen.video_backup_resource_item_padding;
    /**
     * MIP_CHECK is drawn for a checked item and MIP_CHECK_NOR for an unchecked one.
     */
    private static final int
            MIP_CHECK = R.mipmap.icon_check,
            MIP_CHECK_NOR = R.mipmap.icon_bj;

    private Context context;
    private int mItemPadding;
    private int itemWidth;

    /**
     * Filled by copying in setData, but getData returns this same list, so outside changes to it
     * are not announced to the RecyclerView.
     */
    private List<LocalResourceInfo> mResourceList;
    private boolean mIsEditMode;
    /**
     * Number of checked items, kept in step by setMode, setAllCheck and onItemClick; it is always
     * 0 outside edit mode.
     */
    private int mCount;
    private OnItemClickListener mOnItemClickListener;

    public LocalResourcesRecycleAdapter(Context context, int columnCount) {
        this.context = context;
        mResourceList = new ArrayList<>();
        mIsEditMode = false;
        mCount = 0;

        mItemPadding = context.getResources().getDimensionPixelSize(DIMEN_ITEM_PADDING);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Splits the screen width into columnCount cells with padding on both outer edges and
        // between cells, e.g. 1080 px, 10 px padding, 3 columns gives (1080 - 40) / 3 = 346; a
        // columnCount of 0 throws ArithmeticException.
        itemWidth = (width - mItemPadding * (columnCount + 1)) / columnCount;
    }

    public void setData(List<LocalResourceInfo> data) {
        // A null list is ignored and the old items stay; an empty list clears the grid.
        if (data != null) {
            mResourceList.clear();
            mResourceList.addAll(data);
            notifyDataSetChanged();
        }
    }

    public List<LocalResourceInfo> getData() {
        return mResourceList;
    }

    public void setMode(boolean isEditMode) {
        this.mIsEditMode = isEditMode;
        mCount = 0;
        LocalResourceInfo info;
        // Entering edit mode clears every check, while leaving it keeps the checked flags but
        // hides the icons; the count is zeroed either way.
        for (int i = 0; i < mResourceList.size(); ++i) {
            info = mResourceList.get(i);
            info.setSelectMode(mIsEditMode);
            if (mIsEditMode) {
                info.setChecked(false);
            }
            //局部刷新
            notifyItemChanged(i, "tahlia");
        }
    }

    public int setAllCheck(boolean isCheck) {
        // Outside edit mode nothing changes and 0 is returned.
        if (!mIsEditMode) {
            return 0;
        }
        LocalResourceInfo info;
        for (int i = 0; i < mResourceList.size(); ++i) {
            info = mResourceList.get(i);
            info.setSelectMode(mIsEditMode);
            info.setChecked(isCheck);
            //局部刷新
            notifyItemChanged(i, "tahlia");
        }
        // Selection is all or nothing here, so the count is either the list size or 0.
        mCount = isCheck ? mResourceList.size() : 0;
        return mCount;
    }

    public void resetEdit() {
        // Only the count is zeroed; the items' checked flags are left as they are.
        mCount = 0;
    }

    @Override
    public ResourceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.video_backup_item_local_resource, parent, false);
        return new ResourceHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResourceHolder rh = (ResourceHolder) holder;

        LocalResourceInfo info = mResourceList.get(position);
        //1、铺背景图
        Glide.with(context)
                .load(info.getFilePath())
                .error(R.color.video_backup_color_gray)
                .placeholder(R.color.video_backup_color_gray)
                .centerCrop()
                .into(rh.mMipBgIv);

        //2、处理选择模式逻辑
        rh.mEditIv.setVisibility(mIsEditMode ? View.VISIBLE : View.GONE);
        // The check icon is set even when it is hidden, so it is already correct when edit mode
        // shows it.
        rh.mEditIv.setImageResource(info.isChecked() ? MIP_CHECK : MIP_CHECK_NOR);

        //3、视频是否显示时间，图片不显示
        if (info.isImage()) {
            rh.mVideoMsgLl.setVisibility(View.GONE);
        } else {
            rh.mVideoMsgLl.setVisibility(View.VISIBLE);
            // The duration is passed in milliseconds and formatted by duration2String.
            rh.mDurationTv.setText(duration2String(info.getVideoDuration()));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // No payload means a full bind; any payload only refreshes the check icon, which follows
        // the item's own selectMode rather than mIsEditMode.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            ResourceHolder rh = (ResourceHolder) holder;
            LocalResourceInfo info = mResourceList.get(position);
            //1、处理选择模式逻辑
            if (info.isSelectMode()) {
                rh.mEditIv.setVisibility(View.VISIBLE);
                rh.mEditIv.setImageResource(info.isChecked() ? MIP_CHECK : MIP_CHECK_NOR);
            } else {
                rh.mEditIv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mResourceList.size();
    }

    private String duration2String(long duration){
        DecimalFormat decimalFormat = new DecimalFormat("00");
        // Milliseconds are truncated to whole seconds: 125000 gives 02:05, and 3725000 gives 3725
        // s, that is 62 min, so 01:02:05; the "00" pattern pads to at least two digits but does
        // not cut longer values.
        long timeInSeconds = duration / 1000;
        int hours = 0, minutes = (int) (timeInSeconds / 60), seconds = (int) (timeInSeconds % 60);
        if (minutes >= 60) {
            hours = minutes / 60;
            minutes = minutes % 60;
            return decimalFormat.format(hours) + ":" + decimalFormat.format(minutes) + ":" + decimalFormat.format(seconds);
        }
        return decimalFormat.format(minutes) + ":" + decimalFormat.format(seconds);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public class ResourceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_resource_fl)
        FrameLayout mBgFl;
        @BindView(R.id.item_resource_iv)
        ImageView mMipBgIv;
        @BindView(R.id.item_edit_iv)
        ImageView mEditIv;
        @BindView(R.id.item_video_msg_ll)
        LinearLayout mVideoMsgLl;
        @BindView(R.id.item_video_duration_tv)
        TextView mDurationTv;


        public ResourceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Makes the cell frame a square of the itemWidth worked out in the adapter's
            // constructor.
            ViewGroup.LayoutParams layoutParams = mBgFl.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemWidth;
            mBgFl.setLayoutParams(layoutParams);
        }

        @OnClick(R.id.item_resource_fl)
        void onItemClick(View v) {
            // A cell tapped while the list is refreshed has no adapter position yet.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            //内部逻辑处理是否为选择模式
            if (mIsEditMode) {
                boolean isChecked = mResourceList.get(getAdapterPosition()).isChecked();
                mResourceList.get(getAdapterPosition()).setChecked(!isChecked);

                //局部刷新
                notifyItemChanged(getAdapterPosition(), "tahlia");
                //取消选中
                if (isChecked) {
                    mCount--;
                }
                //选中
                else {
                    mCount++;
                }
            }


            // The listener runs in both modes, so it gets a count of 0 for taps outside edit mode.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getAdapterPosition(), mCount);
            }
        }
    }

    /**
     * totalSelect is the adapter's checked count right after the tap has been handled.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position, int totalSelect);
    }
}
