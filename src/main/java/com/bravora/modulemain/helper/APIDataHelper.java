/*
 * Holds a global flag for the add-card layout and wraps the cloud's demo-list request, handing its
 * answer to the listener under a fixed key.
 */
package com.bravora.modulemain.helper;

import android.content.Context;

import com.bravora.modulemain.pojo.DemoDeviceInfo;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;

import java.io.IOException;
import java.util.List;

/**
 * The main module's cloud calls, and its brand switch for the add entries.
 */
public class APIDataHelper {

    /** True for brands whose add card offers "networked device" and "scan LAN" instead of the plain add. */
    public static boolean isItemODMAdd = false;

    /** Key handed with the demo list. */
    public static final String KEY_DEMO_LIST = "demo_list";

    /** Gets the demo cameras; the listener gets the list, or null when the request failed. */
    public static void getDemoList(Context context, final OnDataResultListener<String, List<DemoDeviceInfo>> listener) {
        // The reply is parsed into DemoListInfo; only code 1 with a parsed result passes its list
        // on, and that list can itself be null if the reply carried none.
        OpenAPIManager.getInstance().getDeviceController().getDemoList(DemoListInfo.class,
                new JAResultListener<Integer, DemoListInfo>() {
                    @Override
                    public void onResultBack(Integer code, DemoListInfo result, IOException e) {
                        listener.onDataResult(KEY_DEMO_LIST, code == 1 && result != null ? result.list : null);
                    }
                });
    }

    /** The demo-list reply. */
    static class DemoListInfo extends BaseInfo {
        List<DemoDeviceInfo> list;
    }

    /**
     * Generic callback: the key names which data arrived, and the value is that data or null;
     * getDemoList always passes KEY_DEMO_LIST.
     */
    public interface OnDataResultListener<K, V> {
        void onDataResult(K key, V value);
    }
}
