/*
 * Marker base type for operators; it adds nothing to BaseCodec itself.
 */
package app.pdf.content.operator;

import app.bytes.util.BaseCodec;

abstract class BaseOperator extends BaseCodec {
}
