/*
 * Serializes a JSONObject once and writes the bytes over a single socket. It returns true only
 * when that write finished without an exception.
 */
package app.ads.internal;

import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Sends one report as UTF-8 JSON to the stats host: a UDP datagram when the UDP port is set, else
 * over a TCP connection to the TCP port. Nothing is read back.
 */
public final class Uploader {
    public static boolean upload(String host, int tcpPort, int udpPort, JSONObject data) {
        byte[] bytes = data.toString().getBytes(StandardCharsets.UTF_8);
        try {
            // UDP wins when both ports are set: udp 9000 with tcp 8000 sends a datagram and never
            // opens TCP. A port of 0 or below counts as unset.
            if (udpPort > 0) {
                try (DatagramSocket socket = new DatagramSocket()) {
                    socket.send(new DatagramPacket(bytes, bytes.length, InetAddress.getByName(host), udpPort));
                }
                return true;
            }
            if (tcpPort > 0) {
                try (Socket socket = new Socket(host, tcpPort)) {
                    OutputStream out = socket.getOutputStream();
                    out.write(bytes);
                    out.flush();
                }
                return true;
            }
        } catch (Exception e) {
            // a lost report is not retried
        }
        // Reached when both ports are 0 or below, or when any step threw, including the host
        // lookup. The return value is the caller's only sign of failure.
        return false;
    }
}
