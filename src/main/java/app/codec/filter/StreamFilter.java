/*
 * Final subclass of BaseException that adds no fields or methods.
 */
package app.codec.filter;

import app.bytes.util.BaseException;

public final class StreamFilter extends BaseException {
}
