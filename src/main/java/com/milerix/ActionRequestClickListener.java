/*
 * Sets the shared activity's actionPending flag to true on every click; nothing in this listener
 * ever resets it.
 */
package com.milerix;

import android.view.View;

/**
 * OnClick listener that sets the actionRequested flag.
 */
class ActionRequestClickListener implements View.OnClickListener
{
    final gxSelectUFOActivity activity;

    ActionRequestClickListener(gxSelectUFOActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.actionPending = true;
    }
}
