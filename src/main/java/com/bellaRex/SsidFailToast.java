/*
 * Runnable that shows a short toast saying the AP (WiFi name) change failed and should be retried.
 */
package com.bellaRex;

import android.widget.Toast;

class SsidFailToast implements Runnable{
	final bellaRex_Manager manager;
	
	SsidFailToast(bellaRex_Manager manager){
		this.manager = manager;
	}

	@Override
	public void run() {
		Toast.makeText(manager.activity, "修改AP(WiFi名字)失败，请退出重新操作", Toast.LENGTH_SHORT ).show();
	}

}
