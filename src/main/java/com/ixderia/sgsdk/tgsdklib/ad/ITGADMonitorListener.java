/*
 * Reports a failed ad fetch by adapter name, with an error text.
 */
package com.ixderia.sgsdk.tgsdklib.ad;

public interface ITGADMonitorListener {
    void onADFetchFailed(String name, String error);
}
