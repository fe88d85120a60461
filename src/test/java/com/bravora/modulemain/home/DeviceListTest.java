/*
 * Covers the home screen's device list, which is fed by an account on the simulated cloud or, in
 * local mode, by the phone cache. Helpers reach the list fragment, its per-row "more" sheet and
 * the cloud's device list. The tests check the status text, reloads, and the screen each kind of
 * row opens: cameras, NVRs, gateways and IP devices. They also check every row layout, removal,
 * the no-network prompt, the grid or linear choice that survives reopening, and sharing. For
 * sharing, the QR code shown is decoded and redeemed by a second account, then checked for expiry.
 */
package com.bravora.modulemain.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.jagles.pojo.DeviceGWItemInfo;
import com.app.jagles.pojo.DeviceInfo;
import com.app.jagles.sim.SimDevices;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DeviceRecyclerAdapter;
import com.bravora.modulemain.dialog.ShareDeviceDialog;
import com.bravora.modulemain.fragment.DeviceListFragment;
import com.bravora.modulemain.helper.APIDataHelper;
import com.bravora.modulemain.pojo.DeviceItemInfo;
import com.dalvafen.device.cache.DeviceCache;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account's devices, every row kind, the layout choice, sharing by QR.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest extends HomeTestBase {

    private String token() {
        // The signed-in account's access token, used for every cloud call the tests make directly.
        return UserCache.getInstance().getAccessToken();
    }

    private DeviceListFragment listPage() {
        // The device list is the first fragment of the home activity.
        return (DeviceListFragment) home.getSupportFragmentManager().getFragments().get(0);
    }

    /** Taps a row's view and, for "more", the sheet's item at index. */
    private void more(int row, int item) {
        click(layOut().findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_more_fl));
        // The sheet belongs to the list fragment's child fragment manager under the tag
        // "device_more", not to the activity's.
        ListDialogFragment sheet = (ListDialogFragment) listPage().getChildFragmentManager().findFragmentByTag("device_more");
        click(((ViewGroup) sheet.getView().findViewById(R.id.dialog_list_ll)).getChildAt(item));
    }

    private List<com.dalvafen.http.pojo.device.DeviceInfo> cloudList(String token) {
        DeviceListInfo[] list = new DeviceListInfo[1];
        // Asks for page 1 of the account's devices; the callback keeps the result and forwards it
        // so that call can return once it arrives.
        call(l -> OpenAPIManager.getInstance().getDeviceController().getDeviceList(token, "", 1, true, false,
                DeviceListInfo.class, (c, r, e) -> {
                    list[0] = r;
                    l.onResultBack(c, r, e);
                }));
        // If the callback never ran, list[0] is still null and this throws.
        return list[0].getList();
    }

    @Test
    public void accountDevicesShowReloadAndOpenTheirLiveView() {
        addDevice(token(), "ID001", "Door");
        openHome();
        // One device plus the trailing add row gives 2 rows.
        assertEquals(2, rows().size());
        assertEquals("Door", rows().get(0).getDeviceName());
        String online = home.getString(com.bravora.modulesrc.SrcStringManager.SRC_myDevice_online);
        // Lets the 300 ms of simulated time pass in which the device's status turns to online.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(online, rows().get(0).getConnectDescription());
        assertEquals(DeviceListFragment.TYPE_ADD, rows().get(1).getItemType());
        addDevice(token(), "ID002", "Garden");
        // The update broadcast makes the list reload from the cloud, which adds the second device.
        home.sendBroadcast(new Intent(DeviceListFragment.ACTION_UPDATE_LIST));
        waitFor(() -> rows().size() == 3);
        click(layOut().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_card_view));
        Intent live = started();
        assertEquals("com.bravora.modulemain.activity.display.SingleDisplayActivity", live.getComponent().getClassName());
        assertEquals("ID001", ((DeviceInfo) live.getSerializableExtra("_device_info")).getDeviceConnectKey());
        click(layOut().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_card_view));
        assertEquals("com.bravora.modulemain.activity.display.SingleDisplayActivity", started().getComponent().getClassName());
    }

    @Test
    public void nvrAndGatewayShowTheirCardsAndOpenTheirOwnScreens() {
        // These serial ids, unlike plain cameras', make the list show the first device as an
        // eight-tile NVR card and the second as a gateway card, as the asserts below expect.
        SimDevices.add("N8", "", "", 8, null).setSerialId("JAN000008");
        SimDevices.add("G4", "", "", 4, null).setSerialId("JAG000004");
        addDevice(token(), "N8", "Shop");
        addDevice(token(), "G4", "Yard");
        openHome();
        View nvr = layOut().findViewHolderForAdapterPosition(0).itemView;
        assertEquals(8, rows().get(0).getItemType());
        assertNotNull(nvr.findViewById(R.id.item_nvr_thumb_08_iv));
        click(nvr.findViewById(R.id.item_card_view));
        assertEquals("com.bravora.modulemain.activity.display.NVRDisplayActivity", started().getComponent().getClassName());
        // Item 0 of the "more" sheet opens settings, and which settings screen depends on the row
        // kind.
        more(0, 0);
        assertEquals("com.bravora.modulemain.activity.setting.SingleSettingActivity", started().getComponent().getClassName());
        RecyclerView tiles = layOut().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_card_recycler_view);
        assertEquals(4, tiles.getAdapter().getItemCount());
        // A measure spec of 0 means unspecified. The 4000-pixel layout is wide enough to bind all
        // four tiles, so tile 2 has a holder.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 4000, 1000);
        click(tiles.findViewHolderForAdapterPosition(2).itemView);
        Intent live = started();
        assertEquals("com.bravora.modulemain.activity.display.SingleDisplayActivity", live.getComponent().getClassName());
        // The gateway tile's position becomes the live view's current channel.
        assertEquals(2, ((DeviceInfo) live.getSerializableExtra("_device_info")).getCurrentChannel());
        more(1, 0);
        assertEquals("com.bravora.modulemain.activity.setting.GateWaySettingActivity", started().getComponent().getClassName());
    }

    @Test
    public void ipDevicesOfTheAccountAndOfLocalModeShowAndOpenTheirLiveView() {
        SimDevices.add("192.168.1.20", "admin", "pw", 1, null);
        String ipDevice = "[{\"eseeid\":\"192.168.1.20\",\"port\":\"8000\",\"nickname\":\"Garage\",\"user\":\"admin\","
                + "\"pwd\":\"pw\",\"channel_count\":1}]";
        // Stores the IP device in the account's private data, the source the list reads IP devices
        // from.
        call(l -> OpenAPIManager.getInstance().getDeviceController().setPrivateInfo(token(),
                com.google.gson.JsonParser.parseString(ipDevice), com.dalvafen.http.pojo.base.BaseInfo.class, l));
        openHome();
        assertEquals("Garage", rows().get(0).getDeviceName());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(home.getString(com.bravora.modulesrc.SrcStringManager.SRC_myDevice_online), rows().get(0).getConnectDescription());
        click(layOut().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_card_view));
        Intent live = started();
        assertEquals("com.bravora.modulemain.activity.display.NVRDisplayActivity", live.getComponent().getClassName());
        assertEquals("192.168.1.20:8000", ((DeviceInfo) live.getSerializableExtra("_device_info")).getDeviceConnectKey());

        OpenAPIManager.getInstance().setLocalMode(true);
        // Local mode reads the same entry from the phone cache, wrapped under "ip_devices".
        DeviceCache.putString(RuntimeEnvironment.getApplication(), DeviceCache.KEY_LOCAL_PRIVATE, "{\"ip_devices\":" + ipDevice + "}");
        openHome();
        assertEquals("Garage", rows().get(0).getDeviceName());
        click(layOut().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_card_view));
        // In local mode this device opens the single-camera view, where the account's copy opened
        // the NVR view.
        assertEquals("com.bravora.modulemain.activity.display.SingleDisplayActivity", started().getComponent().getClassName());
    }

    @Test
    public void moreRemovesTheDeviceFromTheAccount() {
        addDevice(token(), "ID001", "Door");
        openHome();
        // Item 2 of the sheet removes the device, after the confirm dialog.
        more(0, 2);
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.dialog_confirm_btn));
        // Only the add row remains.
        waitFor(() -> rows().size() == 1);
        assertTrue(cloudList(token()).isEmpty());
    }

    @Test
    public void localModeShowsThePhoneListAndTheNoNetworkPromptCloses() {
        OpenAPIManager.getInstance().setLocalMode(true);
        DeviceCache.putString(RuntimeEnvironment.getApplication(), DeviceCache.KEY_LOCAL_DEVICES,
                "[{\"eseeid\":\"L1\",\"nickname\":\"Hall\",\"channel_count\":4}]");
        // No active network makes the list show its no-network prompt.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        openHome();
        assertEquals("Hall", rows().get(0).getDeviceName());
        // Four channels and no type in the cached entry give an NVR row.
        assertEquals(DeviceInfo.BaseDeviceType.NVR, rows().get(0).getBaseDeviceType());
        View prompt = home.findViewById(R.id.list_not_network_ll);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        click(home.findViewById(R.id.cancel_prompt_iv));
        assertEquals(View.GONE, prompt.getVisibility());
    }

    @Test
    public void everyRowKindShows() {
        openHome();
        List<DeviceInfo> all = new ArrayList<>();
        // Four single-camera item types fill positions 0 to 3, the six NVR tile counts fill 4 to
        // 9, the gateway is 10 and the add row is 11.
        for (int type : new int[]{0, 1, 3, 4}) {
            all.add(device(DeviceInfo.BaseDeviceType.Single, 1, type));
        }
        int[] tiles = {4, 6, 8, 9, 12, 16};
        for (int n : tiles) {
            all.add(device(DeviceInfo.BaseDeviceType.NVR, n, -1));
        }
        DeviceInfo gateway = device(DeviceInfo.BaseDeviceType.Gateway, 2, -1);
        gateway.getGwItemInfos().add(new DeviceGWItemInfo());
        gateway.getGwItemInfos().add(new DeviceGWItemInfo());
        all.add(gateway);
        all.add(device(null, 0, DeviceListFragment.TYPE_ADD));
        for (int i = 0; i < all.size(); i++) {
            all.get(i).setDeviceName("dev" + i);
        }
        DeviceRecyclerAdapter adapter = (DeviceRecyclerAdapter) ((RecyclerView) home.findViewById(R.id.recycler_view)).getAdapter();
        adapter.setData(all);
        RecyclerView list = layOut();
        for (int i = 0; i < tiles.length; i++) {
            View card = list.findViewHolderForAdapterPosition(4 + i).itemView;
            assertEquals("dev" + (4 + i), ((TextView) card.findViewById(R.id.item_name_tv)).getText().toString());
            // Each NVR card's last thumbnail id comes from its tile count, for example 4 gives
            // item_nvr_thumb_04_iv.
            int last = home.getResources().getIdentifier(String.format("item_nvr_thumb_%02d_iv", tiles[i]), "id", home.getPackageName());
            assertNotNull(card.findViewById(last));
        }
        RecyclerView inner = list.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.item_card_recycler_view);
        assertEquals(2, inner.getAdapter().getItemCount());
        assertNotNull(list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.item_add_iv));
        // The static flag changes how the add row is bound, so a fresh adapter is set after it.
        // The finally block puts it back so other tests see the default.
        APIDataHelper.isItemODMAdd = true;
        try {
            list.setAdapter(new DeviceRecyclerAdapter(home));
            ((DeviceRecyclerAdapter) list.getAdapter()).setData(all.subList(11, 12));
            assertNotNull(layOut().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_lan_scan_ll));
        } finally {
            APIDataHelper.isItemODMAdd = false;
        }
    }

    private DeviceInfo device(DeviceInfo.BaseDeviceType kind, int channels, int itemType) {
        DeviceItemInfo d = new DeviceItemInfo();
        d.setBaseDeviceType(kind);
        d.setChannelCount(channels);
        d.setConnectDescription(home.getString(com.bravora.modulesrc.SrcStringManager.SRC_myDevice_online));
        // A negative item type leaves whatever type DeviceItemInfo sets by default.
        if (itemType >= 0) {
            d.setItemType(itemType);
        }
        return d;
    }

    @Test
    public void layoutChoiceSwitchesTheListIncludingTheGrid() {
        addDevice(token(), "ID001", "Door");
        openHome();
        click(home.findViewById(R.id.common_title_right_fl));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_grid_tv));
        // Grid rows use item type 0 and linear rows use 1.
        assertEquals(0, rows().get(0).getItemType());
        RecyclerView list = layOut();
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        assertNotNull(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_card_view));
        click(home.findViewById(R.id.common_title_right_fl));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_linear_tv));
        assertEquals(1, rows().get(0).getItemType());
        // Reopening home keeps the linear choice, so the layout choice is stored and not only held
        // on the screen.
        openHome();
        assertEquals(1, rows().get(0).getItemType());
    }

    @Test
    public void shareShowsARedeemableQrThatExpires() throws Exception {
        addDevice(token(), "ID001", "Door");
        openHome();
        // Item 1 of the sheet is share; the dialog appears once its QR code has been fetched.
        more(0, 1);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDeviceDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_device_id_tv)).getText().toString().endsWith("ID001"));
        Bitmap qr = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.dialog_qr_iv)).getDrawable()).getBitmap();
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // A pure code (no photo of one): without the hint the reader misses about one code in fifty.
        String url = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        click(dialog.findViewById(R.id.dialog_share_btn));
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared image goes to the chooser as a content URI, not a file path.
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        String friend = signUp("you@x.com");
        // The share token is everything after "token=", whose six characters the +6 skips, and
        // redeeming it must return 1.
        assertEquals(1, call(l -> OpenAPIManager.getInstance().getShareController().useQRCode(friend,
                url.substring(url.indexOf("token=") + 6), com.dalvafen.http.pojo.base.BaseInfo.class, l)));
        assertEquals("ID001", cloudList(friend).get(0).getEseeid());
        // Simulated time moves 301 seconds on, and the time text must then read as overdue.
        ShadowLooper.idleMainLooper(301, TimeUnit.SECONDS);
        assertEquals(home.getString(com.bravora.modulesrc.SrcStringManager.SRC_addDevice_share_overdue),
                ((TextView) dialog.findViewById(R.id.dialog_time_tv)).getText().toString());
    }
}
