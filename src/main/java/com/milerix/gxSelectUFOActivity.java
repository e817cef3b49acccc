/*
 * Runs a full-screen activity that shows a live video surface with on-screen flight controls, or
 * plays back recordings when record extras or isPlayBack ask for it, on top of native libraries
 * loaded in the static initializer. onCreate picks one of three layouts, sizes the controls from
 * an 800x480 reference scaled to the real display, and branches on DeviceSettings.deviceModel to
 * wire each model's extra buttons, while gx_Rudder holds the stick and trim values that the
 * getters expose. Surface callbacks hand the size and pixel format to native code and start the
 * SDL thread once, and the static flags mIsPaused, mIsSurfaceReady and mHasFocus decide when
 * nativePause and nativeResume run. Static helpers reach the live instance through
 * currentActivity, so they depend on onCreate having run. Exit paths unregister the Wi-Fi receiver
 * and close the socket before native teardown, and in control mode they end by killing the
 * process.
 */
package com.milerix;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telnotra.DeviceSettings;
import com.telnotra.WiFiDeviceRecognition;
import com.bellaRex.bellaRex_Manager;
import com.gx_mdl_ezfli.R;
import com.gx_toy.media.Media;
import com.language_util.StringsFollowLanguage;
import com.util.WiFiHandler;
import com.util.gx_Rudder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The activity is its own SensorEventListener for the accelerometer, its own
 * SurfaceHolder.Callback for mainSurfaceView, and the touch listener of the playback surface.
 * Every other listener is a separate object built in a field initialiser and handed this activity.
 */
public class gxSelectUFOActivity extends Activity implements SensorEventListener, SurfaceHolder.Callback,
		View.OnTouchListener {
	/**
	 * defaultPrefs and settingPrefs are bound in writeDefaultConfig to the files named by
	 * defaultCfgName and settingCfgName, which the static initializer sets.
	 */
	static SharedPreferences defaultPrefs;
	public static final String ACTIVITY_FLAG = "GXSELECTUFOACTIVITY_ACTIVITY_FLAG";
	static SharedPreferences settingPrefs;
	public static final String Brightness_def = "0";
	public static final String Contrast_def = "0";
	public static final String DevPassword_def = "12345678";
	public static final String DevSSID_def = "fh8610cam";
	public static final String FIRST_RUN = "FirstRun";
	public static final String FilePath_def = "/MyVideo";
	static final int MODE_ONE = 1;
	/**
	 * The ID_* values index CfgInfo. Brightness is 0, contrast 1, saturation 2, sharpness 3, SSID
	 * 4, password 5 and file path 6, the same order in which the static initializer fills CfgInfo
	 * and writeDefaultConfig writes its keys.
	 */
	public static final int ID_BRIGHTNESS = 0;
	public static final int ID_CONTRAST = 1;
	public static final int ID_FILE_PATH = 6;
	public static final int ID_PASSWORD = 5;
	public static final int ID_SATURATION = 2;
	public static final int ID_SHARPNESS = 3;
	/**
	 * All three model strings contain the substring "SM-G92", which is exactly what isModeSamsung
	 * tests Build.MODEL for.
	 */
	public static final String ID_SM_S6 = "SM-G9200";
	public static final String ID_SM_S6_EDGE = "SM-G9250";
	public static final String ID_SM_S6_EDGE_NOTE = "SM-G9280";
	public static final int ID_SSID = 4;
	public static final String IP_def = "172.16.10.1";
	static final int MODE_TWO = 2;
	static final int MODE_THREE = 3;
	protected static final int WINDOW_FLAG = 32768;
	/**
	 * SD_STATE_ACTIVITY_FLAG holds the same text as ACTIVITY_FLAG. openReviewActivity uses it as
	 * the extra key for the SD status, while onTouchEvent sends ACTIVITY_FLAG as the value of
	 * CALL_FROM_ACTIVITY.
	 */
	public static final String SD_STATE_ACTIVITY_FLAG = "GXSELECTUFOACTIVITY_ACTIVITY_FLAG";
	public static final String Saturation_def = "0";
	public static final String Sharpness_def = "0";
	public static final String UserName_def = "admin";
	public static final String UserPwd_def = "admin";
	private static final int LEVEL_0 = 0;
	private static final int LEVEL_1 = 1;
	private static final int LEVEL_2 = 2;
	private static final int LEVEL_3 = 3;
	private static final int CHANNEL_1 = 1;
	private static final int CHANNEL_2 = 2;
	private static final int CHANNEL_3 = 3;
	/**
	 * onCreate sets this to the running activity. checkSdState, showFormattingDialog and the SD
	 * dialogs build their alerts and toasts on it.
	 */
	public static Context context;
	/**
	 * Assigned from whichever layout onCreate inflates: surfaceViewPB for the playback screens,
	 * surfaceView1 for control. getNativeSurface and the drawing code read it statically.
	 */
	static SurfaceView mainSurfaceView;
	private static TextView bugTextView;
	private static final int PB_STATE_0 = 0;
	private static final int PB_STATE_1 = 1;
	private static final int PB_STATE_2 = 2;
	private static final int SPEED_NORMAL = 0;
	private static final int SPEED_X2 = 1;
	private static final String SDL_TAG = "SDL";
	private static final int SPEED_X4 = 2;
	private static final int SPEED_X8 = 3;
	private static final int SPEED_X16 = 4;
	private static final int SPEED_HALF = 7;
	private static final int SPEED_QUARTER = 8;
	private static final int SPEED_EIGHTH = 9;
	private static final int SPEED_SIXTEENTH = 10;
	/**
	 * Upper bound of the seek bar on the isPlayBack screen. The local-record screen sets its bar
	 * to 100 instead.
	 */
	private static final int MAX_PLAYBACK_PROGRESS = 10000;
	/**
	 * Cleared in onCreate and set in onDestroy just before the SDL thread is joined, so native
	 * code polling it can tell that the exit began on the Java side.
	 */
	public static boolean mExitCalledFromJava;
	/**
	 * Set near the end of onCreate. setActivityTitle, sendMessage, showTextInput and getContext
	 * all dereference it, so calls made before that point would fail.
	 */
	protected static gxSelectUFOActivity currentActivity;
	public static final int offsetAtHandMode = 57;
	protected static View dummyEdit;
	protected static ViewGroup rootLayout;
	/**
	 * onCreate chooses JoystickHandler on SDK 12 and above and the plain MotionInputBase below
	 * that. handleJoystickMotionEvent and pollInputDevices forward to it.
	 */
	protected static MotionInputBase joyHandler;
	protected static Thread sdlThread;
	public static int screenHeight;
	public static int screenWidth;
	protected static Thread audioThread;
	/**
	 * One AudioTrack shared by all static audio helpers. audioInit builds it only while the field
	 * is null. audioQuit, exitToHome, openReviewActivity and menu item 4 stop it, release it and
	 * null it, so the next audioInit starts fresh.
	 */
	protected static AudioTrack audioTrack;
	public static int udpPort;
	protected static gxSelectUFOActivity activity;
	/**
	 * resetPixelScale sets both scales to 1. surfaceChanged then overwrites them with the
	 * surface's pixel width and height.
	 */
	protected static float pixelScaleX;
	protected static float pixelScaleY;
	private static ImageView backgroundImage = null;
	public static boolean firstConnected = false;
	/**
	 * Set only when onCreate runs on the main looper. takePhoto uses it as the Media context and
	 * casts it back to this class to reach messageDispatchHandler.
	 */
	static Context mainActivityRef = null;
	public static int lw_ufo_right_offset_x = 45;
	/**
	 * mIsPaused, mIsSurfaceReady and mHasFocus together gate handlePause and handleResume. Native
	 * pause needs a ready surface that is not already paused. Native resume needs a paused, ready
	 * surface and window focus.
	 */
	public static boolean mIsPaused = false;
	public static boolean mIsSurfaceReady = false;
	public static boolean mHasFocus = true;
	public static int userID = 0;
	public static int isUDP = 0;
	/**
	 * 1 selects the playback layout in onCreate when no record extra is present, and 0 selects
	 * flight control. Many teardown paths branch on it to decide between logout plus process kill
	 * and stopping playback audio.
	 */
	public static int isPlayBack = 0;
	public static int isRemotePlayBack = 0;
	public static int PBChan = -1;
	public static int PBRecType = 0;
	static long lastCheckTime = 0L;
	private static TalkThread talkThread = null;
	public static int isOpened = 0;
	public static int isTalkOpened = 0;
	public static int isPBOpened = 0;
	public static int transMode = 0;
	public static int talkSample = 0;
	public static int talkFormat = 0;
	/**
	 * Indexed by the SPEED_* constants. Indexes 1 to 4 label the fast steps x2 to x16, indexes 7
	 * to 10 the slow steps 1/2 to 1/16, and indexes 0, 5 and 6 map to empty text, so normal speed
	 * shows no label.
	 */
	static String[] speedLabels = { "", "x2", "x4", "x8", "x16", "", "", "1/2", "1/4", "1/8", "1/16" };
	static int speedIndexPlay = 0;
	static boolean playbackStarted = false;
	static boolean playbackSeeking = false;
	static boolean playbackStopping = false;
	static boolean playbackPaused = false;
	/**
	 * Only element 0 is passed to openAudio and closeAudio, in onMenuItemSelected.
	 */
	static final int[] audioChannels = { 0, 1 };
	public static String playRecFile = "";
	public static int remotePlayBackIndex = -1;
	public static long currentTime = 0L;
	public static int devType = 0;
	/**
	 * Filled in the static initializer with seven keys in ID_* order, so CfgInfo[ID_SSID] is
	 * "DevSSID".
	 */
	public static final String[] CfgInfo;
	static String defaultCfgName;
	static String settingCfgName;

	float touchDownX;
	int recordTimeX;
	int recordTimeY;
	private int layoutX;
	private int layoutY;
	private int layoutX2;
	private int layoutY2;
	private gx_PreferenServer prefServer;
	private int controlOption;
	private int layoutOption;
	private long lastUpdateTime;
	Handler callbackHandler;
	private Handler auxHandler;
	Handler playHandler;
	Handler pollHandler;
	private MediaController mediaController;
	SeekBar progressSeekBar;
	TextView pbCurrentTimeView;
	TextView pbStopTimeView;
	ImageView pbPlayButton;
	private ImageView speedIconView;
	private ImageView speedDownButton;
	private ImageView speedUpButton;
	private ImageView speedIconView2;
	private ImageView speedUpIcon;
	TextView pbSpeedText;
	private TextView pbStartTimeText;
	private TextView pbEndTimeText;
	RelativeLayout controlLayout;
	private int lastTouchX;
	private int lastTouchY;
	public RenderHandler mediaHandler;
	public Lock frameLock = new ReentrantLock();
	private ImageView backButton = null;
	ImageView photoButton = null;
	ImageView videoButton = null;
	private ImageView stateIcon = null;
	private ImageView reviewIcon = null;
	private ImageView gravityButton = null;
	private ImageView onOffButton = null;
	private ImageView speedButton = null;
	private ImageView manualTurnButton = null;
	ImageView button360View = null;
	private ImageView wtLeftView = null;
	private ImageView wtRightView = null;
	private ImageView wtBgView = null;
	private ImageView settingButton = null;
	ImageView startStopButton = null;
	private ImageView emergencyButton = null;
	ImageView startLoadingButton = null;
	private ImageView emergencyStopButton = null;
	ImageView compassButton = null;
	private ImageView cruiseButton = null;
	ImageView camUpButton = null;
	ImageView camDownButton = null;
	int ctrlValue = 128;
	private final int retryLimit = 5;
	ImageView lockSwitchButton = null;
	boolean lockSwitchOn = false;
	private RelativeLayout bottomTopsLayout = null;
	ImageView leftButton = null;
	ImageView rightButton = null;
	TextView timeTextView = null;
	private ImageView ledImageView = null;
	ImageView recordSdIcon = null;
	ImageView recordSdState = null;
	ImageView keepHighButton = null;
	private ImageView launchKeyButton = null;
	ImageView takeOffButton = null;
	ImageView landingButton = null;
	private ImageView twoScreenSwitch = null;
	ViewGroup topContainer = null;
	private RelativeLayout midContainer = null;
	private RelativeLayout rudderLayout = null;
	gx_Rudder rudderView = null;
	RelativeLayout.LayoutParams layoutParamsCache = null;
	int displayWidth = 0;
	int displayHeight = 0;
	private int buttonX = 0;
	private int buttonY = 0;
	private int surfaceWidthCache = 0;
	private int surfaceHeightCache = 0;
	bellaRex_Manager wifiManager = null;
	private boolean wifiReceiverRegistered = false;
	private RelativeLayout stateLayout = null;
	boolean isVideoRecording = false;
	private boolean isRotatedSensor = false;
	long recordStartTime = 0L;
	int elapsedSeconds = 0;
	int secondOnesDigit = 0;
	int secondTensDigit = 0;
	int minuteOnesDigit = 0;
	int minuteTensDigit = 0;
	private SensorManager sensorManager = null;
	Media media = null;
	/**
	 * Bit value 8 is set for the lowest speed step and cleared for the other two, by
	 * toggleSpeedMode and loadSpeedPref. Bit value 1 is set by markTurnround.
	 */
	private int stateFlags = 0;
	/**
	 * Its parity chooses the branch in toggleOnOffMode: odd hides the overlay controls and turns
	 * sending on, even shows them and turns sending off.
	 */
	private int onOffCounter = 0;
	/**
	 * Incremented on each speed button press. The remainder mod 3 picks the speed step, and
	 * toggleSpeedMode and onPause save that remainder through savePositionPercentage.
	 */
	private int modeCounter = 0;
	private int orientationValue = 0;
	private int spareIntA = 0;
	private int spareIntB = 0;
	private ImageView middomLeftView = null;
	private ImageView middomRightView = null;
	private ImageView middomBgView = null;
	private RelativeLayout middomLayout = null;
	private ImageView leftBottomBgView = null;
	private ImageView leftBottomLeftView = null;
	private ImageView leftBottomRightView = null;
	private ImageView calibrationButton = null;
	boolean calibrationFlag = false;
	private ImageView turnRoundButton = null;
	private RelativeLayout bottomLeftLayout = null;
	/**
	 * Copied from prefValues[1] at the end of setupViews. An odd value lets onSensorChanged flip
	 * between landscape and reverse landscape and hides the manual turn button. An even value
	 * shows that button.
	 */
	private int modeIndex = 0;
	/**
	 * Replaced by prefServer.getMySettings in control-mode onCreate. Element 1 becomes modeIndex,
	 * and sendPrefs saves elements 0 and 1 back.
	 */
	private int[] prefValues = new int[10];
	/**
	 * Gravity and stick sensitivity passed to rudderView. toggleSpeedMode uses 1.05, 0.8 or 0.5,
	 * and loadSpeedPref uses 1.05, 0.75 or 0.5.
	 */
	private float speedFactor = 0.0F;
	/**
	 * Read from prefServer.getHandFlag. Each layout method places controls at one set of reference
	 * offsets for 0 and a mirrored set for 1.
	 */
	private int displayModeFlag = 0;
	boolean initialized = false;
	final boolean isLandscapeFixed = true;
	public boolean isActivityAlive = true;
	public boolean videoReversed = false;
	public boolean wrongWifiFlag = false;
	boolean rotate360Active = false;
	boolean actionPending = false;
	private boolean recordingActive = false;
	boolean gravityActive = false;
	ImageView adButton = null;
	ImageView flyBackButton = null;
	boolean adActive = false;
	boolean flyBackActive = false;
	boolean photoSuccessFlag = false;
	boolean videoSuccessFlag = false;
	boolean twoScreenFlag = false;
	private ImageView wifiLogoView = null;
	private TextView fpsTextView = null;
	private boolean isRemotePlayFlag = false;
	private String remoteRecordName = null;
	private boolean isControlMode = false;
	public Handler uiHandler = new Handler();
	private boolean firstResume = true;
	public boolean waitingConnect = false;
	public Handler messageDispatchHandler = new ToastMessageHandler(this);
	Handler statusHandler = new ProgressUpdateHandler(this);
	boolean photoPending = false;
	private SensorEventListener compassSensorListener = new CompassSensorListener(this);
	private View.OnClickListener turnRoundListener = new TurnAroundClickListener(this);
	private View.OnClickListener calibrationListener = new CalibrationClickListener(this);
	private View.OnClickListener twoScreenListener = new TwoScreenPlayClickListener(this);
	private View.OnClickListener keepHighPressListener = new KeepHighPressClickListener(this);
	private View.OnClickListener startStopOnOffListener = new StartStopToggleClickListener(this);
	private View.OnClickListener takeOffListener = new TakeOffClickListener(this);
	private View.OnClickListener landingListener = new LandingClickListener(this);
	boolean isTakeOffState = false;
	private View.OnClickListener keepHighListener = new HighLimitToggleListener(this);
	boolean keepHighOn = false;
	Handler screenHandler = new RepeatAdjustHandler(this);
	boolean cameraUpPressed = false;
	boolean cameraDownPressed = false;
	private View.OnTouchListener camTouchListener = new PressImageTouchListener(this);
	private View.OnClickListener increaseListener = new IncreaseValueListener(this);
	private View.OnClickListener decreaseListener = new DecreaseValueListener(this);
	private View.OnTouchListener buttonTouchListener = new ButtonBackgroundTouchListener(this);
	private View.OnClickListener calibrationListener2 = new CalibrationClickListener(this);
	private View.OnClickListener lockSwitchListener = new LockToggleListener(this);
	private boolean stopCommand = false;
	boolean takeOffCommand = false;
	boolean landingCommand = false;
	/**
	 * Both start-or-stop states begin at A_KEY_STOP_FLAG. Only aKeyState has a setter, and
	 * aKeyStateSecond is exposed read-only.
	 */
	AKeyStartOrStop aKeyState = AKeyStartOrStop.A_KEY_STOP_FLAG;
	private View.OnClickListener startLoadingListener = new AKeyStartStopListener(this);
	private View.OnClickListener emergencyStopListener = new AKeyStopListener(this);
	private boolean compassOn = false;
	boolean compassAvailable = false;
	private View.OnClickListener compassListener = new CompassToggleListener(this);
	AKeyStartOrStop aKeyStateSecond = AKeyStartOrStop.A_KEY_STOP_FLAG;
	private View.OnClickListener aKeyListener = new StartStopToggleListener(this);
	private boolean aKeyPressed = false;
	private View.OnClickListener emergencyListener = new LaunchStopListener(this);
	private boolean emergencyOn = false;
	boolean isHighLimit = false;
	boolean keepHighPressed = false;
	private View.OnClickListener keepHighSdListener = new KeepHighSdClickListener(this);
	boolean launchPressed = false;
	private View.OnClickListener launchKeyListener = new LaunchKeyClickListener(this);
	private View.OnClickListener adListener = new AdToggleListener(this);
	private View.OnClickListener settingListener = new SettingsNavigateListener(this);
	private View.OnClickListener flyBackListener = new FlyBackToggleListener(this);
	private View.OnClickListener rotate360Listener = new Turnaround360ToggleListener(this);
	private View.OnClickListener explorationRotate360Listener = new TurnAroundClickListener(this);
	private View.OnTouchListener photoTouchListener = new CameraPressTouchListener(this);
	boolean recordIndicatorOn = false;
	private View.OnClickListener recordSdListener = new VideoRecordToggleListener(this);
	boolean sdCheckEnabled = true;
	boolean sdFormatting = false;
	Handler sdFormatHandler = new Handler();
	private final int formatCheckInterval = 1000;
	Runnable sdFormatCheckRunnable = new FormatSdCardRunnable(this);
	AlertDialog.Builder formatDialogBuilder = null;
	AlertDialog formatDialog = null;
	boolean showSdNotFoundToast = true;
	Handler recordHandler = new RecordTimeHandler(this);
	Runnable recordRunnable = new RecordTimeRunnable(this);
	/**
	 * Starts at THIRTY, the value toggleSpeedMode also assigns in its lowest-speed branch.
	 */
	private ControlParameter controlParam = ControlParameter.THIRTY;
	/**
	 * middomOffsetX, middomOffsetY and stickOffsetY are extra shifts, in 800x480 reference units,
	 * that only the "CX_10WIFI" layouts add before scaling.
	 */
	private int middomOffsetX = 25;
	private int middomOffsetY = 7;
	/**
	 * layoutJoystickBars writes centerX, centerY, rightWidth and rightHeight, and layoutLedImage
	 * reads them, so the LED image is positioned correctly only after the joystick bars are laid
	 * out.
	 */
	private int centerX = 0;
	private int centerY = 0;
	private int rightWidth = 0;
	private int rightHeight = 0;
	private int stickOffsetY = 7;
	private Runnable pauseRunnable = new PauseRunnable(this);
	private float[] accelValues = new float[3];
	private float[] magneticValues = new float[3];
	float compassHeading = 0.0F;
	/**
	 * State of the accelerometer low-pass filter, carried from one sensor event to the next.
	 */
	private float filteredAccelX = 0.0F;
	private float filteredAccelY = 0.0F;
	public long PBStartTime = 0L;
	public long PBStopTime = 0L;
	long PBVideoLen = 0L;
	/**
	 * Initialised from PBStartTime while the object is built, so it starts at 0 and does not
	 * follow later changes to PBStartTime.
	 */
	long pbStartSnapshot = PBStartTime;
	private ImageView twoScreenButton = null;
	int pbSpeedIndex = 0;
	private float touchStartX = 0.0F;
	private float touchStartY = 0.0F;
	private boolean isTouchDragging = false;
	public Handler playbackHandler = new PlaybackHandler(this);
	public Handler backgroundHandler = new BackgroundHandler(this);
	private View.OnClickListener playClickListener = new PlaybackPlayClickListener(this);
	private View.OnClickListener pauseClickListener = new PlaybackPlayClickListener(this);
	Runnable playbackRunnable = new PlaybackRunnable(this);
	Runnable updateRunnable = new PlaybackRunnable(this);
	private SeekBar.OnSeekBarChangeListener seekBarListener = new PlaybackSeekBarListener(this);
	private View.OnClickListener playButtonListener = new PlaybackPlayClickListener(this);
	private View.OnClickListener speedDownListener = new SpeedDownClickListener(this);
	private View.OnClickListener speedUpListener = new SpeedUpClickListener(this);
	private View.OnClickListener stopListener = new PlaybackStopClickListener(this);
	private View.OnTouchListener rudderTouchListener = new RudderTouchListener(this);
	final float touchScale = 100.0F;
	Handler mainMessageHandler = new SdlCommandHandler();
	private Handler drawHandler = new ProgressUpdateHandler(this);
	Paint paint = null;
	private Thread drawThread = null;
	Canvas canvas = null;
	Bitmap currentBitmap = null;
	boolean drawEnabled = true;
	/**
	 * Seven rows indexed by the RECT_* constants. After updatePointRects each row holds {left,
	 * right, top, bottom} of its button. The rows stay null until initPointRects allocates them.
	 */
	public int[][] pointRects = new int[7][];
	public final int RECT_PHOTO = 0;
	public final int RECT_VIDEO = 1;
	public final int RECT_REVIEW = 2;
	public final int RECT_GRAVITY = 3;
	public final int RECT_ON_OFF = 4;
	public final int RECT_SPEED = 5;
	public final int RECT_REVERSE = 6;
	public Handler layoutHandler = new LayoutHandler(this);

	static {
		// Every native method declared below resolves against these libraries. "main" loads last,
		// after the libraries loaded before it, and a missing library throws UnsatisfiedLinkError
		// while the class initialises.
		System.loadLibrary("ffmpeg");
		System.loadLibrary("Queue");
		System.loadLibrary("H264ToMp4");
		System.loadLibrary("SDL");
		System.loadLibrary("FHDEV_Discover");
		System.loadLibrary("FHDEV_Net");
		System.loadLibrary("GX720P_Net");
		System.loadLibrary("main");
		CfgInfo = new String[] { "Brightness", "Contrast", "Saturation", "Sharpness", "DevSSID", "DevPassword",
				"FilePath" };
		defaultCfgName = "defaultCfg";
		settingCfgName = "settingCfg";
	}

	/**
	 * Matches every Build.MODEL containing "SM-G92", which covers all three ID_SM_S6* strings.
	 */
	public boolean isModeSamsung() {
		return Build.MODEL.contains("SM-G92");
	}

	/**
	 * Copies the native local-record progress into the seek bar, whose maximum the local-record
	 * branch of onCreate sets to 100.
	 */
	private void updateLocalProgress() {
		progressSeekBar.setProgress(getLocalRecordProgressANYKA());
	}

	/**
	 * Chooses the screen from the intent. A PLAY_REMOTE_RECORD or LOCAL_RECORD_PATH extra opens
	 * record playback, otherwise isPlayBack == 1 opens the playback layout and 0 opens flight
	 * control. Each branch must assign mainSurfaceView, because the shared tail registers this
	 * activity as its SurfaceHolder callback.
	 */
	@Override
	public void onCreate(Bundle bundle) {
		Log.e("", "oncreate" + Thread.currentThread().getId());
		// mainActivityRef is bound only when onCreate runs on the UI thread, and takePhoto later
		// posts through it.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			mainActivityRef = this;
		}
		StringsFollowLanguage.initLanguage(this);
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		context = this;
		activity = new gxSelectUFOActivity();
		Log.e("gxselectufoactivity", Looper.myLooper().getThread().toString());
		remoteRecordName = getIntent().getStringExtra("PLAY_REMOTE_RECORD");
		String localRecordPath = getIntent().getStringExtra("LOCAL_RECORD_PATH");
		// When both extras are absent the choice falls to isPlayBack. When either is present, the
		// remote record name wins over the local path.
		if (remoteRecordName == null && localRecordPath == null) {
			if (1 == isPlayBack) {
				setTitle("Playback");
				setContentView(R.layout.playback_video);
				mainSurfaceView = (SurfaceView) findViewById(R.id.surfaceViewPB);
				mainSurfaceView.setOnTouchListener(this);
				progressSeekBar = (SeekBar) findViewById(R.id.seekBarProgress);
				// Progress runs from 0 to MAX_PLAYBACK_PROGRESS, which seekBarListener works in.
				progressSeekBar.setMax(MAX_PLAYBACK_PROGRESS);
				progressSeekBar.setOnSeekBarChangeListener(seekBarListener);
				pbCurrentTimeView = (TextView) findViewById(R.id.pbCurrentTime);
				pbStopTimeView = (TextView) findViewById(R.id.pbStopTime);
				pbSpeedText = (TextView) findViewById(R.id.tvPBSpeed);
				pbPlayButton = (ImageView) findViewById(R.id.btnPBPlay);
				speedDownButton = (ImageView) findViewById(R.id.btnPBSpeedDown);
				speedUpButton = (ImageView) findViewById(R.id.btnPBSpeedUp);
				pbPlayButton.setOnClickListener(playButtonListener);
				speedDownButton.setOnClickListener(speedDownListener);
				speedUpButton.setOnClickListener(speedUpListener);
				controlLayout = (RelativeLayout) findViewById(R.id.control);
				twoScreenButton = (ImageView) findViewById(R.id.btnTwoScrren);
				twoScreenButton.setVisibility(View.GONE);
				// Outside "SM-G92" models, native video display starts at once. On those models
				// this branch leaves it off.
				if (!isModeSamsung()) {
					isDisplayVideo(true);
				}
			} else {
				isControlMode = true;
				// Loads the stored settings before the layout is chosen, because the keep-high
				// flag decides the "CX_10WIFI" layout and hand, speed and two-screen flags feed
				// setupViews.
				prefServer = new gx_PreferenServer(this);
				prefValues = prefServer.getMySettings();
				displayModeFlag = prefServer.getHandFlag();
				layoutOption = prefServer.getPositionPercentage();
				controlOption = prefServer.getThrottleButton();
				isHighLimit = prefServer.getKeepHigh();
				twoScreenFlag = prefServer.getTwoScreen();
				if (DeviceSettings.deviceModel == "CX_10WIFI") {
					if (isHighLimit) {
						setContentView(R.layout.gx_ufo_cx_10wifi_high_limit);
					} else {
						setContentView(R.layout.gx_ufo_cx_10wifi);
					}
				} else if (DeviceSettings.deviceModel == "EXPLORATION_UFO") {
					setContentView(R.layout.gx_ufo_jxd);
				} else {
					setContentView(R.layout.gx_ufo_total);
				}
				// displayWidth and displayHeight must be known before setupViews, since every size
				// and margin there is derived from them.
				DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
				displayWidth = displayMetrics.widthPixels;
				displayHeight = displayMetrics.heightPixels;
				updateScreenSize();
				uiHandler.postDelayed(new TuningTimingRunnable(this), 1000L);
				// Order matters. setupViews looks up the views and creates wifiManager.
				// setupButtonListeners and setupManualTurnButton dereference those views, and
				// setupManualTurnButton also reads the modeIndex that setupViews assigns last.
				setupViews();
				setupButtonListeners();
				setupManualTurnButton();
				savePageIndex(0);
				mainSurfaceView = (SurfaceView) findViewById(R.id.surfaceView1);
				bugTextView = (TextView) findViewById(R.id.tvForBUG);
				// Dereferences wifiManager.wifiReceiver, so it must follow setupViews.
				registerWifiReceiver();
				if (DeviceSettings.deviceModel == "GX_UFO" || DeviceSettings.deviceModel == "SKYLINE"
						|| DeviceSettings.deviceModel == "SM_UFO" || DeviceSettings.deviceModel == "PNJ_DRONE"
						|| DeviceSettings.deviceModel == "PNJ_FLY" || DeviceSettings.deviceModel == "SWIFT_STREAM"
						|| DeviceSettings.deviceModel == "HX_UFO" || DeviceSettings.deviceModel == "GX_SD_UFO"
						|| DeviceSettings.deviceModel == "LRP_UFO" || DeviceSettings.deviceModel == "TW_UFO"
						|| DeviceSettings.deviceModel == "EXPLORATION_UFO" || DeviceSettings.deviceModel == "JAMARA_F1_X"
						|| DeviceSettings.deviceModel == "HQ_FPV" || DeviceSettings.deviceModel == "ANYKA_WIFI_CAM"
						|| DeviceSettings.deviceModel == "MDL" || DeviceSettings.deviceModel == "ESCALADE"
						|| DeviceSettings.deviceModel == "SJ_RC") {
					// For these models the counter goes from 0 to 1 on first entry, so
					// toggleOnOffMode takes its odd branch: overlays hidden, sending on, rudder
					// state 0.
					onOffCounter++;
					toggleOnOffMode();
					rudderView.dualStickMode = 0;
				}
				if (DeviceSettings.deviceModel == "SJ_RC") {
					rudderView.setGravitySensitivity(1.0F);
				}
				// "SM-G92" models hand startup to SamsungStartRunnable on a separate thread. Other
				// models turn native video display on here.
				if (isModeSamsung()) {
					new Thread(new SamsungStartRunnable(this)).start();
				} else {
					isDisplayVideo(true);
				}
			}
		} else {
			isRemotePlayFlag = true;
			setContentView(R.layout.play_remote_record);
			TextView fileNameView = (TextView) findViewById(R.id.file_name);
			RelativeLayout controlView = (RelativeLayout) findViewById(R.id.control);
			progressSeekBar = (SeekBar) findViewById(R.id.seekBarProgress);
			ImageView playButton = (ImageView) findViewById(R.id.btnPBPlay);
			mainSurfaceView = (SurfaceView) findViewById(R.id.surfaceViewPB);
			RemoteRecordTouchListener remoteTouchListener = new RemoteRecordTouchListener(this, fileNameView);
			LocalRecordTouchListener localTouchListener = new LocalRecordTouchListener(this, controlView);
			// Remote playback only labels the file and starts native playback. Local playback also
			// hides the label, wires play and seek controls with a 0 to 100 range, and starts a
			// thread that keeps the progress updated.
			if (remoteRecordName != null) {
				fileNameView.setText(remoteRecordName);
				mainSurfaceView.setOnTouchListener(remoteTouchListener);
				playRecordANYKA(remoteRecordName);
			} else {
				fileNameView.setText(localRecordPath);
				fileNameView.setVisibility(View.GONE);
				mainSurfaceView.setOnTouchListener(localTouchListener);
				playLocalRecordANYKA(localRecordPath);
				playButton.setOnClickListener(new LocalRecordPlayClickListener(this, playButton));
				progressSeekBar.setMax(100);
				progressSeekBar.setOnSeekBarChangeListener(new LocalRecordSeekBarListener(this));
				new LocalRecordProgressThread(this).start();
			}
			if (!isModeSamsung()) {
				isDisplayVideo(true);
			}
		}
		// Shared tail for every screen: refresh the static screen size, register native callbacks,
		// publish currentActivity, route surface events to this activity and build the handler for
		// native callbacks.
		updateScreenSize();
		nativeCallBack();
		currentActivity = this;
		mainSurfaceView.getHolder().addCallback(this);
		callbackHandler = new NativeCallbackHandler(this);
		// Only the isPlayBack screen without a remote record gets playHandler, which runs
		// playbackRunnable. Control mode gets pollHandler instead.
		if (1 == isPlayBack) {
			if (!isRemotePlayFlag) {
				playHandler = new Handler();
				playHandler.post(playbackRunnable);
			}
		} else {
			pollHandler = new Handler();
		}
		mExitCalledFromJava = false;
		// SDK 12 is the level where joystick motion events are handled by JoystickHandler, and
		// MotionInputBase serves older systems.
		if (Build.VERSION.SDK_INT >= 12) {
			joyHandler = new JoystickHandler();
		} else {
			joyHandler = new MotionInputBase();
		}
		// Invisible frame-rate label in the bottom right corner
		RelativeLayout overlayLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		fpsTextView = new TextView(this);
		fpsTextView.setTextColor(Color.WHITE);
		fpsTextView.setAlpha(0.0F);
		fpsTextView.setText("0 fps");
		RelativeLayout.LayoutParams fpsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		fpsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		fpsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		fpsTextView.setLayoutParams(fpsParams);
		overlayLayout.addView(fpsTextView);
		addContentView(overlayLayout, overlayParams);
	}

	/**
	 * Below SDK 9 the method only shows an alert. An even modeIndex shows the manual turn button
	 * with ReverseClickListener, except on "ABE_UFO" and "ABE_720P_UFO". An odd modeIndex hides
	 * it.
	 */
	private void setupManualTurnButton() {
		if (Build.VERSION.SDK_INT < 9) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("").setMessage("该版本不支持此功能!").setPositiveButton(android.R.string.ok, null);
			builder.show();
		} else if (modeIndex % 2 == 0) {
			if (DeviceSettings.deviceModel != "ABE_UFO" && DeviceSettings.deviceModel != "ABE_720P_UFO") {
				manualTurnButton.setVisibility(View.VISIBLE);
				manualTurnButton.setOnClickListener(new ReverseClickListener());
			}
		} else {
			manualTurnButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Registration happens only when the device lists at least one accelerometer, at
	 * SENSOR_DELAY_GAME. Without one, onSensorChanged never runs and gravity mode receives no
	 * input.
	 */
	private void setupSensor() {
		sensorManager = (SensorManager) getSystemService("sensor");
		List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
		if (sensorList != null && sensorList.size() != 0) {
			for (Sensor sensor : sensorList) {
				sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
			}
		}
	}

	/**
	 * Feeds compassSensorListener from the orientation sensor. onResume starts it and onPause
	 * stops it, only for "ABE_UFO".
	 */
	private void startCompassSensor() {
		sensorManager = (SensorManager) getSystemService("sensor");
		Sensor orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		sensorManager.registerListener(compassSensorListener, orientationSensor, SensorManager.SENSOR_DELAY_GAME);
	}

	private void stopCompassSensor() {
		sensorManager = (SensorManager) getSystemService("sensor");
		Sensor orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		sensorManager.unregisterListener(compassSensorListener, orientationSensor);
	}

	/**
	 * Unregisters this activity from the default accelerometer. It runs whenever a list of
	 * accelerometers is present, even if none was registered, which unregisterListener tolerates.
	 */
	private void stopSensor() {
		sensorManager = (SensorManager) getSystemService("sensor");
		List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
		if (sensorList != null && sensorList.size() != 0) {
			sensorManager.unregisterListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
		}
	}

	/**
	 * Looks up the common controls, then wires and sizes model-specific buttons through a long
	 * chain on DeviceSettings.deviceModel. It then re-looks up take-off, landing, emergency and
	 * start buttons for every layout that has them, creates wifiManager, sets modeIndex and lays
	 * everything out. All sizes are reference pixels times displayWidth/800 or displayHeight/480.
	 */
	private void setupViews() {
		// Pushes the stored two-screen choice to native code first. Several model branches below
		// then force it off and call setTwoScreenPlay again.
		setTwoScreenPlay(twoScreenFlag);
		if (isModeSamsung()) {
			findViewById(R.id.screen).setVisibility(View.INVISIBLE);
		}
		backButton = (ImageView) findViewById(R.id.lw_ufo_back);
		photoButton = (ImageView) findViewById(R.id.lw_ufo_photo);
		videoButton = (ImageView) findViewById(R.id.lw_ufo_video);
		reviewIcon = (ImageView) findViewById(R.id.lw_ufo_review);
		gravityButton = (ImageView) findViewById(R.id.lw_ufo_gra);
		onOffButton = (ImageView) findViewById(R.id.lw_ufo_on);
		speedButton = (ImageView) findViewById(R.id.lw_ufo_turnround);
		manualTurnButton = (ImageView) findViewById(R.id.lw_ufo_manualturnround);
		// Only these models get the 360 button. "EXPLORATION_UFO" routes it to the turn-around
		// listener, and the rest route it to the 360 toggle.
		if (DeviceSettings.deviceModel == "GX_WIFIUFO" || DeviceSettings.deviceModel == "GD_WIFIUFO"
				|| DeviceSettings.deviceModel == "E_DRONE" || DeviceSettings.deviceModel == "ABE_UFO"
				|| DeviceSettings.deviceModel == "ABE_720P_UFO" || DeviceSettings.deviceModel == "HISKY_FPV"
				|| DeviceSettings.deviceModel == "EXPLORATION_UFO") {
			button360View = (ImageView) findViewById(R.id.lw_ufo_360);
			button360View.setVisibility(View.VISIBLE);
			if (DeviceSettings.deviceModel == "EXPLORATION_UFO") {
				button360View.setOnClickListener(explorationRotate360Listener);
			} else {
				button360View.setOnClickListener(rotate360Listener);
			}
		}
		backgroundImage = (ImageView) findViewById(R.id.lw_ufo_bg);
		timeTextView = (TextView) findViewById(R.id.lw_ufo_time);
		leftButton = (ImageView) findViewById(R.id.lw_ufo_left);
		rightButton = (ImageView) findViewById(R.id.lw_ufo_right);
		videoButton.getViewTreeObserver().addOnGlobalLayoutListener(new VideoButtonLayoutListener(this));
		topContainer = (ViewGroup) findViewById(R.id.lw_ufo_toppos);
		bottomTopsLayout = (RelativeLayout) findViewById(R.id.lw_ufo_bottomtops);
		wtBgView = (ImageView) findViewById(R.id.lw_ufo_wt_bg);
		wtLeftView = (ImageView) findViewById(R.id.lw_ufo_wt_left);
		wtRightView = (ImageView) findViewById(R.id.lw_ufo_wt_right);
		topContainer.getViewTreeObserver().addOnGlobalLayoutListener(new TopBarLayoutListener(this));
		middomLayout = (RelativeLayout) findViewById(R.id.lw_ufo_middom);
		middomLeftView = (ImageView) findViewById(R.id.lw_ufo_middom_left);
		middomRightView = (ImageView) findViewById(R.id.lw_ufo_middom_right);
		middomBgView = (ImageView) findViewById(R.id.lw_ufo_middom_bg);
		bottomLeftLayout = (RelativeLayout) findViewById(R.id.lw_ufo_left_bottom);
		leftBottomBgView = (ImageView) findViewById(R.id.lw_ufo_leftbottom_bg);
		leftBottomRightView = (ImageView) findViewById(R.id.lw_ufo_leftbottom_right);
		leftBottomLeftView = (ImageView) findViewById(R.id.lw_ufo_leftbottom_left);
		midContainer = (RelativeLayout) findViewById(R.id.lw_ufo_midpos);
		stateLayout = (RelativeLayout) findViewById(R.id.lw_ufo_state);
		// Kept hidden. It is later handed to bellaRex_Manager, which receives it as its state
		// view.
		stateLayout.setVisibility(View.GONE);
		rudderLayout = (RelativeLayout) findViewById(R.id.lw_ufo_rudder_layout);
		rudderView = (gx_Rudder) findViewById(R.id.lw_ufo_rudder);
		if (isModeSamsung()) {
			rudderView.setVisibility(View.INVISIBLE);
		}
		if (DeviceSettings.deviceModel == "TW_UFO") {
			rudderView.setOnTouchListener(rudderTouchListener);
		}
		ledImageView = (ImageView) findViewById(R.id.led_image_view);
		recordSdState = (ImageView) findViewById(R.id.record_sd_icon);
		recordSdIcon = (ImageView) findViewById(R.id.record_sd);
		if (recordSdIcon != null) {
			recordSdIcon.getViewTreeObserver().addOnGlobalLayoutListener(new RecordSdLayoutListener(this));
		}
		if (DeviceSettings.deviceModel == "GX_SD_UFO") {
			keepHighButton = (ImageView) findViewById(R.id.keep_high);
			launchKeyButton = (ImageView) findViewById(R.id.launch_a_key);
			keepHighButton.setOnClickListener(keepHighSdListener);
			launchKeyButton.setOnClickListener(launchKeyListener);
			// Sizes derive from the 800x480 reference. On a 1280x720 display the launch key is
			// 1280*50/800 = 80 px wide with a 720*2/480 = 3 px bottom margin, and it sits 640 px
			// in for displayModeFlag 1 or 560 px otherwise. Multiplying before dividing keeps the
			// integer math from truncating the ratio to zero.
			int buttonWidth = displayWidth * 50 / 800;
			int bottomMargin = displayHeight * 2 / 480;
			int leftMargin = displayModeFlag == 1 ? displayWidth * 400 / 800 : displayWidth * 350 / 800;
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) launchKeyButton.getLayoutParams();
			layoutParams.width = buttonWidth;
			layoutParams.setMargins(leftMargin, 0, 0, bottomMargin);
			launchKeyButton.setLayoutParams(layoutParams);
		} else if (DeviceSettings.deviceModel != "KY_UFO" && DeviceSettings.deviceModel != "VIVITAR_UFO"
				&& DeviceSettings.deviceModel != "NERF_DRONE") {
			if (DeviceSettings.deviceModel == "XINXUN_FPV") {
				adButton = (ImageView) findViewById(R.id.ufo_ad);
				adButton.setOnClickListener(adListener);
				flyBackButton = (ImageView) findViewById(R.id.ufo_fly_back);
				flyBackButton.setOnClickListener(flyBackListener);
			} else if (DeviceSettings.deviceModel == "SJ_RC") {
				wifiLogoView = (ImageView) findViewById(R.id.wifi_logo);
			} else if (DeviceSettings.deviceModel == "EXPLORATION_UFO") {
				settingButton = (ImageView) findViewById(R.id.setting);
				settingButton.setOnClickListener(settingListener);
				adButton = (ImageView) findViewById(R.id.ufo_ad);
				adButton.setOnClickListener(adListener);
				startStopButton = (ImageView) findViewById(R.id.a_key_start_stop);
				startStopButton.setOnClickListener(aKeyListener);
				emergencyButton = (ImageView) findViewById(R.id.emergency_stop);
				emergencyButton.setOnClickListener(emergencyListener);
				camUpButton = (ImageView) findViewById(R.id.cam_up);
				camUpButton.setOnTouchListener(camTouchListener);
				camDownButton = (ImageView) findViewById(R.id.cam_down);
				camDownButton.setOnTouchListener(camTouchListener);
			} else if (DeviceSettings.deviceModel != "ABE_UFO" && DeviceSettings.deviceModel != "ABE_720P_UFO") {
				if (DeviceSettings.deviceModel == "ABE_720P_UFO") {
					adButton = (ImageView) findViewById(R.id.ufo_ad);
					adButton.setOnClickListener(adListener);
					calibrationButton = (ImageView) findViewById(R.id.calibration);
					calibrationButton.setOnClickListener(calibrationListener2);
					photoButton.setOnTouchListener(buttonTouchListener);
					videoButton.setOnTouchListener(buttonTouchListener);
					reviewIcon.setOnTouchListener(buttonTouchListener);
					speedButton.setOnTouchListener(buttonTouchListener);
					adButton.setOnTouchListener(buttonTouchListener);
					button360View.setOnTouchListener(buttonTouchListener);
					onOffButton.setOnTouchListener(buttonTouchListener);
				} else if (DeviceSettings.deviceModel == "HISKY_FPV") {
					startLoadingButton = (ImageView) findViewById(R.id.start_and_loading);
					startLoadingButton.setOnClickListener(startLoadingListener);
					emergencyStopButton = (ImageView) findViewById(R.id.emergency_stop);
					emergencyStopButton.setOnClickListener(emergencyStopListener);
					// At 1280x720 the start button is 1280*148/800 = 236 px wide, sits 720*94/480
					// = 141 px above the bottom, and is 512 px in, or 568 px when displayModeFlag
					// is 1. The emergency button below uses the same width and a 180 px top
					// margin.
					int buttonWidth = displayWidth * 148 / 800;
					int bottomMargin = displayHeight * 94 / 480;
					int defaultLeft = displayWidth * 320 / 800;
					int leftMargin = 1 == displayModeFlag ? displayWidth * 355 / 800 : defaultLeft;
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) startLoadingButton.getLayoutParams();
					layoutParams.width = buttonWidth;
					layoutParams.setMargins(leftMargin, 0, 0, bottomMargin);
					startLoadingButton.setLayoutParams(layoutParams);
					int buttonWidth2 = displayWidth * 148 / 800;
					int topMargin2 = displayHeight * 120 / 480;
					int defaultLeft2 = displayWidth * 320 / 800;
					int leftMargin2 = 1 == displayModeFlag ? displayWidth * 355 / 800 : defaultLeft2;
					RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) emergencyStopButton.getLayoutParams();
					layoutParams2.width = buttonWidth2;
					layoutParams2.setMargins(leftMargin2, topMargin2, 0, 0);
					emergencyStopButton.setLayoutParams(layoutParams2);
					isHighLimit = true;
					if (isHighLimit) {
						startLoadingButton.setVisibility(View.VISIBLE);
						emergencyStopButton.setVisibility(View.VISIBLE);
						isHighLimit = true;
						// Sets the throttle to 128 and then calls updateThrottlePosition so the
						// drawn stick follows the new value.
						rudderView.throttleLevel = 128;
						rudderView.updateThrottlePosition();
						isTakeOffState = true;
					} else {
						startLoadingButton.setVisibility(View.GONE);
						emergencyStopButton.setVisibility(View.GONE);
					}
				} else if (DeviceSettings.deviceModel != "E_DRONE" && DeviceSettings.deviceModel != "GD_WIFIUFO") {
					if (DeviceSettings.deviceModel == "CX_10WIFI") {
						calibrationButton = (ImageView) findViewById(R.id.calibration);
						calibrationButton.setOnClickListener(calibrationListener2);
						turnRoundButton = (ImageView) findViewById(R.id.turnround);
						turnRoundButton.setOnClickListener(turnRoundListener);
						takeOffButton = (ImageView) findViewById(R.id.take_off);
						takeOffButton.setOnClickListener(takeOffListener);
						landingButton = (ImageView) findViewById(R.id.landing);
						landingButton.setOnClickListener(landingListener);
						isTakeOffState = false;
						int buttonWidth = displayWidth * 148 / 800;
						int bottomMargin = displayHeight * 94 / 480;
						int defaultLeft = displayWidth * 320 / 800;
						int leftMargin = 1 == displayModeFlag ? displayWidth * 339 / 800 : defaultLeft;
						RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) landingButton.getLayoutParams();
						layoutParams.width = buttonWidth;
						layoutParams.setMargins(leftMargin, 0, 0, bottomMargin);
						landingButton.setLayoutParams(layoutParams);
						int buttonWidth2 = displayWidth * 148 / 800;
						int topMargin2 = displayHeight * 120 / 480;
						int defaultLeft2 = displayWidth * 320 / 800;
						int leftMargin2 = 1 == displayModeFlag ? displayWidth * 339 / 800 : defaultLeft2;
						RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) takeOffButton.getLayoutParams();
						layoutParams2.width = buttonWidth2;
						layoutParams2.setMargins(leftMargin2, topMargin2, 0, 0);
						takeOffButton.setLayoutParams(layoutParams2);
						// Shows or hides take-off and landing from the stored keep-high flag, and
						// setTurnRoundVisible does the same for the turn button. This requires the
						// "CX_10WIFI" layout to contain both buttons.
						setFlightControls(isHighLimit);
						setTurnRoundVisible(isHighLimit);
						isTakeOffState = false;
						// With displayModeFlag 1 the two control-range images swap sides, matching
						// the mirrored stick layout.
						if (1 == displayModeFlag) {
							leftButton.setImageResource(R.drawable.flywaycontrolrange);
							rightButton.setImageResource(R.drawable.flywaycontrolrange2);
						} else {
							leftButton.setImageResource(R.drawable.flywaycontrolrange2);
							rightButton.setImageResource(R.drawable.flywaycontrolrange);
						}
					} else if (DeviceSettings.deviceModel == "JAMARA_F1_X") {
						startLoadingButton = (ImageView) findViewById(R.id.start_and_loading);
						startLoadingButton.setOnClickListener(startLoadingListener);
						keepHighButton = (ImageView) findViewById(R.id.keep_high);
						keepHighButton.setOnClickListener(keepHighListener);
					} else if (DeviceSettings.deviceModel == "HD_UFO") {
						keepHighButton = (ImageView) findViewById(R.id.keep_high);
						keepHighButton.setOnClickListener(keepHighListener);
					} else if (DeviceSettings.deviceModel == "LS_UFO") {
						if (displayModeFlag == 1) {
							((ImageView) findViewById(R.id.lw_ufo_left))
									.setImageResource(R.drawable.flywaycontrolrange_right_left);
							((ImageView) findViewById(R.id.lw_ufo_right))
									.setImageResource(R.drawable.flywaycontrolrange_right_right);
						} else {
							((ImageView) findViewById(R.id.lw_ufo_left))
									.setImageResource(R.drawable.flywaycontrolrange_left_left);
							((ImageView) findViewById(R.id.lw_ufo_right))
									.setImageResource(R.drawable.flywaycontrolrange_left_right);
						}
						// These models always start with two-screen play off, whatever was stored,
						// and expose a switch to change it.
						twoScreenFlag = false;
						setTwoScreenPlay(twoScreenFlag);
						twoScreenSwitch = (ImageView) findViewById(R.id.two_screen_switch);
						twoScreenSwitch.setOnClickListener(twoScreenListener);
						findViewById(R.id.start_stop_on_off).setOnClickListener(startStopOnOffListener);
						takeOffButton = (ImageView) findViewById(R.id.take_off);
						takeOffButton.setOnClickListener(takeOffListener);
						landingButton = (ImageView) findViewById(R.id.landing);
						landingButton.setOnClickListener(landingListener);
						int buttonWidth = displayWidth * 148 / 800;
						int bottomMargin = displayHeight * 74 / 480;
						int leftMargin = displayWidth * 300 / 800;
						RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) landingButton.getLayoutParams();
						layoutParams.width = buttonWidth;
						layoutParams.setMargins(leftMargin, 0, 0, bottomMargin);
						landingButton.setLayoutParams(layoutParams);
						int buttonWidth2 = displayWidth * 148 / 800;
						int topMargin2 = displayHeight * 100 / 480;
						int leftMargin2 = displayWidth * 300 / 800;
						RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) takeOffButton.getLayoutParams();
						layoutParams2.width = buttonWidth2;
						layoutParams2.setMargins(leftMargin2, topMargin2, 0, 0);
						takeOffButton.setLayoutParams(layoutParams2);
					} else if (DeviceSettings.deviceModel == "JJRC_UFO") {
						if (displayModeFlag == 1) {
							((ImageView) findViewById(R.id.lw_ufo_left))
									.setImageResource(R.drawable.flywaycontrolrange_right_left);
							((ImageView) findViewById(R.id.lw_ufo_right))
									.setImageResource(R.drawable.flywaycontrolrange_right_right);
						} else {
							((ImageView) findViewById(R.id.lw_ufo_left))
									.setImageResource(R.drawable.flywaycontrolrange_left_left);
							((ImageView) findViewById(R.id.lw_ufo_right))
									.setImageResource(R.drawable.flywaycontrolrange_left_right);
						}
						twoScreenFlag = false;
						setTwoScreenPlay(twoScreenFlag);
						twoScreenSwitch = (ImageView) findViewById(R.id.two_screen_switch);
						twoScreenSwitch.setOnClickListener(twoScreenListener);
						adButton = (ImageView) findViewById(R.id.ufo_ad);
						adButton.setOnClickListener(adListener);
						flyBackButton = (ImageView) findViewById(R.id.ufo_fly_back);
						flyBackButton.setOnClickListener(flyBackListener);
						button360View = (ImageView) findViewById(R.id.lw_ufo_360);
						button360View.setVisibility(View.VISIBLE);
						button360View.setOnClickListener(rotate360Listener);
						takeOffButton = (ImageView) findViewById(R.id.take_off);
						takeOffButton.setOnClickListener(takeOffListener);
						landingButton = (ImageView) findViewById(R.id.landing);
						landingButton.setOnClickListener(landingListener);
						int buttonWidth = displayWidth * 148 / 800;
						int bottomMargin = displayHeight * 94 / 480;
						int defaultLeft = displayWidth * 305 / 800;
						int leftMargin = 1 == displayModeFlag ? displayWidth * 355 / 800 : defaultLeft;
						RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) landingButton.getLayoutParams();
						layoutParams.width = buttonWidth;
						layoutParams.setMargins(leftMargin, 0, 0, bottomMargin);
						landingButton.setLayoutParams(layoutParams);
						int buttonWidth2 = displayWidth * 148 / 800;
						int topMargin2 = displayHeight * 120 / 480;
						int defaultLeft2 = displayWidth * 305 / 800;
						int leftMargin2 = 1 == displayModeFlag ? displayWidth * 355 / 800 : defaultLeft2;
						RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) takeOffButton.getLayoutParams();
						layoutParams2.width = buttonWidth2;
						layoutParams2.setMargins(leftMargin2, topMargin2, 0, 0);
						takeOffButton.setLayoutParams(layoutParams2);
						// With keep-high on, take-off and landing are shown and the throttle is
						// centred at 128. With it off, they are hidden and the throttle is 0, and
						// the stick is redrawn in both cases.
						if (isHighLimit) {
							landingButton.setVisibility(View.VISIBLE);
							takeOffButton.setVisibility(View.VISIBLE);
							isHighLimit = true;
							rudderView.throttleLevel = 128;
							rudderView.updateThrottlePosition();
							isTakeOffState = true;
						} else {
							landingButton.setVisibility(View.GONE);
							takeOffButton.setVisibility(View.GONE);
							isHighLimit = false;
							rudderView.throttleLevel = 0;
							rudderView.updateThrottlePosition();
							isTakeOffState = false;
						}
					} else if (DeviceSettings.deviceModel == "GX_UFO") {
						twoScreenFlag = false;
						setTwoScreenPlay(twoScreenFlag);
						twoScreenSwitch = (ImageView) findViewById(R.id.two_screen_switch);
						twoScreenSwitch.setOnClickListener(twoScreenListener);
						takeOffButton = (ImageView) findViewById(R.id.take_off);
						takeOffButton.setOnClickListener(takeOffListener);
						landingButton = (ImageView) findViewById(R.id.landing);
						landingButton.setOnClickListener(landingListener);
						int buttonWidth = displayWidth * 148 / 800;
						int bottomMargin = displayHeight * 94 / 480;
						int defaultLeft = displayWidth * 305 / 800;
						int leftMargin = 1 == displayModeFlag ? displayWidth * 355 / 800 : defaultLeft;
						RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) landingButton.getLayoutParams();
						layoutParams.width = buttonWidth;
						layoutParams.setMargins(leftMargin, 0, 0, bottomMargin);
						landingButton.setLayoutParams(layoutParams);
						int buttonWidth2 = displayWidth * 148 / 800;
						int topMargin2 = displayHeight * 120 / 480;
						int defaultLeft2 = displayWidth * 305 / 800;
						int leftMargin2 = 1 == displayModeFlag ? displayWidth * 355 / 800 : defaultLeft2;
						RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) takeOffButton.getLayoutParams();
						layoutParams2.width = buttonWidth2;
						layoutParams2.setMargins(leftMargin2, topMargin2, 0, 0);
						takeOffButton.setLayoutParams(layoutParams2);
						if (isHighLimit) {
							landingButton.setVisibility(View.VISIBLE);
							takeOffButton.setVisibility(View.VISIBLE);
							isHighLimit = true;
							rudderView.throttleLevel = 128;
							rudderView.updateThrottlePosition();
							isTakeOffState = true;
						} else {
							landingButton.setVisibility(View.GONE);
							takeOffButton.setVisibility(View.GONE);
							Log.e("", "init() throvalue = 0x00");
							isHighLimit = false;
							rudderView.throttleLevel = 0;
							rudderView.updateThrottlePosition();
							isTakeOffState = false;
						}
					} else if (DeviceSettings.deviceModel == "CX_36") {
						isTakeOffState = false;
						turnRoundButton = (ImageView) findViewById(R.id.turnround);
						turnRoundButton.setOnClickListener(turnRoundListener);
						calibrationButton = (ImageView) findViewById(R.id.calibration);
						calibrationButton.setOnClickListener(calibrationListener);
						takeOffButton = (ImageView) findViewById(R.id.take_off);
						takeOffButton.setOnClickListener(takeOffListener);
						landingButton = (ImageView) findViewById(R.id.landing);
						landingButton.setOnClickListener(landingListener);
						int buttonWidth = displayWidth * 148 / 800;
						int bottomMargin = displayHeight * 94 / 480;
						int defaultLeft = displayWidth * 320 / 800;
						int leftMargin = 1 == displayModeFlag ? displayWidth * 355 / 800 : defaultLeft;
						RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) landingButton.getLayoutParams();
						layoutParams.width = buttonWidth;
						layoutParams.setMargins(leftMargin, 0, 0, bottomMargin);
						landingButton.setLayoutParams(layoutParams);
						int buttonWidth2 = displayWidth * 148 / 800;
						int topMargin2 = displayHeight * 120 / 480;
						int defaultLeft2 = displayWidth * 320 / 800;
						int leftMargin2 = 1 == displayModeFlag ? displayWidth * 355 / 800 : defaultLeft2;
						RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) takeOffButton.getLayoutParams();
						layoutParams2.width = buttonWidth2;
						layoutParams2.setMargins(leftMargin2, topMargin2, 0, 0);
						takeOffButton.setLayoutParams(layoutParams2);
						if (1 == displayModeFlag) {
							leftButton.setImageResource(R.drawable.flywaycontrolrange);
							rightButton.setImageResource(R.drawable.flywaycontrolrange2);
						}
						Log.e("", "type " + WiFiDeviceRecognition.getCurrentDevType());
						// The review and on/off buttons appear only when the recognised device
						// type is 8. Other types hide them completely.
						if (8 == WiFiDeviceRecognition.getCurrentDevType()) {
							reviewIcon.setVisibility(View.VISIBLE);
							onOffButton.setVisibility(View.VISIBLE);
						} else {
							reviewIcon.setVisibility(View.GONE);
							onOffButton.setVisibility(View.GONE);
						}
					} else if (DeviceSettings.deviceModel == "CX_10D") {
						isTakeOffState = false;
						turnRoundButton = (ImageView) findViewById(R.id.turnround);
						turnRoundButton.setOnClickListener(turnRoundListener);
						calibrationButton = (ImageView) findViewById(R.id.calibration);
						calibrationButton.setOnClickListener(calibrationListener);
						takeOffButton = (ImageView) findViewById(R.id.take_off);
						takeOffButton.setOnClickListener(takeOffListener);
						landingButton = (ImageView) findViewById(R.id.landing);
						landingButton.setOnClickListener(landingListener);
						int buttonWidth = displayWidth * 148 / 800;
						int bottomMargin = displayHeight * 94 / 480;
						int defaultLeft = displayWidth * 320 / 800;
						int leftMargin = 1 == displayModeFlag ? displayWidth * 355 / 800 : defaultLeft;
						RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) landingButton.getLayoutParams();
						layoutParams.width = buttonWidth;
						layoutParams.setMargins(leftMargin, 0, 0, bottomMargin);
						landingButton.setLayoutParams(layoutParams);
						int buttonWidth2 = displayWidth * 148 / 800;
						int topMargin2 = displayHeight * 120 / 480;
						int defaultLeft2 = displayWidth * 320 / 800;
						int leftMargin2 = 1 == displayModeFlag ? displayWidth * 355 / 800 : defaultLeft2;
						RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) takeOffButton.getLayoutParams();
						layoutParams2.width = buttonWidth2;
						layoutParams2.setMargins(leftMargin2, topMargin2, 0, 0);
						takeOffButton.setLayoutParams(layoutParams2);
						if (1 == displayModeFlag) {
							leftButton.setImageResource(R.drawable.flywaycontrolrange);
							rightButton.setImageResource(R.drawable.flywaycontrolrange2);
						}
					} else if (DeviceSettings.deviceModel == "CX_37") {
						isTakeOffState = false;
						turnRoundButton = (ImageView) findViewById(R.id.turnround);
						turnRoundButton.setOnClickListener(turnRoundListener);
						calibrationButton = (ImageView) findViewById(R.id.calibration);
						calibrationButton.setOnClickListener(calibrationListener);
						takeOffButton = (ImageView) findViewById(R.id.take_off);
						takeOffButton.setOnClickListener(takeOffListener);
						landingButton = (ImageView) findViewById(R.id.landing);
						landingButton.setOnClickListener(landingListener);
						int buttonWidth = displayWidth * 148 / 800;
						int bottomMargin = displayHeight * 94 / 480;
						int defaultLeft = displayWidth * 320 / 800;
						int leftMargin = 1 == displayModeFlag ? displayWidth * 355 / 800 : defaultLeft;
						RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) landingButton.getLayoutParams();
						layoutParams.width = buttonWidth;
						layoutParams.setMargins(leftMargin, 0, 0, bottomMargin);
						landingButton.setLayoutParams(layoutParams);
						int buttonWidth2 = displayWidth * 148 / 800;
						int topMargin2 = displayHeight * 120 / 480;
						int defaultLeft2 = displayWidth * 320 / 800;
						int leftMargin2 = 1 == displayModeFlag ? displayWidth * 355 / 800 : defaultLeft2;
						RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) takeOffButton.getLayoutParams();
						layoutParams2.width = buttonWidth2;
						layoutParams2.setMargins(leftMargin2, topMargin2, 0, 0);
						takeOffButton.setLayoutParams(layoutParams2);
						if (1 == displayModeFlag) {
							leftButton.setImageResource(R.drawable.flywaycontrolrange);
							rightButton.setImageResource(R.drawable.flywaycontrolrange2);
						}
					} else if (DeviceSettings.deviceModel == "TRND_LABS") {
						calibrationButton = (ImageView) findViewById(R.id.calibration);
						calibrationButton.setOnClickListener(calibrationListener2);
					} else if (DeviceSettings.deviceModel == "GX_WIFIUFO") {
						twoScreenFlag = false;
						setTwoScreenPlay(twoScreenFlag);
						twoScreenSwitch = (ImageView) findViewById(R.id.two_screen_switch);
						twoScreenSwitch.setOnClickListener(twoScreenListener);
						takeOffButton = (ImageView) findViewById(R.id.take_off);
						takeOffButton.setOnClickListener(takeOffListener);
						landingButton = (ImageView) findViewById(R.id.landing);
						landingButton.setOnClickListener(landingListener);
						int buttonWidth = displayWidth * 148 / 800;
						int bottomMargin = displayHeight * 94 / 480;
						int defaultLeft = displayWidth * 320 / 800;
						int leftMargin = 1 == displayModeFlag ? displayWidth * 355 / 800 : defaultLeft;
						RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) landingButton.getLayoutParams();
						layoutParams.width = buttonWidth;
						layoutParams.setMargins(leftMargin, 0, 0, bottomMargin);
						landingButton.setLayoutParams(layoutParams);
						int buttonWidth2 = displayWidth * 148 / 800;
						int topMargin2 = displayHeight * 120 / 480;
						int defaultLeft2 = displayWidth * 320 / 800;
						int leftMargin2 = 1 == displayModeFlag ? displayWidth * 355 / 800 : defaultLeft2;
						RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) takeOffButton.getLayoutParams();
						layoutParams2.width = buttonWidth2;
						layoutParams2.setMargins(leftMargin2, topMargin2, 0, 0);
						takeOffButton.setLayoutParams(layoutParams2);
						isHighLimit = true;
						if (isHighLimit) {
							landingButton.setVisibility(View.VISIBLE);
							takeOffButton.setVisibility(View.VISIBLE);
							isHighLimit = true;
							rudderView.throttleLevel = 128;
							rudderView.updateThrottlePosition();
							isTakeOffState = true;
						} else {
							landingButton.setVisibility(View.GONE);
							takeOffButton.setVisibility(View.GONE);
						}
					}
				} else {
					// "E_DRONE" and "GD_WIFIUFO" get only the lock switch. It is 148/800 of the
					// width with a top margin of 100/480 of the height, and layoutParamsCache is
					// reused as scratch.
					lockSwitchButton = (ImageView) findViewById(R.id.lock_switch);
					int buttonWidth = displayWidth * 148 / 800;
					int buttonHeight = displayHeight * 68 / 480;
					int topMargin = displayHeight * 100 / 480;
					int leftMargin = displayWidth * 300 / 800;
					layoutParamsCache = (RelativeLayout.LayoutParams) lockSwitchButton.getLayoutParams();
					layoutParamsCache.width = buttonWidth;
					layoutParamsCache.setMargins(leftMargin, topMargin, 0, 0);
					lockSwitchButton.setLayoutParams(layoutParamsCache);
					lockSwitchButton.setOnClickListener(lockSwitchListener);
				}
			} else {
				startLoadingButton = (ImageView) findViewById(R.id.start_and_loading);
				startLoadingButton.setOnClickListener(startLoadingListener);
				emergencyStopButton = (ImageView) findViewById(R.id.emergency_stop);
				emergencyStopButton.setOnClickListener(emergencyStopListener);
				if (DeviceSettings.deviceModel == "ABE_UFO") {
					int buttonWidth = displayWidth * 148 / 800;
					int buttonHeight = displayHeight * 68 / 480;
					int bottomMargin = displayHeight * 74 / 480;
					int leftMargin = displayWidth * 300 / 800;
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) startLoadingButton.getLayoutParams();
					layoutParams.width = buttonWidth;
					layoutParams.setMargins(leftMargin, 0, 0, bottomMargin);
					startLoadingButton.setLayoutParams(layoutParams);
					int buttonWidth2 = displayWidth * 148 / 800;
					int buttonHeight2 = displayHeight * 68 / 480;
					int topMargin2 = displayHeight * 100 / 480;
					int leftMargin2 = displayWidth * 300 / 800;
					RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) emergencyStopButton.getLayoutParams();
					layoutParams2.width = buttonWidth2;
					layoutParams2.setMargins(leftMargin2, topMargin2, 0, 0);
					emergencyStopButton.setLayoutParams(layoutParams2);
				}
				compassButton = (ImageView) findViewById(R.id.compass);
				compassButton.setOnClickListener(compassListener);
				flyBackButton = (ImageView) findViewById(R.id.ufo_fly_back);
				flyBackButton.setOnClickListener(flyBackListener);
			}
		} else {
			adButton = (ImageView) findViewById(R.id.ufo_ad);
			adButton.setOnClickListener(adListener);
			flyBackButton = (ImageView) findViewById(R.id.ufo_fly_back);
			flyBackButton.setOnClickListener(flyBackListener);
		}
		// Runs for every model whose layout has these ids, and therefore replaces any size set
		// above for the same buttons. At 1280x720 take-off becomes 128x90 px with a 180 px top
		// margin, 532 px in, or 624 px with displayModeFlag 1.
		takeOffButton = (ImageView) findViewById(R.id.take_off);
		if (takeOffButton != null) {
			takeOffButton.setOnClickListener(takeOffListener);
			int buttonWidth = displayWidth * 80 / 800;
			int buttonHeight = displayHeight * 60 / 480;
			int topMargin = displayHeight * 120 / 480;
			int defaultLeft = displayWidth * 333 / 800;
			int leftMargin = 1 == displayModeFlag ? displayWidth * 390 / 800 : defaultLeft;
			layoutParamsCache = (RelativeLayout.LayoutParams) takeOffButton.getLayoutParams();
			layoutParamsCache.width = buttonWidth;
			layoutParamsCache.height = buttonHeight;
			layoutParamsCache.setMargins(leftMargin, topMargin, 0, 0);
			takeOffButton.setLayoutParams(layoutParamsCache);
		}
		landingButton = (ImageView) findViewById(R.id.landing);
		if (landingButton != null) {
			landingButton.setOnClickListener(landingListener);
			int buttonWidth = displayWidth * 80 / 800;
			int buttonHeight = displayHeight * 60 / 480;
			int bottomMargin = displayHeight * 94 / 480;
			int defaultLeft = displayWidth * 333 / 800;
			int leftMargin = 1 == displayModeFlag ? displayWidth * 390 / 800 : defaultLeft;
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) landingButton.getLayoutParams();
			layoutParams.width = buttonWidth;
			layoutParams.height = buttonHeight;
			layoutParams.setMargins(leftMargin, 0, 0, bottomMargin);
			landingButton.setLayoutParams(layoutParams);
		}
		emergencyStopButton = (ImageView) findViewById(R.id.emergency_stop);
		if (emergencyStopButton != null) {
			emergencyStopButton.setOnClickListener(emergencyStopListener);
		}
		startLoadingButton = (ImageView) findViewById(R.id.start_and_loading);
		if (startLoadingButton != null) {
			startLoadingButton.setOnClickListener(startLoadingListener);
		}
		// Visibility of the four flight buttons follows isHighLimit. When it is on, the throttle
		// is also reset to 128.
		setLandingVisibility(isHighLimit);
		if (isHighLimit) {
			isTakeOffState = false;
		} else {
			isTakeOffState = false;
		}
		// Created only after all views exist. It gets stateLayout and mode 2, and every later use
		// of wifiManager depends on this line having run.
		wifiManager = new bellaRex_Manager(this, stateLayout, 2, stateIcon);
		// modeIndex must be set before layoutAllButtons and setupManualTurnButton, since both read
		// it.
		modeIndex = prefValues[1];
		layoutAllButtons();
	}

	/**
	 * Null checks are needed because only some layouts contain each of these ids. Showing also
	 * recentres the throttle at 128, while hiding leaves the throttle untouched.
	 */
	private void setLandingVisibility(boolean visible) {
		if (visible) {
			if (takeOffButton != null) {
				takeOffButton.setVisibility(View.VISIBLE);
			}
			if (landingButton != null) {
				landingButton.setVisibility(View.VISIBLE);
			}
			if (startLoadingButton != null) {
				startLoadingButton.setVisibility(View.VISIBLE);
			}
			if (emergencyStopButton != null) {
				emergencyStopButton.setVisibility(View.VISIBLE);
			}
			rudderView.throttleLevel = 128;
			rudderView.updateThrottlePosition();
		} else {
			if (takeOffButton != null) {
				takeOffButton.setVisibility(View.GONE);
			}
			if (landingButton != null) {
				landingButton.setVisibility(View.GONE);
			}
			if (startLoadingButton != null) {
				startLoadingButton.setVisibility(View.GONE);
			}
			if (emergencyStopButton != null) {
				emergencyStopButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Also records the high-limit and take-off state. Hidden buttons become INVISIBLE, so they
	 * keep their layout space, and the throttle drops to 0. takeOffButton and landingButton must
	 * be non-null here.
	 */
	public void setFlightControls(boolean enabled) {
		setHighLimit(enabled);
		if (enabled) {
			isTakeOffState = true;
		} else {
			isTakeOffState = false;
		}
		if (enabled) {
			takeOffButton.setVisibility(View.VISIBLE);
			landingButton.setVisibility(View.VISIBLE);
		} else {
			takeOffButton.setVisibility(View.INVISIBLE);
			landingButton.setVisibility(View.INVISIBLE);
			rudderView.throttleLevel = 0;
		}
	}

	public boolean isTakeOff() {
		return isTakeOffState;
	}

	/**
	 * True only when keep-high is on and the take-off state is false. Right after
	 * setFlightControls(true) it returns false, because take-off state is then true.
	 */
	public boolean isFlyingFlag() {
		return isHighLimitOn() && !isTakeOff();
	}

	public boolean isCameraUpPressed() {
		return cameraUpPressed;
	}

	public boolean isCameraDownPressed() {
		return cameraDownPressed;
	}

	public boolean isLockSwitchOn() {
		return lockSwitchOn;
	}

	/**
	 * Plain flag accessors. The listener objects built in the field initialisers receive this
	 * activity and drive these flags through them.
	 */
	public boolean isStopCommand() {
		return stopCommand;
	}

	public void setStopCommand(boolean stopCommand) {
		this.stopCommand = stopCommand;
	}

	public boolean isTakeOffCommand() {
		return takeOffCommand;
	}

	public void setTakeOffCommand(boolean takeOffCommand) {
		this.takeOffCommand = takeOffCommand;
	}

	public boolean isLandingCommand() {
		return landingCommand;
	}

	public void setLandingCommand(boolean landingCommand) {
		this.landingCommand = landingCommand;
	}

	public AKeyStartOrStop getAKeyState() {
		return aKeyState;
	}

	public void setAKeyState(AKeyStartOrStop aKeyState) {
		this.aKeyState = aKeyState;
	}

	public boolean isCompassOn() {
		return compassOn;
	}

	public void setCompassOn(boolean compassOn) {
		this.compassOn = compassOn;
	}

	public AKeyStartOrStop getAKeyStateSecond() {
		return aKeyStateSecond;
	}

	public boolean isAKeyPressed() {
		return aKeyPressed;
	}

	public void setAKeyPressed(boolean aKeyPressed) {
		this.aKeyPressed = aKeyPressed;
	}

	public boolean isEmergencyOn() {
		return emergencyOn;
	}

	public void setEmergencyOn(boolean emergencyOn) {
		this.emergencyOn = emergencyOn;
	}

	public boolean isHighLimitOn() {
		return isHighLimit;
	}

	public void setHighLimit(boolean isHighLimit) {
		this.isHighLimit = isHighLimit;
	}

	/**
	 * Take-off, landing and start/stop command flags all use the same plain get/set shape.
	 */
	public boolean isKeepHighPressed() {
		return keepHighPressed;
	}

	public void setKeepHighPressed(boolean keepHighPressed) {
		this.keepHighPressed = keepHighPressed;
	}

	public boolean isLaunchPressed() {
		return launchPressed;
	}

	public void setLaunchPressed(boolean launchPressed) {
		this.launchPressed = launchPressed;
	}

	/**
	 * The LED image is square. Its side is a third of the right pad height plus top, and it is
	 * centred on centerX. For example, centerY 100, offset 20 and rightHeight 306 give top 80,
	 * size 102 + 80 = 182 and left 350 - 91 = 259.
	 */
	void layoutLedImage(int offset) {
		int top = centerY - offset + 0;
		int size = rightHeight * 4 / 12 + top;
		int left = centerX - size / 2;
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ledImageView.getLayoutParams();
		layoutParams.setMargins(left, 0, 0, 0);
		layoutParams.width = size;
		layoutParams.height = size;
		ledImageView.setLayoutParams(layoutParams);
	}

	/**
	 * Listens for the platform Wi-Fi actions plus the app-defined "connected" action.
	 * wifiReceiverRegistered lets unregisterWifiReceiver run safely from several exit paths.
	 */
	public void registerWifiReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.net.wifi.STATE_CHANGE");
		filter.addAction("android.net.wifi.SCAN_RESULTS");
		filter.addAction("android.net.wifi.NETWORK_IDS_CHANGED");
		filter.addAction("connected");
		filter.addAction("android.net.wifi.supplicant.CONNECTION_CHANGE");
		filter.addAction("android.net.wifi.supplicant.STATE_CHANGE");
		filter.addAction("android.net.wifi.RSSI_CHANGED");
		filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
		registerReceiver(wifiManager.wifiReceiver, filter);
		wifiReceiverRegistered = true;
	}

	/**
	 * Every common button gets its own ButtonClickListener, which dispatches on the view id.
	 * "SM_UFO" and "LRP_UFO" leave the on/off button without a click handler. The photo button
	 * also gets a touch listener for its pressed look.
	 */
	private void setupButtonListeners() {
		backButton.setOnClickListener(new ButtonClickListener());
		photoButton.setOnClickListener(new ButtonClickListener());
		videoButton.setOnClickListener(new ButtonClickListener());
		reviewIcon.setOnClickListener(new ButtonClickListener());
		gravityButton.setOnClickListener(new ButtonClickListener());
		if (DeviceSettings.deviceModel != "SM_UFO" && DeviceSettings.deviceModel != "LRP_UFO") {
			onOffButton.setOnClickListener(new ButtonClickListener());
		}
		speedButton.setOnClickListener(new ButtonClickListener());
		if (recordSdIcon != null) {
			recordSdIcon.setOnClickListener(recordSdListener);
		}
		photoButton.setOnTouchListener(photoTouchListener);
	}

	/**
	 * Two-button dialog. Confirm goes to ConfirmDialogListener and cancel to DismissAlertListener.
	 * Built on the static context, so onCreate must have run.
	 */
	private void showFormatSdDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("是否进行格式化？");
		builder.setTitle("SD未格式化");
		builder.setPositiveButton("格式化", new ConfirmDialogListener(this));
		builder.setNegativeButton("取消", new DismissAlertListener(this));
		builder.create().show();
	}

	/**
	 * The negative button goes to ResetSdAvailableListener, and confirm only dismisses.
	 */
	private void showSdMissingDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("请检查你的SD卡并确认安装正确");
		builder.setTitle("未找到SD卡");
		builder.setPositiveButton("确认", new DismissDialogListener(this));
		builder.setNegativeButton("不再提示", new ResetSdAvailableListener(this));
		builder.create().show();
	}

	/**
	 * SD states 0 and 1 start a format and mark sdFormatting. State 3 only toasts that formatting
	 * is in progress. Any value other than 2 returns false, so only state 2 reports ready.
	 */
	public boolean checkSdState() {
		boolean ready = true;
		switch (getSdState(userID)) {
			case 0:
			case 1:
				showFormattingDialog();
				sdFormatting = true;
				break;
			case 2:
				return ready;
			case 3:
				Toast.makeText(context, "Sd card is formatting.", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
		}
		return false;
	}

	/**
	 * The dialog cannot be cancelled. When wifiManager accepts the format request,
	 * sdFormatCheckRunnable is scheduled after formatCheckInterval, 1000 ms. When it refuses, only
	 * a failure toast appears.
	 */
	final void showFormattingDialog() {
		formatDialogBuilder = new AlertDialog.Builder(context);
		formatDialogBuilder.setMessage("格式化SD卡中，请勿退出。。。");
		formatDialogBuilder.setTitle("格式化");
		formatDialogBuilder.setCancelable(false);
		formatDialog = formatDialogBuilder.create();
		formatDialog.show();
		if (wifiManager.startSdFormat()) {
			sdFormatHandler.postDelayed(sdFormatCheckRunnable, formatCheckInterval);
		} else {
			Toast.makeText(this, "SD format failed!", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Does nothing while the rudder reports a touch, so a stick drag cannot trigger an exit. In
	 * playback mode it releases audio and talk before native shutdown. In control mode it logs out
	 * and ends by killing the process.
	 */
	private void exitToHome() {
		if (!rudderView.isPointerTouchFlag()) {
			unregisterWifiReceiver();
			if (isVideoRecording) {
				recordHandler.removeCallbacks(recordRunnable);
			}
			wifiManager.closeSocket();
			startActivityAndFinish(Gx_HomeActivity.class);
			if (1 == isPlayBack) {
				if (audioTrack != null) {
					audioTrack.stop();
					audioTrack.release();
					audioTrack = null;
				}
				stopSerial(userID);
				stopTalkThread();
				nativeQuit();
				closeNetworkANYKA();
				quitVideoPlay();
			} else {
				stopSerial(userID);
				logout(userID);
				nativeQuit();
				closeNetworkANYKA();
				quitVideoPlay();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}
	}

	/**
	 * Any returning child activity restores the control screen (background hidden, video and
	 * rudder shown) and turns native video display back on.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (isControlMode) {
			setBackgroundVisible(false);
			findViewById(R.id.screen).setVisibility(View.VISIBLE);
			rudderView.setVisibility(View.VISIBLE);
		}
		isDisplayVideo(true);
	}

	public void restoreControls() {
		setBackgroundVisible(true);
		findViewById(R.id.screen).setVisibility(View.VISIBLE);
		rudderView.setVisibility(View.VISIBLE);
	}

	/**
	 * Blocks double taps by disabling the photo button for 400 ms. For device types other than 8
	 * and 5, success is reported immediately and photoSuccessFlag stays up for 300 ms. For types 8
	 * and 5, CardCheckRunnable runs on a worker thread instead. The shutter sound plays in both
	 * cases.
	 */
	public void takePhotoFlow() {
		String prompt = StringsFollowLanguage.getString(R.string.connect_wifi_prompt);
		int currentDevType = WiFiDeviceRecognition.getCurrentDevType();
		photoButton.setClickable(false);
		uiHandler.postDelayed(new EnableClickableRunnable(this), 400L);
		if (wifiManager.ready) {
			if (currentDevType != 8 && currentDevType != 5) {
				photoSuccessFlag = true;
				uiHandler.postDelayed(new ClearPhotoSuccessFlagRunnable(this), 300L);
				Toast.makeText(this, StringsFollowLanguage.getString(R.string.take_photo_success), Toast.LENGTH_SHORT).show();
			} else {
				new Thread(new CardCheckRunnable(this)).start();
			}
			if (media == null) {
				media = new Media(getApplicationContext());
			}
			media.play();
		} else {
			Toast.makeText(this, prompt, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Toggles recording on each call. Start begins the on-screen timer and ElapsedTimeThread, and
	 * stop clears the timer and restores the idle icon. Nothing happens without a ready Wi-Fi link
	 * except a prompt.
	 */
	public void recordVideoFlow() {
		int currentDevType = WiFiDeviceRecognition.getCurrentDevType();
		if (wifiManager.ready) {
			if (currentDevType != 8 && currentDevType != 5) {
				videoSuccessFlag = true;
				uiHandler.postDelayed(new ClearVideoSuccessFlagRunnable(this), 800L);
			}
			if (!isVideoRecording) {
				// 4 is only a starting value. Device types other than 8 and 5 never query the
				// card, so the check against 3 below passes and the timer starts.
				int sdState = 4;
				if (currentDevType == 8 || currentDevType == 5) {
					sdState = wifiManager.getSdCardState();
					handleSdState(sdState);
					// Card state 2 records both on the device and through startVideo. Any state
					// except 3 toasts once per activity (showSdNotFoundToast) and uses startVideo
					// only. State 3 refuses with a formatting toast.
					if (2 == sdState) {
						wifiManager.startRecordingDevice();
						recordIndicatorOn = true;
						wifiManager.startVideo();
					} else if (3 != sdState) {
						if (showSdNotFoundToast) {
							Toast.makeText(this, StringsFollowLanguage.getString(R.string.sd_not_found), Toast.LENGTH_LONG).show();
							showSdNotFoundToast = false;
						}
						wifiManager.startVideo();
					} else {
						Toast.makeText(this, "Card formatting", Toast.LENGTH_LONG).show();
					}
				}
				// Only a card that is formatting (state 3) keeps the recording UI from starting.
				if (3 != sdState) {
					isVideoRecording = true;
					if (recordIndicatorOn) {
						videoButton.setImageResource(R.drawable.video_carden);
					} else {
						videoButton.setImageResource(R.drawable.videoen);
					}
					timeTextView.setVisibility(View.VISIBLE);
					recordingActive = true;
					recordHandler.post(recordRunnable);
					recordStartTime = 0L;
					timeTextView.setText("00:00");
					new ElapsedTimeThread(this).start();
				}
			} else {
				// A device-side recording is stopped only if one was started, as tracked by
				// recordIndicatorOn. startVideo is always undone.
				if (currentDevType == 8 || currentDevType == 5) {
					if (recordIndicatorOn) {
						wifiManager.stopRecordingDevice();
						wifiManager.stopVideo();
					} else {
						wifiManager.stopVideo();
					}
				}
				isVideoRecording = false;
				videoButton.setImageResource(R.drawable.videodis);
				timeTextView.setVisibility(View.GONE);
				recordingActive = false;
				recordHandler.removeCallbacks(recordRunnable);
				recordStartTime = 0L;
				timeTextView.setText("00:00");
			}
		} else {
			Toast.makeText(this, StringsFollowLanguage.getString(R.string.connect_wifi_prompt), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Same 400 ms click lock and 300 ms success flag as takePhotoFlow. "CX_36" toasts success
	 * directly, and other models check the card on a worker thread.
	 */
	public void takePhotoFlowAlt() {
		String prompt = StringsFollowLanguage.getString(R.string.connect_wifi_prompt);
		photoButton.setClickable(false);
		uiHandler.postDelayed(new RestoreClickableRunnable(this), 400L);
		if (wifiManager.ready) {
			photoSuccessFlag = true;
			uiHandler.postDelayed(new ResetPhotoSuccessFlagRunnable(this), 300L);
			if (DeviceSettings.deviceModel != "CX_36") {
				new Thread(new CardStatusRunnable(this)).start();
			} else {
				Toast.makeText(this, StringsFollowLanguage.getString(R.string.take_photo_success), Toast.LENGTH_SHORT).show();
			}
			if (media == null) {
				media = new Media(getApplicationContext());
			}
			media.play();
		} else {
			Toast.makeText(this, prompt, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * "CX_36" queries the card state but sends no start or stop commands, so it only drives the
	 * timer and icons. Other models act like recordVideoFlow for states 2 and 3.
	 */
	public void recordVideoFlowAlt() {
		if (wifiManager.ready) {
			videoSuccessFlag = true;
			uiHandler.postDelayed(new ResetVideoSuccessFlagRunnable(this), 800L);
			if (!isVideoRecording) {
				int sdState = wifiManager.getSdCardState();
				handleSdState(sdState);
				if (DeviceSettings.deviceModel != "CX_36") {
					if (2 == sdState) {
						// On "ABE_720P_UFO" a device recording already running is not restarted.
						if (DeviceSettings.deviceModel == "ABE_720P_UFO") {
							if (!wifiManager.isRecording()) {
								wifiManager.startRecordingDevice();
								recordIndicatorOn = true;
							}
						} else {
							wifiManager.startRecordingDevice();
							recordIndicatorOn = true;
						}
						wifiManager.startVideo();
					} else if (3 != sdState) {
						WiFiDeviceRecognition.getCurrentDevType();
						wifiManager.startVideo();
					}
				}
				if (3 != sdState) {
					isVideoRecording = true;
					if (recordIndicatorOn) {
						videoButton.setImageResource(R.drawable.videoen);
					} else {
						videoButton.setImageResource(R.drawable.videoen);
					}
					timeTextView.setVisibility(View.VISIBLE);
					recordingActive = true;
					recordHandler.post(recordRunnable);
					recordStartTime = 0L;
					timeTextView.setText("00:00");
					new ElapsedTimeThread(this).start();
				}
			} else {
				if (DeviceSettings.deviceModel != "CX_36") {
					if (recordIndicatorOn) {
						wifiManager.stopRecordingDevice();
						wifiManager.stopVideo();
					} else {
						wifiManager.stopVideo();
					}
				}
				isVideoRecording = false;
				videoButton.setImageResource(R.drawable.videodis);
				timeTextView.setVisibility(View.GONE);
				recordingActive = false;
				recordHandler.removeCallbacks(recordRunnable);
				recordStartTime = 0L;
				timeTextView.setText("00:00");
			}
		} else {
			Toast.makeText(this, StringsFollowLanguage.getString(R.string.connect_wifi_prompt), Toast.LENGTH_SHORT).show();
		}
	}

	void handleSdState(int state) {
		switch (state) {
			default:
				return;
		}
	}

	public ControlParameter getControlParameter() {
		return controlParam;
	}

	/**
	 * Cycles three speed steps. For example, modeCounter 2 becomes 3, and 3 % 3 = 0 selects 0.8
	 * and SIXTY. The next press gives 4 % 3 = 1, which selects 1.05 and HUNDRED.
	 */
	public void toggleSpeedMode() {
		modeCounter++;
		if (modeCounter % 3 == 1) {
			if (DeviceSettings.deviceModel != "ANYKA_WIFI_CAM" && DeviceSettings.deviceModel != "HISKY_FPV"
					&& DeviceSettings.deviceModel != "MDL" && DeviceSettings.deviceModel != "ESCALADE"
					&& DeviceSettings.deviceModel != "GX_WIFIUFO") {
				speedButton.setImageResource(R.drawable.bai);
			} else {
				speedButton.setImageResource(R.drawable.bai_selector);
			}
			speedFactor = 1.05F;
			// The mask 0xf7 clears bit value 8 and also any bit above 7.
			stateFlags &= 0xf7;
			controlParam = ControlParameter.HUNDRED;
		} else if (modeCounter % 3 == 0) {
			if (DeviceSettings.deviceModel != "ANYKA_WIFI_CAM" && DeviceSettings.deviceModel != "HISKY_FPV"
					&& DeviceSettings.deviceModel != "MDL" && DeviceSettings.deviceModel != "ESCALADE"
					&& DeviceSettings.deviceModel != "GX_WIFIUFO") {
				speedButton.setImageResource(R.drawable.liu);
			} else {
				speedButton.setImageResource(R.drawable.liu_selector);
			}
			speedFactor = 0.8F;
			stateFlags &= 0xf7;
			controlParam = ControlParameter.SIXTY;
		} else {
			if (DeviceSettings.deviceModel != "ANYKA_WIFI_CAM" && DeviceSettings.deviceModel != "HISKY_FPV"
					&& DeviceSettings.deviceModel != "MDL" && DeviceSettings.deviceModel != "ESCALADE"
					&& DeviceSettings.deviceModel != "GX_WIFIUFO") {
				speedButton.setImageResource(R.drawable.san);
			} else {
				speedButton.setImageResource(R.drawable.san_selector);
			}
			speedFactor = 0.5F;
			stateFlags |= 8;
			controlParam = ControlParameter.THIRTY;
		}
		// "LS_UFO" keeps the sensitivity set in loadSpeedPref. For others, while the rudder is
		// being touched, applyScale updates the live stick at once.
		if (DeviceSettings.deviceModel != "LS_UFO") {
			rudderView.setGravitySensitivity(speedFactor);
			if (rudderView.isPointerTouchFlag()) {
				rudderView.applyScale(speedFactor);
			}
		}
		prefServer.savePositionPercentage(modeCounter % 3);
	}

	/**
	 * Sets bit value 1 and swaps the state icon only when wifiManager has no pending timeout.
	 */
	private void markTurnround() {
		if (!wifiManager.pendingTimeout) {
			stateFlags |= 1;
			stateIcon.setImageResource(R.drawable.turnround2);
		}
	}

	/**
	 * Toggles tilt control on each press. Turning it on registers the accelerometer and sets
	 * rudder gravity mode 2. Turning it off sets mode 1 and restores the model's icon.
	 */
	public void toggleGravityMode() {
		if (isRotatedSensor) {
			isRotatedSensor = false;
			if (DeviceSettings.deviceModel != "GX_WIFIUFO" && DeviceSettings.deviceModel != "EXPLORATION_UFO"
					&& DeviceSettings.deviceModel != "E_DRONE" && DeviceSettings.deviceModel != "HISKY_FPV"
					&& DeviceSettings.deviceModel != "GD_WIFIUFO") {
				gravityButton.setImageResource(R.drawable.gravitydis);
			} else {
				gravityButton.setImageResource(R.drawable.gravity_selector);
			}
			gravityActive = false;
			// With an odd modeIndex the accelerometer stays registered, because onSensorChanged
			// still uses it to flip between landscape orientations.
			if (modeIndex % 2 != 1) {
				stopSensor();
			}
			rudderView.setGravityMode(1);
		} else {
			isRotatedSensor = true;
			gravityButton.setImageResource(R.drawable.gravityen);
			gravityActive = true;
			if (DeviceSettings.deviceModel == "GX_WIFIUFO" || DeviceSettings.deviceModel == "EXPLORATION_UFO"
					|| DeviceSettings.deviceModel == "E_DRONE" || DeviceSettings.deviceModel == "ABE_720P_UFO"
					|| DeviceSettings.deviceModel == "HISKY_FPV" || DeviceSettings.deviceModel == "GD_WIFIUFO") {
				// On these models enabling tilt also switches the 360 button off.
				set360Button(false);
			}
			setupSensor();
			rudderView.setGravityMode(2);
		}
	}

	/**
	 * Same guard as exitToHome. It frees the receiver, timer and socket, then opens the list
	 * screen with the initial SD status under SD_STATE_ACTIVITY_FLAG. In control mode it kills the
	 * process after native shutdown.
	 */
	private void openReviewActivity() {
		if (!rudderView.isPointerTouchFlag()) {
			unregisterWifiReceiver();
			if (isVideoRecording) {
				recordHandler.removeCallbacks(recordRunnable);
			}
			wifiManager.closeSocket();
			Intent intent = new Intent();
			intent.putExtra(SD_STATE_ACTIVITY_FLAG, WiFiHandler.getInitSDStatus());
			intent.setClass(getApplicationContext(), gx_Select_ListActivity.class);
			startActivity(intent);
			finish();
			stopSerial(userID);
			if (1 == isPlayBack) {
				if (audioTrack != null) {
					audioTrack.stop();
					audioTrack.release();
					audioTrack = null;
				}
				stopTalkThread();
				closeNetworkANYKA();
				quitVideoPlay();
			} else {
				logout(userID);
				nativeQuit();
				closeNetworkANYKA();
				quitVideoPlay();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}
	}

	/**
	 * Ignored while the rudder is touched. An odd onOffCounter hides the stick overlays and flight
	 * buttons, an even one shows them. Each model gets its own icon set and extra buttons.
	 */
	private void toggleOnOffMode() {
		if (!rudderView.isPointerTouchFlag()) {
			int displayState;
			if (onOffCounter % 2 == 1) {
				if (DeviceSettings.deviceModel != "ANYKA_WIFI_CAM" && DeviceSettings.deviceModel != "TRND_LABS"
						&& DeviceSettings.deviceModel != "HISKY_FPV" && DeviceSettings.deviceModel != "MDL"
						&& DeviceSettings.deviceModel != "ESCALADE" && DeviceSettings.deviceModel != "GX_WIFIUFO") {
					onOffButton.setImageResource(R.drawable.off_icon);
				} else {
					onOffButton.setImageResource(R.drawable.off_icon_selector);
				}
				leftButton.setVisibility(View.INVISIBLE);
				rightButton.setVisibility(View.INVISIBLE);
				wtBgView.setVisibility(View.INVISIBLE);
				wtLeftView.setVisibility(View.INVISIBLE);
				wtRightView.setVisibility(View.INVISIBLE);
				middomBgView.setVisibility(View.INVISIBLE);
				middomLeftView.setVisibility(View.INVISIBLE);
				middomRightView.setVisibility(View.INVISIBLE);
				if (DeviceSettings.deviceModel != "EXPLORATION_UFO") {
					leftBottomBgView.setVisibility(View.INVISIBLE);
					leftBottomLeftView.setVisibility(View.INVISIBLE);
					leftBottomRightView.setVisibility(View.INVISIBLE);
				}
				if (DeviceSettings.deviceModel == "EXPLORATION_UFO") {
					findViewById(R.id.control_cam_launch_stop).setVisibility(View.INVISIBLE);
				}
				if (DeviceSettings.deviceModel == "ABE_UFO" || DeviceSettings.deviceModel == "HISKY_FPV") {
					emergencyStopButton.setVisibility(View.INVISIBLE);
					startLoadingButton.setVisibility(View.INVISIBLE);
				}
				if ((DeviceSettings.deviceModel == "GX_WIFIUFO" || DeviceSettings.deviceModel == "JJRC_UFO"
						|| DeviceSettings.deviceModel == "GX_UFO") && isHighLimit) {
					takeOffButton.setVisibility(View.INVISIBLE);
					landingButton.setVisibility(View.INVISIBLE);
				}
				// Sending is switched on while the overlays are hidden, and off again when they
				// return.
				wifiManager.setSending(true);
				if (DeviceSettings.deviceModel == "CX_37") {
					takeOffButton.setVisibility(View.INVISIBLE);
					landingButton.setVisibility(View.INVISIBLE);
				}
				if (DeviceSettings.deviceModel == "CX_10WIFI") {
					takeOffButton.setVisibility(View.INVISIBLE);
					landingButton.setVisibility(View.INVISIBLE);
				}
				if (DeviceSettings.deviceModel == "RASTAR_WIFIUFO") {
					ledImageView.setVisibility(View.INVISIBLE);
				}
				if (isHighLimitOn()) {
					if (takeOffButton != null) {
						takeOffButton.setVisibility(View.INVISIBLE);
					}
					if (landingButton != null) {
						landingButton.setVisibility(View.INVISIBLE);
					}
					if (emergencyStopButton != null) {
						emergencyStopButton.setVisibility(View.INVISIBLE);
					}
					if (startLoadingButton != null) {
						startLoadingButton.setVisibility(View.INVISIBLE);
					}
				}
				displayState = 0;
			} else {
				if (DeviceSettings.deviceModel != "ANYKA_WIFI_CAM" && DeviceSettings.deviceModel != "TRND_LABS"
						&& DeviceSettings.deviceModel != "HISKY_FPV" && DeviceSettings.deviceModel != "MDL"
						&& DeviceSettings.deviceModel != "ESCALADE" && DeviceSettings.deviceModel != "GX_WIFIUFO") {
					onOffButton.setImageResource(R.drawable.on_icon);
				} else {
					onOffButton.setImageResource(R.drawable.on_icon_selector);
				}
				if (DeviceSettings.deviceModel != "EXPLORATION_UFO") {
					leftButton.setVisibility(View.VISIBLE);
					rightButton.setVisibility(View.VISIBLE);
				}
				wtBgView.setVisibility(View.VISIBLE);
				wtLeftView.setVisibility(View.VISIBLE);
				wtRightView.setVisibility(View.VISIBLE);
				middomBgView.setVisibility(View.VISIBLE);
				middomLeftView.setVisibility(View.VISIBLE);
				middomRightView.setVisibility(View.VISIBLE);
				if (DeviceSettings.deviceModel != "EXPLORATION_UFO") {
					leftBottomBgView.setVisibility(View.VISIBLE);
					leftBottomLeftView.setVisibility(View.VISIBLE);
					leftBottomRightView.setVisibility(View.VISIBLE);
				}
				if (DeviceSettings.deviceModel == "ABE_UFO" || DeviceSettings.deviceModel == "HISKY_FPV") {
					emergencyStopButton.setVisibility(View.VISIBLE);
					startLoadingButton.setVisibility(View.VISIBLE);
				}
				if ((DeviceSettings.deviceModel == "GX_WIFIUFO" || DeviceSettings.deviceModel == "JJRC_UFO"
						|| DeviceSettings.deviceModel == "GX_UFO") && isHighLimit) {
					takeOffButton.setVisibility(View.VISIBLE);
					landingButton.setVisibility(View.VISIBLE);
				}
				if (DeviceSettings.deviceModel == "EXPLORATION_UFO") {
					findViewById(R.id.control_cam_launch_stop).setVisibility(View.VISIBLE);
				}
				wifiManager.setSending(false);
				if (DeviceSettings.deviceModel == "CX_37") {
					takeOffButton.setVisibility(View.VISIBLE);
					landingButton.setVisibility(View.VISIBLE);
				}
				if (DeviceSettings.deviceModel == "CX_10WIFI" && isHighLimitOn()) {
					takeOffButton.setVisibility(View.VISIBLE);
					landingButton.setVisibility(View.VISIBLE);
				}
				if (isHighLimitOn()) {
					if (takeOffButton != null) {
						takeOffButton.setVisibility(View.VISIBLE);
					}
					if (landingButton != null) {
						landingButton.setVisibility(View.VISIBLE);
					}
					if (emergencyStopButton != null) {
						emergencyStopButton.setVisibility(View.VISIBLE);
					}
					if (startLoadingButton != null) {
						startLoadingButton.setVisibility(View.VISIBLE);
					}
				}
				if (DeviceSettings.deviceModel == "RASTAR_WIFIUFO") {
					ledImageView.setVisibility(View.VISIBLE);
				}
				displayState = 1;
			}
			// 0 means overlays hidden and 1 means shown. The rudder gets the same state the
			// buttons now show.
			rudderView.setControlState(displayState);
		}
	}

	/**
	 * Most listed models keep the top bar buttons where their layout put them and only scale the
	 * bar height, for example 720*68/480 = 102 px. Unlisted models outside the second list get all
	 * eight top buttons placed by layoutTopButton. The bottom and side indicators are always
	 * placed, then the stored speed step is applied.
	 */
	private void layoutAllButtons() {
		if (DeviceSettings.deviceModel != "GX_WIFIUFO" && DeviceSettings.deviceModel != "SM_UFO"
				&& DeviceSettings.deviceModel != "KY_UFO" && DeviceSettings.deviceModel != "PNJ_DRONE"
				&& DeviceSettings.deviceModel != "PNJ_FLY" && DeviceSettings.deviceModel != "SJ_RC"
				&& DeviceSettings.deviceModel != "GX_SD_UFO" && DeviceSettings.deviceModel != "LRP_UFO"
				&& DeviceSettings.deviceModel != "TOYLIBRC" && DeviceSettings.deviceModel != "TW_UFO"
				&& DeviceSettings.deviceModel != "EXPLORATION_UFO" && DeviceSettings.deviceModel != "ABE_UFO"
				&& DeviceSettings.deviceModel != "E_DRONE" && DeviceSettings.deviceModel != "ANYKA_WIFI_CAM"
				&& DeviceSettings.deviceModel != "VIVITAR_UFO" && DeviceSettings.deviceModel != "CX_36"
				&& DeviceSettings.deviceModel != "HQ_FPV" && DeviceSettings.deviceModel != "CX_37"
				&& DeviceSettings.deviceModel != "HISKY_FPV" && DeviceSettings.deviceModel != "GX_UFO"
				&& DeviceSettings.deviceModel != "CX_10D" && DeviceSettings.deviceModel != "XINXUN_FPV"
				&& DeviceSettings.deviceModel != "FLT_UFO" && DeviceSettings.deviceModel != "MDL"
				&& DeviceSettings.deviceModel != "JET_JAT_LIVE_W" && DeviceSettings.deviceModel != "NERF_DRONE"
				&& DeviceSettings.deviceModel != "ESCALADE" && DeviceSettings.deviceModel != "GD_WIFIUFO") {
			if (DeviceSettings.deviceModel != "ABE_720P_UFO" && DeviceSettings.deviceModel != "JAMARA_F1_X"
					&& DeviceSettings.deviceModel != "HD_UFO" && DeviceSettings.deviceModel != "LS_UFO"
					&& DeviceSettings.deviceModel != "JJRC_UFO" && DeviceSettings.deviceModel != "TRND_LABS"
					&& DeviceSettings.deviceModel != "CX_10WIFI") {
				for (int i = 0; i < 8; i++) {
					layoutTopButton(i, false);
				}
			}
		} else {
			layoutParamsCache = (RelativeLayout.LayoutParams) topContainer.getLayoutParams();
			layoutParamsCache.height = displayHeight * 68 / 480;
			topContainer.setLayoutParams(layoutParamsCache);
		}
		layoutWtBg();
		layoutWtLeft();
		layoutWtRight();
		layoutMiddleBg();
		layoutMiddleLeft();
		layoutMiddleRight();
		layoutBottomLeftBg();
		layoutBottomLeftLeft();
		layoutBottomLeftRight();
		loadSpeedPref();
	}

	/**
	 * Restores the speed step shown on the button. Remainder 1 maps to 1.05, 0 to 0.75 and 2 to
	 * 0.5 with bit value 8 set. Unlike toggleSpeedMode, controlParam is left as it is.
	 */
	private void loadSpeedPref() {
		modeCounter = prefServer.getPositionPercentage();
		modeCounter = 2;
		if (modeCounter % 3 == 1) {
			if (DeviceSettings.deviceModel != "ANYKA_WIFI_CAM" && DeviceSettings.deviceModel != "HISKY_FPV"
					&& DeviceSettings.deviceModel != "MDL" && DeviceSettings.deviceModel != "ESCALADE"
					&& DeviceSettings.deviceModel != "GX_WIFIUFO") {
				speedButton.setImageResource(R.drawable.bai);
			} else {
				speedButton.setImageResource(R.drawable.bai_selector);
			}
			speedFactor = 1.05F;
			stateFlags &= 0xf7;
		} else if (modeCounter % 3 == 0) {
			if (DeviceSettings.deviceModel != "ANYKA_WIFI_CAM" && DeviceSettings.deviceModel != "HISKY_FPV"
					&& DeviceSettings.deviceModel != "MDL" && DeviceSettings.deviceModel != "ESCALADE"
					&& DeviceSettings.deviceModel != "GX_WIFIUFO") {
				speedButton.setImageResource(R.drawable.liu);
			} else {
				speedButton.setImageResource(R.drawable.liu_selector);
			}
			speedFactor = 0.75F;
			stateFlags &= 0xf7;
		} else {
			if (DeviceSettings.deviceModel != "ANYKA_WIFI_CAM" && DeviceSettings.deviceModel != "HISKY_FPV"
					&& DeviceSettings.deviceModel != "MDL" && DeviceSettings.deviceModel != "ESCALADE"
					&& DeviceSettings.deviceModel != "GX_WIFIUFO") {
				speedButton.setImageResource(R.drawable.san);
			} else {
				speedButton.setImageResource(R.drawable.san_selector);
			}
			speedFactor = 0.5F;
			stateFlags |= 8;
		}
		rudderView.setGravitySensitivity(speedFactor);
		// "LS_UFO" always ends with sensitivity 1.05, whichever step is shown.
		if (DeviceSettings.deviceModel == "LS_UFO") {
			rudderView.setGravitySensitivity(1.05F);
		}
	}

	/**
	 * Each top button is 75/800 of the width by 68/480 of the height, for example 120x102 px at
	 * 1280x720. Removing the view first lets addView re-add a view that already sits in
	 * topContainer, and the view then takes the new params.
	 */
	private void layoutTopButton(int index, boolean highlighted) {
		layoutParamsCache = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsCache.width = displayWidth * 75 / 800;
		layoutParamsCache.height = displayHeight * 68 / 480;
		computeButtonPosition(index);
		layoutParamsCache.setMargins(buttonX, buttonY, 0, 0);
		ImageView view = pickButtonView(index, highlighted);
		topContainer.removeView(view);
		topContainer.addView(view, layoutParamsCache);
	}

	/**
	 * The time label starts after the summed widths of the back and photo buttons. Its text size
	 * is displayWidth/800 + 15, so 1920 px gives 2 + 15 = 17.
	 */
	private void layoutTextAndTitle() {
		layoutParamsCache = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
		int left = 0 + layoutParamsCache.width;
		layoutParamsCache = (RelativeLayout.LayoutParams) photoButton.getLayoutParams();
		int textLeft = left + layoutParamsCache.width;
		layoutParamsCache = (RelativeLayout.LayoutParams) timeTextView.getLayoutParams();
		layoutParamsCache.setMargins(textLeft, 0, 0, 0);
		timeTextView.setTextSize(displayWidth / 800 + 15);
	}

	/**
	 * At 1280x720 with displayModeFlag 0, x is 1280*465/800 = 744, or (45 + 465)*1280/800 = 816
	 * for "CX_10WIFI", and y is 720*430/480 = 645. Displays 800 px wide or narrower use 425
	 * instead of 465.
	 */
	private void layoutWtBg() {
		layoutParamsCache = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		int width = displayWidth * 200 / 800;
		int height = displayHeight * 70 / 480;
		if (displayModeFlag == 0) {
			if (displayWidth > 800) {
				layoutX = displayWidth * 465 / 800;
				if (DeviceSettings.deviceModel == "CX_10WIFI") {
					layoutX = (lw_ufo_right_offset_x + 465) * displayWidth / 800;
				}
				layoutY = displayHeight * 430 / 480;
			} else {
				layoutX = displayWidth * 425 / 800;
				layoutY = displayHeight * 430 / 480;
			}
		} else {
			layoutX = displayWidth * 520 / 800;
			layoutY = displayHeight * 430 / 480;
			if (DeviceSettings.deviceModel == "CX_10WIFI") {
				layoutX = displayWidth * 463 / 800;
			}
		}
		layoutParamsCache.setMargins(layoutX, layoutY, 0, 0);
		layoutParamsCache.width = width;
		layoutParamsCache.height = height;
		bottomTopsLayout.removeView(wtBgView);
		bottomTopsLayout.addView(wtBgView, layoutParamsCache);
	}

	/**
	 * Left arrow of the same indicator, 34x50 reference px. It uses the same width and hand rules
	 * as layoutWtBg with its own offsets.
	 */
	private void layoutWtLeft() {
		layoutParamsCache = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		int width = displayWidth * 34 / 800;
		int height = displayHeight * 50 / 480;
		if (displayModeFlag == 0) {
			if (displayWidth > 800) {
				layoutX = displayWidth * 430 / 800;
				if (DeviceSettings.deviceModel == "CX_10WIFI") {
					layoutX = (lw_ufo_right_offset_x + 430) * displayWidth / 800;
				}
				layoutY = displayHeight * 433 / 480;
			} else {
				layoutX = displayWidth * 385 / 800;
				layoutY = displayHeight * 433 / 480;
			}
		} else {
			layoutX = displayWidth * 480 / 800;
			layoutY = displayHeight * 433 / 480;
			if (DeviceSettings.deviceModel == "CX_10WIFI") {
				layoutX = displayWidth * 423 / 800;
			}
		}
		layoutParamsCache.setMargins(layoutX, layoutY, 0, 0);
		layoutParamsCache.width = width;
		layoutParamsCache.height = height;
		bottomTopsLayout.removeView(wtLeftView);
		bottomTopsLayout.addView(wtLeftView, layoutParamsCache);
	}

	/**
	 * Right arrow of the indicator. For example, displayModeFlag 1 places it at 725/800 of the
	 * width, or 668/800 for "CX_10WIFI".
	 */
	private void layoutWtRight() {
		layoutParamsCache = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		int width = displayWidth * 34 / 800;
		int height = displayHeight * 50 / 480;
		if (displayModeFlag == 0) {
			if (displayWidth > 800) {
				layoutX = displayWidth * 668 / 800;
				if (DeviceSettings.deviceModel == "CX_10WIFI") {
					layoutX = (lw_ufo_right_offset_x + 668) * displayWidth / 800;
				}
				layoutY = displayHeight * 433 / 480;
			} else {
				layoutX = displayWidth * 623 / 800;
				layoutY = displayHeight * 433 / 480;
			}
		} else {
			layoutX = displayWidth * 725 / 800;
			layoutY = displayHeight * 433 / 480;
			if (DeviceSettings.deviceModel == "CX_10WIFI") {
				layoutX = displayWidth * 668 / 800;
			}
		}
		layoutParamsCache.setMargins(layoutX, layoutY, 0, 0);
		layoutParamsCache.width = width;
		layoutParamsCache.height = height;
		bottomTopsLayout.removeView(wtRightView);
		bottomTopsLayout.addView(wtRightView, layoutParamsCache);
	}

	/**
	 * Bottom-left indicator. Its x depends only on displayModeFlag (80 or 135 reference px) and
	 * its y is always 430/480 of the height.
	 */
	private void layoutBottomLeftBg() {
		layoutParamsCache = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		int width = displayWidth * 200 / 800;
		int height = displayHeight * 70 / 480;
		if (displayModeFlag == 0) {
			layoutX = displayWidth * 80 / 800;
			layoutY = displayHeight * 430 / 480;
		} else {
			layoutX = displayWidth * 135 / 800;
			layoutY = displayHeight * 430 / 480;
		}
		layoutParamsCache.setMargins(layoutX, layoutY, 0, 0);
		layoutParamsCache.width = width;
		layoutParamsCache.height = height;
		bottomLeftLayout.removeView(leftBottomBgView);
		bottomLeftLayout.addView(leftBottomBgView, layoutParamsCache);
	}

	private void layoutBottomLeftLeft() {
		layoutParamsCache = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		int width = displayWidth * 34 / 800;
		int height = displayHeight * 50 / 480;
		if (displayModeFlag == 0) {
			layoutX = displayWidth * 40 / 800;
			layoutY = displayHeight * 433 / 480;
		} else {
			layoutX = displayWidth * 95 / 800;
			layoutY = displayHeight * 433 / 480;
		}
		layoutParamsCache.setMargins(layoutX, layoutY, 0, 0);
		layoutParamsCache.width = width;
		layoutParamsCache.height = height;
		bottomLeftLayout.removeView(leftBottomLeftView);
		bottomLeftLayout.addView(leftBottomLeftView, layoutParamsCache);
	}

	private void layoutBottomLeftRight() {
		layoutParamsCache = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		int width = displayWidth * 34 / 800;
		int height = displayHeight * 50 / 480;
		if (displayModeFlag == 0) {
			layoutX = displayWidth * 285 / 800;
			layoutY = displayHeight * 433 / 480;
		} else {
			layoutX = displayWidth * 340 / 800;
			layoutY = displayHeight * 433 / 480;
		}
		layoutParamsCache.setMargins(layoutX, layoutY, 0, 0);
		layoutParamsCache.width = width;
		layoutParamsCache.height = height;
		bottomLeftLayout.removeView(leftBottomRightView);
		bottomLeftLayout.addView(leftBottomRightView, layoutParamsCache);
	}

	/**
	 * Vertical indicator on the right edge for displayModeFlag 0 and the left edge otherwise.
	 * "CX_10WIFI" adds 25 and 7 reference px, so at 1280x720 x becomes (25 + 730)*1280/800 = 1208.
	 */
	private void layoutMiddleBg() {
		layoutParamsCache = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		int width = displayWidth * 70 / 800;
		int height = displayHeight * 200 / 480;
		if (displayModeFlag == 0) {
			layoutX = displayWidth * 730 / 800;
			layoutY = displayHeight * 150 / 480;
			if (DeviceSettings.deviceModel == "CX_10WIFI") {
				layoutX = (middomOffsetX + 730) * displayWidth / 800;
				layoutY = (middomOffsetY + 150) * displayHeight / 480;
			}
		} else {
			layoutX = displayWidth * 10 / 800;
			layoutY = displayHeight * 150 / 480;
		}
		layoutParamsCache.setMargins(layoutX, layoutY, 0, 0);
		layoutParamsCache.width = width;
		layoutParamsCache.height = height;
		middomLayout.removeView(middomBgView);
		middomLayout.addView(middomBgView, layoutParamsCache);
	}

	private void layoutMiddleLeft() {
		layoutParamsCache = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		int width = displayWidth * 50 / 800;
		int height = displayHeight * 34 / 480;
		if (displayModeFlag == 0) {
			layoutX = displayWidth * 740 / 800;
			layoutY = displayHeight * 110 / 480;
			if (DeviceSettings.deviceModel == "CX_10WIFI") {
				layoutX = (middomOffsetX + 730) * displayWidth / 800;
				layoutY = (middomOffsetY + 110) * displayHeight / 480;
			}
		} else {
			layoutX = displayWidth * 20 / 800;
			layoutY = displayHeight * 110 / 480;
		}
		layoutParamsCache.setMargins(layoutX, layoutY, 0, 0);
		layoutParamsCache.width = width;
		layoutParamsCache.height = height;
		middomLayout.removeView(middomLeftView);
		middomLayout.addView(middomLeftView, layoutParamsCache);
	}

	private void layoutMiddleRight() {
		layoutParamsCache = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		int width = displayWidth * 50 / 800;
		int height = displayHeight * 34 / 480;
		if (displayModeFlag == 0) {
			layoutX = displayWidth * 740 / 800;
			layoutY = displayHeight * 355 / 480;
			if (DeviceSettings.deviceModel == "CX_10WIFI") {
				layoutX = (middomOffsetX + 730) * displayWidth / 800;
				layoutY = (middomOffsetY + 355) * displayHeight / 480;
			}
		} else {
			layoutX = displayWidth * 20 / 800;
			layoutY = displayHeight * 355 / 480;
		}
		layoutParamsCache.setMargins(layoutX, layoutY, 0, 0);
		layoutParamsCache.width = width;
		layoutParamsCache.height = height;
		middomLayout.removeView(middomRightView);
		middomLayout.addView(middomRightView, layoutParamsCache);
	}

	/**
	 * Maps positions 0 to 7 to back, photo, video, review, speed, gravity, on/off and manual turn,
	 * with back also the default. For video, review, gravity and on/off, highlighted also picks
	 * the matching icon, so placing a view resets its image.
	 */
	private ImageView pickButtonView(int index, boolean highlighted) {
		ImageView view;
		switch (index) {
			case 0:
				view = backButton;
				break;
			case 1:
				view = highlighted ? photoButton : photoButton;
				break;
			case 2:
				if (highlighted) {
					videoButton.setImageResource(R.drawable.videoen);
					view = videoButton;
					break;
				}
				videoButton.setImageResource(R.drawable.videodis);
				view = videoButton;
				break;
			case 3:
				if (highlighted) {
					reviewIcon.setImageResource(R.drawable.review_lighting);
					view = reviewIcon;
					break;
				}
				reviewIcon.setImageResource(R.drawable.review);
				view = reviewIcon;
				break;
			case 4:
				view = speedButton;
				break;
			case 5:
				if (highlighted) {
					gravityButton.setImageResource(R.drawable.gravityen);
					view = gravityButton;
					break;
				}
				gravityButton.setImageResource(R.drawable.gravitydis);
				view = gravityButton;
				break;
			case 6:
				if (highlighted) {
					onOffButton.setImageResource(R.drawable.off_icon);
					view = onOffButton;
					break;
				}
				onOffButton.setImageResource(R.drawable.on_icon);
				view = onOffButton;
				break;
			case 7:
				view = manualTurnButton;
				break;
			default:
				view = backButton;
				break;
		}
		return view;
	}

	/**
	 * Usual spacing is 79 reference px per slot plus 7, so slot 2 at 800 px is at x = 165.
	 * "RASTAR_WIFIUFO" centres each button in an eighth of the width: at 800 px slot 2 is at (100
	 * - 75)/2 + 200 = 212. Slot 2 also sets the record-time anchor, x = (2*89 + 12) = 190
	 * reference px.
	 */
	private void computeButtonPosition(int index) {
		if (DeviceSettings.deviceModel == "RASTAR_WIFIUFO") {
			buttonY = displayHeight * 5 / 480;
			buttonX = (displayWidth / 8 - displayWidth * 75 / 800) / 2 + displayWidth / 8 * index;
			if (index == 2) {
				recordTimeX = (index * 89 + 12) * displayWidth / 800;
				recordTimeY = displayHeight * 61 / 480;
			}
		} else {
			buttonX = (index * 79 + 7) * displayWidth / 800;
			buttonY = displayHeight * 5 / 480;
			if (index == 2) {
				recordTimeX = (index * 89 + 12) * displayWidth / 800;
				recordTimeY = displayHeight * 61 / 480;
			}
		}
	}

	/**
	 * Sizes and places both stick pads, 300x306 reference px by default, then derives the LED
	 * centre and the stick centres handed to rudderView.layoutSticks. Must run before
	 * layoutLedImage, which reads the centre values set here.
	 */
	final void layoutJoystickBars() {
		int[] widths = new int[2];
		int[] heights = new int[2];
		layoutParamsCache = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		widths[0] = displayWidth * 300 / 800;
		heights[0] = displayHeight * 306 / 480;
		if (DeviceSettings.deviceModel == "EXPLORATION_UFO" || DeviceSettings.deviceModel == "ABE_720P_UFO") {
			widths[0] = displayWidth * 270 / 800;
			heights[0] = displayHeight * 271 / 480;
		}
		if (DeviceSettings.deviceModel == "TRND_LABS") {
			widths[0] = displayWidth * 270 / 800;
			heights[0] = displayHeight * 265 / 480;
		}
		if (displayModeFlag == 0) {
			layoutX = displayWidth * 30 / 800;
			layoutY = displayHeight * 100 / 480;
			if (DeviceSettings.deviceModel == "EXPLORATION_UFO") {
				layoutX = displayWidth * 70 / 800;
			}
			if (DeviceSettings.deviceModel == "ABE_720P_UFO") {
				layoutX = displayWidth * 102 / 800;
				layoutY = displayHeight * 109 / 480;
			}
			if (DeviceSettings.deviceModel == "CX_10WIFI") {
				layoutX = displayWidth * 30 / 800;
				layoutY = (stickOffsetY + 100) * displayHeight / 480;
			}
		} else {
			layoutX = displayWidth * 90 / 800;
			layoutY = displayHeight * 100 / 480;
		}
		layoutParamsCache.setMargins(layoutX, layoutY, 0, 0);
		layoutParamsCache.width = widths[0];
		layoutParamsCache.height = heights[0];
		midContainer.removeView(leftButton);
		midContainer.addView(leftButton, layoutParamsCache);
		layoutParamsCache = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		widths[1] = displayWidth * 300 / 800;
		heights[1] = displayHeight * 306 / 480;
		if (DeviceSettings.deviceModel == "EXPLORATION_UFO" || DeviceSettings.deviceModel == "ABE_720P_UFO") {
			widths[1] = displayWidth * 270 / 800;
			heights[1] = displayHeight * 271 / 480;
		}
		if (DeviceSettings.deviceModel == "TRND_LABS") {
			widths[1] = displayWidth * 270 / 800;
			heights[1] = displayHeight * 265 / 480;
		}
		if (displayModeFlag == 0) {
			if (displayWidth > 800) {
				layoutX2 = displayWidth * 416 / 800;
				layoutY2 = displayHeight * 100 / 480;
				if (DeviceSettings.deviceModel == "ABE_720P_UFO") {
					layoutX2 = displayWidth * 428 / 800;
					layoutY2 = displayHeight * 109 / 480;
				}
				if (DeviceSettings.deviceModel == "CX_10WIFI") {
					layoutX2 = (lw_ufo_right_offset_x + 416) * displayWidth / 800;
					layoutY2 = (stickOffsetY + 100) * displayHeight / 480;
				}
			} else {
				layoutX2 = displayWidth * 370 / 800;
				layoutY2 = displayHeight * 100 / 480;
				if (DeviceSettings.deviceModel == "CX_10WIFI") {
					layoutX2 = (lw_ufo_right_offset_x + 416) * displayWidth / 800;
					layoutY2 = (stickOffsetY + 100) * displayHeight / 480;
				}
			}
		} else {
			layoutX2 = displayWidth * 470 / 800;
			layoutY2 = displayHeight * 100 / 480;
			if (DeviceSettings.deviceModel == "CX_10WIFI") {
				layoutX2 = displayWidth * 413 / 800;
			}
		}
		layoutParamsCache.setMargins(layoutX2, layoutY2, 0, 0);
		layoutParamsCache.width = widths[1];
		layoutParamsCache.height = heights[1];
		midContainer.removeView(rightButton);
		midContainer.addView(rightButton, layoutParamsCache);
		// Centre of the gap between the pads. At 800 px wide with displayModeFlag 0, layoutX 30,
		// width 300 and layoutX2 370 give 370 - (370 - 30 - 300)/2 = 350.
		centerX = layoutX2 - (layoutX2 - layoutX - widths[0]) / 2;
		centerY = layoutY2;
		rightWidth = widths[1];
		rightHeight = heights[1];
		int leftCenterX;
		int leftCenterY;
		int rightCenterX;
		int rightCenterY;
		// With displayModeFlag 0 the left stick centre sits 45/480 of the height above the left
		// pad's bottom and the right one at the right pad's middle. Mode 1 swaps this. At 800x480
		// mode 0 gives left (179, 366) and right (519, 258).
		if (displayModeFlag == 0) {
			leftCenterX = layoutX + widths[0] / 2 - 1;
			leftCenterY = layoutY + heights[0] - displayHeight * 45 / 480 + 5;
			rightCenterX = widths[1] / 2 + layoutX2 - 1;
			rightCenterY = layoutY2 + heights[1] / 2 + 5;
		} else {
			leftCenterX = layoutX + widths[0] / 2;
			leftCenterY = heights[0] / 2 + layoutY;
			rightCenterX = layoutX2 + widths[1] / 2;
			rightCenterY = layoutY2 + heights[1] - displayHeight * 45 / 480;
		}
		rudderView.layoutSticks(leftCenterX, leftCenterY, rightCenterX, rightCenterY);
	}

	/**
	 * Back always leaves the screen. Playback stops any remote record and quits native play.
	 * Control mode frees the receiver, timer and socket, opens the home screen and logs out. Both
	 * then kill the process, so later lifecycle calls do not run.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		getPackageManager()
				.resolveActivity(new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME"), 0);
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (1 == isPlayBack) {
				if (remoteRecordName != null) {
					stopPlayRecordANYKA();
				}
				nativeQuit();
				closeNetworkANYKA();
				quitVideoPlay();
				android.os.Process.killProcess(android.os.Process.myPid());
			} else {
				unregisterWifiReceiver();
				if (isVideoRecording) {
					recordHandler.removeCallbacks(recordRunnable);
				}
				wifiManager.closeSocket();
				startActivityAndFinish(Gx_HomeActivity.class);
				stopSerial(userID);
				logout(userID);
				nativeQuit();
				closeNetworkANYKA();
				quitVideoPlay();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		} else {
			// Menu hides the playback control bar and Home logs out. Both still pass through to
			// the default handling.
			if (keyCode == KeyEvent.KEYCODE_MENU) {
				noopHook();
				if (controlLayout != null && controlLayout.getVisibility() != View.GONE) {
					controlLayout.setVisibility(View.GONE);
				}
			} else if (keyCode == KeyEvent.KEYCODE_HOME) {
				logout(userID);
			}
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/**
	 * Adds FLAG_ACTIVITY_NEW_TASK. A missing target or a refused permission shows a toast instead
	 * of crashing.
	 */
	private void startActivityFromIntent(Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException | SecurityException e) {
			Toast.makeText(this, "null", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Confirming goes to ExitAppClickListener and cancelling to DismissOnClickListener.
	 */
	private void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("                       提  示！")
				.setMessage("  你是否要退出程序?")
				.setNeutralButton("确定", new ExitAppClickListener(this))
				.setNegativeButton("取消", new DismissOnClickListener(this));
		builder.create().show();
	}

	/**
	 * Starts the target through the application context, then finishes this activity.
	 */
	private void startActivityAndFinish(Class<?> activityClass) {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), activityClass);
		startActivity(intent);
		finish();
	}

	/**
	 * Stops the record timer and clears the recording flag whatever the mode. Only control mode
	 * saves the speed step, marks the activity not alive, runs pauseRunnable on its own thread and
	 * drops the accelerometer. Native pause follows through handlePause.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		Log.e("gxSelectUFOActivity", "onPause");
		if (isVideoRecording) {
			recordHandler.removeCallbacks(recordRunnable);
		}
		isVideoRecording = false;
		if (isPlayBack == 0) {
			prefServer.savePositionPercentage(modeCounter % 3);
			isActivityAlive = false;
			new Thread(pauseRunnable).start();
			stopSensor();
		}
		handlePause();
		if (DeviceSettings.deviceModel == "ABE_UFO") {
			stopCompassSensor();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.e("gxSelectUFOActivity", "onStop");
	}

	/**
	 * Ordering matters. The exit flag is set and the user logged out before joining sdlThread,
	 * because the join blocks until the native thread returns. The preview draw thread is only
	 * interrupted, not joined.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("gxSelectUFOActivity", "onDestroy");
		if (isVideoRecording) {
			recordHandler.removeCallbacks(recordRunnable);
		}
		unregisterWifiReceiver();
		if (wifiManager != null) {
			wifiManager.closeSocket();
		}
		stopSerial(userID);
		isVideoRecording = false;
		mExitCalledFromJava = true;
		logout(userID);
		if (sdlThread != null) {
			try {
				sdlThread.join();
			} catch (Exception e) {
				Log.v("SDL", "Problem stopping thread: " + e);
			}
			sdlThread = null;
		}
		stopSensor();
		if (drawThread != null) {
			drawThread.interrupt();
		}
	}

	/**
	 * Safe to call repeatedly. The flag makes every call after the first a no-op until
	 * registerWifiReceiver runs again.
	 */
	public void unregisterWifiReceiver() {
		if (wifiManager != null && wifiReceiverRegistered) {
			unregisterReceiver(wifiManager.wifiReceiver);
			wifiReceiverRegistered = false;
		}
	}

	/**
	 * Stores the index under key "index" in the private "save" preferences. commit writes
	 * synchronously.
	 */
	private void savePageIndex(int index) {
		SharedPreferences.Editor editor = getSharedPreferences("save", MODE_PRIVATE).edit();
		editor.putInt("index", index);
		editor.commit();
	}

	private void startSdThread() {
		new Thread(new SdStateRunnable(this)).start();
	}

	/**
	 * Only the first two stored values are taken from prefValues, and the remaining three
	 * arguments are fixed at 48.
	 */
	final void sendPrefs() {
		int brightness = prefValues[0];
		int contrast = prefValues[1];
		prefServer.saveMySettings(brightness, contrast, 48, 48, 48);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public float getCompassHeading() {
		return compassHeading;
	}

	/**
	 * Only accelerometer events are handled. Each sample updates the low-pass state, may flip the
	 * screen orientation, and in tilt mode sends pitch and roll to the rudder. Without tilt mode,
	 * the rudder is put back in gravity mode 1.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		switch (event.sensor.getType()) {
			case Sensor.TYPE_ACCELEROMETER: {
				accelValues = event.values;
				// Low-pass filter on the accelerometer axes
				filteredAccelX = event.values[1] * 0.13F + filteredAccelX * 0.87F;
				// The device Y axis feeds filteredAccelX and the X axis feeds filteredAccelY,
				// swapped to suit landscape. Each new sample counts 13 percent: from 0, a reading
				// of 9.8 gives 1.274.
				filteredAccelY = event.values[0] * 0.13F + filteredAccelY * 0.87F;
				// Angles come from asin of the filtered value over 9.8. For example, 4.9 gives 30
				// degrees, and a filtered value beyond ±9.8 makes asin return NaN.
				float pitchDeg = (float) (Math.asin(filteredAccelX / 9.8) / 3.141592653589793 * 180.0);
				float rollDeg = (float) (Math.asin(filteredAccelY / 9.8) / 3.141592653589793 * 180.0);
				// Only with an odd modeIndex and tilt mode off does the screen flip. Above 5
				// selects landscape, below -5 reverse landscape, and values in between keep the
				// current orientation.
				if (modeIndex % 2 == 1 && !isRotatedSensor) {
					if (event.values[0] > 5.0F) {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					} else if (event.values[0] < -5.0F) {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
					}
				}
				// In reverse landscape both angles are negated, so tilting the phone the same way
				// still moves the craft the same way.
				if (isRotatedSensor) {
					rudderView.setGravityMode(2);
					orientationValue = getRequestedOrientation();
					if (orientationValue == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
						rudderView.onGravityChanged(pitchDeg, rollDeg);
						break;
					}
					if (orientationValue == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
						rudderView.onGravityChanged(-pitchDeg, -rollDeg);
					}
					break;
				}
				if (rudderView != null) {
					rudderView.setGravityMode(1);
				}
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Also toggles bugTextView, which is looked up only in the control layout.
	 */
	public void setSurfaceVisible(boolean visible) {
		if (visible) {
			mainSurfaceView.setVisibility(View.VISIBLE);
			bugTextView.setVisibility(View.VISIBLE);
		} else {
			bugTextView.setVisibility(View.INVISIBLE);
			mainSurfaceView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Resets the image resource on every call, so a bitmap set through setBackgroundBitmap is
	 * replaced.
	 */
	public void setBackgroundVisible(boolean visible) {
		backgroundImage.setImageResource(R.drawable.background);
		if (visible) {
			backgroundImage.setVisibility(View.VISIBLE);
		} else {
			backgroundImage.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Initialises the native API for the recognised device type, then fixes the transfer mode and
	 * talk sample and format values that other code reads.
	 */
	private void initApi() {
		apiInit(WiFiDeviceRecognition.getCurrentDevType());
		transMode = 1;
		talkSample = 1;
		talkFormat = 0;
	}

	public void setSurfaceVisibleAlt(boolean visible) {
		if (visible) {
			mainSurfaceView.setVisibility(View.VISIBLE);
		} else {
			mainSurfaceView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * The default file is rewritten on every call. The settings file gets the same defaults only
	 * while its FirstRun flag is still true, after which FirstRun is cleared, so later user edits
	 * survive.
	 */
	public void writeDefaultConfig() {
		defaultPrefs = getSharedPreferences(defaultCfgName, MODE_PRIVATE);
		SharedPreferences.Editor editor = defaultPrefs.edit();
		editor.putString(CfgInfo[0], "0");
		editor.putString(CfgInfo[1], "0");
		editor.putString(CfgInfo[2], "0");
		editor.putString(CfgInfo[3], "0");
		editor.putString(CfgInfo[4], "fh8610cam");
		editor.putString(CfgInfo[5], "12345678");
		editor.putString(CfgInfo[6], "/MyVideo");
		editor.commit();
		settingPrefs = getSharedPreferences(settingCfgName, MODE_PRIVATE);
		if (settingPrefs.getBoolean("FirstRun", true)) {
			SharedPreferences.Editor settingEditor = settingPrefs.edit();
			settingEditor.putString(CfgInfo[0], "0");
			settingEditor.putString(CfgInfo[1], "0");
			settingEditor.putString(CfgInfo[2], "0");
			settingEditor.putString(CfgInfo[3], "0");
			settingEditor.putString(CfgInfo[4], "fh8610cam");
			settingEditor.putString(CfgInfo[5], "12345678");
			settingEditor.putString(CfgInfo[6], "/MyVideo");
			settingEditor.putBoolean("FirstRun", false);
			settingEditor.commit();
		}
	}

	final void noopHook() {
	}

	/**
	 * Formats in GMT so the value reads as a duration, for example 3723000 ms gives "01:02:03". HH
	 * is hour of day, so durations of a day or more wrap around.
	 */
	public String formatTimeHms(long millis) {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		return format.format(Long.valueOf(millis));
	}

	/**
	 * Returns "" when no path has been stored.
	 */
	public String getFilePathPref() {
		return getSharedPreferences(settingCfgName, MODE_PRIVATE).getString("FilePath", "");
	}

	public String currentTimestampName() {
		return new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date());
	}

	/**
	 * Only logs the length, ignoring the data.
	 */
	public static void cb_data(byte[] data, int length) {
		Log.e("XXX", "len = " + String.valueOf(length));
	}

	public static void dialogTip(Context context, String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("Yes", null);
		builder.create().show();
	}

	/**
	 * Only "TW_UFO" reacts. A swipe left of more than 100 px, for example from x 500 to 350, opens
	 * PictureViewActivity with a slide animation after freeing the receiver, timer and socket,
	 * then stops native play.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (DeviceSettings.deviceModel == "TW_UFO") {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				touchDownX = event.getX();
				Log.e("", "ontouch down");
			}
			if (MotionEvent.ACTION_UP == event.getAction()) {
				Log.e("", "ontouch up");
				if (100.0F < touchDownX - event.getX()) {
					unregisterWifiReceiver();
					if (isVideoRecording) {
						recordHandler.removeCallbacks(recordRunnable);
					}
					wifiManager.closeSocket();
					Intent intent = new Intent(this, PictureViewActivity.class);
					intent.putExtra("CALL_FROM_ACTIVITY", ACTIVITY_FLAG);
					startActivity(intent);
					finish();
					overridePendingTransition(R.anim.enter_right_to_left, R.anim.exit_right_to_left);
					stopSerial(userID);
					nativeQuit();
					closeNetworkANYKA();
					quitVideoPlay();
				}
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Every release on the playback surface toggles the control bar, and the method always returns
	 * true so the surface keeps receiving the gesture.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		noopHook();
		if (event.getActionMasked() == MotionEvent.ACTION_UP && controlLayout != null) {
			if (controlLayout.getVisibility() == View.GONE) {
				controlLayout.setVisibility(View.VISIBLE);
			} else {
				controlLayout.setVisibility(View.GONE);
			}
		}
		return true;
	}

	/**
	 * Stores the current display size in the static fields that onConfigurationChanged passes to
	 * native screenChange.
	 */
	public void updateScreenSize() {
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
	}

	/**
	 * Each configuration change hands the new width and height to native code, so the video is
	 * rescaled.
	 */
	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			int orientation = getResources().getConfiguration().orientation;
		}
		updateScreenSize();
		screenChange(screenWidth, screenHeight);
	}

	/**
	 * handleResume resumes native code only if the pause flags allow it. For "ABE_720P_UFO" in
	 * control mode, pitch and yaw are recentred at 128 and settings saved and reloaded. The
	 * accelerometer is re-registered in every mode.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Log.e("", "onResume");
		handleResume();
		isActivityAlive = true;
		if (isPlayBack == 0 && DeviceSettings.deviceModel == "ABE_720P_UFO") {
			rudderView.pitchValue = 128;
			rudderView.yawValue = 128;
			sendPrefs();
			rudderView.reloadSettings();
		}
		setupSensor();
		if (DeviceSettings.deviceModel == "ABE_UFO") {
			startCompassSensor();
		}
	}

	/**
	 * Shows the wrong-network toast once, then clears the flag.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		Log.e("", "onRestart");
		if (wrongWifiFlag) {
			Toast.makeText(this, StringsFollowLanguage.getString(R.string.connect_wrong_wifi), Toast.LENGTH_LONG).show();
			wrongWifiFlag = false;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Item 2 toggles live audio based on the native state. Item 3 toggles the talk thread. Item 4
	 * frees audio and talk and closes native playback without finishing the activity.
	 */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
			case 2:
				isOpened = getRealAudioState();
				if (isOpened > 0) {
					closeAudio(audioChannels[0]);
					break;
				}
				if (isOpened == 0) {
					openAudio(audioChannels[0]);
				}
				break;
			case 3:
				if (isTalkOpened > 0) {
					isTalkOpened = 0;
					stopTalkThread();
					break;
				}
				isTalkOpened = 1;
				startTalkThread();
				break;
			case 4:
				if (audioTrack != null) {
					Log.v("SDL", "(mAudioTrack != null)");
					audioTrack.stop();
					audioTrack.release();
					audioTrack = null;
				}
				stopTalkThread();
				closeNetworkANYKA();
				quitVideoPlay();
				break;
			default:
				break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	/**
	 * Regaining focus retries handleResume, because resuming requires mHasFocus and focus may
	 * arrive after onResume.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Log.v("SDL", "onWindowFocusChanged(): " + hasFocus);
		mHasFocus = hasFocus;
		if (hasFocus) {
			handleResume();
		}
	}

	@Override
	public void onLowMemory() {
		Log.v("SDL", "onLowMemory()");
		super.onLowMemory();
		nativeLowMemory();
	}

	/**
	 * Volume, camera and zoom keys return false without reaching super.dispatchKeyEvent, so the
	 * activity never acts on them.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		return keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_CAMERA && keyCode != KeyEvent.KEYCODE_ZOOM_IN && keyCode != KeyEvent.KEYCODE_ZOOM_OUT
				? super.dispatchKeyEvent(event) : false;
	}

	/**
	 * Runs nativePause at most once per pause, and only once the surface is ready.
	 */
	public static void handlePause() {
		if (!mIsPaused && mIsSurfaceReady) {
			mIsPaused = true;
			nativePause();
		}
	}

	/**
	 * All three conditions must hold. A resume before surfaceChanged or without focus is skipped
	 * and retried by later calls.
	 */
	public static void handleResume() {
		if (mIsPaused && mIsSurfaceReady && mHasFocus) {
			mIsPaused = false;
			nativeResume();
		}
	}

	/**
	 * Clearing sdlThread lets the next surfaceChanged start a new native thread.
	 */
	public static void handleNativeExit() {
		sdlThread = null;
	}

	/**
	 * Returning false makes SdlCommandHandler log every unknown command.
	 */
	protected boolean handleCommand(int command, Object data) {
		return false;
	}

	/**
	 * The command goes in arg1 and the payload in obj, and both are read by SdlCommandHandler on
	 * the UI thread.
	 */
	boolean postMessage(int command, Object data) {
		Message message = mainMessageHandler.obtainMessage();
		message.arg1 = command;
		message.obj = data;
		return mainMessageHandler.sendMessage(message);
	}

	/**
	 * Creates the photo folder under external storage, picks a free numbered name, and skips the
	 * shot when one is already pending. Otherwise it hands the path to native code, plays the
	 * shutter sound, and posts the success text through mainActivityRef. Any exception is printed
	 * and the shot is dropped.
	 */
	public void takePhoto() {
		try {
			String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WiFiUFO/UFO_Photo/";
			File dirFile = new File(dir);
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}
			long photoNo;
			// Counts up from 1 until no IMG_<n>.jpg exists in the folder. The first free number
			// names the new file.
			for (photoNo = 1L; new File(dir, "IMG_" + photoNo + ".jpg").exists(); photoNo += 1L) {
			}
			String fileName = "IMG_" + photoNo + ".bmp";
			File photoFile = new File(dir, fileName);
			String absolutePath = photoFile.getAbsolutePath();
			if (!photoFile.exists()) {
				photoFile.createNewFile();
			}
			Log.e("takephoto", absolutePath);
			// The empty file already exists when this check returns early.
			if (getShotOn()) {
				return;
			}
			setShotPath(absolutePath);
			setShotOn(userID);
			new Media(mainActivityRef).play();
			Message message = Message.obtain();
			message.obj = StringsFollowLanguage.getString(R.string.take_photo_success);
			((gxSelectUFOActivity) mainActivityRef).messageDispatchHandler.sendMessage(message);
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void reverseVideoCasually() {
		Log.e("reversalVideo", "reversalVideoHaha");
		reversalVideoCasually(userID);
	}

	/**
	 * Converts the native path bytes with the default charset and saves the bitmap on
	 * SaveBitmapThread, off the calling thread.
	 */
	public void shotCallback(int result, byte[] pathBytes) {
		String path = new String(pathBytes);
		new SaveBitmapThread(this, path).start();
	}

	/**
	 * Writes at quality 100. If the file cannot be created or opened, it returns without writing,
	 * and a null bitmap is ignored.
	 */
	final void saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
		if (bitmap != null) {
			File file = new File(path);
			FileOutputStream stream;
			try {
				if (!file.exists()) {
					file.createNewFile();
				}
				stream = new FileOutputStream(file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				stream = null;
			} catch (IOException e) {
				e.printStackTrace();
				stream = null;
			}
			if (stream == null) {
				return;
			}
			bitmap.compress(format, 100, stream);
			try {
				stream.flush();
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Stretches to exactly 1100x880 without keeping the aspect ratio. A 1280x720 source scales by
	 * about 0.86 across and 1.22 down. Returns null if the file does not decode.
	 */
	public Bitmap scaleBitmapTo1100x880(String path) {
		Bitmap source = BitmapFactory.decodeFile(path);
		Bitmap scaled;
		if (source != null) {
			int width = source.getWidth();
			int height = source.getHeight();
			Matrix matrix = new Matrix();
			matrix.postScale((float) 1100 / width, (float) 880 / height);
			scaled = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
		} else {
			scaled = null;
		}
		return scaled;
	}

	/**
	 * Uses the larger of the two scales so the result covers at least 1280x720, then rounds the
	 * output size down to whole pixels. A 640x480 source gets scale 2 on both axes and becomes
	 * 1280x960.
	 */
	public Bitmap scaleBitmapTo1280x720(String path) {
		Bitmap source = BitmapFactory.decodeFile(path);
		Bitmap scaled;
		if (source != null) {
			int width = source.getWidth();
			int height = source.getHeight();
			float scaleX = (float) (1280.0 / width);
			float scaleY = (float) (720.0 / height);
			if (!(scaleX > scaleY)) {
				scaleX = scaleY;
			}
			float finalScaleX = (float) (int) (width * scaleX) / width;
			float finalScaleY = (float) (int) (scaleX * height) / height;
			Matrix matrix = new Matrix();
			matrix.postScale(finalScaleX, finalScaleY);
			scaled = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
		} else {
			scaled = null;
		}
		return scaled;
	}

	public static void flipBuffers() {
		nativeFlipBuffers();
	}

	/**
	 * Sends command 1, which SdlCommandHandler turns into setTitle on the UI thread.
	 */
	public static boolean setActivityTitle(String title) {
		return currentActivity.postMessage(1, title);
	}

	public static boolean sendMessage(int command, int param) {
		return currentActivity.postMessage(command, Integer.valueOf(param));
	}

	public static Context getContext() {
		return currentActivity;
	}

	/**
	 * Posts ServiceFetchRunnable with the lock and a two-slot result array, then waits on the lock
	 * unless result[1] is already filled. The caller gets result[0], so it must not be on the UI
	 * thread, which the runnable needs.
	 */
	public Object runOnUiAndWait(String text) {
		Object lock = new Object();
		Object[] result = new Object[2];
		synchronized (lock) {
			runOnUiThread(new ServiceFetchRunnable(this, lock, result, text));
			if (result[1] == null) {
				try {
					lock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		return result[0];
	}

	/**
	 * Builds the text-input view on the UI thread through mainMessageHandler.
	 */
	public static boolean showTextInput(int x, int y, int w, int h) {
		return currentActivity.mainMessageHandler.post(new TextInputRunnable(x, y, w, h));
	}

	/**
	 * Buffers at least the platform minimum, in whole frames. Stereo 16-bit is 4 bytes per frame,
	 * so a minimum of 14144 bytes gives (14144 + 3)/4 = 3536 frames, used if desiredFrames is
	 * lower. An existing track is reused as it is. A track that fails to initialise is dropped and
	 * -1 returned.
	 */
	public static int audioInit(int sampleRate, boolean is16Bit, boolean isStereo, int desiredFrames) {
		int channelConfig;
		if (isStereo) {
			channelConfig = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
		} else {
			channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
		}
		int audioFormat;
		if (is16Bit) {
			audioFormat = AudioFormat.ENCODING_PCM_16BIT;
		} else {
			audioFormat = AudioFormat.ENCODING_PCM_8BIT;
		}
		int frameSize = (isStereo ? 2 : 1) * (is16Bit ? 2 : 1);
		Log.v("SDL", "SDL audio: wanted " + (isStereo ? "stereo" : "mono") + " " + (is16Bit ? "16-bit" : "8-bit")
				+ " " + (sampleRate / 1000.0F) + "kHz, " + desiredFrames + " frames buffer");
		int frames = Math.max(desiredFrames,
				(AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat) + frameSize - 1) / frameSize);
		if (audioTrack == null) {
			audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, audioFormat, frames * frameSize, AudioTrack.MODE_STREAM);
			if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
				Log.e("SDL", "Failed during initialization of Audio Track");
				audioTrack = null;
				return -1;
			}
			audioTrack.play();
		}
		Log.v("SDL", "SDL audio: got " + (audioTrack.getChannelCount() >= 2 ? "stereo" : "mono") + " "
				+ (audioTrack.getAudioFormat() == AudioFormat.ENCODING_PCM_16BIT ? "16-bit" : "8-bit") + " "
				+ (audioTrack.getSampleRate() / 1000.0F) + "kHz, " + frames + " frames buffer");
		return 0;
	}

	/**
	 * Loops until the whole buffer is written. A zero result, including while audioTrack is null,
	 * sleeps 1 ms and retries. A negative result logs and stops.
	 */
	public static void audioWriteShortBuffer(short[] buffer) {
		int offset = 0;
		while (offset < buffer.length) {
			int written;
			if (audioTrack != null) {
				written = audioTrack.write(buffer, offset, buffer.length - offset);
			} else {
				written = 0;
			}
			if (written > 0) {
				offset += written;
				continue;
			}
			if (written == 0) {
				try {
					Thread.sleep(1L);
				} catch (InterruptedException e) {
				}
				continue;
			}
			Log.w("SDL", "SDL audio: error return from write(short)");
			break;
		}
	}

	/**
	 * Same loop as the short version, but it calls write on audioTrack directly, so audioTrack
	 * must exist when this runs.
	 */
	public static void audioWriteByteBuffer(byte[] buffer) {
		int offset = 0;
		while (offset < buffer.length) {
			int written = audioTrack.write(buffer, offset, buffer.length - offset);
			if (written > 0) {
				offset += written;
				continue;
			}
			if (written == 0) {
				try {
					Thread.sleep(1L);
				} catch (InterruptedException e) {
				}
				continue;
			}
			Log.w("SDL", "SDL audio: error return from write(short)");
			break;
		}
	}

	/**
	 * Stops and releases the shared track and clears audioThread without joining it.
	 */
	public static void audioQuit() {
		Log.v("SDL", "audioQuit()");
		if (audioTrack != null) {
			audioTrack.stop();
			audioTrack.release();
			audioTrack = null;
		}
		if (audioThread != null) {
			audioThread = null;
		}
	}

	/**
	 * Replaces any earlier talkThread without stopping it, so callers use stopTalkThread first.
	 */
	public static void startTalkThread() {
		talkThread = new TalkThread();
		talkThread.startTalking();
	}

	/**
	 * The null check makes repeated calls harmless.
	 */
	public static void stopTalkThread() {
		if (talkThread != null) {
			talkThread.stopTalking();
			talkThread = null;
		}
	}

	/**
	 * Keeps only devices whose source bits overlap the mask and returns a trimmed copy. An empty
	 * result is a zero-length array.
	 */
	@TargetApi(9)
	public static int[] inputGetInputDeviceIds(int sources) {
		int[] deviceIds = InputDevice.getDeviceIds();
		int[] filtered = new int[deviceIds.length];
		int count = 0;
		for (int i = 0; i < deviceIds.length; i++) {
			InputDevice device = InputDevice.getDevice(deviceIds[i]);
			if (device != null && (device.getSources() & sources) != 0) {
				filtered[count] = device.getId();
				count++;
			}
		}
		return Arrays.copyOf(filtered, count);
	}

	public static boolean handleJoystickMotionEvent(MotionEvent event) {
		return joyHandler.onMotionEvent(event);
	}

	/**
	 * Scans devices only while the native thread is running.
	 */
	public static void pollInputDevices() {
		if (sdlThread != null) {
			joyHandler.scanDevices();
		}
	}

	public static Surface getNativeSurface() {
		return mainSurfaceView.getHolder().getSurface();
	}

	/**
	 * Resets both scales to 1, while surfaceChanged sets them to the surface's pixel size.
	 */
	public void resetPixelScale(Context context) {
		int sdkVersion = Build.VERSION.SDK_INT;
		pixelScaleX = 1.0F;
		pixelScaleY = 1.0F;
	}

	/**
	 * A null bitmap is ignored, so the last good frame stays current.
	 */
	public void setCurrentBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			this.currentBitmap = bitmap;
		}
	}

	public void enableDrawing() {
		drawEnabled = true;
	}

	public void disableDrawing() {
		drawEnabled = false;
	}

	/**
	 * Device type 7 gets a RenderHandler that draws bitmaps posted to it. Other types get a
	 * transparent surface, a paint, and a PreviewDrawThread started only if none is alive.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (WiFiDeviceRecognition.getCurrentDevType() == 7) {
			mediaHandler = new RenderHandler();
		} else {
			holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
			paint = new Paint();
			paint.setColor(Color.BLUE);
			paint.setAntiAlias(true);
			mainSurfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
			if (drawThread == null || !drawThread.isAlive()) {
				drawThread = new PreviewDrawThread(this);
				drawThread.start();
			}
		}
	}

	/**
	 * Device type 7 has no native surface, so only other types pause native code and mark the
	 * surface not ready.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (WiFiDeviceRecognition.getCurrentDevType() != 7) {
			handlePause();
			mIsSurfaceReady = false;
			onNativeSurfaceDestroyed();
		}
	}

	/**
	 * Device type 7 only caches the size that drawBitmapOnSurface scales to. Other types continue
	 * only for playback, or when Wi-Fi is ready and the type is not 1, 2 or 4. They then hand the
	 * native layer the size and matching SDL format, mark the surface ready and start the native
	 * thread if none runs.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// SDL pixel format value, RGB_565 unless the surface reports another format
		int sdlFormat = 353701890;
		int currentDevType = WiFiDeviceRecognition.getCurrentDevType();
		if (currentDevType == 7) {
			surfaceWidthCache = width;
			surfaceHeightCache = height;
		} else if (isPlayBack == 1
				|| wifiManager.ready && currentDevType != 2 && currentDevType != 1 && currentDevType != 4) {
			switch (format) {
				case PixelFormat.RGBA_8888:
					Log.v("SDL", "pixel format RGBA_8888");
					sdlFormat = 373694468;
					break;
				case PixelFormat.RGBX_8888:
					Log.v("SDL", "pixel format RGBX_8888");
					sdlFormat = 371595268;
					break;
				case PixelFormat.RGB_888:
					Log.v("SDL", "pixel format RGB_888");
					sdlFormat = 370546692;
					break;
				case PixelFormat.RGB_565:
					Log.v("SDL", "pixel format RGB_565");
					break;
				case PixelFormat.RGBA_5551:
					Log.v("SDL", "pixel format RGBA_5551");
					sdlFormat = 356782082;
					break;
				case PixelFormat.RGBA_4444:
					Log.v("SDL", "pixel format RGBA_4444");
					sdlFormat = 356651010;
					break;
				case PixelFormat.A_8:
					Log.v("SDL", "pixel format A_8");
					break;
				case PixelFormat.L_8:
					Log.v("SDL", "pixel format L_8");
					break;
				case PixelFormat.LA_88:
					Log.v("SDL", "pixel format LA_88");
					break;
				case PixelFormat.RGB_332:
					Log.v("SDL", "pixel format RGB_332");
					sdlFormat = 336660481;
					break;
				default:
					Log.v("SDL", "pixel format unknown " + format);
					break;
			}
			pixelScaleX = width;
			pixelScaleY = height;
			onNativeResize(width, height, sdlFormat);
			Log.v("SDL", "Window size:" + width + "x" + height);
			mIsSurfaceReady = true;
			onNativeSurfaceChanged();
			// The native thread starts once. NativeExitRunnable runs alongside it, and on "SM-G92"
			// models S6BugFixRunnable follows 300 ms later.
			if (sdlThread == null) {
				registerDevNotifyFun();
				sdlThread = new Thread(new NativeInitTask(), "SDLThread");
				sdlThread.start();
				new Thread(new NativeExitRunnable(this)).start();
				if (isModeSamsung()) {
					new Handler().postDelayed(new S6BugFixRunnable(this), 300L);
				}
			}
		}
	}

	/**
	 * Stretches the frame to the size cached by surfaceChanged: a 640x360 frame on a 1280x720
	 * surface is scaled by 2. If lockCanvas gives null, drawBitmap throws, the catch logs it, and
	 * the null check skips the unlock.
	 */
	public void drawBitmapOnSurface(Bitmap bitmap) {
		if (bitmap != null) {
			Canvas surfaceCanvas = mainSurfaceView.getHolder().lockCanvas(null);
			Paint bitmapPaint = new Paint();
			Matrix matrix = new Matrix();
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			matrix.reset();
			matrix.setScale((float) surfaceWidthCache / width, (float) surfaceHeightCache / height);
			try {
				surfaceCanvas.drawBitmap(bitmap, matrix, bitmapPaint);
			} catch (Exception e) {
				Log.e("Exception", "canvas.drawBitmap(bitmap, matrix, paint)");
			}
			if (surfaceCanvas != null) {
				mainSurfaceView.getHolder().unlockCanvasAndPost(surfaceCanvas);
			}
		}
	}

	public Bitmap getCurrentBitmap() {
		return currentBitmap;
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.e("", "onStart");
	}

	/**
	 * Must run before updatePointRects, which writes into these rows.
	 */
	public void initPointRects() {
		pointRects[0] = new int[4];
		pointRects[1] = new int[4];
		pointRects[2] = new int[4];
		pointRects[3] = new int[4];
		pointRects[4] = new int[4];
		pointRects[5] = new int[4];
		pointRects[6] = new int[4];
	}

	/**
	 * Each row is stored as left, right, top, bottom, not in the left, top, right, bottom order of
	 * a Rect.
	 */
	public void updatePointRects() {
		pointRects[0][0] = photoButton.getLeft();
		pointRects[0][1] = photoButton.getRight();
		pointRects[0][2] = photoButton.getTop();
		pointRects[0][3] = photoButton.getBottom();
		pointRects[1][0] = videoButton.getLeft();
		pointRects[1][1] = videoButton.getRight();
		pointRects[1][2] = videoButton.getTop();
		pointRects[1][3] = videoButton.getBottom();
		pointRects[2][0] = reviewIcon.getLeft();
		pointRects[2][1] = reviewIcon.getRight();
		pointRects[2][2] = reviewIcon.getTop();
		pointRects[2][3] = reviewIcon.getBottom();
		pointRects[3][0] = gravityButton.getLeft();
		pointRects[3][1] = gravityButton.getRight();
		pointRects[3][2] = gravityButton.getTop();
		pointRects[3][3] = gravityButton.getBottom();
		pointRects[4][0] = onOffButton.getLeft();
		pointRects[4][1] = onOffButton.getRight();
		pointRects[4][2] = onOffButton.getTop();
		pointRects[4][3] = onOffButton.getBottom();
		pointRects[5][0] = speedButton.getLeft();
		pointRects[5][1] = speedButton.getRight();
		pointRects[5][2] = speedButton.getTop();
		pointRects[5][3] = speedButton.getBottom();
		pointRects[6][0] = manualTurnButton.getLeft();
		pointRects[6][1] = manualTurnButton.getRight();
		pointRects[6][2] = manualTurnButton.getTop();
		pointRects[6][3] = manualTurnButton.getBottom();
	}

	public void setPhotoCameraIcon() {
		photoButton.setImageResource(R.drawable.cameraen);
	}

	public void setPhotoSelectorIcon() {
		photoButton.setImageResource(R.drawable.photo_selector);
	}

	public int getTopContainerBottom() {
		return topContainer.getBottom();
	}

	public void setBackgroundBitmap(Bitmap bitmap) {
		backgroundImage.setImageBitmap(bitmap);
	}

	/**
	 * Direct reads of the gx_Rudder stick and trim values, taken at the moment of the call.
	 */
	public int getThrottleLevel() {
		return rudderView.throttleLevel;
	}

	public int getYawValue() {
		return rudderView.yawValue;
	}

	public int getPitchValue() {
		return rudderView.pitchValue;
	}

	public int getRollValue() {
		return rudderView.rollValue;
	}

	public int getYawTrimOffset() {
		return rudderView.yawTrimOffset;
	}

	public int getRollTrimOffset() {
		return rudderView.rollTrimOffset;
	}

	public int getPitchTrimOffset() {
		return rudderView.pitchTrimOffset;
	}

	/**
	 * Order is left, right, front, back.
	 */
	public boolean[] getRollFlags() {
		return new boolean[] { rudderView.getLeftRoll(), rudderView.getRightRoll(), rudderView.getFrontRoll(),
				rudderView.getBackRoll() };
	}

	public boolean isVideoReversed() {
		return videoReversed;
	}

	public boolean isRotate360Active() {
		return rotate360Active;
	}

	/**
	 * Active shows the lit icon. Inactive restores the selector, so pressed states work again.
	 */
	public void set360Button(boolean active) {
		if (active) {
			button360View.setImageResource(R.drawable.btn360en);
			rotate360Active = true;
		} else {
			rotate360Active = false;
			button360View.setImageResource(R.drawable.turnaround360_selector);
		}
	}

	public boolean isActionPending() {
		return actionPending;
	}

	public void clearActionPending() {
		actionPending = false;
	}

	public boolean isPhotoSuccess() {
		return photoSuccessFlag;
	}

	public boolean isVideoSuccess() {
		return videoSuccessFlag;
	}

	public boolean isRecordingActive() {
		return recordingActive;
	}

	public boolean isAdActive() {
		return adActive;
	}

	public boolean isFlyBackActive() {
		return flyBackActive;
	}

	public void resetFlyBack() {
		flyBackActive = false;
		flyBackButton.setImageResource(R.drawable.fly_back_selector);
	}

	/**
	 * Only layouts that looked up turnRoundButton are affected, and others are skipped.
	 */
	public void setTurnRoundVisible(boolean visible) {
		if (turnRoundButton != null) {
			if (visible) {
				turnRoundButton.setVisibility(View.VISIBLE);
			} else {
				turnRoundButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * wifiLogoView is looked up only for "SJ_RC", so this is meant for that model.
	 */
	public void setWifiLogoVisible(boolean visible) {
		if (visible) {
			Log.e("setWiFiLogoVisible", String.valueOf(visible));
			wifiLogoView.setVisibility(View.VISIBLE);
		} else {
			Log.e("setWiFiLogoVisible", String.valueOf(visible));
			wifiLogoView.setVisibility(View.INVISIBLE);
		}
	}

	public boolean isCalibrationFlag() {
		return calibrationFlag;
	}

	public int getCtrlValue() {
		return ctrlValue;
	}

	public boolean isGravityActive() {
		return gravityActive;
	}

	/**
	 * Each native declaration binds to the libraries loaded in the static initializer. A missing
	 * symbol throws UnsatisfiedLinkError on its first call.
	 */
	public static native int apiCleanup();

	public static native int apiInit(int devType);

	public static native boolean cancelDownloadANYKA();

	public static native boolean cancelDownloadSdRecord(int userId);

	public static native int closeAudio(int channel);

	public static native boolean closeNetworkANYKA();

	public static native int closeSearchRecord(int userId);

	public static native boolean closeSerialANYKA();

	public static native boolean configSerial(int userId);

	public static native boolean continuePBPlay();

	public static native boolean deleteRecordANYKA(String fileName);

	public static native boolean deleteSdRecord(int userId, int index);

	public static native boolean devShot(int userId, boolean enable, String path);

	public static native boolean downloadRecordANYKA(String remoteName, String localName);

	public static native boolean downloadSdRecord(int userId, int index, String localPath);

	public static native int getChannel(int userId);

	public static native int getConnectFlag();

	public static native long getCurrentPts();

	public static native int getDevStatus();

	public static native boolean getIRLightOnStatus(int userId);

	public static native int getLocalRecordProgressANYKA();

	public static native String getMACAddress(int userId);

	public static native int getMDAlarm();

	public static native int getRealAudioState();

	public static native int getRecProgress();

	public static native int getRecTimeInfo(gxSelectUFOActivity activity);

	public static native String[] getRecordListANYKA();

	public static native boolean getRecordStateANYKA();

	public static native int getRemotePlayBackCurrentPts();

	public static native double getRemotePlayBackProgress();

	public static native int getRemotePlayBackTotalTime();

	public static native boolean getSdCardStateANYKA();

	public static native int getSdFormatState(int userId);

	public static native String[] getSdRecordList(int userId);

	/**
	 * checkSdState treats 0 and 1 as needing a format, 2 as ready and 3 as formatting.
	 */
	public static native int getSdState(int userId);

	public static native boolean getShotOn();

	public static native int getVideoOrientation(int userId);

	public static native int getVideoOrientionANYKA();

	public static native String getWifiPSK(int userId);

	public static native String getWifiSSID(int userId);

	public static native boolean getZoom();

	public static native boolean initSerialANYKA();

	/**
	 * onCreate and onActivityResult call this with true to start showing video.
	 */
	public static native void isDisplayVideo(boolean display);

	public static native boolean isShotFailed();

	public static native boolean jumpPlayBack(int position);

	public static native void logELastError();

	public static native int login(String ip, int port, String userName, String password);

	public static native int logout(int userId);

	public static native boolean mirrorCtrl(int userId);

	public static native int nativeAddJoystick(int deviceId, String name, int isAccelerometer, int buttonCount,
			int axisCount, int hatCount, int ballCount);

	public static native void nativeCallBack();

	public static native void nativeFlipBuffers();

	public static native int nativeInit(gxSelectUFOActivity activity);

	public static native void nativeLowMemory();

	public static native void nativePause();

	public static native void nativeQuit();

	public static native int nativeRemoveJoystick(int deviceId);

	public static native void nativeResume();

	public static native void onNativeAccel(float x, float y, float z);

	public static native void onNativeHat(int deviceId, int hatId, int x, int y);

	public static native void onNativeJoy(int deviceId, int axis, float value);

	public static native void onNativeKeyDown(int keyCode);

	public static native void onNativeKeyUp(int keyCode);

	public static native void onNativeKeyboardFocusLost();

	public static native int onNativePadDown(int deviceId, int keyCode);

	public static native int onNativePadUp(int deviceId, int keyCode);

	public static native void onNativeResize(int width, int height, int format);

	public static native void onNativeSurfaceChanged();

	public static native void onNativeSurfaceDestroyed();

	public static native void onNativeTouch(int touchDeviceId, int pointerId, int action, float x, float y,
			float pressure);

	public static native int openAudio(int channel);

	public static native boolean pauseLocalRecordPlayANYKA();

	public static native boolean pausePBPlay();

	public static native int playFrame();

	public static native boolean playLocalRecordANYKA(String path);

	public static native boolean playRecordANYKA(String fileName);

	public static native int quitVideoPlay();

	public static native int recognizeDeviceType();

	public static native int registerDevNotifyFun();

	public static native int registerDevStateFun();

	public static native int resetDev(int userId);

	public static native boolean restartDev(int userId);

	public static native boolean restartLocalRecordPlayANYKA();

	public static native boolean reversalH264ToAvi(String srcPath, String dstPath);

	public static native void reversalVideo(int userId);

	public static native void reversalVideoCasually(int userId);

	public static native void rotate(int angle);

	public static native void screenChange(int width, int height);

	public static native int searchCleanup();

	public static native int searchDev();

	public static native int searchDevClose(int handle);

	public static native int searchInit();

	public static native int searchNextDev(int handle, Object device);

	public static native boolean sendDataANYKA(byte[] data, int length);

	public static native void sendFileName(String fileName);

	public static native boolean sendSerial(byte[] data, int length);

	public static native int sendTalkData(byte[] data, int length, int sample, int format);

	public static native boolean setChannel(int userId, int channel);

	public static native int setDevName(int userId, String name);

	public static native int setFHDeviceType(int type);

	public static native boolean setIRLightOnStatus(int userId, boolean on);

	public static native boolean setKey();

	public static native boolean setPBSpeed(int speed);

	public static native void setRealPlay720P(boolean enable);

	public static native void setShotOn(int userId);

	public static native void setShotPath(String path);

	public static native void setTime(int userId);

	public static native boolean setTimeANYKA();

	/**
	 * setupViews calls this with the stored flag, and again with false for the models that force
	 * single-screen play.
	 */
	public static native boolean setTwoScreenPlay(boolean enable);

	public static native boolean setVideoOrientionANYKA(int orientation);

	public static native boolean setVolume(int userId, int volume);

	public static native boolean setWifiPSK(int userId, String psk);

	public static native boolean setWifiSSID(int userId, String ssid);

	public static native void setZoom(boolean zoom);

	public static native boolean shot(int userId, String path);

	public static native boolean start720PRealPlayANYKA();

	public static native void startCameraLed(int userId);

	public static native boolean startDevRecord(int userId);

	public static native boolean startLocalRecord(String path);

	public static native boolean startLocalRecordANYKA(String path);

	public static native void startMove(int userId, int direction);

	public static native boolean startRealPlayANYKA();

	public static native boolean startRecordANYKA();

	public static native boolean startSdFormat(int userId);

	public static native boolean startSerial(int userId);

	public static native int startTalk(int userId);

	public static native void startVideoLed(int userId);

	public static native boolean stopDevRecord(int userId);

	public static native boolean stopLocalRecord();

	public static native boolean stopLocalRecordANYKA();

	public static native void stopMove(int userId, int direction);

	public static native boolean stopPlayRecordANYKA();

	public static native boolean stopRecordANYKA();

	public static native boolean stopSdFormat(int userId);

	public static native boolean stopSerial(int userId);

	public static native int stopTalk();

	public static native void stopVideoLed(int userId);

	public static native boolean takePhotoANYKA(String path);

	public static native String timeConvert(int type, long time);

	public static native String timeConvert2(int type, long time);

	/**
	 * aKeyState and aKeyStateSecond both start at A_KEY_STOP_FLAG.
	 */
	public enum AKeyStartOrStop {
		A_KEY_START_FLAG,
		A_KEY_STOP_FLAG
	}

	/**
	 * One class serves all common top buttons, dispatching on the view id. "CX_36" uses the first
	 * photo and video flows, and every other model uses the Alt versions.
	 */
	private class ButtonClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.lw_ufo_back:
					gxSelectUFOActivity.this.exitToHome();
					break;
				case R.id.lw_ufo_photo:
					if (DeviceSettings.deviceModel == "CX_36") {
						gxSelectUFOActivity.this.takePhotoFlow();
						break;
					}
					gxSelectUFOActivity.this.takePhotoFlowAlt();
					break;
				case R.id.lw_ufo_video:
					if (DeviceSettings.deviceModel == "CX_36") {
						gxSelectUFOActivity.this.recordVideoFlow();
						break;
					}
					gxSelectUFOActivity.this.recordVideoFlowAlt();
					break;
				case R.id.lw_ufo_review:
					gxSelectUFOActivity.this.openReviewActivity();
					break;
				case R.id.lw_ufo_turnround:
					gxSelectUFOActivity.this.toggleSpeedMode();
					break;
				case R.id.lw_ufo_gra:
					// With displayModeFlag 1 each gravity press advances dualStickMode, and
					// otherwise it is reset to 0 before tilt mode toggles.
					if (gxSelectUFOActivity.this.displayModeFlag == 1) {
						gxSelectUFOActivity.this.rudderView.dualStickMode++;
					} else {
						gxSelectUFOActivity.this.rudderView.dualStickMode = 0;
					}
					gxSelectUFOActivity.this.toggleGravityMode();
					break;
				case R.id.lw_ufo_on:
					// The toggle runs unless the model is "GX_SD_UFO" or "GX_UFO" and the
					// connected SSID contains "wififpv", in any letter case.
					if (DeviceSettings.deviceModel != "GX_SD_UFO" && DeviceSettings.deviceModel != "GX_UFO"
							|| bellaRex_Manager.connectedSsid.toLowerCase().indexOf("wififpv") == -1) {
						gxSelectUFOActivity.this.onOffCounter = gxSelectUFOActivity.this.onOffCounter + 1;
						gxSelectUFOActivity.this.toggleOnOffMode();
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * toggleSpeedMode assigns HUNDRED for the 1.05 step, SIXTY for 0.8 and THIRTY for 0.5.
	 */
	public enum ControlParameter {
		THIRTY,
		SIXTY,
		HUNDRED
	}

	/**
	 * Message what 1 carries a Bitmap drawn through drawBitmapOnSurface. Other codes are ignored.
	 */
	public class RenderHandler extends Handler {
		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
				case 1:
					gxSelectUFOActivity.this.drawBitmapOnSurface((Bitmap) message.obj);
					break;
				default:
					break;
			}
			super.handleMessage(message);
		}
	}

	/**
	 * Acts when Wi-Fi is not ready or the rudder is not touched. Device types 0, 3 and 8 flip the
	 * video natively, with the casual variant for "TW_UFO". Type 5 swaps orientation between 0 and
	 * 3 and leaves any other value alone. Every other type flips videoReversed.
	 */
	private class ReverseClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			if (!gxSelectUFOActivity.this.wifiManager.ready || !gxSelectUFOActivity.this.rudderView.isPointerTouchFlag()) {
				switch (WiFiDeviceRecognition.getCurrentDevType()) {
					case 0:
					case 3:
					case 8:
						if (DeviceSettings.deviceModel == "TW_UFO") {
							gxSelectUFOActivity.reversalVideoCasually(gxSelectUFOActivity.userID);
							break;
						}
						gxSelectUFOActivity.reversalVideo(gxSelectUFOActivity.userID);
						break;
					case 5:
						switch (gxSelectUFOActivity.getVideoOrientionANYKA()) {
							case 0:
								gxSelectUFOActivity.setVideoOrientionANYKA(3);
								break;
							case 3:
								gxSelectUFOActivity.setVideoOrientionANYKA(0);
								break;
							default:
								break;
						}
						break;
					default:
						gxSelectUFOActivity.this.videoReversed = !gxSelectUFOActivity.this.videoReversed;
						break;
				}
			}
		}
	}

	/**
	 * Only logs call state changes before passing them on.
	 */
	class CallStateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			switch (state) {
				case TelephonyManager.CALL_STATE_IDLE:
					Log.e("gxSelectUFOActivity", "CALL_STATE_IDLE");
					break;
				case TelephonyManager.CALL_STATE_RINGING:
					Log.e("gxSelectUFOActivity", "CALL_STATE_RINGING");
					break;
				case TelephonyManager.CALL_STATE_OFFHOOK:
					Log.e("gxSelectUFOActivity", "CALL_STATE_OFFHOOK");
					break;
				default:
					break;
			}
			super.onCallStateChanged(state, incomingNumber);
		}
	}

	/**
	 * Runs on the UI thread. Command 1 sets the activity title, command 3 hides dummyEdit and its
	 * soft keyboard, and any other command goes to handleCommand, which logs on failure. A null
	 * context only logs.
	 */
	protected static class SdlCommandHandler extends Handler {
		@Override
		public void handleMessage(Message message) {
			Context context = gxSelectUFOActivity.getContext();
			if (context == null) {
				Log.e("SDL", "error handling message, getContext() returned null");
			} else {
				switch (message.arg1) {
					case 1:
						if (context instanceof Activity) {
							((Activity) context).setTitle((String) message.obj);
							break;
						}
						Log.e("SDL", "error handling message, getContext() returned no Activity");
						break;
					case 3:
						if (gxSelectUFOActivity.dummyEdit != null) {
							gxSelectUFOActivity.dummyEdit.setVisibility(View.GONE);
							((InputMethodManager) context.getSystemService("input_method"))
									.hideSoftInputFromWindow(gxSelectUFOActivity.dummyEdit.getWindowToken(), 0);
						}
						break;
					default:
						if (context instanceof gxSelectUFOActivity
								&& !((gxSelectUFOActivity) context).handleCommand(message.arg1, message.obj)) {
							Log.e("SDL", "error handling message, command is " + message.arg1);
						}
						break;
				}
			}
		}
	}

	/**
	 * Places dummyEdit at the requested rectangle, 15 px taller, creating it in rootLayout on
	 * first use and moving it afterwards. It then focuses the view and opens the soft keyboard.
	 */
	static class TextInputRunnable implements Runnable {
		static final int HEIGHT_MARGIN = 15;
		public int x;
		public int y;
		public int w;
		public int h;

		public TextInputRunnable(int x, int y, int w, int h) {
			this.x = x;
			this.y = y;
			this.w = w;
			this.h = h;
		}

		@Override
		public void run() {
			AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(w, h + HEIGHT_MARGIN, x, y);
			if (gxSelectUFOActivity.dummyEdit == null) {
				gxSelectUFOActivity.dummyEdit = new DummyEdit(gxSelectUFOActivity.getContext());
				gxSelectUFOActivity.rootLayout.addView(gxSelectUFOActivity.dummyEdit, params);
			} else {
				gxSelectUFOActivity.dummyEdit.setLayoutParams(params);
			}
			gxSelectUFOActivity.dummyEdit.setVisibility(View.VISIBLE);
			gxSelectUFOActivity.dummyEdit.requestFocus();
			((InputMethodManager) gxSelectUFOActivity.getContext().getSystemService("input_method"))
					.showSoftInput(gxSelectUFOActivity.dummyEdit, 0);
		}
	}
}
