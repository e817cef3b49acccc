package com.milerix;

// a runnable to reset the landing command to false
class AKeyLandingResetRunnable implements Runnable
{
    final AKeyStartStopListener listener;
    AKeyLandingResetRunnable(AKeyStartStopListener listener)
    {
        this.listener = listener;
    }
    @Override
    public void run()
    {
        // Posted 1200 ms after a landing press, ending the landing pulse.
        listener.activity.setLandingCommand(false);
    }
}
