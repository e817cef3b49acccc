/*
 * Shows or hides the info pager's previous and next buttons as pages change. Previous is hidden on
 * the first page and next on the last.
 */
package com.milerix;

import android.view.View;

import org.taptwo.android.widget.ViewFlow;

class InfoPageChangeListener implements ViewFlow.ViewSwitchListener
{
  final gx_Info_Interface infoInterface;

  InfoPageChangeListener(gx_Info_Interface infoInterface)
  {
    this.infoInterface = infoInterface;
  }
	  
  @Override
  public void onSwitched(View paramView, int paramInt)
  {
    // With 5 pages: page 0 hides previous, page 1 shows it, page 3 shows next, and page 4 hides
    // next.
    int i = this.infoInterface.viewFlow.getAdapter().getCount();
    if (paramInt == 0) this.infoInterface.previousProduceButton.setVisibility(View.GONE);
    if (paramInt == i - 2) this.infoInterface.nextProduceButton.setVisibility(View.VISIBLE);
    if (paramInt == i - 1) this.infoInterface.nextProduceButton.setVisibility(View.GONE);
    if (paramInt == 1) this.infoInterface.previousProduceButton.setVisibility(View.VISIBLE);
  }
}
