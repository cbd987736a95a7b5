/*
 * Exception for a missing dictionary key, built with a fixed default message.
 */
package app.dictionary;

import app.bytes.util.SystemException;

public class KeyNotFoundException extends SystemException {
    /**
     * 基于默认提示构造新实例。
     */
    public KeyNotFoundException() {
        super("The given key was not present in the dictionary.");
    }
}
