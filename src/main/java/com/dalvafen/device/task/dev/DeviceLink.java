/*
 * Sends one JSON request as a UDP datagram and collects text replies on the same socket until a
 * deadline. request stops at the first reply while search keeps listening for the whole window;
 * both go through exchange. hotspot and lan pick the target, and the static overrides, once set,
 * replace the computed addresses for every later call.
 */
package com.dalvafen.device.task.dev;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * How the app reaches devices directly, with JSON datagrams: on the device's hotspot the device is the
 * hotspot's gateway (HOTSPOT_PORT); on a LAN the search goes to the broadcast address (LAN_PORT). Both
 * addresses can be set, for a network whose devices answer elsewhere. Blocking: call off the main thread.
 */
public class DeviceLink {

    public static final int HOTSPOT_PORT = 8800;
    public static final int LAN_PORT = 8801;

    /**
     * Null means the computed default is used; being static, a set value applies to every task.
     */
    private static InetSocketAddress sHotspotAddress;
    private static InetSocketAddress sLanAddress;

    public static void setHotspotAddress(InetSocketAddress address) {
        sHotspotAddress = address;
    }

    public static void setLanAddress(InetSocketAddress address) {
        sLanAddress = address;
    }

    /** The device on the hotspot the phone has joined: the network's gateway. */
    static InetSocketAddress hotspot(Context context) throws IOException {
        if (sHotspotAddress != null) {
            return sHotspotAddress;
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // DhcpInfo packs the IPv4 address with its first octet in the lowest byte, so the bytes
        // are taken low to high.
        int gateway = wifi.getDhcpInfo().gateway;
        byte[] address = {(byte) gateway, (byte) (gateway >> 8), (byte) (gateway >> 16), (byte) (gateway >> 24)};
        return new InetSocketAddress(InetAddress.getByAddress(address), HOTSPOT_PORT);
    }

    static InetSocketAddress lan() throws IOException {
        // The limited broadcast address reaches every host on the local network segment.
        return sLanAddress != null ? sLanAddress
                : new InetSocketAddress(InetAddress.getByName("255.255.255.255"), LAN_PORT);
    }

    /** Sends one request and gives the first answer, or null when none comes within timeoutMs. */
    static String request(InetSocketAddress target, String json, int timeoutMs) throws IOException {
        List<String> answers = exchange(target, json, timeoutMs, true);
        return answers.isEmpty() ? null : answers.get(0);
    }

    /** Sends a probe and gathers every answer that comes within windowMs. */
    static List<String> search(InetSocketAddress target, String json, int windowMs) throws IOException {
        return exchange(target, json, windowMs, false);
    }

    private static List<String> exchange(InetSocketAddress target, String json, int timeoutMs, boolean first)
            throws IOException {
        List<String> answers = new ArrayList<>();
        // A new socket on a free local port per exchange, closed by try-with-resources, so replies
        // must come back to the port the request left from.
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setBroadcast(true);
            byte[] data = json.getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(data, data.length, target));
            // Wall-clock deadline: with timeoutMs 2000 and a reply after 300 ms, request returns
            // at once while search keeps listening for the remaining 1700 ms.
            long end = System.currentTimeMillis() + timeoutMs;
            byte[] buffer = new byte[4096];
            while (System.currentTimeMillis() < end && !(first && !answers.isEmpty())) {
                // Remaining time, at least 1 ms, since a socket timeout of 0 would wait forever.
                socket.setSoTimeout((int) Math.max(1, end - System.currentTimeMillis()));
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    // A datagram longer than the 4096-byte buffer is cut to fit.
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    // A timeout ends the wait; answers already gathered are still returned.
                    break;
                }
                // Copied into a String before the next receive reuses the buffer.
                answers.add(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
            }
        }
        return answers;
    }
}
