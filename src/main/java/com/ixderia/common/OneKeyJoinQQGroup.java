/*
 * Starts an activity for the URI in key and returns whether the launch worked; any exception, such
 * as no matching handler, returns false.
 */
package com.ixderia.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class OneKeyJoinQQGroup {
	public boolean oneKeyJoinQQGroup(String key, Activity activity){
		//判断手机QQ客户端是否存在
		boolean canJoinGroup;
		
		Intent intent = new Intent();
		intent.setData(Uri.parse(key));
		
		try{
			activity.startActivity(intent);
			
			canJoinGroup = true;
		}catch(Exception e) {
			canJoinGroup = false;
		}
		
		return canJoinGroup;
	}
}
