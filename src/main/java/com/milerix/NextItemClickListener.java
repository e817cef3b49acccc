/*
 * Advances the info pager by one page and stops at the last page. With 4 pages at position 3, 3+1
 * is not below 4, so the selection stays at 3.
 */
package com.milerix;

import android.view.View;

class NextItemClickListener implements android.view.View.OnClickListener
{
  final gx_Info_Interface infoInterface;

  NextItemClickListener(gx_Info_Interface infoInterface)
  {
    this.infoInterface = infoInterface;
  }

  @Override
  public void onClick(View paramView)
  {
    int i = this.infoInterface.viewFlow.getAdapter().getCount();
    int j = this.infoInterface.viewFlow.getSelectedItemPosition();
    int k = j;
    if (j + 1 < i) k = j + 1;
    this.infoInterface.viewFlow.setSelection(k);
  }
}
