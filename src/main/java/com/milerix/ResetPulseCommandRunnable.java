/*
 * Delayed task from the landing click handler that ends the landing pulse by clearing
 * landingCommand.
 */
package com.milerix;

class ResetPulseCommandRunnable implements Runnable
{
  final LandingClickListener owner;

  ResetPulseCommandRunnable(LandingClickListener owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void run()
  {
    this.owner.activity.landingCommand = false;
  }
}
