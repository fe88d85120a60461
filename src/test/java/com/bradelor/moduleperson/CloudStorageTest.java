package com.bradelor.moduleperson;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bradelor.moduleperson.activity.cloud.CloudDetailActivity;
import com.bradelor.moduleperson.activity.cloud.CloudRecordActivity;
import com.bradelor.moduleperson.dialog.RenewBottomDialog;
import com.bravora.commonutils.cache.UserCache;
import com.chenenyu.router.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/**
 * A device's cloud storage from its cloud badge on the home list: the service as
 * the cloud reports it, the renewal sheet's total, the billing stand-in answering unpaid, and the
 * recordings, empty without a paid service.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudStorageTest extends PersonTestBase {

    @Before
    public void addTheDevice() {
        // The device goes on the account of the cached token.
        addDevice(UserCache.getInstance().getAccessToken(), "ID1", "Door");
    }

    @Test
    public void unpaidDeviceHasNoServiceItsOrderStaysUnpaidAndItsRecordsAreEmpty() {
        CloudDetailActivity detail = openDetail("No cloud storage service", false);
        assertEquals("Door", text(detail, R.id.device_name_tv));
        assertEquals("ID1", text(detail, R.id.eseeid_tv));
        assertEquals("Buy", text(detail, R.id.renew_btn));
        click(detail.findViewById(R.id.renew_btn));
        View sheet = ((RenewBottomDialog) detail.getSupportFragmentManager().findFragmentByTag("renew")).getView();
        // The sheet's prices load from the cloud, so the test waits for the 15.00 unit price
        // before clicking anything.
        waitFor(() -> text(sheet, R.id.unit_price_tv).equals("15.00"));
        assertEquals("7-day loop recording", text(sheet, R.id.cloud_name_tv));
        // Plus raises the count to 2, so the total is 2 × 15.00 = 30.00.
        click(sheet.findViewById(R.id.plus_fl));
        assertEquals("30.00", text(sheet, R.id.total_price_tv));
        // The second package keeps the count of 2 and gives 90.00, which is 45.00 per unit.
        click(row(sheet.findViewById(R.id.renew_recyclerview), 1));
        assertEquals("90.00", text(sheet, R.id.total_price_tv));
        // Two minus taps starting from 2 end at 1, so the count does not go below 1.
        click(sheet.findViewById(R.id.minus_fl));
        click(sheet.findViewById(R.id.minus_fl));
        assertEquals("1", text(sheet, R.id.buy_count_tv));
        click(sheet.findViewById(R.id.comfirm_btn));
        // The payment answer comes back asynchronously, so the toast is awaited rather than read
        // at once.
        waitFor(() -> "The order is not paid. The payment was not completed".equals(ShadowToast.getTextOfLatestToast()));

        CloudRecordActivity records = openRecords(detail);
        assertEquals("No cloud recordings on this day", text(records, R.id.select_record_tv));
        // Without a paid service, the record list stays empty.
        assertEquals(0, ((RecyclerView) records.findViewById(R.id.record_recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aServicePaidByTheTestShowsItsPackageAndRecordings() {
        long now = System.currentTimeMillis();
        server.setCloudServicePaid("ID1", 2, 2);
        // The recording runs from 60 s ago to 30 s ago, which is 30000 ms and is shown as
        // 00:00:30.
        server.addCloudRecord("ID1", now - 60000, now - 30000);
        CloudDetailActivity detail = openDetail("30-day loop recording", true);
        assertEquals("60 days left", text(detail, R.id.remain_tv));
        assertEquals("60 days", text(detail, R.id.cloud_length_tv));
        assertEquals("Renew", text(detail, R.id.renew_btn));
        CloudRecordActivity records = openRecords(detail);
        click(row(records.findViewById(R.id.record_recyclerView), 0));
        assertEquals("00:00:30", text(records, R.id.total_time_tv));
        click(records.findViewById(R.id.play_or_pause_iv));
        // Trying to play a cloud recording ends at a toast.
        assertEquals("Cloud playback is not available", ShadowToast.getTextOfLatestToast());
    }

    /** The detail of the first home row: by its cloud badge, shown only for a paid service; else by its route key. */
    private CloudDetailActivity openDetail(String name, boolean paid) {
        openHome();
        View badge = layOut().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_cloud_fl);
        // The badge's visibility is asserted first, so a wrong paid flag fails here.
        assertEquals(paid ? View.VISIBLE : View.INVISIBLE, badge.getVisibility());
        if (paid) {
            click(badge);
        } else {
            Bundle extras = new Bundle();
            extras.putSerializable("_device_info", rows().get(0));
            Router.build("com.bradelor.moduleperson.activity.cloud.CloudDetailActivity").with(extras).go(home);
        }
        CloudDetailActivity detail = follow(CloudDetailActivity.class, started());
        // The detail fetches its service from the cloud, and the name check waits until it
        // arrives.
        waitFor(() -> text(detail, R.id.cloud_name_tv).equals(name));
        return detail;
    }

    private CloudRecordActivity openRecords(CloudDetailActivity detail) {
        click(detail.findViewById(R.id.cloud_record_rdo));
        CloudRecordActivity records = follow(CloudRecordActivity.class, next(detail));
        // The status line stays empty until the day's recordings have been fetched.
        waitFor(() -> !text(records, R.id.select_record_tv).isEmpty());
        return records;
    }
}
