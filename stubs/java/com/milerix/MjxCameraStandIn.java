/* Stand-in for an MJX Wi-Fi camera (the drone itself; run on 127.0.0.1 by the tests): reads the app's 14-byte hello, answers the
 * 11-byte ack, then sends the JPEG it is handed as MJX frames (05 33 8B 11 11 00, LE32 N, 17 bytes, JPEG). */
package com.milerix;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

class MjxCameraStandIn extends Thread {
	private static final byte[] HELLO = { 0x05, 0x33, (byte) 0x8b, 0x11, 0x0e, 0x00, 0x04, 0, 0, 0, 0, 0, 0, 0 };
	private static final byte[] ACK = { 0x05, 0x33, (byte) 0x8b, 0x11, 0x0f, 0x00, 0x01, 0, 0, 0, 0 };
	private final ServerSocket server;
	private final byte[] frame;

	MjxCameraStandIn(int port, byte[] jpeg) throws IOException {
		server = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"));
		frame = ByteBuffer.allocate(6 + 4 + 17 + jpeg.length).order(ByteOrder.LITTLE_ENDIAN)
				.put(new byte[] { 0x05, 0x33, (byte) 0x8b, 0x11, 0x11, 0x00 }).putInt(17 + jpeg.length)
				.put(new byte[17]).put(jpeg).array();
		setDaemon(true);
		start();
	}

	@Override
	public void run() {
		while (!server.isClosed()) {
			try (Socket s = server.accept()) {
				byte[] hello = new byte[HELLO.length];
				new DataInputStream(s.getInputStream()).readFully(hello);
				if (!Arrays.equals(hello, HELLO)) {
					continue;
				}
				OutputStream out = s.getOutputStream();
				out.write(ACK);
				while (!server.isClosed()) {
					out.write(frame);
					Thread.sleep(50);
				}
			} catch (IOException | InterruptedException e) {
			}
		}
	}

	void close() throws IOException {
		server.close();
	}
}
