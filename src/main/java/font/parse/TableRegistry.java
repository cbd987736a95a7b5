/*
 * Empty registry type; ParserRegistry creates one instance of it.
 */
package font.parse;

class TableRegistry {

    TableRegistry ( )
    {
        super();
    }
}
