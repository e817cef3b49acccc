/*
 * Fetches a system service by name from the activity and returns it through result: slot 0 holds
 * the service and slot 1 a done flag. It then notifies one thread waiting on lock, if there is
 * one.
 */
package com.milerix;

class ServiceFetchRunnable implements Runnable
{
  final gxSelectUFOActivity activity;
  private final Object lock;
  private final Object[] result;
  private final String serviceName;
	  
  ServiceFetchRunnable(gxSelectUFOActivity activity, Object lock, Object[] result, String serviceName)
  {
    this.activity = activity;
	this.lock = lock;
	this.result = result;
	this.serviceName = serviceName;
  }
	  
  @Override
  public void run()
  {
    synchronized (this.lock)
    {
      this.result[0] = this.activity.getSystemService(this.serviceName);
      this.result[1] = Boolean.valueOf(true);
      this.lock.notify();
      return;
    }
  }
}
