/*
 * Socket operations whose implementations report status through the first slot of an errnum array:
 * 0 on success, a numeric code on failure. In setOption that slot is pseudoref, and errnum is an
 * input value.
 */
package app.net.socket;

import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie.Authorizer;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie.ByteSequence;
import net.rallaro.bypass.constants.AsyncSocket;

public interface SocketOps {
	int recv(byte[] buf, int start, int length, int flags, int[] errnum);

	void close(int[] errnum);

	void setBlocking(boolean mode, int[] errnum);

	int send(byte[] buf, int start, int length, int flags, Authorizer removeEndPoint, int[] errnum);

	boolean poll(int optval, int optname, AsyncSocket as, int[] errnum);

	int recvWithBuffers(byte[] buf, int start, int length, int flags, ByteSequence[] buffers, int[] errnum);

	Authorizer getRemoteAddress(int[] errnum);

	int sendBytes(byte[] buf, int start, int length, int flags, int[] errnum);

	int getReceiveBufferSize();

	void connect(Authorizer targetEndPoint, int[] errnum);

	/**
	 * May return the same instance, as PlainSocketImpl does.
	 */
	SocketOps bindTo(Authorizer localEndPoint);

	void setOption(int level, int optname, Object optval, byte[] optbuf, int errnum, int[] pseudoref);
}
