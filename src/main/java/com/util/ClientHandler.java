/*
 * Drives a camera through the stream client for preview, photos and recording, and sends control
 * bytes as UDP datagrams from a socket bound to the local port. The constructor parses both ports
 * and gives the host and port to the client. Initialize must then open the socket and resolve the
 * host before sendData does anything. Disconnect stops the preview and closes that socket.
 */
package com.util;

import android.content.Context;

import com.stream.client;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class ClientHandler extends WiFiHandler {
	private DatagramSocket socket = null;
	private InetAddress address = null;
	private String host;
	private int port;
	private int localPort;
	private client deviceClient;

	public ClientHandler(Context context, String host, String port,
			String localPort, int handlerType) {
		super(handlerType);
		this.host = host;
		// Both port strings must be numeric, or Integer.parseInt throws NumberFormatException out
		// of the constructor.
		this.port = Integer.parseInt(port);
		this.localPort = Integer.parseInt(localPort);
		deviceClient = new client(context);
		deviceClient.setServerAddress(host, this.port);
	}

	@Override
	public boolean connect(Object _this) {
		deviceClient.toggleStreaming();
		return true;
	}

	@Override
	public void disconnect(Object _this) {
		deviceClient.stopPreview();
		if (socket != null) {
			socket.close();
		}
	}

	@Override
	public void initialize(Object _this) {
		try {
			socket = new DatagramSocket(localPort);
			address = InetAddress.getByName(host);
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void sendData(byte[] data) {
		// Without a successful initialize, the data is dropped silently.
		if (socket == null || address == null) {
			return;
		}
		try {
			// Datagrams go to port 60034 on the host; the parsed port is used only for the
			// client's server address.
			DatagramPacket packet = new DatagramPacket(data, data.length,
					address, 60034);
			socket.send(packet);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean savePhoto(Object _this, String path) {
		deviceClient.takePhoto();
		return true;
	}

	@Override
	public void startRecording(Object _this) {
		deviceClient.startRecording();
	}

	@Override
	public void stopRecording(Object _this) {
		deviceClient.stopRecording();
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
