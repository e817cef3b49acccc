/*
 * Checks for other senders on the local network over UDP. It broadcasts this device's IP address
 * on port 8888 and then listens on the same port. A message equal to its own address is its own
 * broadcast coming back and is ignored. If a different address arrives while manager.windowPassed
 * is still false, it clears manager.running, closes the socket and ends. After the window has
 * passed, it answers each foreign address by broadcasting its own address again.
 */
package com.bellaRex;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

class ConflictDetectThread extends Thread {

    final bellaRex_Manager manager;

    ConflictDetectThread(bellaRex_Manager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {

        DatagramSocket ds = null;
        try {
            // Binding port 8888 fails if the port is already taken, and the thread then ends
            // without broadcasting.
            ds = new DatagramSocket(8888);
        } catch (SocketException e1) {
            e1.printStackTrace();
            return;
        }
        InetAddress ia = null;
        try {
            // The drone.host system property can override the broadcast target. If the lookup
            // fails, ia stays null.
            ia = InetAddress.getByName(System.getProperty("drone.host", "192.168.4.255"));
        } catch (UnknownHostException e1) {
            e1.printStackTrace();
        }
        Log.e("conflict", "本机地址" + manager.getIpAddress());
        // The payload is the IP address string in the platform default charset, so received
        // payloads are compared as text.
        byte[] data = manager.getIpAddress().getBytes();
        DatagramPacket dp = new DatagramPacket(data, data.length, ia, 8888);
        try {
            ds.setBroadcast(true);
            ds.send(dp);
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        // receive
        byte[] buf = new byte[256];
        DatagramPacket packet = new DatagramPacket(buf, buf.length);

        // Only the conflict branch leaves this loop; an exception in one pass is logged and
        // listening resumes.
        while (true) {
            try {
                ds.receive(packet);
                String strMsg = null;
                // getLength keeps only the bytes of this datagram, since buf is reused across
                // receives and holds at most 256 bytes.
                strMsg = new String(buf, 0, packet.getLength());
                if (strMsg != null && !strMsg.isEmpty()) {
                    if (!(strMsg.compareTo(manager.getIpAddress()) == 0)) {
                        Log.e("conflict", "收到--其他地址");
                        // Before the window has passed, a foreign address counts as a conflict:
                        // running is cleared and listening stops.
                        if (!manager.windowPassed) {
                            Log.e("conflict", "时间未溢出时收到!");
                            manager.running = false;
                            ds.close();
                            return;
                        } else {
                            try {
                                Log.e("conflict", "收到" + strMsg);
                                ds.setBroadcast(true);
                                // Once the window has passed, the same own-address packet is
                                // re-sent in reply to each foreign address.
                                ds.send(dp);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Log.e("conflict", "收到--本机地址");
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
