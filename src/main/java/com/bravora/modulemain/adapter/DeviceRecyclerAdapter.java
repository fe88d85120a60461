/*
 * Shows a list of DeviceInfo entries, each drawn with a layout chosen by its item type. setData
 * stores the list and redraws. getItemViewType reads getItemType, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder casts the holder back by the same type and fills it, so
 * both switches must agree. Every holder click reads getAdapterPosition, looks the entry up in
 * mData and reports it through OnItemClickListener with a click type code. Type 5 reads
 * APIDataHelper.isItemODMAdd in both switches to choose between two add-row layouts, so that flag
 * must not change between creating and binding a row.
 */
package com.bravora.modulemain.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jagles.pojo.DeviceGWItemInfo;
import com.app.jagles.pojo.DeviceInfo;
import com.bumptech.glide.Glide;
import com.bravora.commonutils.odm.JAODMConfigInfo;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.weight.JAImageView;
import com.bravora.commonutils.weight.JARecyclerView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.helper.APIDataHelper;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

public class DeviceRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Tag for this class's logs.
     */
    private static final String TAG = "DeviceRecyclerAdapter";

    //默认点击事件
    public static final int TYPE_CLICK_CONTENT = 1;
    //点击IPC更多
    public static final int TYPE_CLICK_MORE = 2;
    //点击云录像
    public static final int TYPE_CLICK_CLOUD = 3;


    /**
     * Null until setData is called; getItemCount treats null as zero rows. setData stores the
     * caller's list itself, so later changes to that list show up on the next bind.
     */
    private List<DeviceInfo> mData;
    private Context mContext;
    /**
     * Null until setOnItemClickListener is called; every click handler checks it, so clicks before
     * then are dropped.
     */
    private OnItemClickListener mOnItemClickListener;

    public DeviceRecyclerAdapter(Context context){
        mContext = context;
    }

    /**
     * Replaces the whole list and redraws every row; no per-item change is computed, so rows are
     * not animated individually.
     */
    public void setData(List<DeviceInfo> data){
        mData = data;
        notifyDataSetChanged();
    }

    public List<DeviceInfo> getData(){
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a type with no case below, so every type value present in the data needs
        // a case here.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(mContext);

        switch (viewType){
            // Type codes used here: 0 single card, 1 linear row, 3 staggered, 4 developer, 5 add
            // row, 6 to 12 NVR cards, 21 gateway.
            case 0://普通设备
                viewHolder = new CardViewHolder(inflater.inflate(R.layout.main_item_device_card_layout, parent, false));
                break;
            case 3://瀑布流或其他
                viewHolder = new StaggeredViewHolder(inflater.inflate(R.layout.main_item_device_staggered_layout, parent, false));
                break;
            case 1://列表设备附带设备状态提示
                viewHolder = new LinearViewHolder(inflater.inflate(R.layout.main_item_device_linear_layout, parent, false));
                break;
            case 5://添加按钮
                // onBindViewHolder reads the same flag to pick its cast, so both reads must give
                // the same answer for a given holder.
                if (APIDataHelper.isItemODMAdd){
                    viewHolder = new AddViewODMHolder(inflater.inflate(R.layout.main_item_device_add_odm_layout, parent, false));
                }else {

                    viewHolder = new AddViewHolder(inflater.inflate(R.layout.main_item_device_add_layout, parent, false));

                }
                break;
            case 4://开发者模式其他尺寸
                viewHolder = new DeveloperViewHolder(inflater.inflate(R.layout.main_item_device_developer_layout, parent, false));
                break;
            case 6:
                // All six NVR holders extend CardViewNVRHelper and differ only in how many
                // thumbnail views they bind.
                viewHolder = new CardViewNVR4(inflater.inflate(R.layout.main_item_device_card_nvr_4_layout, parent, false));
                break;
            case 7:
                viewHolder = new CardViewNVR6(inflater.inflate(R.layout.main_item_device_card_nvr_6_layout, parent, false));
                break;
            case 8:
                viewHolder = new CardViewNVR8(inflater.inflate(R.layout.main_item_device_card_nvr_8_layout, parent, false));
                break;
            case 9:
                viewHolder = new CardViewNVR9(inflater.inflate(R.layout.main_item_device_card_nvr_9_layout, parent, false));
                break;
            case 12:
                viewHolder = new CardViewNVR12(inflater.inflate(R.layout.main_item_device_card_nvr_12_layout, parent, false));
                break;
            // The type number is not the tile count: type 11 builds the 16-tile card, while type
            // 12 builds the 12-tile card.
            case 11:
                viewHolder = new CardViewNVR16(inflater.inflate(R.layout.main_item_device_card_nvr_16_layout, parent, false));
                break;
            case 21://网关
                viewHolder = new GatewayViewHolder(inflater.inflate(R.layout.main_item_device_gateway_layout, parent, false));
                break;


        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // mData needs no null check here; RecyclerView only binds positions below getItemCount,
        // which is zero while mData is null.
        DeviceInfo deviceInfo = mData.get(position);
        // Switches on the same getItemType value that getItemViewType returned, so each cast
        // matches the holder class that onCreateViewHolder built for that type.
        switch (deviceInfo.getItemType()){
            case 0:
                handleItemCard((CardViewHolder) holder, deviceInfo);
                break;
            case 3:
                handleItemStaggered((StaggeredViewHolder) holder, deviceInfo, position);
                break;
            case 1:
                handleItemLinear((LinearViewHolder) holder, deviceInfo);
                break;
            case 5:
                if (APIDataHelper.isItemODMAdd){
                    handItemOdmAdd((AddViewODMHolder) holder, deviceInfo, position);
                }else {
                    handleItemAdd((AddViewHolder) holder, deviceInfo, position);
                }
                break;
            case 4:
                handleItemDeveloper((DeveloperViewHolder) holder, deviceInfo, position);
                break;
            // All NVR sizes share one bind path; handleNVRItemHelper switches on the type again to
            // reach the right tile list.
            case 6:
            case 7:
            case 8:
            case 9:
            case 12:
            case 11:
                handleNVRItemHelper( (CardViewNVRHelper) holder, deviceInfo, position);
                break;
            case 21:
                handleItemGateway((GatewayViewHolder) holder, deviceInfo, position);
                break;

        }

    }

    /**
     * Fills a single-camera card: name with share prefix, connection text, thumbnail, cloud icon
     * and optional eseeid, then the status styling.
     */
    private void handleItemCard(CardViewHolder cardViewHolder, DeviceInfo info){


            cardViewHolder.itemNameTv.setText(itemNickNameHelper(info.getDeviceName(), info.getShareID()));

            cardViewHolder.itemStateTv.setText(info.getConnectDescription());

        Log.d(TAG, "handleItemCard: ----->" + info.getThumbPath() );
        try {
            // With no stored thumbnail path, the device's default image resource is shown.
            // Otherwise the file at the path is loaded without animation, using the current
            // picture as placeholder, so a refreshed thumbnail replaces the old one without a
            // blank frame.
            if (TextUtils.isEmpty(info.getThumbPath())){
                Glide.with(mContext).load(info.getThumbResourceId()).into(cardViewHolder.itemThumbIv);
            }else{
                Glide.with(mContext).load(info.getThumbPath()).dontAnimate().placeholder(cardViewHolder.itemThumbIv.getDrawable()).into(cardViewHolder.itemThumbIv);
            }
        } catch (Exception e) {
            // Any exception from starting the load is printed, and the bind continues with the old
            // image left in place.
            e.printStackTrace();
        }

        // The play icon starts hidden; itemTitleHelper shows it again only when the state text
        // equals the online string.
        cardViewHolder.itemPlayIv.setVisibility(View.INVISIBLE);
        // INVISIBLE rather than GONE keeps the cloud slot's space, so the card does not shift
        // between devices with and without cloud recording.
        cardViewHolder.itemCloudFl.setVisibility(info.isEnableCloudRecord() ? View.VISIBLE : View.INVISIBLE);

        // Only layouts that contain item_eseeid_tv set this field; the others leave it null and
        // skip this block.
        if (null != cardViewHolder.itemEseeidName) {
            cardViewHolder.itemEseeidName.setText(info.getDeviceEseeId());
            cardViewHolder.itemEseeidName.setVisibility(View.VISIBLE);
        }

        // Runs last so its colour, icon and play-icon choice override the defaults set above.
        itemTitleHelper(info.getConnectDescription(), cardViewHolder.itemPlayIv, cardViewHolder.itemNetworkTipIv, cardViewHolder.itemStateTv);
    }

    /**
     * Linear rows show the plain device name, without the share prefix that card rows add, and
     * load the thumbnail path with no placeholder.
     */
    private void handleItemLinear(LinearViewHolder linearViewHolder, DeviceInfo info){

        linearViewHolder.itemNameTv.setText(info.getDeviceName());
        linearViewHolder.itemStateTv.setText(info.getConnectDescription());

        try {
            Glide.with(mContext).load(info.getThumbPath()).into(linearViewHolder.itemThumbIv);
        } catch (Exception e) {

        }
    }

    /**
     * Sets only the name and the thumbnail; this layout has no state text to fill.
     */
    private void handleItemStaggered(StaggeredViewHolder staggeredViewHolder, DeviceInfo info, int position){
        staggeredViewHolder.itemNameTv.setText(info.getDeviceName());
        try {
            Glide.with(mContext).load(info.getThumbPath()).into(staggeredViewHolder.itemThumbIv);
        } catch (Exception e) {

        }

        staggeredViewHolder.itemView.getLayoutParams();

    }

    /**
     * Sets name and thumbnail; the bound state text view is not written, so it keeps whatever the
     * layout or an earlier bind gave it.
     */
    private void handleItemDeveloper(DeveloperViewHolder developerViewHolder, DeviceInfo info, int position){
        developerViewHolder.itemNameTv.setText(info.getDeviceName());
        try {
            Glide.with(mContext).load(info.getThumbPath()).into(developerViewHolder.itemThumbIv);
        } catch (Exception e) {

        }
    }

    /**
     * Fills an NVR card: first one thumbnail per tile, then the same name, state, cloud, eseeid
     * and status handling as a single card.
     */
    private void handleNVRItemHelper(CardViewNVRHelper helper, DeviceInfo info, int position) {

        List<JAImageView> thumbImageView = null;
        // The tile list is declared on each subclass, not on CardViewNVRHelper, so the holder is
        // cast by type to reach it; these cases must match those in onCreateViewHolder.
        switch (info.getItemType()) {
            case 6:
                thumbImageView = ((CardViewNVR4) helper).itemThumbIvs;
                break;
            case 7:
                thumbImageView = ((CardViewNVR6) helper).itemThumbIvs;
                break;
            case 8:
                thumbImageView = ((CardViewNVR8) helper).itemThumbIvs;
                break;
            case 9:
                thumbImageView = ((CardViewNVR9) helper).itemThumbIvs;
                break;
            case 12:
                thumbImageView = ((CardViewNVR12) helper).itemThumbIvs;
                break;
            case 11:
                thumbImageView = ((CardViewNVR16) helper).itemThumbIvs;
                break;

        }

        // Paths beyond the tile count are skipped, and tiles with no matching path count as an
        // empty entry. For example, 16 paths on a 9-tile card fill tiles 0 to 8 only.
        for (int i = 0; i < thumbImageView.size(); i++) {
            String s = i < info.getThumbPaths().length ? info.getThumbPaths()[i] : null;
            if (thumbImageView.get(i) != null) {
                try {
                    // Each tile makes the same choice as handleItemCard. For example, with 4 paths
                    // on a 6-tile card, tiles 0 to 3 load their files and tiles 4 and 5 show the
                    // default resource.
                    if (TextUtils.isEmpty(s)) {
                        Glide.with(mContext).load(info.getThumbResourceId()).into(thumbImageView.get(i));
                    } else {
                        Glide.with(mContext).load(s).dontAnimate().placeholder(thumbImageView.get(i).getDrawable()).into(thumbImageView.get(i));
                    }
                } catch (Exception e) {

                }
            }
        }


            helper.itemNameTv.setText(itemNickNameHelper(info.getDeviceName(), info.getShareID()));

            helper.itemStateTv.setText(info.getConnectDescription());

        Log.d(TAG, "handleItemCard: ----->" + info.getThumbPath() );


        // Same order as handleItemCard: defaults first, then itemTitleHelper last so its choices
        // win.
        helper.itemPlayIv.setVisibility(View.INVISIBLE);
        helper.itemCloudFl.setVisibility(info.isEnableCloudRecord() ? View.VISIBLE : View.INVISIBLE);

        if (null != helper.itemEseeidName) {
            helper.itemEseeidName.setText(info.getDeviceEseeId());
            helper.itemEseeidName.setVisibility(View.VISIBLE);
        }

        itemTitleHelper(info.getConnectDescription(), helper.itemPlayIv, helper.itemNetworkTipIv, helper.itemStateTv);
    }

    private void handleItemGateway(GatewayViewHolder gatewayViewHolder, DeviceInfo info,  int position){



        gatewayViewHolder.itemNameTv.setText(itemNickNameHelper(info.getDeviceName(), info.getShareID()));

        gatewayViewHolder.itemStateTv.setText(info.getConnectDescription());

        gatewayViewHolder.itemCloudFl.setVisibility(info.isEnableCloudRecord() ? View.VISIBLE : View.INVISIBLE);

        if (null != gatewayViewHolder.itemEseeidName) {
            gatewayViewHolder.itemEseeidName.setText(info.getDeviceEseeId());
            gatewayViewHolder.itemEseeidName.setVisibility(View.VISIBLE);
        }

        // Gateway rows have no play icon, so null is passed for it and only the state text and
        // network icon are styled.
        itemTitleHelper(info.getConnectDescription(), null, gatewayViewHolder.itemNetworkTipIv, gatewayViewHolder.itemStateTv);

        Log.d(TAG, "handleItemGateway: ---->" + info.getBaseDeviceType() + "\t" + info.getGwItemInfos());
        // Each sub-item gets the gateway's share id as a number; for example "12" gives 12 to each
        // of them, while a null or unparsable id gives 0. The DeviceGWItemInfo objects in the data
        // are changed on every bind.
        long shareId = handleShareID(info.getShareID());
        // getGwItemInfos is iterated without a null check, so a gateway entry must carry a list,
        // even an empty one.
        for (DeviceGWItemInfo itemInfo : info.getGwItemInfos()) {
            itemInfo.setIsShare(shareId);
        }

        // The nested adapter gets the whole DeviceInfo after the share ids are set, so it sees the
        // updated values.
        gatewayViewHolder.itemGWAdapter.updateData(info);

    }

    /**
     *
     * @param name  设备名称
     * @param shareId 分享ID
     * @return 带有分享文字的设备名称
     */
    private String itemNickNameHelper(String name, String shareId){
        // A non-zero share id puts the SRC_share text in parentheses before the name. For example,
        // name "Door" with id "5" gives "(" + share text + ")Door", and id "0" leaves "Door".
        String s = name;
        try {
            if (Long.parseLong(shareId) != 0){
                String sharedFriend = mContext.getResources().getString(SrcStringManager.SRC_share);
                s = "(" + sharedFriend + ")" + name;
            }
        } catch (Exception e) {
            // A null or non-numeric id makes parseLong throw; the trace is printed and the plain
            // name is returned.
            e.printStackTrace();
        }

        return s;
    }

    private long handleShareID(String shareID){
        // Same parse as itemNickNameHelper, but the number is returned, with 0 when the id is null
        // or does not parse.
        long sharedId = 0;
        try {
            sharedId = Long.parseLong(shareID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sharedId;
    }

    /**
     * Styles a row by comparing the displayed connection text with four localized strings. Online
     * shows the play icon and uses src_blue with the plain sign icon. Connecting and offline hide
     * it and use their own colour and icon, and a password mismatch looks the same as offline. Any
     * other text leaves colour, icon and play visibility as they were. Because matching is by
     * text, it depends on getConnectDescription returning exactly these resource strings. playBtn
     * may be null, but connectStatus and the other views may not.
     */
    private void itemTitleHelper( String connectStatus , ImageView playBtn, ImageView networkIcon ,TextView textView){

        if (connectStatus.equals( mContext.getResources().getString(SrcStringManager.SRC_myDevice_online) )){
            if (null != playBtn) {
                playBtn.setVisibility(View.VISIBLE);

            }
            textView.setTextColor(mContext.getResources().getColor(R.color.src_blue));
            networkIcon.setImageResource(R.mipmap.icon_add_sign);
        }else if (connectStatus.equals(mContext.getResources().getString(SrcStringManager.SRC_myDevice_connection))){
            if (null != playBtn) {
                playBtn.setVisibility(View.INVISIBLE);
            }
            textView.setTextColor(mContext.getResources().getColor(R.color.src_c14));
            networkIcon.setImageResource(R.mipmap.icon_add_sign_connection);
        }else if (connectStatus.equals(mContext.getResources().getString(SrcStringManager.SRC_myDevice_offline))){
            if (null != playBtn) {
                playBtn.setVisibility(View.INVISIBLE);
            }
            textView.setTextColor(mContext.getResources().getColor(R.color.src_c11));
            networkIcon.setImageResource(R.mipmap.icon_add_sign_offline);
        } else if (connectStatus.equals(mContext.getResources().getString(SrcStringManager.SRC_password_not_match))) {
            if (null != playBtn) {
                playBtn.setVisibility(View.INVISIBLE);
            }
            textView.setTextColor(mContext.getResources().getColor(R.color.src_c11));
            networkIcon.setImageResource(R.mipmap.icon_add_sign_offline);
        }
    }

    private void handItemOdmAdd(AddViewODMHolder addViewHolder, DeviceInfo info, int position){
        // The three labels are set from string resources on every bind.
        addViewHolder.itemConneectTv.setText(mContext.getResources().getString(SrcStringManager.SRC_addDevice_networked));
        addViewHolder.itemLanTv.setText(mContext.getResources().getString(SrcStringManager.SRC_scan_LAN));
        addViewHolder.itemTeachTv.setText(mContext.getResources().getString(SrcStringManager.SRC_help_teach_video));
    }

    private void handleItemAdd(AddViewHolder addViewHolder, DeviceInfo info, int position){
        addViewHolder.itemTeachTv.setText(mContext.getResources().getString(SrcStringManager.SRC_help_teach_video));
        // JAODMManager.mJAODMManager and its config are read without checks, so both must be set
        // up before an add row is bound.
        List<JAODMConfigInfo.DemoVideoBean> demoVideoBeans = JAODMManager.mJAODMManager.getJaodmConfigInfo().getDemoVideo();
        // The tutorial text is shown only when at least one demo video is configured; a null or
        // empty list hides it with GONE, which also removes its space.
        if (demoVideoBeans != null && demoVideoBeans.size() >= 1){
            addViewHolder.itemTeachTv.setVisibility(View.VISIBLE);
        }else {
            addViewHolder.itemTeachTv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Null data counts as zero rows, so onBindViewHolder and getItemViewType are never asked
        // for a position while mData is null.
        return null == mData? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This value drives both onCreateViewHolder and onBindViewHolder, so RecyclerView reuses a
        // holder only for rows of the same type.
        return mData.get(position).getItemType();
    }


    /*
    ================================= 定义类 ============================================
     */
    public class CardViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_thumb_iv)
        JAImageView itemThumbIv;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_state_tv)
        TextView itemStateTv;
        @BindView(R.id.item_card_view)
        CardView itemCardView;
        @BindView(R.id.item_play_iv)
        ImageView itemPlayIv;
        @BindView(R.id.item_more_fl)
        FrameLayout itemMoreFl;
        @BindView(R.id.item_cloud_fl)
        FrameLayout itemCloudFl;
        @BindView(R.id.item_network_tip_iv)
        ImageView itemNetworkTipIv;
        @Nullable
        @BindView(R.id.item_eseeid_tv)
        TextView itemEseeidName;


        public CardViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor sets every view field once per holder, and
            // onBindViewHolder then reuses them for whichever row the holder shows.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_card_view)
        void onClickBg(View view){
            int adapterPos = getAdapterPosition();
            // The position is negative once the item was removed or the data changed since the
            // last layout. The click is dropped then instead of indexing mData.
            if (adapterPos < 0){
                return;
            }
            if (null != mOnItemClickListener){
                // The entry is read from mData at click time, so the listener gets whatever entry
                // is currently at this position, not the one present at bind time.
                mOnItemClickListener.onItemClick(view, mData.get(adapterPos), adapterPos, TYPE_CLICK_CONTENT);
            }
        }

        @OnClick(R.id.item_more_fl)
        void onClickMore(View view){
            int adapterPos = getAdapterPosition();
            if (adapterPos < 0){
                return;
            }
            if (null != mOnItemClickListener){
                // The posType lets one listener tell a body click apart from the more and cloud
                // buttons of the same row.
                mOnItemClickListener.onItemClick(view, mData.get(adapterPos), adapterPos, TYPE_CLICK_MORE);
            }
        }

        @OnClick(R.id.item_cloud_fl)
        void onClickCloud(View view){
            int adapterPos = getAdapterPosition();
            if (adapterPos < 0){
                return;
            }
            if (null != mOnItemClickListener){
                mOnItemClickListener.onItemClick(view, mData.get(adapterPos), adapterPos, TYPE_CLICK_CLOUD);
            }
        }
    }

    /**
     * Holds the views every NVR card shares, while the subclasses add only their tile list. Its
     * click handlers report the same type codes as CardViewHolder's, so the listener sees NVR
     * cards as ordinary content, more and cloud clicks.
     */
    public class CardViewNVRHelper extends RecyclerView.ViewHolder{

        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_state_tv)
        TextView itemStateTv;
        @BindView(R.id.item_card_view)
        CardView itemCardView;
        @BindView(R.id.item_play_iv)
        ImageView itemPlayIv;
        @BindView(R.id.item_more_fl)
        FrameLayout itemMoreFl;
        @BindView(R.id.item_cloud_fl)
        FrameLayout itemCloudFl;
        @BindView(R.id.item_network_tip_iv)
        ImageView itemNetworkTipIv;
        @Nullable
        @BindView(R.id.item_eseeid_tv)
        TextView itemEseeidName;

        public CardViewNVRHelper(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_card_view)
        void onClickBg(View view){
            int adapterPos = getAdapterPosition();
            if (adapterPos < 0){
                return;
            }
            if (null != mOnItemClickListener){
                mOnItemClickListener.onItemClick(view, mData.get(adapterPos), adapterPos, TYPE_CLICK_CONTENT);
            }
        }

        @OnClick(R.id.item_more_fl)
        void onClickMore(View view){
            int adapterPos = getAdapterPosition();
            if (adapterPos < 0){
                return;
            }
            if (null != mOnItemClickListener){
                mOnItemClickListener.onItemClick(view, mData.get(adapterPos), adapterPos, TYPE_CLICK_MORE);
            }
        }

        @OnClick(R.id.item_cloud_fl)
        void onClickCloud(View view){
            int adapterPos = getAdapterPosition();
            if (adapterPos < 0){
                return;
            }
            if (null != mOnItemClickListener){
                mOnItemClickListener.onItemClick(view, mData.get(adapterPos), adapterPos, TYPE_CLICK_CLOUD);
            }
        }
    }

    /**
     * Built for item type 11.
     */
    public class CardViewNVR16 extends CardViewNVRHelper {

        /**
         * The list order sets the tile order, and handleNVRItemHelper fills tile i from thumb path
         * i. Each smaller subclass lists the leading ids of this same sequence, so a given tile
         * index uses the same view id in every card size.
         */
        @BindViews({2131493375, 2131493376, 2131493377, 2131493378, 2131493379, 2131493380, 2131493381, 2131493382,
                    2131493383, 2131493384, 2131493385, 2131493386, 2131493387, 2131493388, 2131493389, 2131493390})
        List<JAImageView> itemThumbIvs;

        public CardViewNVR16(View itemView) {
            super(itemView);

        }
    }

    public class CardViewNVR12 extends CardViewNVRHelper {

        @BindViews({2131493375, 2131493376, 2131493377, 2131493378, 2131493379, 2131493380, 2131493381, 2131493382,
                    2131493383, 2131493384, 2131493385, 2131493386})
        List<JAImageView> itemThumbIvs;

        public CardViewNVR12(View itemView) {
            super(itemView);
        }
    }

    public class CardViewNVR9 extends CardViewNVRHelper {

        @BindViews({2131493375, 2131493376, 2131493377, 2131493378, 2131493379, 2131493380, 2131493381, 2131493382,
                    2131493383})
        List<JAImageView> itemThumbIvs;

        public CardViewNVR9(View itemView) {
            super(itemView);
        }
    }

    public class CardViewNVR8 extends CardViewNVRHelper {

        @BindViews({2131493375, 2131493376, 2131493377, 2131493378, 2131493379, 2131493380, 2131493381, 2131493382})
        List<JAImageView> itemThumbIvs;

        public CardViewNVR8(View itemView) {
            super(itemView);
        }
    }

    public class CardViewNVR6 extends CardViewNVRHelper {

        @BindViews({2131493375, 2131493376, 2131493377, 2131493378, 2131493379, 2131493380})
        List<JAImageView> itemThumbIvs;

        public CardViewNVR6(View itemView) {
            super(itemView);
        }
    }

    public class CardViewNVR4 extends CardViewNVRHelper {

        @BindViews({2131493375, 2131493376, 2131493377, 2131493378})
        List<JAImageView> itemThumbIvs;

        public CardViewNVR4(View itemView) {
            super(itemView);
        }
    }

    public class StaggeredViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_thumb_iv)
        ImageView itemThumbIv;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;

        public StaggeredViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_bg_ll)
        void onClickBg(View view){
            int adapterPos = getAdapterPosition();
            if (adapterPos < 0){
                return;
            }
            if (null != mOnItemClickListener){
                mOnItemClickListener.onItemClick(view, mData.get(adapterPos), adapterPos, TYPE_CLICK_CONTENT);
            }
        }
    }

    public class LinearViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_thumb_iv)
        ImageView itemThumbIv;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_state_tv)
        TextView itemStateTv;
        @BindView(R.id.item_card_view)
        CardView itemCardView;

        public LinearViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_bg_ll)
        void onClickBg(View view){
            int adapterPos = getAdapterPosition();
            if (adapterPos < 0){
                return;
            }
            if (null != mOnItemClickListener){
                mOnItemClickListener.onItemClick(view, mData.get(adapterPos), adapterPos, TYPE_CLICK_CONTENT);
            }
        }
    }

    public class DeveloperViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_thumb_iv)
        ImageView itemThumbIv;
        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_state_tv)
        TextView itemStateTv;

        public DeveloperViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_bg_ll)
        void onClickBg(View view){
            int adapterPos = getAdapterPosition();
            if (adapterPos < 0){
                return;
            }
            if (null != mOnItemClickListener){
                mOnItemClickListener.onItemClick(view, mData.get(adapterPos), adapterPos, TYPE_CLICK_CONTENT);
            }
        }
    }

    public class AddViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_teach_tv)
        TextView itemTeachTv;
        @BindView(R.id.item_add_iv)
        ImageView itemAddIv;

        public AddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Both the add icon and the tutorial text report TYPE_CLICK_CONTENT, so the listener must
         * tell them apart by the clicked view's id.
         */
        @OnClick(R.id.item_add_iv)
        void onClickAdd(View view){
            int adapterPos = getAdapterPosition();
            if (adapterPos < 0){
                return;
            }
            if (null != mOnItemClickListener){
                mOnItemClickListener.onItemClick(view, mData.get(adapterPos), adapterPos, TYPE_CLICK_CONTENT);
            }
        }

        @OnClick(R.id.item_teach_tv)
        void onClickTeach(View view){
            int adapterPos = getAdapterPosition();
            if (adapterPos < 0){
                return;
            }
            if (null != mOnItemClickListener){
                mOnItemClickListener.onItemClick(view, mData.get(adapterPos), adapterPos, TYPE_CLICK_CONTENT);
            }
        }

    }

    public class AddViewODMHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.item_connected_device_tv)
        TextView itemConneectTv;
        @BindView(R.id.item_lan_scan_tv)
        TextView itemLanTv;
        @BindView(R.id.item_teach_tv)
        TextView itemTeachTv;

        public AddViewODMHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_connected_device_ll)
        public void clickConnect(View view){
            int adapterPos = getAdapterPosition();
            if (adapterPos < 0){
                return;
            }
            if (null != mOnItemClickListener){
                // These two clicks pass a view id as posType instead of a TYPE_CLICK constant, so
                // the listener must compare posType with R.id.item_connected_device_ll and
                // R.id.item_lan_scan_ll.
                mOnItemClickListener.onItemClick(view, mData.get(adapterPos), adapterPos, R.id.item_connected_device_ll);
            }

        }

        @OnClick(R.id.item_lan_scan_ll)
        public void clickLan(View view){
            int adapterPos = getAdapterPosition();
            if (adapterPos < 0){
                return;
            }
            if (null != mOnItemClickListener){
                mOnItemClickListener.onItemClick(view, mData.get(adapterPos), adapterPos, R.id.item_lan_scan_ll);
            }
        }

        @OnClick(R.id.item_teach_tv)
        void onClickTeach(View view){
            int adapterPos = getAdapterPosition();
            if (adapterPos < 0){
                return;
            }
            if (null != mOnItemClickListener){
                mOnItemClickListener.onItemClick(view, mData.get(adapterPos), adapterPos, TYPE_CLICK_CONTENT);
            }
        }
    }

    public class GridViewHolder extends RecyclerView.ViewHolder{

        public GridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class GatewayViewHolder extends RecyclerView.ViewHolder implements DeviceGWItemRecyclerAdapter.OnGWItemClickListener{

        @BindView(R.id.item_name_tv)
        TextView itemNameTv;
        @BindView(R.id.item_state_tv)
        TextView itemStateTv;
        @BindView(R.id.item_more_fl)
        FrameLayout itemMoreFl;
        @BindView(R.id.item_cloud_fl)
        FrameLayout itemCloudFl;
        @BindView(R.id.item_network_tip_iv)
        ImageView itemNetworkTipIv;
        @Nullable
        @BindView(R.id.item_eseeid_tv)
        TextView itemEseeidName;
        @BindView(R.id.item_card_recycler_view)
        JARecyclerView itemRecyclerView;

        /**
         * Created once in the constructor and given a new DeviceInfo on each bind by
         * handleItemGateway.
         */
        public DeviceGWItemRecyclerAdapter itemGWAdapter;


        public GatewayViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The nested list scrolls sideways and gets its own adapter once per holder; this
            // holder is that adapter's listener, so sub-item clicks arrive in onGWItemClick.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            itemGWAdapter = new DeviceGWItemRecyclerAdapter(mContext);
            itemRecyclerView.setLayoutManager(layoutManager);
            itemRecyclerView.setAdapter(itemGWAdapter);
            itemGWAdapter.setOnGWItemClickListener(this);
        }

        @OnClick(R.id.item_more_fl)
        void onClickMore(View view){
            int adapterPos = getAdapterPosition();
            if (adapterPos < 0){
                return;
            }
            if (null != mOnItemClickListener){
                mOnItemClickListener.onItemClick(view, mData.get(adapterPos), adapterPos, TYPE_CLICK_MORE);
            }
        }

        @OnClick(R.id.item_cloud_fl)
        void onClickCloud(View view){
            int adapterPos = getAdapterPosition();
            if (adapterPos < 0){
                return;
            }
            if (null != mOnItemClickListener){
                mOnItemClickListener.onItemClick(view, mData.get(adapterPos), adapterPos, TYPE_CLICK_CLOUD);
            }
        }

        @Override
        public void onGWItemClick(View v, int pos) {
            // pos is the sub-item's index in the nested list; it is passed on together with the
            // gateway row's own adapter position.
            int adapterPos = getAdapterPosition();
            if (null == mOnItemClickListener || adapterPos < 0) {
                return;
            }
            // A click on a sub-item's settings area reports TYPE_CLICK_MORE, and any other
            // sub-item click reports TYPE_CLICK_CONTENT.
            if (v.getId() == R.id.item_item_setting_ll) {
                mOnItemClickListener.onItemItemClick(v, mData.get(adapterPos), adapterPos, pos, TYPE_CLICK_MORE);
            }else {
                mOnItemClickListener.onItemItemClick(v, mData.get(adapterPos), adapterPos, pos, TYPE_CLICK_CONTENT);
            }
        }
    }

    /**
     * onItemClick reports a row click, and onItemItemClick reports a click on a sub-item inside a
     * gateway row. posType is one of the TYPE_CLICK constants, except for the ODM add row, which
     * passes a view id.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, DeviceInfo deviceInfo, int position, int posType);
        void onItemItemClick(View view, DeviceInfo deviceInfo, int basePosition, int position, int posType);
    }
}
