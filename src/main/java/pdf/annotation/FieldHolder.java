/*
 * Wraps one parser context, set only by the package-private constructor.
 */
package pdf.annotation;

public final class FieldHolder
{
    private config.node.ArrayParserContext target;

    FieldHolder(config.node.ArrayParserContext target)
    {
        this.target = target;
    }
}
