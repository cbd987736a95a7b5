/*
 * Exception that carries a message and an optional BaseException as its cause.
 */
package config.node;

import app.bytes.util.BaseException;

public final class PdfString extends BaseException {
  /**
   * The cause-only form passes an empty message along with the cause.
   */
  public PdfString(BaseException causedBy) {
    super("", causedBy);
  }

  public PdfString(String message) {
    super(message);
  }

  public PdfString(String message, BaseException inner) {
    super(message, inner);
  }
}
