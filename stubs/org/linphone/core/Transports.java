// Stand-in for Linphone (liblinphone, a native SIP stack that cannot run here): only the members
// this app calls, written from the app's callers.
package org.linphone.core;

/**
 * Local SIP ports per transport. 0 disables a transport, -1 asks the core for a random port.
 */
public class Transports {
    int udpPort;
    int tcpPort;
    int tlsPort;
    int dtlsPort;

    Transports(int udpPort, int tcpPort, int tlsPort, int dtlsPort) {
        this.udpPort = udpPort;
        this.tcpPort = tcpPort;
        this.tlsPort = tlsPort;
        this.dtlsPort = dtlsPort;
    }

    public void setTcpPort(int port) {
        tcpPort = port;
    }

    public void setTlsPort(int port) {
        tlsPort = port;
    }

    public void setDtlsPort(int port) {
        dtlsPort = port;
    }
}
