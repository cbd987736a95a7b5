/*
 * Reports malformed table headers and invalid code table indexes while decoding.
 */
package app.codec.table;

import app.bytes.util.BaseException;

class DecodeException extends BaseException {

    DecodeException(String message) {
        super(message);
    }

}
