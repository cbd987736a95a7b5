/*
 * Describes how one runtime type maps to XML: its names, a kind code, whether it accepts null and,
 * for collections, the item type and the item mapping. The constructor sets the kind by testing
 * the type in a fixed order: the root flag, the internal values type, SelfSerializable, Node2,
 * then generic or TypedIterable, with every other type taking kind 4. Only kind 3 counts as a
 * collection. For a collection, the XML name is derived from the item mapping's name, so
 * construction resolves the item type through getListItemType. That method caches its result and
 * throws when a collection cannot accept items of the type it finds.
 */
package app.schema.identity;

import app.util.hash.ValueConverter;
import app.bytes.util.InvalidStateException;
import app.bytes.util.NotSupportedException;
import app.port.runtime.platform.lang.system.RuntimeType;
import app.bytes.util.StringUtil;
import app.bytes.util.Providers;
import app.collections.buffer.CopyableBuffer;
import app.collections.buffer.Dictionary;
import app.collections.buffer.TypedIterable;
import app.port.runtime.platform.lang.system.reflect.MethodInfo;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect.ParameterInfo;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect.TypeNode;

final class XmlTypeMapping
    {
        private XmlTypeMapping parent;
        private RuntimeType type;
        private SchemaScope scope;
        private String name;
        private String fullName;
        /**
         * Set once in the constructor: 1 for a root, 2 for an internal values type, 5 and 6 for
         * the two interface checks, 3 for a collection, and 4 for any other type.
         */
        private int kind;
        private String xmlName;
        /**
         * Stays true for kinds 1, 2, 5 and 6 and is recomputed only for kinds 3 and 4.
         */
        private boolean nullable = true;
        private boolean marked;
        
        /**
         * These lazy caches stay null until getListItemType or getListItemMapping first resolves
         * them.
         */
        private RuntimeType listItemType;
        private XmlTypeMapping listItemMapping;

        public XmlTypeMapping(RuntimeType type, String defaultName, boolean isRoot)
            { this(type, defaultName, isRoot, null, null); }

        public XmlTypeMapping(RuntimeType t, String defaultName, boolean isRoot, XmlTypeMapping parent, SchemaScope scope)
        {
            // Open generic definitions are rejected before any field is set.
            if (t.isGeneric())
                throw new InvalidStateException("Generic type definition cannot be used in serialization. Only specific generic types can be used.");

            this.parent = parent;
            this.scope = scope;
            type = t;
            name = t.getName();
            // For example, "Outer+Inner" becomes "Outer.Inner".
            fullName = StringUtil.replaceChar(t.getFullName(), '+', '.');

            // Order matters because a type takes the first kind it matches, so a root type is
            // always kind 1 even if it is a collection.
            if (isRoot)
                kind = 1;
            else
            if (t.isInternalValuesType())
                kind = 2;
            else
            if (ValueConverter.getTypeInfo(SelfSerializable.class).isAssignableTo(t))
                kind = 5;
            else
            if (ValueConverter.getTypeInfo(Node2.class).isAssignableTo(t))
                kind = 6;
            else
            if (t.isGenericType() || ValueConverter.getTypeInfo(TypedIterable.class).isAssignableTo(t))
                kind = 3;
            else
                kind = 4;

            // For kind 3 this resolves the item type and its mapping during construction, so a
            // collection that fails getListItemType's checks throws here.
            xmlName = this.isCollection() ? MappingFactory.listItemName(this.getListItemMapping().xmlName) : defaultName;

            // The type is nullable only if it is not a value type and is also generic, has a
            // parameterless constructor, has a special name, or is a system type.
            if (kind == 3 || kind == 4)
                nullable = !t.isValueType() && (t.isGenericType() || (t.getDefaultConstructor(RuntimeType.emptyTypes) != null) || t.isSpecialName() || t.isSystemType());
        }

        // Builds the error for a collection type that has no addItem method for its item type.
        private static InvalidStateException serializationError(RuntimeType type, String iface, RuntimeType itemType)
        {
            // In the template, {0} is the interface label, {1} the item type and {2} the
            // collection type.
            String fmt = StringUtil.concat("To be XML serializable, types which inherit from {0} must have ",
                         "an implementation of Add({1}) at all levels of their inheritance ",
                         "hierarchy. {2} does not implement Add({1}).");
            fmt = StringUtil.formatString(Providers.errorSource(), fmt, iface, itemType.getFullName(), type.getFullName());
            return new InvalidStateException(fmt);
        }

        static RuntimeType findItemType(RuntimeType type)
        {
            RuntimeType itemType = null;
            // If the declaring type matches TypedIterable and an addItem method taking the type
            // parameter's interfaces exists, this returns the first of those interfaces.
            if (type.isTypeParameter() && ValueConverter.getTypeInfo(TypedIterable.class).isAssignableTo(type.getDeclaringType()))
            {
                RuntimeType[] interfaces = type.getInterfaces();
                if (type.getMethodWithTypes("addItem", interfaces) != null)
                    return interfaces[0];
            }

            // Otherwise it searches the declared types depth first and returns the first item type
            // found, or null if none is found.
            RuntimeType[] declaredTypes = type.getDeclaredTypes();
            for (RuntimeType declared : declaredTypes)
            {
                itemType = findItemType(declared);
                if (itemType != null)
                    return itemType;
            }
            return null;
        }

        // Returns the member that takes exactly one int parameter, or null.
        public static TypeNode findIndexedAccessor(RuntimeType type)
        {
            // When several members qualify, the first one in getFields order wins, and members
            // whose parameter array is null are skipped.
            TypeNode[] members = type.getFields(20);
            for (TypeNode member : members)
            {
                ParameterInfo[] ps = member.getParameters();
                if (ps != null && ps.length == 1)
                    if (ps[0].getType() == ValueConverter.getTypeInfo(int.class))
                        return member;
            }
            return null;
        }

        public final String getXmlName()
            { return xmlName; }
        
        public final void setMarked( boolean value)
            { marked = true; }
        
        public final XmlTypeMapping getListItemMapping()
        {
            // The item mapping is resolved only when a type is set, and a non-null result is
            // reused on later calls.
            if (listItemMapping == null && type != null)
                listItemMapping = MappingFactory.mappingFor(getListItemType());
            return listItemMapping;
        }
        
        public final boolean isCollection()
            { return kind == 3; }
            
        public final RuntimeType getType()
            { return type; }
        
        public final RuntimeType getListItemType()
        {
            if (type ==  null)
                throw new InvalidStateException("Property ListItemType is not supported for custom types");

            if (listItemType != null)
                return listItemType;

            RuntimeType itemType = null;

            // A non-collection fails here, but only after the null-type check and the cache check.
            if (kind != 3)
                throw new InvalidStateException(StringUtil.concat(type.getFullName(), " is not a collection"));

            // A generic collection takes its item type from getReturnType and skips the addItem
            // check.
            if (type.isGenericType())
            {
                listItemType = type.getReturnType();
            }
            else if (!ValueConverter.getTypeInfo(CopyableBuffer.class).isAssignableTo(type) && (itemType = findItemType(type)) == null)
            {
                // This branch runs when CopyableBuffer does not match and findItemType finds
                // nothing, so the item type comes from the iterator's next method.
                MethodInfo method = type.getMethodWithTypes("iterator", RuntimeType.emptyTypes);
                if (method == null)
                {
                    // If there is no iterator method, one is defined under the name of
                    // TypedIterable's member, but only when that type has exactly one member.
                    MethodInfo[] iterableMembers = ValueConverter.getTypeInfo(TypedIterable.class).getMembers();
                    if (iterableMembers.length == 1)
                    {
                        String iteratorName = iterableMembers[0].getName();
                        method = type.defineMember(iteratorName, 52, null, RuntimeType.emptyTypes, null);
                    }
                }

                MethodInfo moveNext = method.getReturnType().getMethod("next");
                // If the iterator's type has no next method, the item type falls back to Object.
                listItemType = (moveNext == null) ? ValueConverter.getTypeInfo(Object.class) : moveNext.getReturnType();

                if (type.getMethodWithTypes("addItem", new RuntimeType[] { listItemType }) == null)
                    throw serializationError(type, "IEnumerable", listItemType);
            }
            else
            {
                // This branch runs when CopyableBuffer matches or findItemType found a type, and
                // it refuses Dictionary types first.
                if (ValueConverter.getTypeInfo(Dictionary.class).isAssignableTo(type))
                    throw new NotSupportedException( StringUtil.formatString(Providers.errorSource(), StringUtil.concat("The type {0} is not supported because it implements",
                                                " IDictionary."), type.getFullName()));

                // A type matched through CopyableBuffer leaves itemType null, so its item type
                // comes from the single-int accessor.
                if (itemType != null)
                    listItemType = itemType;
                else
                {
                    TypeNode accessor = findIndexedAccessor(type);

                    if (accessor == null)
                    {
                        throw new InvalidStateException(StringUtil.concat("You must implement a default accessor on ", type.getFullName(), " because it inherits from ICollection"));
                    }
                    listItemType = accessor.getType();
                }

                // The same addItem requirement applies here, and a failure is reported with the
                // ICollection label.
                if (type.getMethodWithTypes("addItem", new RuntimeType[] {listItemType}) == null)
                    throw serializationError(type, "ICollection", listItemType);
            }

            return listItemType;
        }
    }
