package app.schema.identity;

import app.bytes.util.StringUtil;
import app.collections.buffer.ByteChunkList;

/**
 * Represents an entity whose text has its entity references expanded.
 *
 */

final class EntityExpander extends EntityLoader {
    private ByteChunkList referencedNames = new ByteChunkList();
    private boolean expanded;
    private boolean inRecursion;
    private String text;
    private String systemId3;
    private boolean hasEntityRefs;

    /**
     * Constructor.
     * @param reader the base XML reader.
     */

    EntityExpander(ReaderContext reader) {
        super(reader);
    }


    /**
     * Expands all entities referenced in this one.
     *
     * @param refs the names of the entities already being expanded in a chained reference.
     */

    public final void expandEntities(ByteChunkList refs) {
        // Reading the text first can run a whole expansion when the text is not cached yet; in
        // that case the expanded branch below only checks the chain.
        String textValue = getText();
        if(getLiteralSystemId() != null)
          this.hasEntityRefs = true;

        // Re-entering while this entity is still expanding means a cycle, such as a referencing b
        // and b referencing a.
        if(inRecursion)
          throw createError("Entity recursion was found.");

        inRecursion = true;

        // Already expanded: only check that no entity in the current chain is among the names this
        // one references.
        if(expanded) {
          var       keys = ((Iterable<String>) refs).iterator();

          while(keys.hasNext()) {
            String  key = keys.next();

            if(referencedNames.contains(key))
              throw createError(StringUtil.formatString("Nested entity was found between {0} and {1}", key, getName()));
          }

          inRecursion = false;
          return;
        }

        // p is the index just after the last '&'; 0 means no reference is open, since '&' at index
        // 0 still sets p to 1.
        int p = 0;
        int len = textValue.length();

        for(int i = 0; i < len; i++) {
          char ch = textValue.charAt(i);

          if(ch == '&')
            p = i+1;
          else if(ch == ';' && p != 0) {
            // Takes i - p characters from p; for "a&foo;b" the '&' at 1 gives p = 2, and the ';'
            // at 5 gives "foo".
            String name = StringUtil.substring(textValue, p, i - p);

            if(name.length() == 0)
              throw createError("Entity reference name is missing.");

            // Character references and predefined entities stay in the text unchanged.
            if(name.charAt(0) != '#' && PredefinedEntities.indexOf(name) < 0) {
              // The name is recorded even when no declaration is found for it.
              referencedNames.add(name);
              EntityExpander reference = getReader().getEntities().lookup(name);

              if(reference != null) {
                if(reference.getLiteralSystemId() != null)
                  hasEntityRefs = true;

                // This entity stays on the chain only while the nested expansion runs; it is taken
                // off again below.
                refs.add(getName());
                reference.expandEntities(refs);

                // Names referenced by the nested entity are merged in, so later chain checks see
                // them as well.
                for(var ieRefs = ((Iterable<String>) reference.referencedNames).iterator(); ieRefs.hasNext();) {
                  String  exrEntity = ieRefs.next();

                  referencedNames.add(exrEntity);
                }

                refs.remove(getName());

                // replace "&name;" with the referenced entity text and rescan from there
                p--;
                // p now points at '&', and name.length()+2 characters cover "&", the name and ";".
                textValue = StringUtil.insert(StringUtil.remove(textValue, p, name.length()+2),
                                  p,
                                  reference.getText());

                // In "a&foo;b" the ';' is at 5 and p is now 1, so i becomes 5 - 4 = 1.
                i -= name.length()+1;
                // The text length changes with every replacement.
                len = textValue.length();
              }

              p = 0;
            }
          }
        }

        // A nonzero p at the end is reported as a parse error at this entity's position; expansion
        // still completes.
        if(p != 0)
          getReader().report(new ParseError("Invalid reference character '&' is specified.",
                                            getLine(),
                                            getColumn(),
                                            null,
                                            getOffset(),
                                            null));

        // From here on, a call only runs the chain check.
        expanded = true;
        inRecursion = false;
    }


    /**
     * Sets an actual system identifier.
     *
     * @param value the system identifier.
     */

    public final void setSystemId2(String value) {
        systemId3 = value;
    }


    /**
     * Gets the actual system identifier.
     *
     * @return the system identifier.
     */

    public final String getSystemId2() {
        return systemId3;
    }


    /**
     * Gets a value indicating whether this entity or an entity it
     * references has a literal system identifier.
     *
     * @return {@code true} if such an entity was found during expansion;
     * otherwise, {@code false}.
     */

    public final boolean hasEntityRefs() {
        // Runs the expansion on first use, so the flag is only meaningful once expanded is set.
        if(!expanded)
          expandEntities(new ByteChunkList());

        return hasEntityRefs;
    }


    /**
     * Gets the entity text.
     *
     * @return the entity text if any; otherwise, an empty string.
     */

    public final String getText() {
        // Without base or literal system id and without content, the empty string is returned and
        // nothing is cached or expanded.
        if(getBaseSystemId() == null && getLiteralSystemId() == null && getContent() == null)
          return StringUtil.EMPTY;

        if(text == null) {
          if(systemId3 != null)
            text = "";
          else if(getLiteralSystemId() == null || StringUtil.sameValue(getLiteralSystemId(), StringUtil.EMPTY)) {
            text = getPublicId();

            if(text == null)
              text = StringUtil.EMPTY;
          }
          else
            text = getPublicId();

          // text is assigned before this call, so the getText call at the start of expandEntities
          // returns the cached value instead of recursing here.
          expandEntities(new ByteChunkList());
        }
        return text;
    }

}
