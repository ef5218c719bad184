/*
 * Callbacks from an ad adapter to the game, each given the adapter's name.
 */
package com.ixderia.sgsdk.tgsdklib.ad;

public interface ITGADListener {
    void onShowSuccess(String name);

    void onADClick(String name);

    void onADComplete(String name);

    void onADClose(String name);
}
