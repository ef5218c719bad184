/*
 * Robolectric checks of three plug-in pieces: the QQ group join call, the native Misc call and the
 * exported WeChat entry activity.
 */
package com.ixderia.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.net.Uri;

import com.ixderia.dotm11.wxapi.WXEntryActivity;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginTest {
    @Test
    public void joinQQGroupStartsKeyUriElseAnswersFalse() {
        Activity game = Robolectric.setupActivity(UnityPlayerActivity.class);
        String key = "mqqopensdkapi://bizAgent/qm/qr?url=group";
        assertTrue(new OneKeyJoinQQGroup().oneKeyJoinQQGroup(key, game));
        assertEquals(Uri.parse(key), shadowOf(game).getNextStartedActivity().getData());
        // With activity checks on, Robolectric throws ActivityNotFoundException when nothing
        // handles an intent, as on a phone without QQ; the call has to answer false then.
        shadowOf(game.getApplication()).checkActivities(true);
        assertFalse(new OneKeyJoinQQGroup().oneKeyJoinQQGroup(key, game));
    }

    @Test
    public void nativeLibrariesLoadAndAnswer() {
        assertEquals(5, Misc.stringFromJNI("hello"));
    }

    @Test
    public void weChatEntryIsExportedAndRunsMsdkBase() throws Exception {
        Activity game = Robolectric.setupActivity(UnityPlayerActivity.class);
        assertTrue(game.getPackageManager().getActivityInfo(new ComponentName(game, WXEntryActivity.class), 0).exported);
        // The entry is expected to finish as soon as it is created, as the stubbed MSDK base
        // activity does.
        assertTrue(Robolectric.setupActivity(WXEntryActivity.class).isFinishing());
    }
}
