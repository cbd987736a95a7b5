/*
 * Collects Declaration modules and links them, after which their members can be looked up by name
 * in one map per kind. Adding a module resets the linker: the maps are cleared and isLinked
 * reports false until link runs again. link works through one snapshot list in four passes. It
 * resolves unlinked declarations, prepares every element, validates members in a fixed order of
 * kinds, and then indexes them. Namespace lookups compare each declaration's namespace with the
 * query, treating null as the empty string on both sides.
 */
package app.schema.identity;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.NonceSource;
import app.bytes.util.Group;
import app.bytes.util.StringUtil;
import app.collections.buffer.ByteChunkList;
import app.collections.buffer.CopyableBuffer;
import app.collections.buffer.KeyValue;

import app.dictionary.GenericList;
import java.util.Iterator;

public class ClassLinker {
    private Version classes;
    private Version nodes;
    private boolean linked;
    private Version groupMap;
    private Formatter2 resolver = new DefaultEntityResolver();
    private AttributeRegistry attributeMap = new AttributeRegistry();
    public final HebrewCalendar linkContext = new HebrewCalendar();
    private Version attributeGroups = new Version();
    private Version groups = new Version();
    private Version types = new Version();
    private Version constraints = new Version();
    private app.collections.buffer.HebrewCalendar entityTable = new app.collections.buffer.HebrewCalendar();
    private NameTable nameTable;
    private ByteChunkList declarations;
    private NonceSource guid;

    /**
     * Lets a null namespace and a null query compare equal, so findByName(null) matches
     * declarations whose namespace is null or empty.
     */
    private static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * The three maps behind getters are reached through those getters, which create them on first
     * use, so clearing never meets a null field; attributeMap and linkContext are left untouched.
     */
    private void clearAll() {
        this.getClasses().clear();
        this.getNodes().clear();
        this.getInterfaces().clear();
        this.attributeGroups.clear();
        this.groups.clear();
        this.types.clear();
        this.entityTable.clear();
        this.constraints.clear();
    }

    private void reset() {
        this.linked = false;
        this.clearAll();
    }

    /**
     * Element declarations go into getClasses, attributes into getNodes, types into getInterfaces,
     * and the remaining kinds into their own maps. Attribute groups are keyed by qualified name;
     * the other kinds are keyed by getName.
     */
    private void indexDeclarations(Declaration declaration) {
        Iterator items = declaration.getElements().getItems().iterator();

        while (items.hasNext()) {
            Version map = this.getClasses();
            // Each iterator uses raw types with a cast, so an item of an unexpected type throws
            // ClassCastException.
            ElementDeclaration element = (ElementDeclaration) items.next();
            map.put(element.getName(), element);
        }

        items = declaration.getAttributes().getItems().iterator();

        while (items.hasNext()) {
            Version map = this.getNodes();
            VersionNumbers attribute = (VersionNumbers) items.next();
            map.put(attribute.getName(), attribute);
        }

        items = declaration.getTypes().getItems().iterator();

        while (items.hasNext()) {
            Version map = this.getInterfaces();
            TypeDeclaration type = (TypeDeclaration) items.next();
            map.put(type.getName(), type);
        }

        items = declaration.getAttributeGroups().getItems().iterator();

        while (items.hasNext()) {
            Version map = this.attributeGroups;
            XmlAttributeGroup attributeGroup = (XmlAttributeGroup) items.next();
            map.put(attributeGroup.getQualifiedName(), attributeGroup);
        }

        items = declaration.getGroups().getItems().iterator();

        while (items.hasNext()) {
            Version map = this.groups;
            GroupDeclaration group = (GroupDeclaration) items.next();
            map.put(group.getName(), group);
        }

        Iterator entries = declaration.getEntries().iterator();

        while (entries.hasNext()) {
            KeyValue entry = (KeyValue) entries.next();
            // Entries arrive as key/value pairs and are stored through put2, not through a name
            // taken from the item.
            this.entityTable.put2(entry.getKey(), entry.getValue());
        }

        items = declaration.getConstraints().getItems().iterator();

        while (items.hasNext()) {
            Version map = this.constraints;
            KeyConstraint constraint = (KeyConstraint) items.next();
            map.put(constraint.getName(), constraint);
        }
    }

    public ClassLinker() {
        this(new HijriCalendar());
    }

    /**
     * A null table is rejected at once. Each linker starts with an empty module list and its own
     * nonce, which getLookup later returns.
     */
    public ClassLinker(NameTable table) {
        if (table == null) {
            throw new ArgumentNullException("nameTable");
        }
        this.nameTable = table;
        this.declarations = new ByteChunkList();
        this.guid = NonceSource.newGuid().produce();
    }

    /**
     * The module is appended without checking for duplicates (contains can be used for that). The
     * reset means any earlier link result is discarded. The argument is returned unchanged.
     */
    public Declaration addModule(Declaration declaration) {
        this.declarations.add(declaration);
        this.reset();
        return declaration;
    }

    public Version getNodes() {
        if (this.nodes == null) {
            this.nodes = new Version();
        }

        return this.nodes;
    }

    public boolean isLinked() {
        return this.linked;
    }

    public void link() {
        // The maps are cleared first, so the indexing pass at the end reflects only this run.
        this.clearAll();
        ByteChunkList snapshot = new ByteChunkList(this.declarations);
        GenericList results = new GenericList();
        Iterator iterator = snapshot.iterator();

        while (iterator.hasNext()) {
            Declaration declaration = (Declaration) iterator.next();
            // Declarations that already report being linked are not resolved again; one results
            // list is shared by every resolve call.
            if (!declaration.isLinked()) {
                declaration.resolve(this.linkContext, this, this.resolver, results);
            }
        }

        // Elements are prepared in a separate pass, so no element is prepared before every module
        // has been resolved.
        iterator = snapshot.iterator();

        while (iterator.hasNext()) {
            Declaration declaration = (Declaration) iterator.next();
            Iterator elements = declaration.getElements().getItems().iterator();

            while (elements.hasNext()) {
                ElementDeclaration element = (ElementDeclaration) elements.next();
                element.prepare();
            }
        }

        iterator = snapshot.iterator();

        while (iterator.hasNext()) {
            Declaration declaration = (Declaration) iterator.next();
            HebrewCalendar context = this.linkContext;
            // The lookup is copied into linkName before any member of this declaration is
            // validated.
            declaration.lookup.copyTo(declaration.linkName);
            Iterator items = declaration.getAttributes().getItems().iterator();
            Member member;

            // Each validate call returns a count that is added to nodeCount. Kinds are validated
            // in this order: attributes, attribute groups, types, elements, groups, identity
            // rules.
            while (items.hasNext()) {
                member = (Member) items.next();
                declaration.nodeCount += ((VersionNumbers) member).validate(context, declaration);
            }

            items = declaration.getAttributeGroups().getItems().iterator();

            while (items.hasNext()) {
                member = (Member) items.next();
                declaration.nodeCount += ((XmlAttributeGroup) member).validate(context, declaration);
            }

            items = declaration.getTypes().getItems().iterator();

            while (items.hasNext()) {
                member = (Member) items.next();
                declaration.nodeCount += ((TypeDeclaration) member).validate(context, declaration);
            }

            items = declaration.getElements().getItems().iterator();

            while (items.hasNext()) {
                member = (Member) items.next();
                declaration.nodeCount += ((ElementDeclaration) member).validate(context, declaration);
            }

            items = declaration.getGroups().getItems().iterator();

            while (items.hasNext()) {
                member = (Member) items.next();
                declaration.nodeCount += ((GroupDeclaration) member).validate(context, declaration);
            }

            items = declaration.getIdentityRules().getItems().iterator();

            while (items.hasNext()) {
                member = (Member) items.next();
                declaration.nodeCount += ((IdentityRule) member).validate(context, declaration);
            }

            // After all of a declaration's members are validated, its count is set back to zero.
            declaration.nodeCount = 0;
        }

        iterator = snapshot.iterator();

        // Indexing comes last, after resolving, preparing and validating, and only then is the
        // linker marked linked.
        while (iterator.hasNext()) {
            Declaration declaration = (Declaration) iterator.next();
            this.indexDeclarations(declaration);
        }

        this.linked = true;
    }

    final void registerNode(Group list, int startIndex) {
        // Copies the module list into the given list, starting at startIndex.
        this.declarations.copyTo(list, startIndex);
    }

    final NonceSource getLookup() {
        return this.guid;
    }

    public Version getClasses() {
        if (this.classes == null) {
            this.classes = new Version();
        }

        return this.classes;
    }

    public AttributeRegistry getStrings() {
        return this.attributeMap;
    }

    /**
     * Builds a new list on each call, holding every module whose namespace equals the name; if
     * none match, the list is empty.
     */
    public CopyableBuffer findByName(String name) {
        name = nullToEmpty(name);
        ByteChunkList matches = new ByteChunkList();
        Iterator iterator = this.declarations.iterator();

        while (iterator.hasNext()) {
            Declaration declaration = (Declaration) iterator.next();
            if (StringUtil.sameValue(nullToEmpty(declaration.getNamespace()), name)) {
                matches.add(declaration);
            }
        }

        return matches;
    }

    /**
     * Applies the same comparison as findByName but stops at the first match without building a
     * list.
     */
    public boolean hasName(String name) {
        name = nullToEmpty(name);
        Iterator iterator = this.declarations.iterator();

        Declaration declaration;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            declaration = (Declaration) iterator.next();
        } while (!StringUtil.sameValue(nullToEmpty(declaration.getNamespace()), name));

        return true;
    }

    /**
     * Backed by the groupMap field, although indexing fills it with type declarations.
     */
    public Version getInterfaces() {
        if (this.groupMap == null) {
            this.groupMap = new Version();
        }

        return this.groupMap;
    }

    public CopyableBuffer getNodeList() {
        // Returns the linker's own module list rather than a fresh one.
        return this.declarations;
    }

    final boolean isFlagged(String name) {
        // True when any module in the given namespace has its flagged field set.
        CopyableBuffer matches = this.findByName(name);
        Iterator iterator = matches.iterator();

        Declaration declaration;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            declaration = (Declaration) iterator.next();
        } while (!declaration.flagged);

        return true;
    }

    public boolean contains(Declaration declaration) {
        Iterator iterator = this.declarations.iterator();

        Declaration current;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            // Compares by reference, so a distinct but equal Declaration is not found.
            current = (Declaration) iterator.next();
        } while (current != declaration);

        return true;
    }

    public int size() {
        return this.declarations.size();
    }
}
