// Stand-in for the NativeX ad SDK's reward data.
package com.nativex.monetization.communication;

public class RedeemRewardData {
}
