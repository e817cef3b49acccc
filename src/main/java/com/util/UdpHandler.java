/*
 * Sends control bytes over UDP only: there is no video, so the connect, photo and recording
 * methods do nothing beyond returning fixed results. Initialize opens the socket and resolves the
 * host, both of which sendData requires. Disconnect closes the socket if one was opened.
 */
package com.util;

import android.content.Context;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class UdpHandler extends WiFiHandler {
	private DatagramSocket socket = null;
	private InetAddress address = null;
	private String host;
	private int port;
	
	public UdpHandler(Context context, String host, String port, int handlerType) {
		super(handlerType);
		this.host = host;
		this.port = Integer.parseInt(port);
	}

	@Override
	public boolean connect(Object _this) {
		return true;
	}

	@Override
	public void disconnect(Object _this) {
		if (socket != null) {
			socket.close();
		}
	}

	@Override
	public void initialize(Object _this) {
		try {
			// The local port comes from the system property drone.localPort when it is set.
			// Otherwise it equals the remote port, so by default the socket sends from the same
			// port number it targets.
			socket = new DatagramSocket(Integer.getInteger("drone.localPort", port));
			address = InetAddress.getByName(host);
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void sendData(byte[] data) {
		// Data is dropped if initialize failed or was never called.
		if (socket == null || address == null) {
			return;
		}
		try {
			DatagramPacket packet = new DatagramPacket(data, data.length, address, port);
			socket.send(packet);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean savePhoto(Object _this, String path) {
		return true;
	}

	@Override
	public void startRecording(Object _this) {

	}

	@Override
	public void stopRecording(Object _this) {

	}

	@Override
	public void startRecordingDevice() {
	}
	
	@Override
	public void stopRecordingDevice() {
	}
	
	@Override
	public boolean isRecording() {
		return false;
	}
}
