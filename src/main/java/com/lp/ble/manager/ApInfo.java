package com.lp.ble.manager;

import java.io.Serializable;
import java.util.List;

/**
 * The speaker's reply to the Wi-Fi list command (4103), read with Gson: {"aplist": [...]}.
 */
public class ApInfo implements Serializable {
    private List<ApItem> aplist;

    public List<ApItem> getAplist() {
        return aplist;
    }
}
