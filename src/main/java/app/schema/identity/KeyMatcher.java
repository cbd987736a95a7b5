/*
 * Tracks one identity-constraint key: a FieldEntry for each field declared by the schema element,
 * the depth it applies at, and an optional start/end range. assignValue feeds each parsed value to
 * every field, records a match on each required field and queues it in pendingMatches. isComplete
 * reports whether any field has been selected, and matches compares two matchers field by field.
 */
package app.schema.identity;

import app.bytes.util.Guid;
import app.collections.buffer.ByteChunkList;

final class KeyMatcher {

    public int startIndex;
    public int depth;
    public int endIndex;
    public boolean ranged;
    public NodeList2 fields;
    public NodeCursor schemaElement;

    private boolean complete = false;

    public KeyMatcher(NodeCursor element, int depth, MatchOptions matchOptions) {
        init(element, depth, matchOptions);
    }

    /**
     * A FieldEntry is built for each entry of the element's field array, in order. The range is
     * copied only when matchOptions is present and set; otherwise startIndex and endIndex keep
     * their default of 0.
     */
    private void init(NodeCursor element, int depth, MatchOptions matchOptions) {
        this.schemaElement = element;
        this.fields = new NodeList2();
        for (int i = 0; i < element.getInfo().getFields().length; i++) {
            this.fields.indexOfNode(new FieldEntry(this, element.getInfo().getFields()[i]));
        }
        this.depth = depth;
        if (matchOptions != null && matchOptions.isSet()) {
            this.startIndex = matchOptions.getStart();
            this.endIndex = matchOptions.getEnd();
        }
    }

    /**
     * Compares fields pairwise by index, so keyMatcher must hold at least as many entries as this
     * one. Two fields agree only when both or neither are nil and IdentityOps.equal accepts their
     * names and uris.
     */
    public final boolean matches(KeyMatcher keyMatcher) {

        for (int i = 0; i < this.fields.size(); ++i) {

            FieldEntry keyField = fields.getNode(i);
            FieldEntry targetField = keyMatcher.fields.getNode(i);

            if (keyField.nil && !targetField.nil || !keyField.nil && targetField.nil)
                return false;

            if (!IdentityOps.equal(targetField.name, targetField.uri, keyField.name, keyField.uri)) {
                return false;
            }

        }

        return true;

    }

    public final void assignValue(boolean hasXsiNil,
                                  ByteChunkList targetField,
                                  Object target,
                                  NameTable nameTable,
                                  String text,
                                  Object schemaType,
                                  ValueConverter valueConverter,
                                  MatchOptions matchOptions,
                                  int line,
                                  String name,
                                  String namespaceUri,
                                  Object localDecl,
                                  boolean isTypedNull,
                                  ByteChunkList pendingMatches) {

        FieldEntry keyField;
        FieldEntry keyField2;

        for (int i = 0; i < this.fields.size(); ++i) {

            keyField = this.fields.getNode(i);
            keyField2 = keyField;

            MatchResult matchResult = keyField.match(hasXsiNil, target, nameTable, targetField, text, schemaType, valueConverter, matchOptions, line, name, namespaceUri, localDecl);

            if (matchResult != null) {

                // A field that is already selected may match again only while pending is true.
                // Otherwise two matches for one field are reported as an error.
                if (keyField2.selected) {
                    if (!keyField2.pending) {
                        throw new IdentityConstraintException("Two or more matching field was found.", target, text, this.schemaElement.getNode(), null);
                    }
                    keyField2.pending = false;
                }

                if (!keyField2.optional) {

                    // For a typed null, the field must accept the default Guid value under the
                    // default context, or the value is rejected.
                    if (isTypedNull && !keyField2.isCompatible(Guid.DEFAULT.getValue(), true, TypeBase.getDefaultContext(), line, matchOptions)) {
                        throw new IdentityConstraintException("Two or more identical field was found.", target, text, this.schemaElement.getNode(), null);
                    }

                    SchemaType schemaType2 = null;

                    if (schemaType instanceof SchemaType) {
                        schemaType2 = (SchemaType) schemaType;
                    }

                    // Schema types of variety 1 or 2 are rejected unless the type is the any type
                    // itself.
                    if (schemaType2 != null && (schemaType2.getVariety() == 1 || schemaType2.getVariety() == 2) && schemaType != SchemaType.getAnyType()) {
                        throw new IdentityConstraintException("Specified schema type is complex type, which is not allowed for identity constraints.", target, text, this.schemaElement.getNode(), null);
                    }

                    // Records the match and its line, plus the option range when one is set, then
                    // queues the field so the caller can process it later.
                    keyField2.selected = true;
                    keyField2.result = matchResult;
                    keyField2.position = line;
                    keyField2.pending = true;

                    if (matchOptions != null && matchOptions.isSet()) {
                        keyField2.hasOptions = true;
                        keyField2.optionStart = matchOptions.getStart();
                        keyField2.optionEnd = matchOptions.getEnd();
                    }

                    pendingMatches.add(keyField2);

                }

            }

        }

    }

    /**
     * Once any field is selected, the answer is cached in complete and the loop is skipped on
     * later calls. With no fields, the result is always false.
     */
    public final boolean isComplete() {

        if (this.complete) {
            return true;
        }

        for (int i = 0; i < this.fields.size(); ++i)
            if (this.fields.getNode(i).selected)
                return this.complete = true;

        return false;

    }

}
