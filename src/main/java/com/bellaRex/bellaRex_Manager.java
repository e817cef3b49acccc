/*
 * Bridges the drone selection activity to a Wi-Fi connected aircraft. The constructor turns Wi-Fi
 * on and prepares a handler that shows or hides the Wi-Fi logo; camera, recording and SD card
 * calls are passed straight to wifiHandler. On each control tick, buildControlData reads the stick
 * and trim values from the activity under its frameLock, encodes them in the packet format chosen
 * by DeviceSettings.deviceModel, and sends the packet through wifiHandler. The fields flags,
 * sendCounter, timeoutCounter and pendingTimeout link the one-shot flag bit to the timeout
 * countdown, and lastMode, running and windowPassed decide whether a packet may go out.
 * wifiHandler and commandHandler must be set before any control or camera call.
 */
package com.bellaRex;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.milerix.gxSelectUFOActivity;
import com.milerix.gx_PreferenServer;
import com.telnotra.DeviceSettings;
import com.gx_mdl_ezfli.R;
import com.language_util.StringsFollowLanguage;
import com.util.ControlDataFormatUtil;
import com.util.WiFiHandler;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class bellaRex_Manager
{
	gxSelectUFOActivity activity=null;
	private WifiManager wifiManager=null;
	private ProgressDialog progressDialog=null;
	private ImageView logoView=null;
	DatagramSocket socket=null;
	private InetAddress address=null;
	/**
	 * Starts as a 9-byte buffer, but every encoder branch replaces it with the array that the
	 * formatter returns, so its length depends on the model.
	 */
	private byte[] controlData=new byte[9];
	private RelativeLayout layout=null;
	private DatagramPacket packet=null;
	private Thread controlThread=null;
	/**
	 * Set to true when binding the UDP port fails and again by closeSocket; cleared only after a
	 * successful bind.
	 */
	boolean socketClosed=false;
	int channel=-1;

	/**
	 * Start values: throttle 0 and the other three axes 0x80 (128, the middle of 0–255).
	 * buildControlData takes its axes from the activity, not from these fields; of this group it
	 * reads only flags.
	 */
	public int throttle=0;
	public int yaw=0x80;
	public int pitch=0x80;
	public int roll=0x80;
	public int flags=0x00;
	ImageView previewView;
	Handler commandHandler=null;
	Looper looper=null;
	/**
	 * Armed by buildControlData when the one-shot flag bit expires, and cleared by TimeoutHandler
	 * after its countdown.
	 */
	public Boolean pendingTimeout=false;
	public boolean ready=false;
	public boolean sending=false;
	Handler resultHandler=null;
	
	/**
	 * When it equals 6, packets are sent only while both running and windowPassed are true (see
	 * the end of buildControlData).
	 */
	int lastMode=-1;
	private gx_PreferenServer preferences=null;
	private int prefValue;
	
	public static String connectedSsid="";
	
	boolean running=false;
	boolean windowPassed=false;
	
	WiFiHandler wifiHandler=null;
	
	//****************************************************************
	class StateHandler extends Handler
	{
		
		/**
		 * Runs on the looper of the thread that created the manager, since the handler is built
		 * with no looper argument. arg1 1 shows the Wi-Fi logo, arg1 0 hides it, and any other
		 * value is ignored.
		 */
		public void handleMessage(Message msg)
		{
			Log.e("", "Looper: " + this.getLooper());
			switch(msg.arg1)
			{
			case 0:
			{
				activity.setWifiLogoVisible(false);
				break;
			}
			case 1:
			{
				activity.setWifiLogoVisible(true);
				break;
			}
			default:
				break;
			}
		}
		
	}
	
	//****************************************************************
	public void enableWifi()
	{
		if(!wifiManager.isWifiEnabled())
		{
			wifiManager.setWifiEnabled(true);
		}
	}

	public void startRecordingDevice () {
			wifiHandler.startRecordingDevice();
	}
	public void stopRecordingDevice () {
		wifiHandler.stopRecordingDevice();
	}
	public boolean isRecording () {
		return wifiHandler.isRecording();
	}

	public boolean startSdFormat () {
		return wifiHandler.startSdFormat();
	}
	public boolean stopSdFormat () {
		return wifiHandler.stopSdFormat();
	}
	public int getSdFormatState () {
		return wifiHandler.getSdFormatState();
	}
	public int getSdCardState () {
		return wifiHandler.getSdCardState();
	}
	public boolean takeDevicePhoto () {
		return wifiHandler.takePhoto();
	}

	/**
	 * Saves a photo through wifiHandler, then posts either the localized success text or the
	 * failure text to the activity's message handler as msg.obj. The camera LED is started
	 * afterwards for two models, whatever the result.
	 */
	public void takePhoto(){
		String successTxt = StringsFollowLanguage.getString(R.string.take_photo_success);
		String failTxt = StringsFollowLanguage.getString(R.string.take_photo_fail);
		Message msg = Message.obtain();
		if( wifiHandler.savePhoto(null, null) ){
			msg.obj = successTxt;
			activity.messageDispatchHandler.sendMessage(msg);
		}else{
			msg.obj = failTxt;
			activity.messageDispatchHandler.sendMessage(msg);
		}
		if( DeviceSettings.deviceModel=="E_DRONE" || DeviceSettings.deviceModel=="GD_WIFIUFO"){
			activity.startCameraLed(activity.userID);
		}
	}
	public void startVideo(){
		wifiHandler.startRecording(null);
		if( DeviceSettings.deviceModel=="E_DRONE" || DeviceSettings.deviceModel=="GD_WIFIUFO"){
			activity.startVideoLed(activity.userID);
		}
		
	}
	public void stopVideo(){
		wifiHandler.stopRecording(null);
		if( DeviceSettings.deviceModel=="E_DRONE" || DeviceSettings.deviceModel=="GD_WIFIUFO"){
			activity.stopVideoLed(activity.userID);
		}
	}
	
	public void disableWifi()
	{
		if(wifiManager.isWifiEnabled())
		{
			wifiManager.setWifiEnabled(false);
		}
	}
	
	/**
	 * Creates and shows a new dialog on every call and overwrites the previous reference, so it
	 * must be called on the UI thread.
	 */
	public void showProgress(String message,int channel)
	{
			progressDialog=new ProgressDialog(activity);
			progressDialog.setIndeterminate(false);
			progressDialog.setMessage(message);
			progressDialog.show();
	}
	
	public void setFlags(int flags)
	{
		this.flags=flags;
	}
	
	/**
	 * Field initializers run before the constructor body, so when this receiver is built, activity
	 * and wifiManager are still null.
	 */
	public BroadcastReceiver wifiReceiver=new WifiStateReceiver(this);
	
	final String getGatewayAddress()
	{
		WifiManager wm=(WifiManager)activity.getSystemService(Context.WIFI_SERVICE);
		long longValue=wm.getDhcpInfo().gateway;
		StringBuffer sbStringBuffer=new StringBuffer().append(String.valueOf(longValue&0xFF)).append('.')
		.append(String.valueOf(longValue>>8&0xFF)).append('.')
		.append(String.valueOf(longValue>>16&0xFF)).append('.')
		.append(String.valueOf(longValue>>24&0xFF));
		String ret=sbStringBuffer.toString();
		return(ret);
	}
	
	public String getSsid()
	{
		WifiManager wm=(WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wInfo=wm.getConnectionInfo();
		String ssid=wInfo.getSSID();
		return ssid;
	}
	
	/**
	 * Same byte order and masking as getGatewayAddress, applied to this device's own DHCP address.
	 */
	final String getIpAddress()
	{
		WifiManager wm=(WifiManager)activity.getSystemService(Context.WIFI_SERVICE);
		long longValue=wm.getDhcpInfo().ipAddress;
		StringBuffer sbStringBuffer=new StringBuffer().append(String.valueOf(longValue&0xFF)).append('.')
		.append(String.valueOf(longValue>>8&0xFF)).append('.')
		.append(String.valueOf(longValue>>16&0xFF)).append('.')
		.append(String.valueOf(longValue>>24&0xFF));
		String ret=sbStringBuffer.toString();
		return(ret);
	}
	
	/**
	 * ctx must be a gxSelectUFOActivity, or the cast throws ClassCastException. Wi-Fi is switched
	 * on here if it is off, and the language preference is read once and stored in prefValue.
	 */
	public bellaRex_Manager(Context ctx,RelativeLayout l,int channel,ImageView previewView)
	{
		activity=(gxSelectUFOActivity)ctx;
		layout=l;
		this.channel=channel;
		this.previewView=previewView;
		wifiManager=(WifiManager)ctx.getSystemService(Context.WIFI_SERVICE);
		if(!wifiManager.isWifiEnabled())
		{
			wifiManager.setWifiEnabled(true);
		}
		// Created on the constructing thread, so DelayedCheckThread results are delivered back to
		// that thread.
		resultHandler=new StateHandler();
		preferences=new gx_PreferenServer(activity);
		prefValue=preferences.getLanguage();
	}
	class TimeoutHandler extends Handler
	{
        public TimeoutHandler(Looper looper)
        {
        	super(looper);
        }
        
        /**
         * Counts messages only while pendingTimeout is set. With the counter at 0, messages 1 to
         * 21 see 0 to 20, which is not above 20; the 22nd sees 21, so pendingTimeout is cleared
         * and the counter reset.
         */
        public void handleMessage(Message msg)
        {
        	if(pendingTimeout)
        	{
        		if(timeoutCounter++>20)
        		{
        			timeoutCounter=0;
        			pendingTimeout=false;
        		}
        	}
        }
	}
	
	private int timeoutCounter;
	private int sendCounter;
	
	/**
	 * running and windowPassed are reset before the two threads start, so in mode 6 no packet goes
	 * out until windowPassed becomes true again.
	 */
	final void startThreads()
	{
		running=true;
		windowPassed=false;
		new ConflictDetectThread(this).start();
		new ConflictWindowThread(this).start();
	}
	
	/**
	 * Appends an underscore and the last three MAC octets without separators, then writes the new
	 * SSID to the device. If no MAC is available, nothing is changed; if the write fails, a long
	 * toast is shown.
	 */
	private void setSsidWithUnderscore(String apName) {
		String macStr = gxSelectUFOActivity.getMACAddress( gxSelectUFOActivity.userID );
		if( macStr != null ){
			// suffix with the last three octets of the MAC address
			apName += "_";
			// The indices assume colon-separated text of at least 17 characters. For
			// "12:34:56:78:9A:BC", positions 9–10, 12–13 and 15–16 give "78", "9A" and "BC", so
			// "UFO" becomes "UFO_789ABC". A shorter string throws StringIndexOutOfBoundsException.
			apName += macStr.substring(8+1, 8+3);
			apName += macStr.substring(11+1, 11+3);
			apName += macStr.substring(14+1, 14+3);
			if( ! gxSelectUFOActivity.setWifiSSID(activity.userID, apName) ){
				Toast.makeText(activity, "修改AP(WiFi名字)失败，请退出重新操作", Toast.LENGTH_LONG ).show();
			}
		}
	}
	/**
	 * Same as setSsidWithUnderscore, but uses a dash as the separator, giving for example
	 * "UFO-789ABC".
	 */
	private void setSsidWithDash( String apName ){
		String macStr = gxSelectUFOActivity.getMACAddress( gxSelectUFOActivity.userID );
		if( macStr !=null ){
			apName += "-";
			apName += macStr.substring(8+1, 8+3);
			apName += macStr.substring(11+1, 11+3);
			apName += macStr.substring(14+1, 14+3);
			if( !  gxSelectUFOActivity.setWifiSSID(activity.userID, apName) ){
				Toast.makeText(activity, "\u951f\u65a4\u62f7AP(WiFi\u951f\u65a4\u62f7\u951f\u65a4\u62f7)\u5931\u951f\u6770\uff4f\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u7686\uff4f\u62f7", Toast.LENGTH_LONG ).show();
			}
		}
	}
	/**
	 * Appends the MAC suffix with no separator. A failed write posts an error runnable to the UI
	 * and stops; otherwise the SSID is read back and checked. If no MAC is available, the name is
	 * left unchanged but the read-back check still runs.
	 */
	private void setSsidAndVerify( String apName ){
		String macStr = gxSelectUFOActivity.getMACAddress( gxSelectUFOActivity.userID );
		if( macStr != null ){
			String newName = apName;
			newName += macStr.substring(8+1, 8+3);
			newName += macStr.substring(11+1, 11+3);
			newName += macStr.substring(14+1, 14+3);
			if( ! gxSelectUFOActivity.setWifiSSID(activity.userID,newName) ){

				activity.uiHandler.post( new ApNameErrorRunnable(this) );
				return;
			}
		}
		// The check only looks for the base apName, not the full suffixed name, so any SSID that
		// contains the base name counts as success.
		String wifiSSID = gxSelectUFOActivity.getWifiSSID(activity.userID);
		if (wifiSSID != null && wifiSSID.contains(apName)){

			activity.uiHandler.post( new SsidSuccessToast(this,apName) );
		}else {
			activity.uiHandler.post( new SsidFailToast(this) );
		}
	}
	
	/**
	 * Writes the channel, reads it back, and posts a success or failure toast depending on whether
	 * the two values match.
	 */
	private void setChannelAndVerify(int channel) {
		gxSelectUFOActivity.setChannel(activity.userID, channel);
		int newChannel = gxSelectUFOActivity.getChannel(activity.userID);
		if( channel == newChannel){
			activity.uiHandler.post( new ChannelSuccessToast(this,channel) );
		}else{
			activity.uiHandler.post( new ChannelFailToast(this) );
		}
	}
	/**
	 * Binds a UDP socket to local port 60034. If the port is already in use, socketClosed becomes
	 * true and socket keeps its previous value. If the host cannot be resolved, address is left
	 * unchanged.
	 */
	public void openSocket(String ip)
	{
		try{
			socket=new DatagramSocket( 60034 );
		socketClosed=false;
		}catch(SocketException e)
		{
			socketClosed=true;
			e.printStackTrace();
		}
		try{
		address=InetAddress.getByName(ip);
		}catch (UnknownHostException e) {
			e.printStackTrace();
		}
	}
	
	private void sendSerial(byte[] data)
	{
		activity.sendSerial(data, data.length);
	}

	/**
	 * Reports Wi-Fi readiness to StateHandler: if ready is false at start, it waits 2 ms, checks
	 * again, and sends arg1 1 (show logo) or 0 (hide logo). If ready is already true, nothing is
	 * sent.
	 */
	private class DelayedCheckThread extends Thread
	{
		public void run()
		{
			if(!ready)
			{
				try
				{
					sleep(2);
					if(ready)
					{
						Message msg=Message.obtain();
						msg.arg1=1;
						resultHandler.sendMessage(msg);
					}
					else
					{
						Message msg=Message.obtain();
						msg.arg1=0;
						resultHandler.sendMessage(msg);
					}
				}catch(InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Starts a new ControlLoopThread only if none exists or the previous one has ended, so two
	 * control loops never run at once.
	 */
	final void startControlThread()
	{
		if(controlThread==null||!controlThread.isAlive())
		{
			controlThread=new ControlLoopThread(this);
			controlThread.start();
		}
	}
	
	public static String convertDecimalToHex(int dec){  
		return Integer.toHexString(dec);
	}
	
	void sendCmd(int model)
	{
		buildControlData(model);
	}
	
	/**
	 * Builds and sends one control packet per call. Model branches that return early send nothing
	 * on that tick.
	 */
	private void buildControlData(int model)
	{
		int yawValue=0,pitchValue=0,throttleLevel=0,rollValue=0;
		int yawTrimOffset=0,rollTrimOffset=0,pitchTrimOffset=0;
		// All seven values are read under the same lock, so a packet never mixes values from two
		// different input frames.
		synchronized (activity.frameLock)
		{
			yawValue=activity.getYawValue();
			pitchValue=activity.getPitchValue();
			throttleLevel=activity.getThrottleLevel();
			rollValue=activity.getRollValue();
			yawTrimOffset = activity.getYawTrimOffset();
			rollTrimOffset = activity.getRollTrimOffset();
			pitchTrimOffset = activity.getPitchTrimOffset();
		}
		// Bit 0 of flags is a one-shot. Each call with it set increases sendCounter, and on the
		// 10th call the bit is cleared before encoding, so it goes out in at most nine packets.
		// The timeout countdown is then armed from zero.
		if((flags&0x01)==0x01)
		{
			sendCounter++;
			if(sendCounter>=10)
			{
				sendCounter=0;
				// Masking with 0xFE also clears every bit above bit 7.
				flags&=0xFE;
				if(!pendingTimeout)
				{
					pendingTimeout=true;
				}
				timeoutCounter=0;
			}
		}
		// A message with arg1 0 is sent on every call, including calls that later return without
		// sending, so commandHandler must not be null here.
		Message msg=Message.obtain();
		msg.arg1=0;
		commandHandler.sendMessage(msg);
		// Three branches use flags directly: this one, HQ_FPV and the default. Several branches
		// also require handlerType 0 or 2; with any other value they fall through to the default
		// packet.
		if (DeviceSettings.deviceModel=="GX_WIFIUFO" && (wifiHandler.handlerType==2||wifiHandler.handlerType==0) ) {
			controlData = ControlDataFormatUtil.format6699GM(yawValue, pitchValue, throttleLevel, rollValue, flags, activity.isRotate360Active(), activity.isTakeOffCommand(),
					activity.isLandingCommand(),  activity.isFlyingFlag(), activity.getRollFlags());
		} else if((DeviceSettings.deviceModel == "E_DRONE" || DeviceSettings.deviceModel=="GD_WIFIUFO") && (wifiHandler.handlerType==2||wifiHandler.handlerType==0) ){
			// at full stick deflection, only send while the flag is set
			if( yawValue==1 || yawValue == 255 || pitchValue==1|| pitchValue==255 ){
				if( ! activity.isRotate360Active() ){
					return;
				}
			}
			controlData = ControlDataFormatUtil.formatCC33GD(yawValue, pitchValue, throttleLevel, rollValue,yawTrimOffset,rollTrimOffset,pitchTrimOffset, activity.isRotate360Active(), activity.isActionPending(), activity.isRecordingActive(),activity.isLockSwitchOn());
			// A value of 1 or 255 on yaw or pitch is the end of the stick range. Such packets are
			// only built when rotate-360 is active (checked above), and a message to
			// reset360Handler follows each one.
			if( yawValue==1 || yawValue == 255 || pitchValue==1|| pitchValue==255 ){
				reset360Handler.sendMessage(Message.obtain() );
			}
			// Cleared right after encoding, so a pending action is carried in exactly one packet.
			activity.clearActionPending();
		}else if ( DeviceSettings.deviceModel=="KY_UFO" || DeviceSettings.deviceModel=="NERF_DRONE" || DeviceSettings.deviceModel=="VIVITAR_UFO") {
			controlData = ControlDataFormatUtil.formatCC33XINXUN(yawValue, pitchValue, throttleLevel, rollValue, activity.isAdActive(), activity.isFlyBackActive());
		}else if(DeviceSettings.deviceModel == "XINXUN_FPV" ){
			controlData = ControlDataFormatUtil.formatCC33XINXUN_FPV( yawValue, pitchValue, throttleLevel, rollValue , activity.isAdActive(), activity.isFlyBackActive(), activity.isTakeOffCommand(), activity.isLandingCommand());
		}else if (DeviceSettings.deviceModel == "FLT_UFO" ||  DeviceSettings.deviceModel == "IND_FLY"||DeviceSettings.deviceModel == "POLAROID_DRONE" || DeviceSettings.deviceModel == "TOYLIBRC"
				|| DeviceSettings.deviceModel == "QUAD_COPTER") {
			controlData = ControlDataFormatUtil.format6699FLT(yawValue, pitchValue, throttleLevel, rollValue, activity.isTakeOffCommand(), activity.isLandingCommand());
		}else if (DeviceSettings.deviceModel == "GX_SD_UFO") {
			controlData = ControlDataFormatUtil.format6699GX_SD_UFO(yawValue, pitchValue, throttleLevel, rollValue, activity.isActionPending(), activity.isRecordingActive(), activity.isKeepHighPressed(), activity.isLaunchPressed());
			// The action, keep-high and launch inputs are one-shots: each is reset right after it
			// is encoded into this packet.
			activity.clearActionPending();
			activity.setKeepHighPressed(false);
			activity.setLaunchPressed(false);			
		}else if( DeviceSettings.deviceModel == "EXPLORATION_UFO" &&  (wifiHandler.handlerType==2||wifiHandler.handlerType==0) ){
            boolean startFlag = false;
			boolean stopFlag = false;
            // With emergency on, exactly one of startFlag and stopFlag is set, depending on the
            // A-key state; with emergency off, both stay false.
            if (activity.isEmergencyOn()) {
                if ( activity.getAKeyStateSecond() == gxSelectUFOActivity.AKeyStartOrStop.A_KEY_START_FLAG ){
					startFlag = true;
            	}else {
					stopFlag = true;
				}
            }
            controlData = ControlDataFormatUtil.format6699Exploration_UFO( yawValue, pitchValue, throttleLevel, rollValue, activity.isAdActive(),activity.isRotate360Active(),
					 stopFlag, startFlag, activity.isAKeyPressed(),activity.isCameraUpPressed(),activity.isCameraDownPressed() );
		}else if( (DeviceSettings.deviceModel == "ABE_UFO") && (wifiHandler.handlerType==2||wifiHandler.handlerType==0) ) {
			if( yawValue==1 || yawValue == 255 || pitchValue==1|| pitchValue==255 ){
				if( ! activity.isRotate360Active() ){
					return;
				}
			}
			controlData=ControlDataFormatUtil.formatCC33ABE_UFO(yawValue, pitchValue, throttleLevel, rollValue, activity.isCompassOn(), activity.getCompassHeading(), activity.isFlyBackActive(), activity.isRotate360Active(), activity.isLandingCommand(), activity.isTakeOffCommand(),
					activity.isStopCommand());
			if( yawValue==1 || yawValue == 255 || pitchValue==1|| pitchValue==255 ){
				reset360Handler.sendMessage(Message.obtain() );
			}
		}else if( (DeviceSettings.deviceModel == "ABE_720P_UFO" ) && (wifiHandler.handlerType==2||wifiHandler.handlerType==0) ) {
			if( yawValue==1 || yawValue == 255 || pitchValue==1|| pitchValue==255 ){
				if( ! activity.isRotate360Active() ){
					return;
				}
			}
			
			controlData=ControlDataFormatUtil.formatCC33ABE_720P_UFO(yawValue,pitchValue,throttleLevel,rollValue
					,activity.isFlyBackActive(),yawTrimOffset,rollTrimOffset,pitchTrimOffset,activity.isRotate360Active(),activity.isLandingCommand(),
					activity.isTakeOffCommand(),activity.isStopCommand(), activity.isAdActive(), activity.isCalibrationFlag());

			if( yawValue==1 || yawValue == 255 || pitchValue==1|| pitchValue==255 ){
				reset360Handler.sendMessage(Message.obtain() );
			}
		}else if( DeviceSettings.deviceModel == "HISKY_FPV" ) {
			if( yawValue==1 || yawValue == 255 || pitchValue==1|| pitchValue==255 ){
				if( ! activity.isRotate360Active() ){
					return;
				}
			}

			controlData=ControlDataFormatUtil.formatCC33HISKY(yawValue,pitchValue,throttleLevel,rollValue
					,activity.isFlyBackActive(),yawTrimOffset,rollTrimOffset,pitchTrimOffset,activity.isRotate360Active(),activity.isLandingCommand(),
					activity.isTakeOffCommand(),activity.isStopCommand(), activity.isAdActive(), activity.isCalibrationFlag());

			if( yawValue==1 || yawValue == 255 || pitchValue==1|| pitchValue==255 ){
				reset360Handler.sendMessage(Message.obtain() );
			}
		}else if(DeviceSettings.deviceModel == "CX_10WIFI"){
			controlData=ControlDataFormatUtil.formatCC33CX_10WIFI( yawValue, pitchValue, throttleLevel, rollValue,activity.isCalibrationFlag(),activity.isTakeOffCommand(),activity.isLandingCommand(),activity.isRotate360Active(),activity.isFlyingFlag());
		} else if (DeviceSettings.deviceModel == "JAMARA_F1_X") {
			controlData=ControlDataFormatUtil.format6699Jamara_F1_X( yawValue, pitchValue, throttleLevel, rollValue, activity.isTakeOffCommand(), activity.isLandingCommand(), activity.isFlyingFlag());
		}else if(DeviceSettings.deviceModel == "HD_UFO"){
			controlData=ControlDataFormatUtil.format6699HD_UFO( yawValue, pitchValue, throttleLevel, rollValue,activity.isHighLimitOn());
		}else if(DeviceSettings.deviceModel == "LS_UFO") {
			controlData = ControlDataFormatUtil.formatCC33_LS(yawValue,pitchValue,throttleLevel,rollValue,activity.isTakeOffCommand(),activity.isLandingCommand(),activity.getControlParameter(),activity.isFlyingFlag());
		}else if(DeviceSettings.deviceModel == "JJRC_UFO") {
			controlData = ControlDataFormatUtil.format6699_JJRC(yawValue,pitchValue,throttleLevel,rollValue,activity.isTakeOffCommand(),activity.isLandingCommand(),activity.getControlParameter(),
					activity.isFlyingFlag(),activity.isAdActive(),activity.isFlyBackActive(), activity.isRotate360Active(),activity.getRollFlags()); 
		}else if(DeviceSettings.deviceModel == "CX_36") {
			controlData = ControlDataFormatUtil.formatCC33_CX36( yawValue, pitchValue, throttleLevel, rollValue,activity.isTakeOffCommand(),activity.isLandingCommand(), activity.isRotate360Active(),activity.isCalibrationFlag(),activity.isFlyingFlag(),activity.isPhotoSuccess(),activity.isVideoSuccess());
		}else if(DeviceSettings.deviceModel == "CX_10D"){
			controlData = ControlDataFormatUtil.formatCC33_CX36( yawValue,pitchValue, throttleLevel,rollValue,activity.isTakeOffCommand(),activity.isLandingCommand(), activity.isRotate360Active(),activity.isCalibrationFlag(),activity.isFlyingFlag(),activity.isPhotoSuccess(),activity.isVideoSuccess());
		}else if(DeviceSettings.deviceModel == "CX_37") {
			controlData = ControlDataFormatUtil.formatCC33_CX37(yawValue,pitchValue,throttleLevel,rollValue,activity.isTakeOffCommand(),activity.isLandingCommand(), activity.isRotate360Active(),activity.isCalibrationFlag(),activity.isFlyingFlag());
		}else if(DeviceSettings.deviceModel == "TRND_LABS"){
			controlData = ControlDataFormatUtil.formatCC33_TRNDLABS( yawValue, pitchValue, throttleLevel, rollValue,activity.isCalibrationFlag(),activity.isTakeOffCommand(),activity.isLandingCommand());
		}else if(DeviceSettings.deviceModel == "GX_UFO"){
			controlData = ControlDataFormatUtil.format6699GX_UFO( yawValue, pitchValue, throttleLevel, rollValue, activity.isTakeOffCommand(), activity.isLandingCommand(), activity.isFlyingFlag());
		}else if(DeviceSettings.deviceModel == "ANYKA_WIFI_CAM" || DeviceSettings.deviceModel == "ESCALADE" || DeviceSettings.deviceModel == "MDL"){
			controlData = ControlDataFormatUtil.format6699Video_Copter(yawValue,pitchValue,throttleLevel,rollValue,activity.isTakeOffCommand(),activity.isLandingCommand(),activity.isStopCommand());
		}else if (DeviceSettings.deviceModel == "HQ_FPV") {
			// HQ_FPV always uses handler type 2, whatever handlerType is.
			controlData = ControlDataFormatUtil.packageControlData(yawValue, pitchValue, throttleLevel, rollValue, flags, 2);
		} else {
			// Any model not listed above uses the generic packet, with the current handlerType.
			controlData = ControlDataFormatUtil.packageControlData( yawValue, pitchValue, throttleLevel, rollValue, flags, wifiHandler.handlerType );
		}
		
		// in mode 6, data is only sent while both running and windowPassed are set
		if(lastMode==6)
		{
			if(running&&windowPassed)
			{
				wifiHandler.sendData(controlData);
			}
		}
		else
		{
			wifiHandler.sendData(controlData);
		}
		byteToHex(controlData);
	}
	
	/**
	 * Writes each byte as two lowercase hex digits followed by a space, padding to two digits. For
	 * example {0x66, 0x0A} gives "66 0a ".
	 */
	public static String byteToHex(byte[] data)
	{
		StringBuffer buffer=new StringBuffer();
		for(int i=0;i<data.length;i++)
		{
			String tmp=Integer.toHexString(data[i]&0xff);
			if(tmp.length()==1)
			{
				tmp='0'+tmp;
			}
			buffer.append(tmp+" ");
		}
		return buffer.toString();
	}
	
	public void closeSocket()
	{
		// The flag is set before the socket is torn down, so it already reads true while the
		// disconnect and close are still in progress.
		socketClosed=true;
		if(wifiHandler!=null)
		{
			wifiHandler.disconnect(null);
		}
		if(socket!=null)
		{
			if(!socket.isClosed())
			{
				socket.close();
			}
		}
	}
	
	public void setSending(boolean sending)
	{
		this.sending=sending;
	}
	
	//****************************************************************
	private Handler reset360Handler=new Reset360Handler(this);
}
