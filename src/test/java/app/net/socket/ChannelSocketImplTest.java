package app.net.socket;

import static org.junit.Assert.assertEquals;

import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie.IpEndPoint;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie.KeyCache;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

/**
 * The socket layer's channel socket, against a server on this machine's loopback address.
 */
public class ChannelSocketImplTest {

    @Test
    public void nonBlockingReceiveReadsWhatThePeerSent() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ChannelSocketImpl client = new ChannelSocketImpl();
            int[] error = new int[1];
            client.connect(new IpEndPoint(KeyCache.parse(server.getInetAddress().getHostAddress()), server.getLocalPort()), error);
            assertEquals(0, error[0]);
            try (Socket peer = server.accept()) {
                peer.getOutputStream().write("hello".getBytes(StandardCharsets.US_ASCII));
                client.setBlocking(false, error);
                byte[] buffer = new byte[16];
                int received = 0;
                for (int i = 0; i < 100 && received == 0; i++) {
                    received = client.recv(buffer, 0, buffer.length, 0, error);
                    if (received == 0) {
                        Thread.sleep(20);
                    }
                }
                assertEquals("hello", new String(buffer, 0, received, StandardCharsets.US_ASCII));
                assertEquals(0, error[0]);
            } finally {
                client.close(error);
            }
        }
    }
}
