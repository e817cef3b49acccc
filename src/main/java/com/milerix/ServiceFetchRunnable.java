package com.milerix;

class ServiceFetchRunnable implements Runnable
{
  final gxSelectUFOActivity activity;
  private final Object lock;
  private final Object[] result;
  private final String serviceName;
	  
  ServiceFetchRunnable(gxSelectUFOActivity paramPhotoFormat, Object localObject, Object[] paramArrayOfObject, String n)
  {
    this.activity = paramPhotoFormat;
	this.lock = localObject;
	this.result = paramArrayOfObject;
	this.serviceName = n;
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
