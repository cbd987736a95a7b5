/*
 * Exception carrying a numeric status code next to its message; the no-argument constructor leaves
 * the status code at 0.
 */
package app.purchase.api;

import app.bytes.util.BaseException;

public final class ApiException extends BaseException
{

	public ApiException()
	{
		super();
	}

	public ApiException( int status, String errorMessage )
	{
		super( errorMessage );

		this.statusCode = status;
	}

	private int statusCode;

	public int getStatusCode()
	{
		return statusCode;
	}
}
