package net.rallaro.bypass.constants;

import app.bytes.util.SystemException;

/**
 * A socket failure carrying the Windows socket error code (10057 not connected, 11001 host not
 * found, ...).
 */
public class SocketException2 extends SystemException {
	private final int errorCode;

	public SocketException2(int errorCode) {
		super("Socket error " + errorCode);
		this.errorCode = errorCode;
	}

	public SocketException2(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return this.errorCode;
	}
}
