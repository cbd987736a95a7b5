package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect;

import app.bytes.util.NotImplementedException;
import app.bytes.util.RuntimeType;
import app.file.stream.AsyncStream;
import app.file.stream.ByteAccumulator;
import app.log.ReflectLog;

import java.io.IOException;

/**
 * Searches for
 * and retrieves
 * given classes
 * from the runtime.
 *
 */
public class TypeResolver {
  /**
   * Created once when the class loads, and the private constructor makes getInstance the only way
   * to reach it.
   */
  private static TypeResolver instance = new TypeResolver();

  private Class resolverClass = TypeResolver.class;

  /**
   * Basic Constructor
   *
   */
  private TypeResolver() {

  }

  /**
   * Returns the singleton instance of the resolver
   *
   * @return <code>TypeResolver</code> instance
   */
  public static TypeResolver getInstance() {
    return instance;
  }

  /**
   * Attempts to open a data stream contained
   * within the current class loader by filename
   *
   * @return AsyncStream stream object if successful.
   * <br/> This value can be <code>null</code>
   */

  public AsyncStream openResource(String fileName) {
    try {
      // Uses the calling thread's context class loader, so the resources visible depend on the
      // thread that calls this.
      return ByteAccumulator.wrapStream(
          Thread.currentThread().getContextClassLoader().getResourceAsStream(fileName));
    } catch (IOException e) {
      // An IOException is only logged at debug level and becomes a null result, so callers must
      // check for null.
      ReflectLog.debug(e.toString());
      return null;
    }
  }

  /**
   * Basic type retrieval which uses
   * the default parameters
   *
   * @param typeName The type to retrieve
   * @return RuntimeType object
   *
   * @see #getType(String, boolean, boolean)
   */
  public RuntimeType getType(String typeName) {
    // Defaults are no exception on a missing type and a case-sensitive name.
    return getType(typeName, false, false);
  }

  /**
   * Type retrieval with case sensitivity
   *
   * @see #getType(String, boolean, boolean)
   */
  public RuntimeType getType(String typeName, boolean throwIfMissing) {
    // Case-sensitive lookup, delegating to the three-argument overload.
    return getType(typeName, throwIfMissing, false);
  }

  /**
   * Not implemented.
   *
   * @param typeName         The name of the type to get.
   * @param throwIfMissing  whether or not an exception is thrown
   *
   * @throws NotImplementedException always
   */
  public RuntimeType getType(
      String typeName,
      boolean throwIfMissing,
      boolean ignoreCase) {
    // Every getType overload ends here, so each of them throws.
    throw new NotImplementedException();
  }
}
