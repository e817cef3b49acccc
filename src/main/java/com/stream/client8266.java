/*
 * Drives a video stream through statically bound native calls and records video and photos to
 * external storage. toggleStreaming switches the activity to the surface view and starts a
 * Client8266FrameThread, then installs a Client8266FrameHandler on the caller's looper. That
 * handler decodes each image it receives, turns it 180 degrees if the activity shows reversed
 * video, and sets it as the background. Recording writes to the next free Media_N.avi and photos
 * to the next free IMG_N.png under /WiFiUFO; each path is handed to the native side first, and the
 * finished file is given to the media scanner. Open is called by the constructor and Close by
 * stopPreview.
 */
package com.stream;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.milerix.gxSelectUFOActivity;
import com.gx_mdl_ezfli.R;

import java.io.File;
import java.io.FileOutputStream;
import java.net.Socket;

public class client8266
{

    gxSelectUFOActivity activity;
    /**
     * A boxed flag that is true until toggleStreaming starts the frame thread; stopPreview and a
     * second toggle set it back to true.
     */
    Boolean stopped;
    private String serverUrl;
    private String recordPath;
    private Bitmap spareFrame;
    private Bitmap backgroundFrame;
    Handler frameHandler;
    private Looper handlerLooper;
    private boolean frameReady;
    boolean photoTaken;
    boolean recording;
    private int sequence;
    Socket socket;
    int frameCount;
    private FileOutputStream photoOutput;
    public volatile Bitmap latestFrame;
    private Bitmap currentFrame;
    private Bitmap previousFrame;
    private String videoPath;

    public client8266(Context context)
    {
        activity = null;
        stopped = Boolean.valueOf(true);
        serverUrl = "http://192.168.10.123:7060";
        recordPath = "";
        spareFrame = null;
        backgroundFrame = null;
        frameHandler = null;
        handlerLooper = null;
        frameReady = false;
        photoTaken = false;
        recording = false;
        sequence = 1;
        socket = null;
        frameCount = 0;
        latestFrame = null;
        currentFrame = null;
        previousFrame = null;
        videoPath = null;
        // The cast fails with ClassCastException for any context other than gxSelectUFOActivity.
        activity = (gxSelectUFOActivity)context;
        // The static initializer has loaded the native libraries before any constructor runs.
        Open();
    }

    public void setServerAddress(String serverAddress, int port)
    {
        serverUrl = (new StringBuilder("http://")).append(serverAddress).append(":").append(Integer.toString(port)).toString();
    }

    public void toggleStreaming()
    {
        if(stopped.booleanValue())
        {
            stopped = Boolean.valueOf(false);
            // These activity calls are made directly on the thread that called toggleStreaming,
            // without posting to another handler.
            activity.setSurfaceVisible(true);
            activity.setBackgroundVisible(false);
            activity.disableDrawing();
            (new Client8266FrameThread(this)).start();
        } else
        {
            // Only the flag changes here; the frame thread is neither interrupted nor awaited.
            stopped = Boolean.valueOf(true);
        }
        // Each call, in either branch, builds a new handler on the current thread's Looper and
        // replaces the old one. Looper.myLooper() gives null when the thread has no Looper.
        handlerLooper = Looper.myLooper();
        frameHandler = new Client8266FrameHandler(handlerLooper);
    }

    public void startRecording()
    {
        try
        {
            if(Environment.getExternalStorageState().equals("mounted"))
            {
                String sdPath1 = (new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getParent()))).append("/storage/sdcard1").toString();
                File dir = new File(sdPath1);
            }
            // The file is always placed under the primary external storage directory, whatever the
            // mount check above found.
            File media = Environment.getExternalStorageDirectory();
            String videoName = nextVideoName(media.getAbsolutePath());
            File videoFile = new File((new StringBuilder(String.valueOf(media))).append("/WiFiUFO/UFO_Video/").toString(), videoName);
            // An empty file is created so that the next number probe treats this name as used.
            if(!videoFile.exists())
                videoFile.createNewFile();
            String videoStr = videoFile.getAbsolutePath();
            videoPath = new String(videoStr);
            // The path reaches the native side before on() is called, and videoPath keeps it for
            // the media scan in stopRecording.
            SetAviFileName(videoStr);
            recording = true;
            on();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // If any step throws, recording stays false and the error is only printed.
            recording = false;
        }
    }

    public boolean stopRecording()
    {
        // A call while not recording changes nothing, but the result is still true.
        if(recording)
        {
            recording = false;
            Stop();
            off();
            // The finished video is handed to the media scanner, and Client8266MediaScanListener
            // gets the callback.
            MediaScannerConnection.scanFile(gxSelectUFOActivity.context,
            		new String[] {
            			videoPath
            		}, null, new Client8266MediaScanListener(this));
        }
        return true;
    }

    public String nextPhotoName(String path)
    {
        long number = 1L;
        String dirPath = (new StringBuilder(String.valueOf(path))).append("/WiFiUFO/UFO_Photo/").toString();
        File dir = new File(dirPath);
        if(!dir.exists())
            dir.mkdirs();
        // The probe counts up from 1 and stops at the first missing name, so gaps are reused: if
        // only IMG_2.png exists, the result is IMG_1.png.
        for(; new File((new StringBuilder(String.valueOf(path))).append("/WiFiUFO/UFO_Photo/").toString(), (new StringBuilder("IMG_")).append(number).append(".png").toString()).exists(); number++);
        return (new StringBuilder("IMG_")).append(number).append(".png").toString();
    }

    public String nextVideoName(String path)
    {
        long number = 1L;
        String dirPath = (new StringBuilder(String.valueOf(path))).append("/WiFiUFO/UFO_Video/").toString();
        File dir = new File(dirPath);
        if(!dir.exists())
            dir.mkdirs();
        // With Media_1.avi and Media_2.avi present, the result is Media_3.avi; each step is one
        // existence check.
        for(; new File((new StringBuilder(String.valueOf(path))).append("/WiFiUFO/UFO_Video/").toString(), (new StringBuilder("Media_")).append(number).append(".avi").toString()).exists(); number++);
        return (new StringBuilder("Media_")).append(number).append(".avi").toString();
    }

    public void takePhoto()
    {
        long startTime = System.currentTimeMillis();
        try
        {
            File media = Environment.getExternalStorageDirectory();
            String photoName = nextPhotoName(media.getAbsolutePath());
            File photoFile = new File((new StringBuilder(String.valueOf(media))).append("/WiFiUFO/UFO_Photo/").toString(), photoName);
            if(!photoFile.exists())
                photoFile.createNewFile();
            String photoPath = photoFile.getAbsolutePath();
            SetImaFileName(photoPath);
            // The stream truncates the freshly created file and is closed right after Snapshot();
            // this method writes no bytes through it.
            photoOutput = new FileOutputStream(photoFile);
            Snapshot();
            photoOutput.close();
            MediaScannerConnection.scanFile(gxSelectUFOActivity.context,
            		new String[] {
            			photoPath
            		}, null, new Client8266FileScanListener(this));
            // The flag is set only when every step above succeeded, and set false on any
            // exception.
            photoTaken = true;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            photoTaken = false;
        }
        // The elapsed milliseconds are logged at error level on both success and failure.
        Log.e("", (new StringBuilder("take one photo time")).append(System.currentTimeMillis() - startTime).toString());
    }
    
    public void stopPreview() {
        frameReady = false;
        stopped = true;

        // The default background drawable replaces the last frame on the surface before native
        // Close runs.
        Bitmap bitmapDefault = BitmapFactory.decodeResource(
        		this.activity.getResources(), R.drawable.background);
        this.activity.drawBitmapOnSurface(bitmapDefault);
        Close();
	}
    
    class Client8266FrameHandler extends Handler
    {

        private Bitmap cachedFrame;

        public Client8266FrameHandler(Looper mainLooper)
        {
            super(mainLooper);
            cachedFrame = null;
        }

        @Override
        public void handleMessage(Message message)
        {
            // Only arg1 == 0 is acted on, and its obj must be a byte[] of encoded image data.
            switch(message.arg1)
            {
            case 0:
                // The previous bitmap reference is saved before the new frame is decoded.
                previousFrame = currentFrame;
                // BitmapFactory.decodeByteArray returns null when the bytes are not a decodable
                // image.
                currentFrame = BitmapFactory.decodeByteArray((byte[])message.obj, 0, ((byte[])message.obj).length);
                if(activity.isVideoReversed())
                    currentFrame = BitmapUtil.adjustPhotoRotation(currentFrame, 180);
                activity.setBackgroundBitmap(currentFrame);
                break;
            default:
                break;
            }
        }
    }

	public static native void Open();

	public static native void Close();

	public static native void InsertData(byte[] mVideoDatas, int datalen);

	public static native void HttpStart();

	public static native void SetVideoParam(int sn, int w, int h);

	public static native void Snapshot();

	public static native byte[] GetImage();

	public static native void HttpStop();

	public static native void SetImaFileName(String name);

	public static native void StartRec(String recName);

	public static native void Stop();

	public static native void doSnapshot(byte[] _mjsensorByte, int i);
	
	public static native void SetAviFileName(String name);

	public static native void End();
	
	public static native void on();
	
	public static native void off();

	public static native void Run(byte[] data,int szSrc);

    /**
     * The four libraries load in this order during class initialization; if one is missing, an
     * UnsatisfiedLinkError is thrown then.
     */
    static
    {
        System.loadLibrary("gx_video");
        System.loadLibrary("openal");
        System.loadLibrary("mjpeg_video");
        System.loadLibrary("socket");
    }

}
