// Stand-in for the ads manager SDK's configuration singleton (com.ads.manager.core.base); it holds
// no ad units.
package com.ads.manager.core.base;

import android.content.Context;

public class AdsManager {
    private static final AdsManager INSTANCE = new AdsManager();

    public static AdsManager getInstance() {
        return INSTANCE;
    }

    /** The native ad unit id; none is configured, so it is empty. */
    public String getAdUnitId(Context context) {
        return "";
    }
}
