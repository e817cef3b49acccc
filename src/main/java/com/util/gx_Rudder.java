/*
 * Implements an on-screen two-stick flight-control view that is drawn over other content. It turns
 * touches and device tilt into channel values held in public fields: throttleLevel, rollValue,
 * pitchValue and yawValue, each neutral at 0x80. The calls must come in a fixed order. The
 * constructor loads the saved trims, setTopMargin sizes the view and measures the bitmaps, and
 * layoutSticks then places the sticks, indicators and hit boxes from an 800x480 reference layout.
 * onTouchEvent sends pointers to moveLeftStick or moveRightStick and to six trim-button boxes. The
 * trim handlers adjust, save and sound the trims and post redraw tasks. onGravityChanged sends
 * tilt through the same stick mapping.
 */
package com.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.RelativeLayout;

import com.fensanor.Styleable;
import com.telnotra.DeviceSettings;
import com.milerix.gxSelectUFOActivity;
import com.milerix.gx_PreferenServer;
import com.gx_mdl_ezfli.R;
import com.gx_toy.media.Media;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class gx_Rudder extends GLSurfaceView implements Drawable.Callback {
   /**
    * Last touch position, kept as static fields so every instance shares them. applyScale reads
    * them again after the touch has been handled.
    */
   static int touchX = 0, touchY = 0;
   // 创建一个存储坐标的点
   static Point tmpPoint = new Point();
   private Bitmap scratchBitmap;
   private Thread drawThread = null;
   // 第二个视图画图任务
   private Runnable yawRollHandler = null;
   // 第一个视图画图任务
   private Runnable pitchHandler = null;
   // 创建一个画图执行者
   private Handler uiHandler = new Handler();
   // 创建b键位图
   Bitmap btnBitmapB = null;
   // 创建A键位图
   Bitmap btnBitmapA = null;
   // 声明中心调整X位图
   Bitmap trimBitmapA = null;
   // 声明中心调整Y位图
   Bitmap trimBitmapB = null;
   // 声明中心调整Y位图
   Bitmap trimBitmapC = null;
   // 声明画图组件数组
   int[] bitmapWidths = new int[10];
   /**
    * Bitmap sizes by index: 0 and 1 are the two stick buttons, 2 to 4 are the trim indicators.
    * loadBitmaps fills them.
    */
   int[] bitmapHeights = new int[10];
   // SurfaceView
   SurfaceHolder surfaceHolder = null;
   private int screenWidth = 0;
   private int screenHeight = 0;
   // 画笔
   Paint paint = null;
   // 屏幕数据获取
   private DisplayMetrics displayMetrics = null;
   // OpenGL渲染对象
   private RudderRenderer renderer = null;
   // 控制图标位置
   int[] stickX = new int[10];
   /**
    * Current drawn stick positions in view coordinates: index 0 is the left stick and 1 the right
    * stick. Both are reset to centerX/centerY on release.
    */
   int[] stickY = new int[10];
   /**
    * Loaded from settings[1] and written back unchanged by every save; none of the handlers here
    * ever changes it.
    */
   private int yawTrim = 0;

   private boolean gravityActive;
   /**
    * Set when handleButtonTouch hits the photo rectangle; finishAction clears it when the second
    * or third pointer goes up.
    */
   private boolean actionPending;
   boolean surfaceGone = false;
   /**
    * Read from styled attribute index 0; only value 1 lets surfaceCreated create the two trim draw
    * tasks.
    */
   private int layoutMode = 0;

   // 声明遥控数值
   public int pitchTrimOffset;
   /**
    * Trim values in steps, with 48 as the center once layoutSticks sets trimCenter; they are
    * stored in settings[3], [4] and [2] respectively.
    */
   private int pitchTrim = 48;
   private int rollTrim = 48;
   private int throttleTrim = 48;
   /**
    * Stays 0 until layoutSticks sets it to 96, so the upper trim limits only make sense after
    * layout.
    */
   private int trimMax = 0;
   /**
    * Starts at 16; layoutSticks changes it to 48, and every compute*Offset call measures the
    * offset from its current value.
    */
   private int trimCenter = 16;

   /**
    * Single-shot flip requests: at most one is set at a time by the set*Roll methods, and each
    * get*Roll clears its own flag on read.
    */
   public boolean leftRollFlag = false;
   public boolean rightRollFlag = false;
   public boolean frontRollFlag = false;
   public boolean backRollFlag = false;
   // 控制遥控杆的圆心位置
   int[] centerX = new int[10];
   /**
    * Centers by index: 0 is the left stick, 1 the right stick, and 2 to 4 are the trim indicator
    * positions.
    */
   int[] centerY = new int[10];
   // 声明触点感应
   private int leftPointerId = -1;
   /**
    * Pointer indexes (not pointer ids) claimed by each stick; -1 means no pointer owns the stick.
    */
   private int rightPointerId = -1;
   // Stick各个开关的边界值
   int[] stickMaxX = new int[10];
   int[] stickMinX = new int[10];
   int[] stickMinY = new int[10];
   /**
    * Inclusive hit boxes; indexes 0 and 1 are the sticks. Indexes 2 to 4 are filled in but
    * onTouchEvent never tests them.
    */
   int[] stickMaxY = new int[10];
   public int rollScale = 1;
   // 默认Y中心值
   public int rollCenterValue = 1;
   /**
    * Pixel radius around a stick center that is treated as neutral; layoutSticks recomputes it as
    * an eighth of the stick spacing.
    */
   private int deadZone = 30;

   public int yawTrimOffset = 0;
   public int rollTrimOffset = 0;

   public int moveFlag = 0;

   private GeometryUtil geometryUtil = null;
   /**
    * (byte)0x88 equals -120, the same value that is assigned on ACTION_POINTER_UP.
    */
   public byte resetValue = (byte) 0x88;

   RelativeLayout rudderLayout = null;
   private float scaleX = 0, scaleY = 0;
   /**
    * Pixel travel ranges derived in layoutSticks from the vertical distance between the two
    * sticks; the stick mappings divide by them.
    */
   private int rangeX = 0, rangeXInner = 0, rangeY = 0, rangeYInner = 0, rangeYOuter = 0;
   public int throttleLevel = 0;
   /**
    * Channel outputs, neutral at 0x80. Yaw and pitch are clamped to 1..255 after each stick
    * update.
    */
   public int rollValue = 0x80;
   public int pitchValue = 0x80;
   public int yawValue = 0x80;

   public int rawX = 0;
   public int rawY = 0;

   /**
    * Only its parity matters: odd values lock one axis of each stick and change how roll is
    * produced.
    */
   public int dualStickMode = 0;
   @SuppressWarnings("unused")
   private int gravityMode = 0;
   private final int maxValue = 0xff;
   private final int rangeLimit = 160;// 单边遥感数值为160
   /**
    * Full stick deflection maps to half of this range; setGravityControlDataRange switches it
    * between 0xa0 and 0xff.
    */
   private int gravityRange = 0xa0;// 遥杆数值为160
   private int gravityHalfRange = gravityRange / 2;
   public int spareValue = 0;

   private int[] btnRightX = new int[10];
   private int[] btnLeftX = new int[10];
   private int[] btnBottomY = new int[10];
   /**
    * Exclusive bounds of the six button boxes: 0 and 1 step pitchTrim, 2 and 3 step throttleTrim,
    * 4 and 5 step rollTrim.
    */
   private int[] btnTopY = new int[10];
   /**
    * When false, moveRightStick is called with send == false from touch paths, so touching the
    * right stick leaves it unchanged.
    */
   private boolean autoCenter = true;
   int pitchStep = 0;
   int rollStep = 0;
   int throttleStep = 0;
   /**
    * Index 0 is the save mode (an odd value enables saving), then yawTrim, throttleTrim,
    * pitchTrim, rollTrim; this matches the saveSettings argument order.
    */
   private int[] settings = new int[6];
   public byte trimByte = 0;
   private int yawBase = 0;
   private int settingsMode = 0;
   /**
    * Every stick and button hit test requires this to be 1; any other value makes onTouchEvent
    * ignore all touches.
    */
   int controlState = 1;
   /**
    * Reference-layout offsets added for one device model when placing indicator 3 and button boxes
    * 2 and 3.
    */
   private int stickInsetX = 15;
   private int stickInsetY = 7;
   // 偏移值
   private int rightOffsetX = gxSelectUFOActivity.lw_ufo_right_offset_x;
   private boolean pointerTouched = false;
   public final int neutralValue = 0x80;
   //0.75 倍数
   private final float scaleFull = 1.0f;
   private final float scaleThreeQuarter = 0.75f;
   private final float scaleHalf = 0.5f;
   /**
    * Multiplies the deflection of gravity-style mappings after the dead zone; 0.5 halves it.
    */
   private float gravitySensitivity = 0.5f;

   Media moveSound = null;
   Media centerSound = null;

	int controllerType = 0;

	/**
	 * Height of the stick range bitmap in pixels; loadBitmaps sets it and layoutSticks sizes the
	 * stick hit boxes from it.
	 */
	private int stickRadius = 0;
	private int trimWidth = 0;
   private int trimHeight = 0;

   private gxSelectUFOActivity activity = null;

   /**
    * Vertical offset of the view in the full display; setTopMargin overwrites it and layoutSticks
    * converts incoming y coordinates with it.
    */
   int topMargin = 163;

   /**
    * GL renderer that draws nothing per frame and only keeps the viewport matched to the surface
    * size.
    */
   public class RudderRenderer implements GLSurfaceView.Renderer {

      @Override
      public void onDrawFrame(GL10 gl) {
      }

      @Override
      public void onSurfaceChanged(GL10 gl, int width, int height) {

         gl.glViewport(0, 0, width, height);
      }

      @Override
      public void onSurfaceCreated(GL10 gl, EGLConfig config) {


      }

   }

   /**
    * Only binds to the activity; the context must be a gxSelectUFOActivity or the cast throws.
    * prefs, geometryUtil and the renderer stay unset here.
    */
   public gx_Rudder(Context context) {
      super(context);
      activity = (gxSelectUFOActivity) context;
      activity.initPointRects();
   }

   /**
    * Full setup used when inflated from XML. It loads saved trims and the control mode from prefs
    * and sets the surface up as a translucent layer drawn on top.
    */
   public gx_Rudder(Context context, AttributeSet attrs) {
      super(context, attrs);
      activity = (gxSelectUFOActivity) context;
      activity.initPointRects();
      surfaceGone = false;


      setKeepScreenOn(true);

      // Runs RudderMediaLoader on the activity's handler one second later, after the rest of
      // construction has finished.
      activity.uiHandler.postDelayed(new RudderMediaLoader(this, context), 1000L);

      prefs = new gx_PreferenServer(context);
      // Loaded now because layoutSticks reads settings[0] to settings[4] to restore the trims.
      settings = prefs.loadSettings();
      controllerType = prefs.getControlMode();
      displayMetrics = new DisplayMetrics();
      // Replaces the fresh DisplayMetrics with the application resources' metrics, which
      // setTopMargin reads for the screen size.
      displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
      surfaceHolder = getHolder();
      surfaceHolder.addCallback(this);
      geometryUtil = new GeometryUtil();
      // Reads integer attribute 0 of Styleable.PageIndex, defaulting to 0, and recycles the
      // TypedArray right away as required.
      TypedArray array = context.obtainStyledAttributes(attrs, Styleable.PageIndex);
      layoutMode = array.getInteger(0, 0);
      array.recycle();
      paint = new Paint();
      paint.setColor(Color.BLUE);
      paint.setAntiAlias(true);

      setFocusable(true);
      setFocusableInTouchMode(true);

      // Z-order on top plus a TRANSLUCENT format lets the views behind show through wherever
      // nothing is drawn.
      setZOrderOnTop(true);
      surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
      renderer = new RudderRenderer();
      // A GLSurfaceView needs exactly one setRenderer call before it is used; the renderer only
      // sets the viewport.
      setRenderer(renderer);

   }// end constructor

   //    获取遥控杆的高度和宽度，计算出宽度与尺寸的操作
   public void setTopMargin(int topMargin) {
      // Must be called before layoutSticks: it sets screenWidth/screenHeight and, through
      // loadBitmaps, stickRadius and bitmapWidths, which layoutSticks uses.
      this.topMargin = topMargin;
      screenWidth = displayMetrics.widthPixels;
      // The view's height is the display height minus the margin; with 720 px and a margin of 163
      // it is 557 px.
      screenHeight = displayMetrics.heightPixels - topMargin;
      scaleX = (float) screenWidth / (float) screenWidth;
      scaleY = (float) screenHeight / (float) screenHeight;

      // The view must sit inside a RelativeLayout, or this cast throws; the margin moves the view
      // down by topMargin.
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.getLayoutParams();
      params.setMargins(0, topMargin, 0, 0);
      setLayoutParams(params);
      loadBitmaps();


   }

   /**
    * 设置控制方式
    *
    * @param state 控制状态
    */
   public void setControlState(int state) {
      // Stores the touch-enable state and posts both draw tasks so the indicators redraw; before
      // surfaceCreated makes the tasks they are null and only logged.
      controlState = state;
      Log.e("BRight", "---Set_Flag---");
      if (pitchHandler != null) {
         Log.e("BRight", "---PitchDrawHandler---");
         uiHandler.post(pitchHandler);
      } else {
         Log.e("BRight", "---NULL---");
      }
      Log.e("BRight", "---Yaw Roll---");
      if (yawRollHandler != null) {
         Log.e("BRight", "---Yaw Roll DrawHandler---");
         uiHandler.post(yawRollHandler);
      } else {
         Log.e("BRight", "---NULL---");
      }
   }// end setControlState

   public void setGravitySensitivity(float sensitivity) {
      // Scales stick and tilt deflections after the dead zone has been removed; it is read on
      // every later stick update.
      gravitySensitivity = sensitivity;
   }

   /**
    * Takes the two stick centers in display coordinates and builds every center, hit box and
    * range. It then restores the saved trims and resets the channel outputs around them.
    */
   public void layoutSticks(int xStick1, int yStick1, int xStick2, int yStick2) {
      // Converts display y to view y, because touches arrive relative to the view, which starts
      // topMargin pixels down.
      yStick1 -= topMargin;
      yStick2 -= topMargin;
        /* Select which stick is which by controller type */
      if (controllerType == 0) {
         // Control type 0: the first point becomes the left stick (index 0) and the second the
         // right stick; the other branch swaps them.
         stickX[0] = centerX[0] = xStick1;
         stickY[0] = centerY[0] = yStick1;
         // yawBase sits a fixed 122 px above the left stick center.
         yawBase = centerY[0] - 122;
         stickX[1] = centerX[1] = xStick2;
         stickY[1] = centerY[1] = yStick2;
         if (screenWidth > 800) {
            // Reference-layout positions scale to the screen; with width 1280 and height 557,
            // 1280*565/800 = 904 and 557*453/480 = 525.
            centerX[2] = screenWidth * 565 / 800;
            centerY[2] = screenHeight * 453 / 480;
            if (DeviceSettings.deviceModel == "EXPLORATION_UFO" || DeviceSettings.deviceModel == "ABE_720P_UFO") {
               centerX[2] = screenWidth * 563 / 800;
               centerY[2] = screenHeight * 453 / 480;
            }
            if (DeviceSettings.deviceModel == "CX_10WIFI") {
               centerX[2] = ((rightOffsetX + 565) * screenWidth) / 800;
               centerY[2] = (screenHeight * 455) / 480;
            }
         } else {
            centerX[2] = screenWidth * 523 / 800;
            centerY[2] = screenHeight * 455 / 480;
         }
         centerX[3] = screenWidth * 765 / 800;
         // Scales against the full display height and then subtracts the margin again; with 557 +
         // 163 = 720, 720*250/480 - 163 = 212.
         centerY[3] = (screenHeight + topMargin) * 250 / 480 - topMargin;
         if (DeviceSettings.deviceModel == "CX_10WIFI") {
            centerX[3] = ((stickInsetX + 763) * screenWidth) / 800;
            centerY[3] = ((stickInsetY + 250) * (screenHeight + topMargin)) / 480 - topMargin;
         }
         if (DeviceSettings.deviceModel == "EXPLORATION_UFO" || DeviceSettings.deviceModel == "ABE_720P_UFO") {
            centerX[3] = screenWidth * 765 / 800;
            centerY[3] = (screenHeight + topMargin) * 247 / 480 - topMargin;
         }
         centerX[4] = screenWidth * 180 / 800;
         centerY[4] = screenHeight * 453 / 480;
         //  Compute control limits
            /* Stick A */
         stickMinX[0] = centerX[0] - (stickRadius / 2) * screenWidth / screenWidth;
         // Left stick box: half the radius either side in x, and in y from one full radius above
         // the center down to the center; the multiply-then-divide by screenWidth keeps the value
         // unchanged.
         stickMaxX[0] = centerX[0] + (stickRadius / 2) * screenWidth / screenWidth;
         stickMinY[0] = centerY[0] - (stickRadius) * screenHeight / screenHeight;
         stickMaxY[0] = centerY[0];
            /* Stick B */
         stickMinX[1] = centerX[1] - (stickRadius / 2) * screenWidth / screenWidth;
         stickMaxX[1] = centerX[1] + (stickRadius / 2) * screenWidth / screenWidth;
         // Right stick box is square, half the radius either side in both axes; a radius of 200
         // gives a 200x200 box.
         stickMinY[1] = centerY[1] - (stickRadius / 2) * screenHeight / screenHeight;
         stickMaxY[1] = centerY[1] + (stickRadius / 2) * screenHeight / screenHeight;

         // Hit boxes for indices 2 to 4, taken straight from reference coordinates.
         stickMinX[2] = screenWidth * 465 / 800;
         stickMaxX[2] = screenWidth * 665 / 800;
         stickMinY[2] = screenHeight * 435 / 480;
         stickMaxY[2] = screenHeight * 480 / 480;

         stickMinX[3] = screenWidth * 730 / 800;
         stickMaxX[3] = screenWidth * 800 / 800;
         stickMinY[3] = (screenHeight + topMargin) * 150 / 480 - topMargin;
         stickMaxY[3] = screenHeight * 350 / 480;

         stickMinX[4] = screenWidth * 80 / 800;
         stickMaxX[4] = screenWidth * 280 / 800;
         stickMinY[4] = screenHeight * 435 / 480;
         stickMaxY[4] = screenHeight * 480 / 480;

         if (screenWidth > 800) // 当宽大于800的时候
         {
            // Wider screens place buttons 0 and 1 at different reference positions; one device
            // model shifts them again by rightOffsetX.
            btnLeftX[0] = screenWidth * 424 / 800;
            btnRightX[0] = screenWidth * 478 / 800;
            btnTopY[0] = screenHeight * 410 / 480;
            btnBottomY[0] = screenHeight * 480 / 480;
            btnLeftX[1] = screenWidth * 664 / 800;
            btnRightX[1] = screenWidth * 717 / 800;
            btnTopY[1] = screenHeight * 410 / 480;
            btnBottomY[1] = screenHeight * 480 / 480;

            if (DeviceSettings.deviceModel == "CX_10WIFI") {
               btnLeftX[0] = (rightOffsetX + 424) * screenWidth / 800;
               btnRightX[0] = (rightOffsetX + 478) * screenWidth / 800;
               btnLeftX[1] = (rightOffsetX + 664) * screenWidth / 800;
               btnRightX[1] = (rightOffsetX + 717) * screenWidth / 800;
            }

         } else {
            btnLeftX[0] = screenWidth * 380 / 800;
            btnRightX[0] = screenWidth * 433 / 800;
            btnTopY[0] = screenHeight * 410 / 480;
            btnBottomY[0] = screenHeight * 480 / 480;
            btnLeftX[1] = screenWidth * 420 / 800;
            btnRightX[1] = screenWidth * 675 / 800;
            btnTopY[1] = screenHeight * 410 / 480;
            btnBottomY[1] = screenHeight * 480 / 480;
         }

         // gx_Trim图标边界:上移,下移,左移,右移

         btnLeftX[2] = screenWidth * 740 / 800;
         // Boxes 2 and 3 use the same margin-aware scaling as indicator 3, so they line up with it
         // vertically.
         btnRightX[2] = screenWidth * 800 / 800;
         btnTopY[2] = (screenHeight + topMargin) * 110 / 480 - topMargin;
         btnBottomY[2] = (screenHeight + topMargin) * 145 / 480 - topMargin;
         if (DeviceSettings.deviceModel == "CX_10WIFI") {
            btnTopY[2] = ((stickInsetY + 110) * (screenHeight + topMargin)) / 480 - topMargin;
            btnBottomY[2] = ((stickInsetY + 145) * (screenHeight + topMargin)) / 480 - topMargin;
         }

         btnLeftX[3] = screenWidth * 740 / 800;
         btnRightX[3] = screenWidth * 800 / 800;
         btnTopY[3] = (screenHeight + topMargin) * 355 / 480 - topMargin;
         btnBottomY[3] = (screenHeight + topMargin) * 395 / 480 - topMargin;
         if (DeviceSettings.deviceModel == "CX_10WIFI") {
            btnTopY[3] = ((stickInsetY + 355) * (screenHeight + topMargin)) / 480 - topMargin;
            btnBottomY[3] = ((stickInsetY + 395) * (screenHeight + topMargin)) / 480 - topMargin;
         }

         btnLeftX[4] = screenWidth * 30 / 800;
         btnRightX[4] = screenWidth * 80 / 800;
         btnTopY[4] = screenHeight * 410 / 480;
         btnBottomY[4] = screenHeight * 480 / 480;

         btnLeftX[5] = screenWidth * 285 / 800;
         btnRightX[5] = screenWidth * 340 / 800;
         btnTopY[5] = screenHeight * 410 / 480;
         btnBottomY[5] = screenHeight * 480 / 480;
      } else {
         // Other control types swap the sticks: the first point becomes index 1 and the second
         // index 0, and the trim layout moves to the left edge.
         stickX[1] = centerX[1] = xStick1;
         stickY[1] = centerY[1] = yStick1;
         stickX[0] = centerX[0] = xStick2;
         stickY[0] = centerY[0] = yStick2;
         yawBase = centerY[0] - 122;

         centerX[2] = screenWidth * 618 / 800;
         centerY[2] = screenHeight * 455 / 480;
         if (DeviceSettings.deviceModel == "CX_10WIFI") {
            centerX[2] = screenWidth * 561 / 800;
         }
         centerX[3] = screenWidth * 43 / 800;
         centerY[3] = (screenHeight + topMargin) * 250 / 480 - topMargin;
         centerX[4] = screenWidth * 238 / 800;
         centerY[4] = screenHeight * 455 / 480;
           /* Compute control limits */
         stickMinX[0] = centerX[0] - (stickRadius / 2 - bitmapWidths[0] / 2) * screenWidth / screenWidth;
         // In this branch the stick boxes shrink by half the button bitmap, so the button stays
         // inside the range graphic.
         stickMaxX[0] = centerX[0] + (stickRadius / 2 - bitmapWidths[0] / 2) * screenWidth / screenWidth;
         stickMinY[0] = centerY[0] - (stickRadius - bitmapHeights[0] / 2) * screenHeight / screenHeight;
         stickMaxY[0] = centerY[0];

         stickMinX[1] = centerX[1] - (stickRadius / 2 - bitmapWidths[1] / 2) * screenWidth / screenWidth;
         stickMaxX[1] = centerX[1] + (stickRadius / 2 - bitmapWidths[1] / 2) * screenWidth / screenWidth;
         stickMinY[1] = centerY[1] - (stickRadius / 2 - bitmapHeights[1] / 2) * screenHeight / screenHeight;
         stickMaxY[1] = centerY[1] + (stickRadius / 2 - bitmapHeights[1] / 2) * screenHeight / screenHeight;

         stickMinX[2] = screenWidth * 510 / 800;
         stickMaxX[2] = screenWidth * 710 / 800;
         stickMinY[2] = screenHeight * 435 / 480;
         stickMaxY[2] = screenHeight * 480 / 480;

         stickMinX[3] = screenWidth * 0 / 800;
         stickMaxX[3] = screenWidth * 60 / 800;
         stickMinY[3] = (screenHeight + topMargin) * 150 / 480 - topMargin;
         stickMaxY[3] = screenHeight * 350 / 480;

         stickMinX[4] = screenWidth * 130 / 800;
         stickMaxX[4] = screenWidth * 330 / 800;
         stickMinY[4] = screenHeight * 435 / 480;
         stickMaxY[4] = screenHeight * 480 / 480;

         btnLeftX[0] = screenWidth * 475 / 800;
         btnRightX[0] = screenWidth * 530 / 800;
         btnTopY[0] = screenHeight * 410 / 480;
         btnBottomY[0] = screenHeight * 480 / 480;
         btnLeftX[1] = screenWidth * 710 / 800;
         btnRightX[1] = screenWidth * 770 / 800;
         btnTopY[1] = screenHeight * 410 / 480;
         btnBottomY[1] = screenHeight * 480 / 480;

         if (DeviceSettings.deviceModel == "CX_10WIFI") {
            btnLeftX[0] = screenWidth * 418 / 800;
            btnRightX[0] = screenWidth * 473 / 800;
            btnLeftX[1] = screenWidth * 653 / 800;
            btnRightX[1] = screenWidth * 713 / 800;
         }

         btnLeftX[2] = screenWidth * 0 / 800;
         btnRightX[2] = screenWidth * 60 / 800;
         btnTopY[2] = (screenHeight + topMargin) * 110 / 480 - topMargin;
         btnBottomY[2] = (screenHeight + topMargin) * 145 / 480 - topMargin;

         btnLeftX[3] = screenWidth * 0 / 800;
         btnRightX[3] = screenWidth * 60 / 800;
         btnTopY[3] = (screenHeight + topMargin) * 355 / 480 - topMargin;
         btnBottomY[3] = (screenHeight + topMargin) * 395 / 480 - topMargin;

         btnLeftX[4] = screenWidth * 80 / 800;
         btnRightX[4] = screenWidth * 130 / 800;
         btnTopY[4] = screenHeight * 410 / 480;
         btnBottomY[4] = screenHeight * 480 / 480;

         btnLeftX[5] = screenWidth * 335 / 800;
         btnRightX[5] = screenWidth * 390 / 800;
         btnTopY[5] = screenHeight * 410 / 480;
         btnBottomY[5] = screenHeight * 480 / 480;
      }
      // With the stick centers 240 px apart vertically, deadZone = 30 px.
      deadZone = Math.abs(yStick1 - yStick2) / 8;
      // Same 240 px example: rangeY = 240, rangeYInner = 230, rangeYOuter = 210, rangeX = 240,
      // rangeXInner = 210.
      rangeY = Math.abs(yStick1 - yStick2) * screenHeight / screenHeight;        // stick控制范围
      rangeYInner = (Math.abs(yStick1 - yStick2) - 10) * screenHeight / screenHeight;
      rangeYOuter = (Math.abs(yStick1 - yStick2) - deadZone) * screenHeight / screenHeight;
      rangeX = Math.abs(yStick1 - yStick2) * screenWidth / screenWidth;
      rangeXInner = (Math.abs(yStick1 - yStick2) - deadZone) * screenWidth / screenWidth;
      trimMax = 96;
      trimCenter = 48;
      // With high limit on, throttle starts at 128 and the left stick is moved to match; otherwise
      // throttle starts at 0 without repositioning.
      if (activity.isHighLimitOn()) {
         throttleLevel = 128;
         updateThrottlePosition();
      } else {
         throttleLevel = 0;
      }
      // The trim fields must be assigned before the compute calls, because those methods read
      // fields rather than only their arguments.
      settingsMode = settings[0];
      pitchTrim = settings[3];
      yawTrim = settings[1];
      rollTrim = settings[4];
      throttleTrim = settings[2];
      yawTrimOffset = (byte) computeYawOffset(pitchTrim);
      rollTrimOffset = (byte) computeRollOffset(rollTrim);
      pitchTrimOffset = (byte) computePitchOffset(throttleTrim);
      // Outputs start at neutral plus trim; for example, a rollTrim of 52 gives rollTrimOffset 4
      // and rollValue 132.
      rollValue = rollTrimOffset + 128;
      pitchValue = pitchTrimOffset + 128;
      yawValue = yawTrimOffset + 128;

   }// end layout

   /**
    * Decodes the button, trim and range bitmaps and records the sizes that layoutSticks needs;
    * scratchBitmap is reused for each decode.
    */
   private void loadBitmaps() {
        /* Matrix */
      Matrix matrix = new Matrix();
        /* Bitmap */
      scratchBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_down);
      // The matrix is never reset, so each postScale multiplies the ones before. With unit scale,
      // the buttons are 1.5x and the trims end at 0.75 by 0.9375, then 0.75 by 0.703.
      matrix.postScale(scaleX * 3.0f / 2, scaleY * 3.0f / 2);
      btnBitmapA = Bitmap.createBitmap(scratchBitmap, 0, 0, scratchBitmap.getWidth(), scratchBitmap.getHeight(), matrix, true);
      scratchBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_down);
      btnBitmapB = Bitmap.createBitmap(scratchBitmap, 0, 0, scratchBitmap.getWidth(), scratchBitmap.getHeight(), matrix, true);
         /* Bitmap */
      scratchBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sign_trim1);
      matrix.postScale(scaleX / 2, scaleY / 2);
      trimBitmapA = Bitmap.createBitmap(scratchBitmap, 0, 0, scratchBitmap.getWidth(), scratchBitmap.getHeight(), matrix, false);
        /* Bitmap */
      scratchBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.signmd_trim1);
      matrix.postScale(scaleX, scaleY * 5.0f / 4);
      trimBitmapB = Bitmap.createBitmap(scratchBitmap, 0, 0, scratchBitmap.getWidth(), scratchBitmap.getHeight(), matrix, false);
        /* Bitmap */
      scratchBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sign_trim1);
      matrix.postScale(scaleX, scaleY * 3.0f / 4);
      trimBitmapC = Bitmap.createBitmap(scratchBitmap, 0, 0, scratchBitmap.getWidth(), scratchBitmap.getHeight(), matrix, false);
        /* Bitmap */
      scratchBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.flywaycontrolrange);
      // Range bitmap height serves as the stick travel radius for the hit boxes.
      stickRadius = scratchBitmap.getHeight();
        /* Bitmap */
      scratchBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.trim_bg);
      // 91/200 of the trim background width; for example, 400 px gives 182 px.
      trimWidth = scratchBitmap.getWidth() * 91 / 200 * screenWidth / screenWidth;
        /* Bitmap */
      scratchBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.trimmd_bg);
      trimHeight = scratchBitmap.getHeight() * 91 / 200 * screenHeight / screenHeight;
        /* Bitmap dimensions */
      stickX[0] = bitmapWidths[0] = btnBitmapA.getWidth();
      // stickX[0]/stickY[0] briefly hold the button size; layoutSticks later overwrites them with
      // the stick center.
      stickY[0] = bitmapHeights[0] = btnBitmapA.getHeight();
      bitmapWidths[1] = btnBitmapB.getWidth();
      bitmapHeights[1] = btnBitmapB.getHeight();
      bitmapWidths[2] = trimBitmapA.getWidth();
      bitmapHeights[2] = trimBitmapA.getHeight();
      bitmapWidths[3] = trimBitmapB.getWidth();
      bitmapHeights[3] = trimBitmapB.getHeight();
      bitmapWidths[4] = trimBitmapC.getWidth();
      bitmapHeights[4] = trimBitmapC.getHeight();
   }// end loadBitmaps

   @Override
   public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
      // Posts each draw task twice, right away and again 100 ms later.
      Log.e("BRight", "---surfaceChanged---");
      // 对两个视图发动第一次任务
      Log.e("BRight", "---PitchDrawHandler---");
      uiHandler.post(pitchHandler);
      uiHandler.postDelayed(pitchHandler, 100L);
      Log.e("BRight", "---Yaw Roll DrawHandler---");
      uiHandler.post(yawRollHandler);
      uiHandler.postDelayed(yawRollHandler, 100L);
   }// end surfaceChanged

   @Override
   public void surfaceCreated(SurfaceHolder holder) {
      surfaceGone = false;
      // Starts a new render thread only when none exists or the previous one has finished, so
      // surface re-creation does not start duplicates.
      if (drawThread == null || !drawThread.isAlive()) {
         drawThread = new CanvasRenderThread(this);
         drawThread.start();
      }
      // The draw tasks are created once, and only in layout mode 1; afterwards they are reused
      // across surface re-creation.
      if (yawRollHandler == null && layoutMode == 1) {
         yawRollHandler = new BottomTrimDrawTask(this);
         Log.e("BRight", "---Yaw Roll DrawHandler---");
         // 初次执行
         uiHandler.post(yawRollHandler);
      }
      if (pitchHandler == null && layoutMode == 1) {
         pitchHandler = new SideTrimDrawTask(this);
         Log.e("BRight", "---PitchDrawHandler---");
         // 初次执行
         uiHandler.post(pitchHandler);
      }

   }// end surfaceCreated

   @Override
   public void surfaceDestroyed(SurfaceHolder holder) {
      // Only raised here and cleared again in surfaceCreated.
      surfaceGone = true;
   }// end surfaceDestroyed

   public boolean isPointerTouchFlag() {
      return pointerTouched;
   }

   private void setPointerTouchFlag(boolean pointerTouchFlag) {
      this.pointerTouched = pointerTouchFlag;
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      // All stick and trim state changes happen while holding activity.frameLock, so other code
      // synchronizing on that lock sees complete updates.
      synchronized (activity.frameLock) {
          /* Determine action index (if any) */
         int ptrCount = event.getPointerCount();
         // Index of the pointer the action refers to, taken from the packed action bits; 0 for
         // plain DOWN/UP.
         int actionIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >>> MotionEvent.ACTION_POINTER_ID_SHIFT;
          /* Perform relevant actions based on input type */
         switch (event.getAction()) {
            /* Old-school touch events */
            case MotionEvent.ACTION_DOWN:
               // A touch can land in a stick box and a button box at once; every matching check
               // below runs.
               setPointerTouchFlag(true);
                /* Get touch location */
               touchX = (int) event.getX(actionIndex);
               touchY = (int) event.getY(actionIndex);
                /* Check if it's a control stick */
               if (touchX <= stickMaxX[0] && touchX >= stickMinX[0]
                     && touchY <= stickMaxY[0] && touchY >= stickMinY[0]
                     && controlState == 1) {
                  // Stores the pointer index that owns the stick, so ACTION_MOVE and the
                  // pointer-up cases can match it later.
                  leftPointerId = actionIndex;
                  moveLeftStick(touchX, touchY, true);
               }
               if (touchX >= stickMinX[1] && touchX <= stickMaxX[1]
                     && touchY >= stickMinY[1] && touchY <= stickMaxY[1]
                     && controlState == 1) {
                  rightPointerId = actionIndex;
                  // Passing autoCenter as send means that in gravity mode (autoCenter false) the
                  // touch claims the right stick but does not move it.
                  moveRightStick(touchX, touchY, autoCenter);
               }
                /* Check the trim buttons */
               if (touchX > btnLeftX[0] && touchX < btnRightX[0] && touchY < btnBottomY[0] && touchY > btnTopY[0] && controlState == 1) {
                  // Button 0 lowers pitchTrim, and button 1 raises it, although the handlers are
                  // named after throttle.
                  decreaseThrottle();
               }
               if (touchX > btnLeftX[1] && touchX < btnRightX[1] && touchY < btnBottomY[1] && touchY > btnTopY[1] && controlState == 1) {
                  increaseThrottle();
               }
               if (touchX > btnLeftX[2] && touchX < btnRightX[2] && touchY < btnBottomY[2] && touchY > btnTopY[2] && controlState == 1) {
                  moveUpward();
               }
               if (touchX > btnLeftX[3] && touchX < btnRightX[3] && touchY < btnBottomY[3] && touchY > btnTopY[3] && controlState == 1) {
                  moveDownward();
               }
               if (touchX > btnLeftX[4] && touchX < btnRightX[4] && touchY < btnBottomY[4] && touchY > btnTopY[4] && controlState == 1) {
                  decreaseRollTrim();
               }
               if (touchX > btnLeftX[5] && touchX < btnRightX[5] && touchY < btnBottomY[5] && touchY > btnTopY[5] && controlState == 1) {
                  increaseRollTrim();
               }
               // let observer know we've touched the device screen (exploration ufo only)
               if (DeviceSettings.deviceModel == "EXPLORATION_UFO" && (leftPointerId != -1 || rightPointerId != -1)) {
                  // For one device model, the activity's layoutHandler is told that a stick is now
                  // being touched.
                  Message hookMsg = Message.obtain();
                  hookMsg.obj = new Boolean(true);
                  activity.layoutHandler.sendMessage(hookMsg);
               }
               break;
            case MotionEvent.ACTION_UP:
                /* Handle release action */
               setPointerTouchFlag(false);
               // The loop body does not use i, so each pass repeats the same recentering.
               for (int i = 0; i < ptrCount; i++) {
                  stickX[0] = centerX[0];
                  // The left stick returns to center horizontally but keeps its y, so the throttle
                  // position survives the release.
                  moveLeftStick(centerX[0], stickY[0], true);
                  moveFlag = 0;
                  if (autoCenter) {
                     stickX[1] = centerX[1];
                     stickY[1] = centerY[1];
                  }
                  if (dualStickMode % 2 == 1) {
                     stickX[1] = centerX[1];
                     stickY[1] = centerY[1];
                     moveRightStick(centerX[1], centerY[1], true);
                  }
                  rightPointerId = leftPointerId = -1;
                  // Runs after both pointer ids are cleared; with autoCenter false this call does
                  // nothing because send is false.
                  moveRightStick(centerX[1], centerY[1], autoCenter);
                  // If both switches are on, the lock-switch check runs second and leaves throttle
                  // at 0.
                  if (activity.isHighLimitOn()) {
                     throttleLevel = 128;
                     updateThrottlePosition();
                  }
                  if (activity.isLockSwitchOn()) {
                     throttleLevel = 0;
                     updateThrottlePosition();
                  }
                  if (DeviceSettings.deviceModel == "EXPLORATION_UFO") {// let observer know we've let
                     // go of the screen
                     Message hookMsg = Message.obtain();
                     hookMsg.obj = new Boolean(false);
                     activity.layoutHandler.sendMessage(hookMsg);
                  }
               }
               break;
            case MotionEvent.ACTION_MOVE:
                /* Handle move action */
               for (int i = 0; i < ptrCount; i++) {
                  // Every pointer is re-tested each move; a pointer that drifts into a stick box
                  // takes that stick over from its earlier owner.
                  touchX = (int) event.getX(i);
                  touchY = (int) event.getY(i);
                  if (touchX > stickMinX[0] && touchX <= stickMaxX[0]
                        && touchY >= stickMinY[0] && touchY <= stickMaxY[0]
                        && controlState == 1) {
                     leftPointerId = i;
                  }
                  if (touchX > stickMinX[1] && touchX <= stickMaxX[1]
                        && touchY >= stickMinY[1] && touchY <= stickMaxY[1]
                        && controlState == 1) {
                     rightPointerId = i;
                  }

                  if (leftPointerId == i) {
                     moveLeftStick(touchX, touchY, true);
                  }
                  if (rightPointerId == i) {
                     // With an odd dualStickMode the right stick always updates, even when
                     // autoCenter is off.
                     if (dualStickMode % 2 == 1) {
                        moveRightStick(touchX, touchY, true);
                     } else {
                        moveRightStick(touchX, touchY, autoCenter);
                     }
                  }
               }
               // let observer know we've touched the device screen (exploration ufo only)
               if (DeviceSettings.deviceModel == "EXPLORATION_UFO" && (leftPointerId != -1 || rightPointerId != -1)) {
                  Message hookMsg = Message.obtain();
                  hookMsg.obj = new Boolean(true);
                  activity.layoutHandler.sendMessage(hookMsg);
               }
               break;
            /* Multi-touch events */


            case MotionEvent.ACTION_POINTER_DOWN:
               // Action codes are compared whole, so this case matches only pointer index 0;
               // indexes 1 and 2 have their own cases below.
               touchX = (int) event.getX(actionIndex);
               touchY = (int) event.getY(actionIndex);

                /* Check if it's a control stick */

               if (touchX <= stickMaxX[0] && touchX >= stickMinX[0]
                     && touchY <= stickMaxY[0] && touchY >= stickMinY[0]
                     && controlState == 1) {
                  leftPointerId = actionIndex;
                  moveLeftStick(touchX, touchY, true);
               }
               if (touchX >= stickMinX[1] && touchX <= stickMaxX[1]
                     && touchY >= stickMinY[1] && touchY <= stickMaxY[1]
                     && controlState == 1) {
                  rightPointerId = actionIndex;
                  moveRightStick(touchX, touchY, autoCenter);
               }
               if (touchX > btnLeftX[0] && touchX < btnRightX[0] && touchY < btnBottomY[0] && touchY > btnTopY[0] && controlState == 1) {
                  decreaseThrottle();
               }
               if (touchX > btnLeftX[1] && touchX < btnRightX[1] && touchY < btnBottomY[1] && touchY > btnTopY[1] && controlState == 1) {
                  increaseThrottle();
               }
               if (touchX > btnLeftX[2] && touchX < btnRightX[2] && touchY < btnBottomY[2] && touchY > btnTopY[2] && controlState == 1) {
                  moveUpward();
               }
               if (touchX > btnLeftX[3] && touchX < btnRightX[3] && touchY < btnBottomY[3] && touchY > btnTopY[3] && controlState == 1) {
                  moveDownward();
               }
               if (touchX > btnLeftX[4] && touchX < btnRightX[4] && touchY < btnBottomY[4] && touchY > btnTopY[4] && controlState == 1) {
                  decreaseRollTrim();
               }
               if (touchX > btnLeftX[5] && touchX < btnRightX[5] && touchY < btnBottomY[5] && touchY > btnTopY[5] && controlState == 1) {

                  increaseRollTrim();
               }
               break;
            case MotionEvent.ACTION_POINTER_UP:
               // Recenters the left stick horizontally and keeps its height, then re-applies the
               // high-limit or lock throttle rules.
               if (leftPointerId == actionIndex) {
                  stickX[0] = centerX[0];
                  moveFlag = 0;
                  moveLeftStick(centerX[0], stickY[0], true);
                  leftPointerId = -1;
                  // Sets resetValue to -120, the byte value of 0x88.
                  resetValue = -120;
                  if (activity.isHighLimitOn()) {
                     throttleLevel = 128;
                     updateThrottlePosition();
                  }
                  if (activity.isLockSwitchOn()) {
                     throttleLevel = 0;
                     updateThrottlePosition();
                  }
               }
               if (rightPointerId == actionIndex) {
                  rightPointerId = -1;
                  if (autoCenter) {
                     stickX[1] = centerX[1];
                     stickY[1] = centerY[1];
                     moveRightStick(centerX[1], centerY[1], autoCenter);
                  }
                  if (dualStickMode % 2 == 1) {
                     stickX[1] = centerX[1];
                     stickY[1] = centerY[1];
                     moveRightStick(centerX[1], centerY[1], true);
                  }
                  // Resetting rollCenterValue to 128 happens only on this release path.
                  rollCenterValue = 128;
                  rollScale = 1;
               }
               break;
            // ACTION_POINTER_2_DOWN is the pointer-down code for index 1; the body repeats the
            // same hit tests as ACTION_POINTER_DOWN.
            case MotionEvent.ACTION_POINTER_2_DOWN:
               touchX = (int) event.getX(actionIndex);
               touchY = (int) event.getY(actionIndex);
                /* Check if it's a control stick */

               if (touchX <= stickMaxX[0] && touchX >= stickMinX[0]
                     && touchY <= stickMaxY[0] && touchY >= stickMinY[0]
                     && controlState == 1) {
                  leftPointerId = actionIndex;
                  moveLeftStick(touchX, touchY, true);
               }
               if (touchX >= stickMinX[1] && touchX <= stickMaxX[1]
                     && touchY >= stickMinY[1] && touchY <= stickMaxY[1]
                     && controlState == 1) {
                  rightPointerId = actionIndex;
                  moveRightStick(touchX, touchY, autoCenter);
               }
               if (touchX > btnLeftX[0] && touchX < btnRightX[0] && touchY < btnBottomY[0] && touchY > btnTopY[0] && controlState == 1) {
                  decreaseThrottle();
               }
               if (touchX > btnLeftX[1] && touchX < btnRightX[1] && touchY < btnBottomY[1] && touchY > btnTopY[1] && controlState == 1) {
                  increaseThrottle();
               }
               if (touchX > btnLeftX[2] && touchX < btnRightX[2] && touchY < btnBottomY[2] && touchY > btnTopY[2] && controlState == 1) {
                  moveUpward();
               }
               if (touchX > btnLeftX[3] && touchX < btnRightX[3] && touchY < btnBottomY[3] && touchY > btnTopY[3] && controlState == 1) {
                  moveDownward();
               }
               if (touchX > btnLeftX[4] && touchX < btnRightX[4] && touchY < btnBottomY[4] && touchY > btnTopY[4] && controlState == 1) {
                  decreaseRollTrim();
               }
               if (touchX > btnLeftX[5] && touchX < btnRightX[5] && touchY < btnBottomY[5] && touchY > btnTopY[5] && controlState == 1) {
                  increaseRollTrim();
               }
               break;
            case MotionEvent.ACTION_POINTER_2_UP:
               // Clears a pending photo action, if any, before the stick release is handled.
               finishAction();
               if (leftPointerId == actionIndex) {
                  stickX[0] = centerX[0];
                  moveFlag = 0;
                  moveLeftStick(centerX[0], stickY[0], true);
                  leftPointerId = -1;
                  if (activity.isHighLimitOn()) {
                     throttleLevel = 128;
                     updateThrottlePosition();
                  }
                  if (activity.isLockSwitchOn()) {
                     throttleLevel = 0;
                     updateThrottlePosition();
                  }
               }
               if (rightPointerId == actionIndex) {
                  rightPointerId = -1;
                  if (autoCenter) {
                     stickX[1] = centerX[1];
                     stickY[1] = centerY[1];
                     moveRightStick(centerX[1], centerY[1], autoCenter);
                  }
                  if (dualStickMode % 2 == 1) {
                     stickX[1] = centerX[1];
                     stickY[1] = centerY[1];
                     moveRightStick(centerX[1], centerY[1], true);
                  }
                  rollScale = 1;
               }
               break;
            // Pointer-down code for index 2; later pointers reach the default case and are
            // ignored.
            case MotionEvent.ACTION_POINTER_3_DOWN:
               touchX = (int) event.getX(actionIndex);
               touchY = (int) event.getY(actionIndex);
                /* Check if it's a control stick */

               if (touchX <= stickMaxX[0] && touchX >= stickMinX[0]
                     && touchY <= stickMaxY[0] && touchY >= stickMinY[0]
                     && controlState == 1) {
                  leftPointerId = actionIndex;
                  moveLeftStick(touchX, touchY, true);
               }
               if (touchX >= stickMinX[1] && touchX <= stickMaxX[1]
                     && touchY >= stickMinY[1] && touchY <= stickMaxY[1]
                     && controlState == 1) {
                  rightPointerId = actionIndex;
                  moveRightStick(touchX, touchY, autoCenter);
               }
               if (touchX > btnLeftX[0] && touchX < btnRightX[0] && touchY < btnBottomY[0] && touchY > btnTopY[0] && controlState == 1) {
                  decreaseThrottle();
               }
               if (touchX > btnLeftX[1] && touchX < btnRightX[1] && touchY < btnBottomY[1] && touchY > btnTopY[1] && controlState == 1) {
                  increaseThrottle();
               }
               if (touchX > btnLeftX[2] && touchX < btnRightX[2] && touchY < btnBottomY[2] && touchY > btnTopY[2] && controlState == 1) {
                  moveUpward();
               }
               if (touchX > btnLeftX[3] && touchX < btnRightX[3] && touchY < btnBottomY[3] && touchY > btnTopY[3] && controlState == 1) {
                  moveDownward();
               }
               if (touchX > btnLeftX[4] && touchX < btnRightX[4] && touchY < btnBottomY[4] && touchY > btnTopY[4] && controlState == 1) {
                  decreaseRollTrim();
               }
               if (touchX > btnLeftX[5] && touchX < btnRightX[5] && touchY < btnBottomY[5] && touchY > btnTopY[5] && controlState == 1) {
                  increaseRollTrim();
               }

               break;
            case MotionEvent.ACTION_POINTER_3_UP:
               finishAction();
               // Releasing the third pointer recenters the sticks but leaves throttleLevel as
               // moveLeftStick set it, without the high-limit or lock rules.
               if (leftPointerId == actionIndex) {
                  stickX[0] = centerX[0];
                  moveFlag = 0;
                  moveLeftStick(centerX[0], stickY[0], true);
                  leftPointerId = -1;
               }
               if (rightPointerId == actionIndex) {
                  rightPointerId = -1;
                  if (autoCenter) {
                     stickX[1] = centerX[1];
                     stickY[1] = centerY[1];
                     moveRightStick(centerX[1], centerY[1], autoCenter);
                  }
                  if (dualStickMode % 2 == 1) {
                     stickX[1] = centerX[1];
                     stickY[1] = centerY[1];
                     moveRightStick(centerX[1], centerY[1], true);
                  }
                  rollScale = 1;
               }
               break;
            default:
               break;
         }
         // Every event is consumed, so touches never pass to views underneath.
         return true;
      }
   }// end onTouchEvent

   void finishAction() {
      // Restores the selector icon once per pending photo action and clears the flag.
      if (actionPending) {
         activity.setPhotoSelectorIcon();
         actionPending = false;
      }
   }

   private void handleButtonTouch(int x, int y) {
      // Refreshes the activity's rectangles first. Each row is [minX, maxX, minY, maxY] and is
      // tested in the order 0, 1, 5, 3; the first match wins.
      activity.updatePointRects();
      if (x >= activity.pointRects[0][0] &&
            x <= activity.pointRects[0][1] &&
            y >= activity.pointRects[0][2] &&
            y <= activity.pointRects[0][3]) {
         activity.setPhotoCameraIcon();
         // Marks a photo as pending, so the next second or third pointer release calls
         // finishAction.
         actionPending = true;
         activity.takePhotoFlowAlt();
      }
      else if (x >= activity.pointRects[1][0] &&
            x <= activity.pointRects[1][1] &&
            y >= activity.pointRects[1][2] &&
            y <= activity.pointRects[1][3]) {
         activity.recordVideoFlowAlt();
      }
      else if (x >= activity.pointRects[5][0] &&
              x <= activity.pointRects[5][1] &&
            y >= activity.pointRects[5][2] &&
            y <= activity.pointRects[5][3]) {
         activity.toggleSpeedMode();
      }
      else if (x >= activity.pointRects[3][0] &&
            x <= activity.pointRects[3][1] &&
            y >= activity.pointRects[3][2] &&
            y <= activity.pointRects[3][3]) {
         activity.toggleGravityMode();
      }
   }

   private void decreaseThrottle() {

      // Lowers pitchTrim one step with a floor of 5, then refreshes yawTrimOffset, which is
      // derived from pitchTrim.
      pitchTrim--;
      if (pitchTrim <= 5) {
         pitchTrim = 5;
      }
      yawTrimOffset = (byte) computeYawOffset(pitchTrim);
      // Saved only when the stored mode is odd; the arguments follow the settings index order.
      if (settingsMode % 2 == 1) {
         prefs.saveSettings(settingsMode, yawTrim, throttleTrim, pitchTrim, rollTrim);
      }

      // Sounds are created on first use and reused afterwards.
      if (moveSound == null) {
         moveSound = new Media(activity, R.drawable.anjian2);
      }
      if (centerSound == null) {
         centerSound = new Media(activity, R.drawable.anjian4);
      }

      // A distinct sound plays when the trim lands on the center value 48.
      if (pitchTrim == 48) {
         centerSound.play(); // center sound
      } else {
         moveSound.play(); // move sound
      }
   }

   private void increaseThrottle() {

      pitchTrim += 1;
      // With trimMax 96, any value of 92 or more is pulled back to 91, so pitchTrim stays in
      // 5..91.
      if (pitchTrim >= trimMax - 4) {
         pitchTrim = trimMax - 5;
      }

      yawTrimOffset = (byte) computeYawOffset(pitchTrim);
      if (settingsMode % 2 == 1) {
         prefs.saveSettings(settingsMode, yawTrim, throttleTrim, pitchTrim, rollTrim);
      }

      if (moveSound == null) {
         moveSound = new Media(activity, R.drawable.anjian2);
      }
      if (centerSound == null) {
         centerSound = new Media(activity, R.drawable.anjian4);
      }

      if (pitchTrim == 48) {
         centerSound.play(); // center sound
      } else {
         moveSound.play(); // move sound
      }
   }

   private void decreaseRollTrim() {
      // For two device models roll trim buttons do nothing at all, including sound.
      if (DeviceSettings.deviceModel != "EXPLORATION_UFO" && DeviceSettings.deviceModel != "ABE_720P_UFO") {
         rollTrim -= 1;
         // rollTrim is kept within 2..95 once trimMax is 96.
         if (rollTrim <= 2) {
            rollTrim = 2;
         }

         rollTrimOffset = (byte) computeRollOffset(rollTrim); // roll trim down
         if (settingsMode % 2 == 1) {
            prefs.saveSettings(settingsMode, yawTrim, throttleTrim, pitchTrim, rollTrim);
         }
         if (moveSound == null) {
            moveSound = new Media(activity, R.drawable.anjian2);
         }
         if (centerSound == null) {
            centerSound = new Media(activity, R.drawable.anjian4);
         }
         if (rollTrim == 48) {
            centerSound.play(); // center position sound
         } else {
            moveSound.play(); // move to left sound
         }
      }
   }

   private void increaseRollTrim() {
      if (DeviceSettings.deviceModel != "EXPLORATION_UFO" && DeviceSettings.deviceModel != "ABE_720P_UFO") {
         rollTrim += 1;
         if (rollTrim >= trimMax) {
            rollTrim = trimMax - 1;
         }

         rollTrimOffset = (byte) computeRollOffset(rollTrim); // roll trim up
         if (settingsMode % 2 == 1) {
            prefs.saveSettings(settingsMode, yawTrim, throttleTrim, pitchTrim, rollTrim);
         }
         if (moveSound == null) {
            moveSound = new Media(activity, R.drawable.anjian2);
         }
         if (centerSound == null) {
            centerSound = new Media(activity, R.drawable.anjian4);
         }
         if (rollTrim == 48) {
            centerSound.play(); // center sound
         } else {
            moveSound.play(); // move to right sound
         }
      }
   }

   private void moveUpward() {
      Log.e("", "Deal_UpWard_wt");
      // Lowers throttleTrim with a floor of 4 and refreshes pitchTrimOffset from it.
      throttleTrim -= 1;
      if (throttleTrim <= 4) {
         throttleTrim = 4;
      }

      pitchTrimOffset = (byte) computePitchOffset(throttleTrim);

      if (settingsMode % 2 == 1) {
         prefs.saveSettings(settingsMode, yawTrim, throttleTrim, pitchTrim, rollTrim);
      }

      // Unlike the other trim handlers this one does not create the sounds, so it expects
      // moveSound and centerSound to already exist.
      if (throttleTrim == 48) {
         centerSound.play(); // center position
      } else {
         moveSound.play(); // move up sound
      }

   }

   private void moveDownward() {

      Log.e("", "Deal_UpDown_wt");
      throttleTrim += 1;
      // Capped at trimMax - 4, so throttleTrim stays in 4..92.
      if (throttleTrim >= trimMax - 4) {
         throttleTrim = trimMax - 4;
      }
      pitchTrimOffset = (byte) computePitchOffset(throttleTrim);
      if (settingsMode % 2 == 1) {
         prefs.saveSettings(settingsMode, yawTrim, throttleTrim, pitchTrim, rollTrim);
      }
      if (throttleTrim == 48) {
         centerSound.play(); // center position sound
      } else
         moveSound.play(); // move down sound
   }

   public int computePitchOffset(int trimValue) {
      // Pixel shift of the side indicator; trimHeight 182 gives 182/47 = 3 px per step, so a value
      // of 58 moves it 30 px.
      throttleStep = (trimValue - trimCenter) * (trimHeight / 47);
      //handler添加
      Log.e("BRight", "---SetStride---");
      if (pitchHandler != null) {
         Log.e("BRight", "---PitchDrawHandler---");
         uiHandler.post(pitchHandler);
      } else {
         Log.e("BRight", "---NULL---");
      }
      // The result comes from the throttleTrim field, not the argument, so callers assign
      // throttleTrim first; 40 gives 48 - 40 = 8.
      return trimCenter - throttleTrim;
   }

   public int computeRollOffset(int rollTrimValue) {
      // Same per-step pixel scaling as above, but using trimWidth, for the bottom indicator.
      rollStep = (rollTrimValue - trimCenter) * (trimWidth / 47);
      //handler添加
      Log.e("BRight", "---SetMoveW---");
      if (yawRollHandler != null) {
         Log.e("BRight", "---Yaw Roll DrawHandler---");
         uiHandler.post(yawRollHandler);
      } else {
         Log.e("BRight", "---SetMoveW NULL---");
      }
      // Returns rollTrim - trimCenter from the field; 52 gives 4.
      return rollTrim - trimCenter;
   }

   public int computeYawOffset(int yawTrimValue) {
      // Uses the argument for the pixel step but returns pitchTrim - trimCenter from the field.
      pitchStep = (yawTrimValue - trimCenter) * (trimWidth / 47);
      //handler添加
      Log.e("BRight", "---SetOffset---");
      if (yawRollHandler != null) {
         Log.e("BRight", "---Yaw Roll DrawHandler---");
         uiHandler.post(yawRollHandler);
      } else {
         Log.e("BRight", "---SetOffset NULL---");
      }
      return pitchTrim - trimCenter;
   }

   @SuppressWarnings("static-access")
   private void moveLeftStick(int newX, int newY, boolean send) {
      // With send false the whole method is skipped, leaving stick position and outputs unchanged.
      if (send) {
         int prevThrottle = throttleLevel;

         // For non-zero control types with an odd dualStickMode, x is pinned so this stick moves
         // only vertically.
         if (controllerType != 0 && dualStickMode % 2 == 1) {
            newX = stickX[0];
         }

         // Measured from (centerX[0], centerY[1]). Once the distance reaches rangeY, the point is
         // replaced by geometryUtil.endPoint with radius rangeY.
         if (geometryUtil.distance(newX, newY, centerX[0], centerY[1]) >= rangeY) {
            tmpPoint = geometryUtil.endPoint(newX, newY, centerX[0], centerY[1], rangeY);
            // Horizontal offsets within deadZone snap to center; this is why the dead-zone
            // branches below can produce zero.
            if (Math.abs(tmpPoint.x - centerX[0]) > deadZone) {
               stickX[0] = tmpPoint.x;
            } else {
               stickX[0] = centerX[0];
            }
            stickY[0] = tmpPoint.y;
         } else {
            if (Math.abs(newX - centerX[0]) > deadZone) {
               stickX[0] = newX;
            } else {
               stickX[0] = centerX[0];
            }
            stickY[0] = newY;
         }

         // Roll from the left stick: 120 px right, with deadZone 30 and rangeYOuter 210, gives
         // (120-30)*80/210 = 34, later offset to 162.
         if (controllerType == 0) {
            if (stickX[0] - centerX[0] >= deadZone) {
               rollValue = (stickX[0] - centerX[0] - deadZone) * 80 / rangeYOuter;
            } else if (centerX[0] - stickX[0] >= deadZone) {
               rollValue = (stickX[0] - centerX[0] + deadZone) * 80 / rangeYOuter;
            } else {
               rollValue = 0;
            }
         } else if (dualStickMode % 2 != 1) {
            if (Math.abs(stickX[0] - centerX[0]) > deadZone) {
               if (stickX[0] > centerX[0]) {
                  yawValue = (stickX[0] - centerX[0] - deadZone) * gravityHalfRange / rangeXInner;
                  yawValue = (int) (yawValue * gravitySensitivity);
               } else {
                  yawValue = (stickX[0] - centerX[0] + deadZone) * gravityHalfRange / rangeXInner;
                  yawValue = (int) (yawValue * gravitySensitivity);
               }
            } else {
               // The stick was already snapped to center here, so this gives 0.
               yawValue = (stickX[0] - centerX[0]) * gravityHalfRange / rangeXInner;
               yawValue = (int) (yawValue * gravitySensitivity);
            }
         }

         // Within 10 px of the bottom of the box, throttle is cut to 0; some device models also
         // trigger activity.resetFlyBack().
         if (Math.abs(stickMaxY[0] - stickY[0]) <= 10) {
            throttleLevel = 0x00;
            if (DeviceSettings.deviceModel == "KY_UFO" || DeviceSettings.deviceModel == "VIVITAR_UFO" ||
                  DeviceSettings.deviceModel == "XINXUN_FPV" || DeviceSettings.deviceModel == "NERF_DRONE" ||
                  DeviceSettings.deviceModel == "ABE_UFO") {
                activity.resetFlyBack();
            }
         } else if (stickY[0] == centerY[1]) {
            throttleLevel = 0x80;
         } else if (stickY[0] > centerY[1]) {
            // Throttle is measured from the right stick's center y; 115 px above it with
            // rangeYInner 230 gives 115*128/230 + 128 = 192.
            this.throttleLevel = ((centerY[1] - stickY[0]) * 0x80) / rangeYInner + 0x80;
         } else if (stickY[0] < centerY[1]) {
            this.throttleLevel = ((centerY[1] - stickY[0]) * 0x80) / rangeYInner + 0x80;
         }
         if (this.throttleLevel > 255) {
            this.throttleLevel = 255;
         }

         // Adds neutral and trim to the centered roll or yaw; one device model also scales roll by
         // gravitySensitivity.
         if (controllerType == 0) {
            if (DeviceSettings.deviceModel == "EXPLORATION_UFO") {
               rollValue = (int) (0x80 + (rollValue * gravitySensitivity) + rollTrimOffset);
            } else {
               rollValue += 128 + rollTrimOffset;
            }
         } else if (dualStickMode % 2 == 0) {
            yawValue += 128 + yawTrimOffset; // left stick, yaw
         }

         // For two device models, any change in throttle calls activity.resetFlyBack().
         if ((DeviceSettings.deviceModel == "ABE_720P_UFO" || DeviceSettings.deviceModel == "JJRC_UFO") && prevThrottle != throttleLevel) {
            activity.resetFlyBack();

         }
         // upper, lower bound checking
         if (yawValue < 1) {
            // Yaw and pitch are clamped to 1..255.
            yawValue = 1;
         } else if (yawValue > 255) {
            yawValue = 255;
         }

         if (pitchValue < 1) {
            pitchValue = 1;
         } else if (pitchValue > 255) {
            pitchValue = 255;
         }
      }
   } // end moveLeftStick

   @SuppressWarnings("static-access")
   private void moveRightStick(int newX, int newY, boolean send) {
      if (send) {
         int prevPitch = pitchValue;

         // Pins y for non-zero control types with an odd dualStickMode, so only the horizontal
         // axis changes.
         if (controllerType != 0 && dualStickMode % 2 == 1) {
            newY = stickY[1];
         }
         if (geometryUtil.distance(newX, newY, centerX[1], centerY[1]) >= rangeX) {
            tmpPoint = geometryUtil.endPoint(newX, newY, centerX[1], centerY[1], rangeX);
            if (Math.abs(tmpPoint.x - centerX[1]) > deadZone) {
               stickX[1] = tmpPoint.x;
            } else {
               stickX[1] = centerX[1];
            }

            // Each axis snaps to center separately when it is within deadZone.
            if (Math.abs(tmpPoint.y - centerY[1]) > deadZone) {
               stickY[1] = tmpPoint.y;
            } else {
               stickY[1] = centerY[1];
            }
         } else {
            if (Math.abs(newX - centerX[1]) > deadZone) {
               stickX[1] = newX;
            } else {
               stickX[1] = centerX[1];
            }
            if (Math.abs(newY - centerY[1]) > deadZone) {
               stickY[1] = newY;
            } else {
               stickY[1] = centerY[1];
            }
         }

         // Yaw: 120 px right with deadZone 30, gravityHalfRange 80 and rangeXInner 210 gives 34,
         // then 17 at sensitivity 0.5, later 145.
         if (controllerType == 0) {
            if (Math.abs(stickX[1] - centerX[1]) > deadZone) {
               if (stickX[1] > centerX[1]) {
                  yawValue = (stickX[1] - centerX[1] - deadZone) * gravityHalfRange / rangeXInner;
                  yawValue = (int) (yawValue * gravitySensitivity);
               } else {
                  yawValue = (stickX[1] - centerX[1] + deadZone) * gravityHalfRange / rangeXInner;
                  yawValue = (int) (yawValue * gravitySensitivity);
               }
            } else {
               yawValue = (stickX[1] - centerX[1]) * gravityHalfRange / rangeXInner;
               yawValue = (int) (yawValue * gravitySensitivity);
            }
         } else {
            // Roll uses a fixed 80 scale, so it is unaffected by gravitySensitivity or the gravity
            // range.
            if (stickX[1] - centerX[1] >= deadZone) {
               rollValue = (stickX[1] - centerX[1] - deadZone) * 80 / rangeYOuter;
            } else if (centerX[1] - stickX[1] >= deadZone) {
               rollValue = (stickX[1] - centerX[1] + deadZone) * 80 / rangeYOuter;
            } else {
               rollValue = 0;
            }
         }

         // In odd dual-stick mode only roll is produced; & 255 wraps rather than clamps, so 300
         // becomes 44.
         if (dualStickMode % 2 == 1) {
            if (DeviceSettings.deviceModel == "EXPLORATION_UFO") {
               rollValue = (int) (rollValue * gravitySensitivity + 128 + rollTrimOffset);
            } else {
               rollValue = (rollValue + 128 + rollTrimOffset) & 255;
            }
         } else {
            // Screen y grows downward, so the sign is flipped; pushing the stick up gives positive
            // pitch.
            if (Math.abs(stickY[1] - centerY[1]) > deadZone) {
               if (stickY[1] > centerY[1]) {
                  pitchValue = -((stickY[1] - centerY[1] - deadZone) * gravityHalfRange / rangeXInner);
                  pitchValue = (int) (pitchValue * gravitySensitivity);
               } else {
                  pitchValue = -((stickY[1] - centerY[1] + deadZone) * gravityHalfRange / rangeXInner);
                  pitchValue = (int) (pitchValue * gravitySensitivity);
               }


               if (DeviceSettings.deviceModel == "KY_UFO" ||
                     DeviceSettings.deviceModel == "XINXUN_FPV" || DeviceSettings.deviceModel == "NERF_DRONE" || DeviceSettings.deviceModel == "VIVITAR_UFO") {
                  // With rangeXInner 210, pushing forward more than 105 px triggers
                  // activity.resetFlyBack() for these device models.
                  if (centerY[1] - stickY[1] > rangeXInner / 2) {
                     activity.resetFlyBack();
                  }
               }
               if (DeviceSettings.deviceModel == "ABE_UFO") {
                  if (Math.abs(centerY[1] - stickY[1]) > rangeXInner / 2) {
                     activity.resetFlyBack();
                  }
               }

            } else {
               pitchValue = (centerY[1] - stickY[1]) * gravityHalfRange / rangeXInner;
               pitchValue = (int) (pitchValue * gravitySensitivity);
            }
            //向左向右旋转飞机
            if ((Math.abs(newX - centerX[1]) >= ((rangeX * 7) / 8)) && (Math.abs(newY - centerY[1]) <= (rangeX / 8)) && activity.isRotate360Active()) {
               if (newX < centerX[1]) {
                  yawValue = 1;
                  setLeftRoll();
               } else {
                  yawValue = 0xff;
                  setRightRoll();
               }
               if (DeviceSettings.deviceModel == "GX_WIFIUFO" || DeviceSettings.deviceModel == "JJRC_UFO" || DeviceSettings.deviceModel == "HISKY_FPV") {
                  activity.setHighLimit(false);
               }
            } else {
               // Neutral and trim are added only when no sideways flip was requested, since a flip
               // sets yaw directly.
               if (controllerType == 0) {
                  yawValue += 128 + yawTrimOffset;
               } else {
                  if (DeviceSettings.deviceModel == "EXPLORATION_UFO") {
                     rollValue = (int) ((rollValue * gravitySensitivity) + 128 + rollTrimOffset);
                  } else {
                     rollValue = ((rollValue + 128 + rollTrimOffset) & 255);
                  }
               }
            }
            //向前向后翻滚
            if ((Math.abs(newY - centerY[1]) >= ((rangeX * 7) / 8)) && (Math.abs(newX - centerX[1]) <= (rangeX / 8)) && activity.isRotate360Active()) {
               if (newY < centerY[1]) {
                  pitchValue = 0xff;
                  setFrontRoll();
               } else {
                  pitchValue = 0x01;
                  setBackRoll();
               }
               if (DeviceSettings.deviceModel == "GX_WIFIUFO" || DeviceSettings.deviceModel == "JJRC_UFO" || DeviceSettings.deviceModel == "HISKY_FPV") {
                  activity.setHighLimit(false);
               }
            } else {
               pitchValue = pitchValue + 128 + pitchTrimOffset;
            }
         }

         // For two device models, any change in pitch calls activity.resetFlyBack().
         if ((DeviceSettings.deviceModel == "ABE_720P_UFO" || DeviceSettings.deviceModel == "JJRC_UFO") && prevPitch != pitchValue) {
            activity.resetFlyBack();
         }
         // upper, lower bound checking
         if (yawValue < 1) {
            yawValue = 1;
         } else if (yawValue > 255) {
            yawValue = 255;
         }

         if (pitchValue < 1) {
            pitchValue = 1;
         } else if (pitchValue > 255) {
            pitchValue = 255;
         }
      }
   }

   public void setGravityMode(int mode) {
      // Mode 2 turns on tilt control, stops auto-centering and widens the output range. Any other
      // mode restores centering only if tilt was active.
      gravityMode = mode;
      if (mode == 2) {
         gravityActive = true;
         autoCenter = false;
         setGravityControlDataRange(true);
      } else {
         // Leaving tilt mode recenters the right stick and sets yaw and pitch to neutral.
         if (gravityActive) {
            // leaving gravity control, center the right stick
            autoCenter = true;
            stickX[1] = centerX[1];
            stickY[1] = centerY[1];
            yawValue = 0x80;
            pitchValue = 0x80;
            gravityActive = false;
         }
         setGravityControlDataRange(false);
      }
   }

   public void onGravityChanged(float accelx, float accely) {
	   // Converts tilt to a percentage clamped to -100..100; 9 gives 9/90*200 = 20, and 45 or more
	   // gives 100.
	   int tempX = (int) Math.rint(accelx / 90 * 100 * 2);
	   int tempY = (int) Math.rint(accely / 90 * 100 * 2);
	   tempX = tempX > 100 ? 100 : tempX;
	   tempX = tempX < -100 ? -100 : tempX;
	   tempY = tempY > 100 ? 100 : tempY;
	   tempY = tempY < -100 ? -100 : tempY;

	   // Type 0 moves the actual stick positions and reuses the stick mappings; the left stick
	   // follows tilt only while autoCenter is on.
	   if (controllerType == 0) {
         if (autoCenter) {
            // tempY is a percent of rangeY; 50 with rangeY 240 puts the stick 120 px below center.
            stickY[0] = (tempY * rangeY + centerY[0] * 100) / 100;
            moveLeftStick(centerX[0], stickY[0], true);
         }
         stickY[1] = (tempY * rangeX + centerY[1] * 100) / 100;
         stickX[1] = (tempX * rangeX + centerX[1] * 100) / 100;
         moveRightStick(stickX[1], stickY[1], true);
	   } else {
		   // Other types compute a virtual point without moving the drawn stick; 20% of rangeX 240
		   // gives 48 px.
		   rawX = (tempX * rangeX + centerX[1] * 100) / 100;
		   rawY = (tempY * rangeX + centerY[1] * 100) / 100;
         if (Math.abs(rawX - centerX[1]) > deadZone) {
            if (rawX > centerX[1]) {
               yawValue = (rawX - centerX[1] - deadZone) * gravityHalfRange / rangeXInner;
               yawValue = (int) (yawValue * gravitySensitivity);
            } else {
               yawValue = (rawX - centerX[1] + deadZone) * gravityHalfRange / rangeXInner;
               yawValue = (int) (yawValue * gravitySensitivity);
            }
         } else {
            yawValue = (rawX - centerX[1]) * gravityHalfRange / rangeXInner;
            yawValue = (int) (yawValue * gravitySensitivity);
         }

         if (Math.abs(rawY - centerY[1]) > deadZone) {
            if (rawY > centerY[1]) {
               pitchValue = -((rawY - centerY[1] - deadZone) * gravityHalfRange / rangeXInner);
               pitchValue = (int) (pitchValue * gravitySensitivity);
            } else {
               pitchValue = -((rawY - centerY[1] + deadZone) * gravityHalfRange / rangeXInner);
               pitchValue = (int) (pitchValue * gravitySensitivity);
            }
         } else {
            pitchValue = (centerY[1] - rawY) * gravityHalfRange / rangeXInner;
            pitchValue = (int) (pitchValue * gravitySensitivity);
         }
         // For the 48 px example: (48-30)*80/210 = 6, then 3 at sensitivity 0.5, and 131 after
         // adding 128 with zero trim.
         yawValue += 128 + yawTrimOffset;
         pitchValue += 128 + pitchTrimOffset;
         // upper, lower bound checking
         if (yawValue < 1) {
            yawValue = 1;
         } else if (yawValue > 255) {
            yawValue = 255;
         }

         if (pitchValue < 1) {
            pitchValue = 1;
         } else if (pitchValue > 255) {
            pitchValue = 255;
         }
      }
   }

   public void updateThrottlePosition() {
		// Inverse of the left stick mapping, using rangeY above center and rangeYInner below; 192
		// gives 120 px above centerY[1] with rangeY 240.
		if (throttleLevel > 128) {
			stickY[0] = centerY[1] - ((throttleLevel - 128) * (rangeY)) / 128;
		} else if (throttleLevel == 0) {
			// Throttle 0 places the stick rangeYInner + deadZone below center, for example 260 px,
			// well past the cut-off zone.
			stickY[0] = centerY[1] + rangeYInner + deadZone;
		} else {
			stickY[0] = centerY[1] + ((128 - throttleLevel) * rangeYInner) / 128;
		}
   }

   /**
    * If the last touch lies in a stick box, the stick is re-evaluated. Otherwise yaw and pitch
    * deflections are rescaled around neutral plus trim.
    */
   public void applyScale(float scale) {
      if (touchX > stickMinX[0] && touchX <= stickMaxX[0] && touchY >= stickMinY[0]
            && touchY <= stickMaxY[0] && controlState == 1) {
         moveLeftStick(touchX, touchY, true);
      } else if (touchX > stickMinX[1] && touchX <= stickMaxX[1] && touchY >= stickMinY[1] && touchY <= stickMaxY[1] && controlState == 1) {
         if (dualStickMode % 2 == 1) {
            moveRightStick(touchX, touchY, true);
         } else {
            moveRightStick(touchX, touchY, autoCenter);
         }
      } else {
         if (scale == scaleFull) {
            // Assumes the previous scale was 0.75; a deflection of 30 becomes 30/0.75*1.0 = 40.
            // The other branches assume 0.5 before 0.75 and 1.0 before 0.5.
            pitchValue = (int) ((((pitchValue - pitchTrimOffset) - 128) / scaleThreeQuarter) * scale) + 128 + pitchTrimOffset;
            yawValue = (int) ((((yawValue - yawTrimOffset) - 128) / scaleThreeQuarter) * scale) + 128
                  + yawTrimOffset;
         }
         if (scale == scaleThreeQuarter) {
            pitchValue = (int) ((((pitchValue - pitchTrimOffset) - 128) / scaleHalf) * scale) + 128 + pitchTrimOffset;
            yawValue = (int) ((((yawValue - yawTrimOffset) - 128) / scaleHalf) * scale) + 128
                  + yawTrimOffset;
         }
         if (scale == scaleHalf) {
            pitchValue = (int) ((((pitchValue - pitchTrimOffset) - 128) / scaleFull) * scale) + 128 + pitchTrimOffset;
            yawValue = (int) ((((yawValue - yawTrimOffset) - 128) / scaleFull) * scale) + 128
                  + yawTrimOffset;
         }

      }
   }

    private gx_PreferenServer prefs;

    public void reloadSettings() {
      // Reloads the trims from prefs and recomputes their offsets; channel values keep their
      // current numbers until the sticks move again.
      settings = prefs.loadSettings();
      settingsMode = settings[0];
      pitchTrim = settings[3];
      yawTrim = settings[1];
      rollTrim = settings[4];
      throttleTrim = settings[2];
      yawTrimOffset = (byte) computeYawOffset(pitchTrim);
      pitchTrimOffset = (byte) computePitchOffset(throttleTrim);
      rollTrimOffset = (byte) computeRollOffset(rollTrim);
   }

   // roll function
   public boolean getLeftRoll()
   {
      // Reports a left-flip request once: the flag is cleared as it is read.
      boolean returnValue = leftRollFlag;
      if (leftRollFlag)
      { leftRollFlag = false; }
      return returnValue;
   }

   private void setLeftRoll() {
      // Clears the other three flags so only one flip direction is pending.
      this.leftRollFlag = true;
      this.rightRollFlag = false;
      this.frontRollFlag = false;
     this.backRollFlag = false;
   }

   public boolean getRightRoll() {
      boolean returnValue = rightRollFlag;
      if (rightRollFlag) {
         rightRollFlag = false;
      }
      return returnValue;
   }

   private void setRightRoll() {
      this.leftRollFlag = false;
      this.rightRollFlag = true;
      this.frontRollFlag = false;
      this.backRollFlag = false;
   }

   public boolean getFrontRoll() {
      boolean returnValue = frontRollFlag;
      if (frontRollFlag) {
         frontRollFlag = false;
      }
      return returnValue;
   }

   private void setFrontRoll() {
      this.leftRollFlag = false;
      this.rightRollFlag = false;
      this.frontRollFlag = true;
      this.backRollFlag = false;
   }

   public boolean getBackRoll() {
      boolean returnValue = backRollFlag;
      if (backRollFlag) {
         backRollFlag = false;
      }
      return returnValue;
   }

   private void setBackRoll() {
      this.leftRollFlag = false;
      this.rightRollFlag = false;
      this.frontRollFlag = false;
      this.backRollFlag = true;
   }
   // end roll

   private void setGravityControlDataRange(boolean mapToFullRange) {
      // The full range sets gravityHalfRange to 127; otherwise 0xa0 gives 80.
      if (mapToFullRange) {
         gravityRange = 0xff;
      } else {
         gravityRange = 0x000000a0;
      }
      gravityHalfRange = gravityRange / 2;
   }

}// end gx_Rudder
