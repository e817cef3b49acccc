/*
 * Runnable that shows a short toast confirming the channel change to the given number, effective
 * after power-cycling.
 */
package com.bellaRex;

import android.widget.Toast;

class ChannelSuccessToast implements Runnable{
	final bellaRex_Manager manager;
	private final int channel;
	
	ChannelSuccessToast(bellaRex_Manager manager,int channel){
		this.manager = manager;
		this.channel = channel;
	}

	@Override
	public void run() {
		// For example, a channel of 6 puts the digit 6 into the success text.
		Toast.makeText(manager.activity.getApplicationContext(), "修改通道(频段)为"+channel+"成功，断电重启生效",Toast.LENGTH_SHORT).show();
	}

}
