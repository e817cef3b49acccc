package com.milerix;

// a runnable to reset the stop command to false
class AKeyStopResetRunnable implements Runnable
{
    final AKeyStopListener listener;
    AKeyStopResetRunnable(AKeyStopListener listener)
    {
        this.listener = listener;
    }
    @Override
    public void run()
    {
        // Runs 1200 ms after a stop press, ending the stop pulse.
        listener.activity.setStopCommand(false);
    }
}
