/*
 * Empty subclass; all behavior is inherited unchanged from BaseWXEntryActivity.
 */
package com.ixderia.dotm11.wxapi;

import com.tencent.msdk.weixin.BaseWXEntryActivity;

public class WXEntryActivity extends BaseWXEntryActivity {
}
