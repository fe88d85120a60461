/*
 * Runs one validation chosen by tag and ends the step at once: it completes when the check returns
 * null and errors with whatever the check returned otherwise. checkId and checkIp share
 * checkCredentials and shift its codes past their own, by 2 and by 3. The exist and name checks
 * read the account list and the private store already held in the info; a missing one counts as
 * empty. Edit mode lets an empty user pass and leaves the edited entry out of the duplicate test.
 */
package com.dalvafen.device.task.local;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.IPSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.utils.DeviceTool;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.IPDeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The checks made on the phone before a device is saved. Params: the DeviceSetupInfo, and for the IP
 * checks whether an existing device is edited. Passing completes with the info; failing gives an error
 * code (Integer):
 * CHECK_ID_FORMAT 1 no id, 2 not an id, 3 password length, 4 password characters, 5 no user, 6 user
 * characters; CHECK_IP_FORMAT 1 no address, 2 not an address, 3 port, 4 password length, 5 password
 * characters, 6 no user, 7 user characters; CHECK_IP_EXIST 1 the address and port are saved already.
 * CHECK_NICK_EXIST fails with 1 for a name longer than 15. Otherwise the name to use is the given one, or
 * the default for an empty one, made free of the other devices' names ("name 2"): until the page has its
 * default name (DeviceSetupInfo.hasNickSet), it comes back as a String error, the way the callers take a
 * default name; after that it replaces the name in the info and the check completes.
 */
public class TaskCheck extends BaseTask {

    /**
     * Printable ASCII without space and without &; an empty string also matches.
     */
    private static final Pattern TEXT = Pattern.compile("[\\x21-\\x7E&&[^&]]*");
    private static final Pattern IPV4 = Pattern.compile("((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)");
    /**
     * Host names made of letter, digit and hyphen labels that neither start nor end with a hyphen,
     * at least two labels, and at least one letter, so a bad dotted number is not taken for a
     * host.
     */
    private static final Pattern HOST = Pattern.compile("(?=.*[A-Za-z])[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)+");
    private static final int MAX_PASSWORD = 32;
    private static final int MAX_NICK = 15;

    private DeviceSetupInfo mSetupInfo;
    private boolean mEditMode;

    public TaskCheck(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected boolean onTaskInit(Object... params) {
        mSetupInfo = params != null && params.length > 0 && params[0] instanceof DeviceSetupInfo
                ? (DeviceSetupInfo) params[0] : null;
        mEditMode = params != null && params.length > 1 && Boolean.TRUE.equals(params[1]);
        return mSetupInfo != null;
    }

    @Override
    protected void onTaskStart() {
        Object error;
        switch (getTag()) {
            case CHECK_ID_FORMAT:
                error = checkId();
                break;
            case CHECK_IP_FORMAT:
                error = checkIp();
                break;
            case CHECK_IP_EXIST:
                error = ipSaved() ? 1 : null;
                break;
            // Every other tag, CHECK_NICK_EXIST among them, runs the name check.
            default:
                error = checkNick();
                break;
        }
        if (error == null) {
            requestComplete(mSetupInfo, true);
        } else {
            requestError(error);
        }
    }

    private Integer checkId() {
        String id = mSetupInfo.getEseeId();
        if (TextUtils.isEmpty(id)) {
            return 1;
        }
        if (!DeviceTool.isEseeId(id)) {
            return 2;
        }
        Integer credentials = checkCredentials();
        // Shift by 2: credential code 1 (password length) becomes 3, and so on up to 4 becoming 6.
        return credentials == null ? null : credentials + 2;
    }

    private Integer checkIp() {
        IPSetupInfo info = (IPSetupInfo) mSetupInfo;
        String address = info.getIpAddr();
        if (TextUtils.isEmpty(address)) {
            return 1;
        }
        if (!IPV4.matcher(address).matches() && !HOST.matcher(address).matches()) {
            return 2;
        }
        if (TextUtils.isEmpty(info.getPort())) {
            // An empty port is set to 80 in the info itself, so the later steps see it too.
            info.setPort("80");
        }
        try {
            int port = Integer.parseInt(info.getPort());
            if (port < 1 || port > 65535) {
                return 3;
            }
        } catch (NumberFormatException e) {
            return 3;
        }
        Integer credentials = checkCredentials();
        // Shift by 3, past the address and port codes: 1 becomes 4, and so on up to 4 becoming 7.
        return credentials == null ? null : credentials + 3;
    }

    /** 1 password length, 2 password characters, 3 no user, 4 user characters; null when fine (null = unchanged). */
    private Integer checkCredentials() {
        String password = mSetupInfo.getDevicePassword();
        // A null password skips both password checks; the length counts characters, so 33 gives
        // code 1.
        if (password != null && password.length() > MAX_PASSWORD) {
            return 1;
        }
        if (password != null && !TEXT.matcher(password).matches()) {
            return 2;
        }
        String user = mSetupInfo.getDeviceUser();
        // An empty user is refused only when adding; in edit mode it passes.
        if (user != null && user.isEmpty() && !mEditMode) {
            return 3;
        }
        if (user != null && !TEXT.matcher(user).matches()) {
            return 4;
        }
        return null;
    }

    private boolean ipSaved() {
        IPSetupInfo info = (IPSetupInfo) mSetupInfo;
        for (IPDeviceInfo device : ipDevices()) {
            // A device counts as saved when address and port both match as strings, so "80" and
            // "080" differ; in edit mode the entry being edited does not count.
            if (info.getIpAddr().equals(device.getEseeid()) && info.getPort().equals(device.getPort())
                    && !(mEditMode && device.getDevice_id() != null && device.getDevice_id().equals(info.getDeviceId()))) {
                return true;
            }
        }
        return false;
    }

    private Object checkNick() {
        String nick = mSetupInfo.getDeviceNick();
        // An empty name takes the default and skips the length check.
        if (TextUtils.isEmpty(nick)) {
            nick = DeviceSetupInfo.getDefaultNick();
        } else if (nick.length() > MAX_NICK) {
            return 1;
        }
        // With no default name there is nothing to check, so the step completes.
        if (nick == null) {
            return null;
        }
        nick = freeNick(nick);
        // Before the page has its default name, the free name goes back as a String error;
        // afterwards it is written into the info.
        if (!DeviceSetupInfo.hasNickSet()) {
            return nick;
        }
        mSetupInfo.setDeviceNick(nick);
        return null;
    }

    /** The name itself when free, else the name with the lowest free number after it ("name 2"). */
    private String freeNick(String base) {
        List<String> used = usedNicks();
        String nick = base;
        // The suffix is always added to the base, e.g. with "Cam" and "Cam 2" taken the result is
        // "Cam 3".
        for (int i = 2; used.contains(nick); i++) {
            nick = base + " " + i;
        }
        return nick;
    }

    /** The names of the other devices: those of the account and those added by IP address. */
    private List<String> usedNicks() {
        List<String> nicks = new ArrayList<>();
        String id = mSetupInfo.getEseeId();
        if (mSetupInfo.getDeviceList() != null && mSetupInfo.getDeviceList().getList() != null) {
            for (DeviceInfo device : mSetupInfo.getDeviceList().getList()) {
                // The device being set up is left out by its id so its own stored name does not
                // block it; with no id, all names count.
                if (id == null || !id.equals(device.getEseeid())) {
                    nicks.add(device.getNickname());
                }
            }
        }
        for (IPDeviceInfo device : ipDevices()) {
            // IP devices are likewise skipped when their device_id equals the info's, which
            // matters in edit mode.
            if (mSetupInfo.getDeviceId() == null || !mSetupInfo.getDeviceId().equals(device.getDevice_id())) {
                nicks.add(device.getNickname());
            }
        }
        return nicks;
    }

    private List<IPDeviceInfo> ipDevices() {
        List<IPDeviceInfo> devices = mSetupInfo.getPrivateInfo() == null ? null : mSetupInfo.getPrivateInfo().getIp_devices();
        // No private store, or no list in it, counts as no IP devices.
        return devices == null ? new ArrayList<IPDeviceInfo>() : devices;
    }
}
