/*
 * Flips twoScreenFlag and passes it to setTwoScreenPlay. If playback was paused and continuePBPlay
 * succeeds, it clears the paused flag and shows the play image.
 */
package com.milerix;

import android.view.View;

import com.gx_mdl_ezfli.R;

class TwoScreenPlayClickListener implements android.view.View.OnClickListener
{
  final gxSelectUFOActivity activity;
	  
  TwoScreenPlayClickListener(gxSelectUFOActivity activity)
  {
    this.activity = activity;
  }
	  
  @Override
  public void onClick(View paramView)
  {
    this.activity.twoScreenFlag = (!this.activity.twoScreenFlag);
    gxSelectUFOActivity.setTwoScreenPlay(this.activity.twoScreenFlag);
    // continuePBPlay runs only when playbackPaused is true, because && short-circuits.
    if ((gxSelectUFOActivity.playbackPaused) && (gxSelectUFOActivity.continuePBPlay()))
    {
      gxSelectUFOActivity.playbackPaused = !gxSelectUFOActivity.playbackPaused;
      this.activity.pbPlayButton.setImageResource(R.drawable.btn_pb_play);
    }
  }
}
