/*
 * Streams the microphone to the device: run opens an 8000 Hz mono 16-bit AudioRecord, calls
 * startTalk for userID, and sends each non-empty read until stopTalking clears the flag, then
 * stops the recorder and calls stopTalk.
 */
package com.milerix;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

// talk to the device: records the microphone and sends it until stopTalking()
class TalkThread extends Thread {
	/**
	 * Volatile so a stopTalking call from another thread is seen by the recording loop.
	 */
	private volatile boolean talking;

	void startTalking() {
		talking = true;
		// Thread.start runs only once per object, so a second startTalking throws
		// IllegalThreadStateException.
		start();
	}

	void stopTalking() {
		talking = false;
	}

	@Override
	public void run() {
		int size = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT, size);
		byte[] buffer = new byte[size];
		gxSelectUFOActivity.startTalk(gxSelectUFOActivity.userID);
		recorder.startRecording();
		while (talking) {
			int length = recorder.read(buffer, 0, size);
			if (length > 0) {
				gxSelectUFOActivity.sendTalkData(buffer, length, gxSelectUFOActivity.talkSample,
						gxSelectUFOActivity.talkFormat);
			}
		}
		recorder.stop();
		recorder.release();
		gxSelectUFOActivity.stopTalk();
	}
}
