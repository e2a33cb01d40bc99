// Part of the LAN stand-ins (devices outside the phone, not rebuilt here): the devices on the
// phone's LAN besides the gateways, a 3-inch panel (Panel) and a KNX box (standin.knx.KnxBox).
// They share the gateways' scan port: the gateway stand-in (standin.gateway.Gateway) owns the
// sockets on this machine and offers each datagram to all these devices first; a device answers what
// is meant for it (to the address the datagram came from) and leaves the rest to the gateways.
package standin.panel;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.SocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LanDevices {

    /** A device on the LAN. */
    public interface Device {
        /** Answers the datagram (text) if it is meant for this device; true when it did. */
        boolean answer(DatagramSocket socket, SocketAddress from, String text) throws IOException;
    }

    private static final List<Device> devices = new CopyOnWriteArrayList<>();

    private LanDevices() {
    }

    /** The device joins the LAN. */
    public static void add(Device device) {
        devices.add(device);
    }

    /** The device leaves the LAN (it is switched off). */
    public static void remove(Device device) {
        devices.remove(device);
    }

    /**
     * Offers a datagram the socket received to every device, as a broadcast reaches them all; true
     * when one of them answered it.
     */
    public static boolean answer(DatagramSocket socket, SocketAddress from, String text) throws IOException {
        boolean answered = false;
        for (Device device : devices) {
            answered |= device.answer(socket, from, text);
        }
        return answered;
    }
}
