package com.milerix;

// a runnable to reset turnAroundFlag to false after specific delay
class ResetTurnAroundFlagRunnable implements Runnable
{
    final TurnAroundClickListener listener;
    ResetTurnAroundFlagRunnable(TurnAroundClickListener listener)
    {
        this.listener = listener;
    }
    @Override
    public void run()
    {
        // Ends the turn-around by clearing rotate360Active when the delayed post fires.
        listener.activity.rotate360Active = false;
    }
}
