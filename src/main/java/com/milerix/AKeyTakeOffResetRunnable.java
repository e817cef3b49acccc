package com.milerix;

// a runnable to reset the take-off command to false
class AKeyTakeOffResetRunnable implements Runnable
{
    final AKeyStartStopListener listener;
    AKeyTakeOffResetRunnable(AKeyStartStopListener listener)
    {
        this.listener = listener;
    }
    @Override
    public void run()
    {
        // Runs 1200 ms after a take-off press, ending the take-off pulse.
        listener.activity.setTakeOffCommand(false);
    }
}
