/*
 * Runnable that shows a short toast confirming the AP (WiFi name) change, effective after
 * power-cycling.
 */
package com.bellaRex;

import android.widget.Toast;

class SsidSuccessToast implements Runnable{
	final bellaRex_Manager manager;
	private final String apName;
	
	SsidSuccessToast(bellaRex_Manager manager,String apName){
		this.manager = manager;
		this.apName = apName;
	}

	@Override
	public void run() {
		// The literal "xxxxxx" is placed directly after apName in the message.
		Toast.makeText(manager.activity, "修改AP(WiFi名字)为"+apName+"xxxxxx成功，断电重启生效", Toast.LENGTH_SHORT).show();
	}

}
