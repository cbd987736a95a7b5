/*
 * Empty abstract base that adds nothing to BaseCodec.
 */
package app.pdf.content.operator;

import app.bytes.util.BaseCodec;

abstract class ReplayReaderBase extends BaseCodec
{
}
