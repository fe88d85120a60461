/*
 * Builds each device card by hand as a vertical LinearLayout, inflating one form row per
 * DeviceAddItemInfo of the device. Each row is bound through
 * DeviceAddItemRecyclerAdapter.RowHolder with a listener tied to that device. Text edits and
 * switch flips go through apply, which copies the row's value onto the device's matching field. A
 * channel-row tap stores the device in mChannelDevice and asks the outside for a count. The caller
 * must then hand the answer back through notifyChannelChanged, which writes it to that same
 * device.
 */
package com.dalvafen.device.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalvafen.device.R;
import com.dalvafen.device.pojo.DeviceAddItemInfo;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceSetupInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The LAN devices to add, one card of form rows each. What is typed or switched in a card is written
 * into its LanDeviceSetupInfo; a tap on a channel row asks the listener for a channel count, which
 * notifyChannelChanged puts into that device.
 */
public class LanDevicesRecycleAdapter extends RecyclerView.Adapter<LanDevicesRecycleAdapter.CardHolder> {

    private final Context mContext;
    /**
     * Shares the caller's list: setData stores the reference, and getData returns it along with
     * the edits apply has made.
     */
    private List<LanDeviceSetupInfo> mData = new ArrayList<>();
    private OnLanItemClickListener mListener;
    /**
     * The device whose channel row was tapped last. It stays set after the answer, so a later
     * notifyChannelChanged writes to the same device again.
     */
    private LanDeviceSetupInfo mChannelDevice;

    public LanDevicesRecycleAdapter(Context context) {
        mContext = context;
    }

    public void setOnLanItemClickListener(OnLanItemClickListener listener) {
        mListener = listener;
    }

    public void setData(List<LanDeviceSetupInfo> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<LanDeviceSetupInfo> getData() {
        return mData;
    }

    public void notifyChannelChanged(String channel) {
        // Nothing happens until a channel row has been tapped, and a null answer is dropped.
        if (mChannelDevice != null && channel != null) {
            DeviceAddItemInfo item = mChannelDevice.getData(LanDeviceSetupInfo.ITEM_DEV_CHANNEL);
            item.setContent(channel);
            // apply parses the text, so a non-numeric count updates the row's text but leaves the
            // device's channel count as it was.
            apply(mChannelDevice, item);
            notifyItemChanged(mData.indexOf(mChannelDevice));
        }
    }

    /** Shows the generated default name as the name hint of a device. */
    public void notifyDefaultNick(int position) {
        // Positions past the end are ignored.
        if (position < mData.size()) {
            mData.get(position).getData(LanDeviceSetupInfo.ITEM_DEV_NAME).setContentHint(DeviceSetupInfo.getDefaultNick());
            notifyItemChanged(position);
        }
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout card = new LinearLayout(mContext);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CardHolder(card);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        final LanDeviceSetupInfo device = mData.get(position);
        LinearLayout card = (LinearLayout) holder.itemView;
        // A recycled card still holds the rows of the device it showed before; without clearing,
        // the rows would pile up.
        card.removeAllViews();
        DeviceAddItemRecyclerAdapter.OnDeviceAddItemChangedListener listener = new DeviceAddItemRecyclerAdapter.OnDeviceAddItemChangedListener() {
            @Override
            public void onTextChanged(DeviceAddItemInfo info) {
                apply(device, info);
            }

            @Override
            public void onItemClicked(DeviceAddItemInfo info) {
                if (LanDeviceSetupInfo.ITEM_DEV_CHANNEL.equals(info.getTag()) && mListener != null) {
                    mChannelDevice = device;
                    mListener.onChannelClicked(info.getContent());
                }
            }

            @Override
            public boolean onImageClicked(DeviceAddItemInfo info) {
                if (LanDeviceSetupInfo.ITEM_DEV_PSW.equals(info.getTag())) {
                    // The password row's icon flips the row between masked and shown and reports
                    // true. Every other row falls through to onItemClicked and reports false.
                    info.setContentHided(!info.isContentHided());
                    return true;
                }
                onItemClicked(info);
                return false;
            }

            @Override
            public void onCheckChanged(DeviceAddItemInfo info) {
                apply(device, info);
            }
        };
        for (DeviceAddItemInfo info : device.getDatas()) {
            // Rows are inflated fresh on every bind, so a card never reuses row views.
            View row = LayoutInflater.from(mContext).inflate(R.layout.device_item_add, card, false);
            new DeviceAddItemRecyclerAdapter.RowHolder(row).bind(info, listener);
            card.addView(row);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** Writes a row's value into its device. */
    private static void apply(LanDeviceSetupInfo device, DeviceAddItemInfo info) {
        switch (info.getTag()) {
            case LanDeviceSetupInfo.ITEM_DEV_NAME:
                device.setDeviceNick(info.getContent());
                break;
            case LanDeviceSetupInfo.ITEM_DEV_USER:
                device.setDeviceUser(info.getContent());
                break;
            case LanDeviceSetupInfo.ITEM_DEV_PSW:
                device.setDevicePassword(info.getContent());
                break;
            case LanDeviceSetupInfo.ITEM_DEV_SW:
                // The switch chooses between two fixed type codes.
                device.setDeviceType(info.isChecked() ? 46 : 0);
                break;
            case LanDeviceSetupInfo.ITEM_DEV_CHANNEL:
                // A count that is not an integer is ignored, and the old count is kept.
                try {
                    device.setChannelCount(Integer.parseInt(info.getContent()));
                } catch (NumberFormatException ignored) {
                }
                break;
            default:
                break;
        }
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        CardHolder(View view) {
            super(view);
        }
    }

    /** A device's channel row was tapped; channel is its current count. */
    public interface OnLanItemClickListener {
        void onChannelClicked(String channel);
    }
}
