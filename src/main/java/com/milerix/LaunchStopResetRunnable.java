package com.milerix;

// a runnable to reset the launch-stop flag to false
class LaunchStopResetRunnable implements Runnable
{
    final LaunchStopListener listener;
    LaunchStopResetRunnable(LaunchStopListener listener)
    {
        this.listener = listener;
    }
    @Override
    public void run()
    {
        listener.activity.setAKeyPressed(false);
    }
}
