// Stands in for the camera SDK's gateway sub-device record (com.app.jagles, not served here).
package com.app.jagles.pojo;

import java.io.Serializable;

/** One device behind a gateway; carries the gateway's share id. */
public class DeviceGWItemInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private long isShare;

    public void setIsShare(long isShare) {
        this.isShare = isShare;
    }
}
