/*
 * Copies nodes from an AbstractTokenParser to output through abstract write methods that
 * subclasses implement. writeNode dispatches on the reader's peekType code and recurses into
 * element content. It advances the reader after each node. writeSubtree writes an element head
 * along with its text and entity-reference tokens. Disposal flushes the output.
 */
package app.schema.identity;

import app.bytes.util.ArgumentRangeException;
import app.bytes.util.Disposable2;

import app.bytes.util.StringUtil;

public abstract class XmlWriter implements Disposable2
{
    protected XmlWriter()
    {
    }

    private void writeSubtree(AbstractTokenParser reader, boolean includeComments)
    {
        // When comments are excluded and the reader is streaming, nothing is written and the
        // reader is not moved.
        if (includeComments || !reader.isStreaming())
        {
            writeStartElementHead(reader.getPrefix(), reader.getLocalName(), reader.getRawText());
            while (reader.moveNext())
            {
                // Only text (3) and entity references (5) are written here, and other token types
                // are passed over.
                switch (reader.peekType())
                {
                    case 3:
                        writeText(reader.getText());
                        break;
                    case 5:
                        writeEntityReference(reader.getQualifiedName());
                        break;
                }
            }

            // endSubtree closes the head opened by writeStartElementHead once moveNext returns
            // false.
            endSubtree();
        }
    }

    public abstract void writeNamespace(String namespaceUri);

    public abstract void flushOutput();

    public abstract void writeEntityReference(String qualifiedName);

    public abstract void writeComment(String text);

    public abstract void writeCData(String text);

    public abstract void writeWhitespace(String text);

    public abstract void writeEndElement();

    public abstract void writeEmptyElement();

    public abstract void endSubtree();

    public abstract void writeText(String text);

    @Override
    public void dispose()
    {
        // Disposal only calls flushOutput and closes nothing itself.
        flushOutput();
    }

    public abstract void writeProcessingInstruction(String qualifiedName, String data);

    public abstract void writeDocumentType(String qualifiedName, String publicId, String systemId, String internalSubset);

    public void writeNode(AbstractTokenParser reader, boolean includeComments)
    {
        if (reader == null)
            throw new ArgumentRangeException();
        // In state 0, next() is called first, and then top-level nodes are written one by one
        // until isFinished reports true.
        if (reader.getState() == 0)
        {
            reader.next();
            do
            {
                writeNode(reader, includeComments);
            } while (!reader.isFinished());
        } else
        {
            int end = 0;
            switch (reader.peekType())
            {
                case 0:
                case 16:
                    break;
                case 1:
                    writeElementStart(reader.getPrefix(), reader.getLocalName(), reader.getRawText());
                    if (reader.hasMore())
                    {
                        // Each position from 0 to count()-1 is selected with advance(i) and
                        // written through writeSubtree, and enterObject is called only after the
                        // loop.
                        for (int i = 0; i < reader.count(); ++i)
                        {
                            reader.advance(i);
                            writeSubtree(reader, includeComments);
                        }

                        reader.enterObject();
                    }

                    // A null value ends the element with writeEmptyElement instead of writing
                    // children and an end tag.
                    if (reader.isValueNull())
                    {
                        writeEmptyElement();
                    } else
                    {
                        // The mark is saved before moving past the start tag, and children are
                        // written while getMark exceeds it. For example, with a saved mark of 2,
                        // children at mark 3 keep the loop going and a return to 2 stops it.
                        end = reader.getMark();
                        reader.next();
                        // If the token right after the start is already an end element (15), no
                        // child is written before writeEndElement.
                        if (reader.peekType() != 15)
                            do
                            {
                                writeNode(reader, includeComments);
                            } while (end < reader.getMark());
                        // an element with content is closed like an end tag
                        writeEndElement();
                    }
                    break;
                // Type 2 returns before the trailing next(), so the reader is not advanced in this
                // case.
                case 2:
                    return;
                case 3:
                    writeText(reader.getText());
                    break;
                case 4:
                    writeCData(reader.getText());
                    break;
                case 5:
                    writeEntityReference(reader.getQualifiedName());
                    break;
                case 7:
                case 17:
                    writeProcessingInstruction(reader.getQualifiedName(), reader.getText());
                    break;
                case 8:
                    writeComment(reader.getText());
                    break;
                case 10:
                    // The public and system identifiers come from reader.escape called with the
                    // keys PUBLIC and SYSTEM.
                    writeDocumentType(reader.getQualifiedName(), reader.escape("PUBLIC"), reader.escape("SYSTEM"), reader.getText());
                    break;
                case 13:
                case 14:
                    writeWhitespace(reader.getText());
                    break;
                case 15:
                    writeEndElement();
                    break;
                default:
                    // Codes with no case, such as 6, 9, 11 and 12, throw a DomException naming the
                    // node and its type.
                    throw new DomException(StringUtil.concatStrings("Unexpected node ", reader.getQualifiedName(), " of type ", app.bytes.util.Node2.nameOf(IntegerDatatype.class, reader.peekType())));
            }

            // Every case that does not return or throw advances the reader once here, so the
            // caller's loop sees the following node.
            reader.next();
        }
    }

    public abstract void writeXmlDeclaration(String standalone);

    public abstract void writeStartElementHead(String prefix, String localName, String namespaceUri);

    public abstract void writeElementStart(String prefix, String localName, String namespaceUri);
}
