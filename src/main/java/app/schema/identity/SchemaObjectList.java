package app.schema.identity;

import java.util.ArrayList;

/**
 * Schema objects in document order.
 */
public class SchemaObjectList extends ArrayList<Member> {
}
