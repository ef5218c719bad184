// Stand-in for the NativeX ad SDK's ad info.
package com.nativex.monetization.mraid;

public class AdInfo {
}
