// Stand-in for the ads manager SDK's close callback (com.ads.manager.core.base); no ad SDK here.
package com.ads.manager.core.base;

/** Runs when an ad has closed; the stand-in helpers call it at once. */
public interface OnCloseListener {
    void onClose();
}
