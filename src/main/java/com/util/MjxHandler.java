/*
 * Pairs the MJX stream client, which handles preview, snapshots and recording, with a UDP socket
 * that carries control bytes to the device. The constructor gives the client the host and parsed
 * port. Initialize binds the socket to the local port and resolves the host, and sendData needs
 * both steps to have succeeded. Disconnect resets the client's stream state, then closes the
 * socket if one was opened.
 */
package com.util;

import android.content.Context;

import com.stream.clientMJX;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

public class MjxHandler extends WiFiHandler {
	private DatagramSocket socket = null;
	private InetAddress address = null;
	private String host;
	private int port;
	private int localPort;
	private clientMJX mjxClient;
	
	public MjxHandler(Context context, String host, String port, String localPort, int handlerType) {
		super(handlerType);
		this.host = host;
		// A non-numeric port or local port makes the constructor throw NumberFormatException.
		this.port = Integer.parseInt(port);
		this.localPort = Integer.parseInt(localPort);
		mjxClient = new clientMJX(context);
		mjxClient.setServerAddress(host, this.port);
	}

	@Override
	public boolean connect(Object _this) {
		// Reports true without waiting for the stream to start.
		mjxClient.startStreaming();
		return true;
	}

	@Override
	public void disconnect(Object _this) {
		mjxClient.resetStreamState();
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
		if (socket == null || address == null) {
			return;
		}
		try {
			// The destination is port 60034, independent of the port field passed to the client.
			DatagramPacket packet = new DatagramPacket(data, data.length, address, 60034);
			socket.send(packet);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean savePhoto(Object _this, String path) {
		mjxClient.takeSnapshot();
		return true;
	}

	@Override
	public void startRecording(Object _this) {
		mjxClient.startRecording();
	}

	@Override
	public void stopRecording(Object _this) {
		mjxClient.stopRecording();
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
