/*
 * Moves the info pager back one page, clamped at zero: from position 0, 0-1 is negative, so the
 * selection stays 0.
 */
package com.milerix;

import android.view.View;

class PreviousItemClickListener implements android.view.View.OnClickListener
{
  final gx_Info_Interface infoInterface;

  PreviousItemClickListener(gx_Info_Interface infoInterface)
  {
    this.infoInterface = infoInterface;
  }
  
  @Override
  public void onClick(View paramView)
  {
    int i = this.infoInterface.viewFlow.getSelectedItemPosition();
    int j;
    if (i - 1 < 0) j = 0;
    else j = i - 1;
    this.infoInterface.viewFlow.setSelection(j);
  }
}
