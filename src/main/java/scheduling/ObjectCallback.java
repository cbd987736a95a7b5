package scheduling;

import app.bytes.util.BaseCodec;

/**
 * Represents a method that takes one parameter and returns no value
 *
 */
public abstract class ObjectCallback extends BaseCodec {
  /**
   * Invokes the callback with
   * the given object payload
   *
   * @param value the object payload
   */
  public abstract void invoke(Object value);
}
