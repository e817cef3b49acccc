/*
 * Runnable that shows a short toast saying the channel (band) change failed and the user should
 * exit and retry.
 */
package com.bellaRex;

import android.widget.Toast;

class ChannelFailToast implements Runnable{
	final bellaRex_Manager manager;
	
	ChannelFailToast(bellaRex_Manager manager){
		this.manager = manager;
	}
	@Override
	public void run() {
		Toast.makeText(manager.activity.getApplicationContext(), "修改通道(频段)失败，请退出重新操作",Toast.LENGTH_SHORT).show();
	}

	
}
