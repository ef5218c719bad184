/*
 * Tells the game, by adapter name, that a rewarded video's award succeeded.
 */
package com.ixderia.sgsdk.tgsdklib.ad;

public interface ITGRewardVideoADListener {
    void onADAwardSuccess(String name);
}
