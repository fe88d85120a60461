/*
 * Turns a setup type into a fixed list of step tags, keeps an index into that list and runs the
 * step at that index through a BaseTask subclass chosen per tag. Tasks are made lazily by task(),
 * stored in an EnumMap keyed by tag and all bound to one relay listener, so a later setCallback
 * reaches tasks already made. The expected order is setCallback and setType, then firstTask or
 * nextTask followed by doTask, with clearTask to release every task. Progress, state codes and
 * timing text are all derived from the tag list, the index and the stored tasks.
 */
package com.dalvafen.device.task;

import android.content.Context;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.bluetooth.TaskConnectBluetooth;
import com.dalvafen.device.task.bluetooth.TaskGetNearAPByBT;
import com.dalvafen.device.task.dev.TaskApDevice;
import com.dalvafen.device.task.dev.TaskConnectDevice;
import com.dalvafen.device.task.dev.TaskPasswordInput;
import com.dalvafen.device.task.dev.TaskRemote;
import com.dalvafen.device.task.dev.TaskSearchDevice;
import com.dalvafen.device.task.dev.TaskWifi;
import com.dalvafen.device.task.http.TaskRequestDeviceList;
import com.dalvafen.device.task.http.TaskServer;
import com.dalvafen.device.task.local.TaskCheck;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import static com.dalvafen.device.dev.DeviceSetupTag.*;

/**
 * Holds the ordered steps of a setup type and walks them: the caller asks for the first or next step
 * and then runs or skips it. One task per step is made when first run and kept; all their events go to
 * the callback. The progress is the share of steps passed.
 */
public class DeviceTaskManager {

    /**
     * Shared by the ID and SERVER types; the ID type puts CHECK_ID_FORMAT in front of the same
     * list.
     */
    private static final List<DeviceSetupTag> SERVER_TAGS = Arrays.asList(GET_DEVICE_LIST, GET_PRIVATE_INFO,
            CHECK_NICK_EXIST, GET_DEVICE_INFO, GET_TUTK_BOND, REMOVE_SHARE_DEVICE, ADD_TO_SERVER, MODIFY_ON_SERVER);

    private final Context mContext;
    /**
     * Holds only steps that have been run at least once; the reports below skip tags that have no
     * entry here.
     */
    private final Map<DeviceSetupTag, BaseTask> mTasks = new EnumMap<>(DeviceSetupTag.class);
    private OnTaskChangedListener mCallback;
    /**
     * Empty until setType, so every step query returns null and getProgress returns 100 before a
     * type is chosen.
     */
    private List<DeviceSetupTag> mTags = Collections.emptyList();
    /**
     * Index into mTags; -1 means before the first step and mTags.size() means past the last, and
     * both make getTaskTag return null.
     */
    private int mIndex = -1;

    /**
     * Fixed relay handed to every task, so setCallback can swap or clear the real listener without
     * rebinding tasks.
     */
    private final OnTaskChangedListener mRelay = new OnTaskChangedListener() {
        @Override
        public boolean onTaskTimeout(DeviceSetupTag tag, Object extra, long costTime) {
            // With no callback a timeout counts as handled, which makes BaseTask end the step
            // instead of starting it again.
            return mCallback == null || mCallback.onTaskTimeout(tag, extra, costTime);
        }

        @Override
        public void onTaskChanged(DeviceSetupTag tag, Object result, boolean finished) {
            if (mCallback != null) {
                mCallback.onTaskChanged(tag, result, finished);
            }
        }

        @Override
        public void onTaskError(DeviceSetupTag tag, Object error) {
            if (mCallback != null) {
                mCallback.onTaskError(tag, error);
            }
        }
    };

    public DeviceTaskManager(Context context) {
        mContext = context;
    }

    public void setCallback(OnTaskChangedListener callback) {
        mCallback = callback;
    }

    /** Picks the steps of a setup type; the current step keeps its place if the new type has it. */
    public void setType(DeviceSetupType type) {
        // Read before mTags is replaced, since getTaskTag indexes the old list.
        DeviceSetupTag current = getTaskTag();
        mTags = tagsOf(type);
        // A current step missing from the new list gives -1, so the next nextTask starts at the
        // first step; e.g. SEARCH_DEVICE_2 at index 10 of COMMON moves to index 2 of BLUETOOTH.
        mIndex = current == null ? -1 : mTags.indexOf(current);
    }

    /**
     * Builds a fresh mutable list each call; COMMON and MONOPOLY share one list, as do GATEWAY and
     * SHAKE, and a type without a case here gets an empty list.
     */
    private static List<DeviceSetupTag> tagsOf(DeviceSetupType type) {
        List<DeviceSetupTag> tags = new ArrayList<>();
        switch (type) {
            case COMMON:
            case MONOPOLY:
                tags.addAll(Arrays.asList(CONNECT_DEVICE_AP, SEARCH_DEVICE_1, SHOW_PASSWORD_INPUT, CONNECT_DEVICE_1,
                        GET_DEVICE_SETUP_INFO, SET_TIMEZONE_FOR_DEVICE, GENERATE_DEVICE_DETAIL_INFO,
                        SEND_WIFI_INFO_TO_DEVICE, CONNECT_USER_WIFI, WAIT_FOR_CONNECT_WIFI_AUTO, SEARCH_DEVICE_2,
                        SEARCH_DEVICE_ON_SERVER, CONNECT_DEVICE_2, GET_DEVICE_LIST, GET_TUTK_BOND, CHECK_NICK_EXIST));
                break;
            case BLUETOOTH:
                tags.addAll(Arrays.asList(SHOW_PASSWORD_INPUT, SEND_WIFI_INFO_TO_DEVICE_BY_BT, SEARCH_DEVICE_2,
                        SEARCH_DEVICE_ON_SERVER, CONNECT_DEVICE_2, GET_DEVICE_LIST, GET_TUTK_BOND, CHECK_NICK_EXIST));
                break;
            case GATEWAY:
            case SHAKE:
                tags.addAll(Arrays.asList(SHOW_PASSWORD_INPUT, CONNECT_DEVICE_2, GET_DEVICE_LIST, CHECK_NICK_EXIST));
                break;
            case ID:
                tags.add(CHECK_ID_FORMAT);
                tags.addAll(SERVER_TAGS);
                break;
            case SERVER:
                tags.addAll(SERVER_TAGS);
                break;
            case IP:
                tags.addAll(Arrays.asList(CHECK_IP_FORMAT, GET_DEVICE_LIST, GET_PRIVATE_INFO, CHECK_IP_EXIST,
                        CHECK_NICK_EXIST, SET_PRIVATE_INFO));
                break;
            case GEN_NICK:
                tags.addAll(Arrays.asList(GET_DEVICE_LIST, GET_PRIVATE_INFO, CHECK_NICK_EXIST));
                break;
        }
        return tags;
    }

    /**
     * Resets to index 0 without running anything; the caller follows with doTask.
     */
    public DeviceSetupTag firstTask() {
        mIndex = 0;
        return getTaskTag();
    }

    /** Moves to the next step; null when none is left. */
    public DeviceSetupTag nextTask() {
        // Capped at the list size, so repeated calls past the end stay at size, keep returning
        // null and leave getProgress at 100.
        mIndex = Math.min(mIndex + 1, mTags.size());
        return getTaskTag();
    }

    /** Called for a step the caller does not run: nothing to do here, as nextTask moves past it. */
    public void skipTask() {
    }

    /** Runs the current step. */
    public void doTask(long delayMs, Object... params) {
        // Does nothing when there is no current step, and the result of exec, false when the task
        // rejects the params, is dropped.
        DeviceSetupTag tag = getTaskTag();
        if (tag != null) {
            task(tag).exec(delayMs, params);
        }
    }

    /** Makes tag the current step and runs it; false when this setup type has no such step or it cannot start. */
    public boolean doTask(DeviceSetupTag tag, long delayMs, Object[] params) {
        // Jumps the index to wherever tag sits, backwards or forwards, so nextTask continues from
        // there; the index moves even when exec then returns false.
        int index = mTags.indexOf(tag);
        if (index < 0) {
            return false;
        }
        mIndex = index;
        return task(tag).exec(delayMs, params);
    }

    public DeviceSetupTag getTaskTag() {
        return mIndex >= 0 && mIndex < mTags.size() ? mTags.get(mIndex) : null;
    }

    public boolean isRunning() {
        // True while any stored task runs, not just the current step, since an earlier step may
        // still be running.
        for (BaseTask task : mTasks.values()) {
            if (task.isRunning()) {
                return true;
            }
        }
        return false;
    }

    public void stopTask() {
        // requestStop ends each task without telling the listener, so no callback follows a stop.
        for (BaseTask task : mTasks.values()) {
            task.requestStop();
        }
    }

    public void clearTask() {
        // release drops each task's listener and pending posts; clearing the map makes the next
        // run of any step build a new task.
        for (BaseTask task : mTasks.values()) {
            task.release();
        }
        mTasks.clear();
    }

    /** 0 to 100: the share of steps passed. */
    public int getProgress() {
        // With no steps the setup counts as complete.
        if (mTags.isEmpty()) {
            return 100;
        }
        // The current step counts as passed: index 3 of 16 gives 4 * 100 / 16 = 25, index -1 gives
        // 0, and an index equal to 16 gives 17 * 100 / 16 = 106, clamped to 100.
        return Math.max(0, Math.min(100, (mIndex + 1) * 100 / mTags.size()));
    }

    /** The timeout of one network step in ms. */
    public long getTimeoutDuration() {
        // Every task made by create except SHOW_PASSWORD_INPUT passes 0 as its timeout, which
        // BaseTask turns into this default.
        return BaseTask.DEFAULT_TIMEOUT;
    }

    /** A code naming the step, its state and whether it timed out, e.g. 1341 (step 13, state 4, timeout). */
    public int getStateCode(DeviceSetupTag tag, boolean timeout) {
        // Hundreds hold the step's position counted from 1, tens the task's state, units the
        // timeout flag: the third step in state 3 without timeout gives 300 + 30 + 0 = 330; a null
        // tag or one not in the list gives 0 hundreds, and a step never run gives state 0.
        BaseTask task = tag == null ? null : mTasks.get(tag);
        return (mTags.indexOf(tag) + 1) * 100 + (task == null ? 0 : task.getState()) * 10 + (timeout ? 1 : 0);
    }

    /** Each step run so far with its state; the failing one marked. */
    public String getStateString(DeviceSetupTag tag, boolean timeout) {
        StringBuilder builder = new StringBuilder();
        // Walks mTags rather than mTasks so lines come in step order; tasks left from another
        // setup type's list are not shown.
        for (DeviceSetupTag each : mTags) {
            BaseTask task = mTasks.get(each);
            if (task != null) {
                builder.append(each).append(": ").append(task.getState())
                        .append(each == tag ? (timeout ? " <- timeout" : " <- here") : "").append('\n');
            }
        }
        return builder.toString();
    }

    public String getCostTimeStr() {
        StringBuilder builder = new StringBuilder();
        for (DeviceSetupTag each : mTags) {
            BaseTask task = mTasks.get(each);
            // A task still running shows its time so far, as BaseTask.getCostTime measures it.
            if (task != null) {
                builder.append(each).append(": ").append(task.getCostTime()).append(" ms\n");
            }
        }
        return builder.toString();
    }

    /**
     * Creates the task on first use only, so its state, cost time and anything it holds carry over
     * when the same step runs again.
     */
    private BaseTask task(DeviceSetupTag tag) {
        BaseTask task = mTasks.get(tag);
        if (task == null) {
            task = create(tag);
            task.setCallback(mRelay);
            mTasks.put(tag, task);
        }
        return task;
    }

    /**
     * Maps each tag to the task class that runs it; any tag not listed, such as the server steps,
     * falls to TaskServer.
     */
    private BaseTask create(DeviceSetupTag tag) {
        switch (tag) {
            case GET_DEVICE_LIST:
                return new TaskRequestDeviceList(mContext, tag, 0);
            case CHECK_ID_FORMAT:
            case CHECK_IP_FORMAT:
            case CHECK_IP_EXIST:
            case CHECK_NICK_EXIST:
                return new TaskCheck(mContext, tag, 0);
            case CONNECT_DEVICE_1:
            case CONNECT_DEVICE_2:
                return new TaskConnectDevice(mContext, tag, 0);
            case CONNECT_DEVICE_AP:
            case CONNECT_USER_WIFI:
            case WAIT_FOR_CONNECT_WIFI_AUTO:
            case SCAN_AP_DEVICE:
                return new TaskWifi(mContext, tag, 0);
            case SEARCH_DEVICE_1:
            case SEND_WIFI_INFO_TO_DEVICE:
            case SEND_WIFI_INFO_TO_DEVICE_BY_BT:
                return new TaskApDevice(mContext, tag, 0);
            case SEARCH_DEVICE_2:
            case GET_DEVICE_INFO:
                return new TaskSearchDevice(mContext, tag, 0);
            case GET_DEVICE_SETUP_INFO:
            case SET_TIMEZONE_FOR_DEVICE:
            case GENERATE_DEVICE_DETAIL_INFO:
                return new TaskRemote(mContext, tag, 0);
            case SHOW_PASSWORD_INPUT:
                // The password step gets 600000 ms, ten minutes for the user to type, instead of
                // the default.
                return new TaskPasswordInput(mContext, tag, 600000);
            case CONNECT_BLUETOOTH:
                return new TaskConnectBluetooth(mContext, tag, 0);
            case GET_NEAR_AP_BY_BT:
                return new TaskGetNearAPByBT(mContext, tag, 0);
            default:
                return new TaskServer(mContext, tag, 0);
        }
    }
}
