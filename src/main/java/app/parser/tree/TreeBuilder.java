package app.parser.tree;

import app.file.stream.EntityDecl;
import xml.element.XmlElement;

public class TreeBuilder extends XmlParser implements XmlParser.Handler {
    /**
     * Parse xml text.
     * @param text xml as text
     */
    public void parse(String text) {
        // Clears state left by an earlier parse, so one builder can parse several texts.
        root = null;
        stack.clear();
        parseDocument(new EntityDecl(text), this);
    }

    /**
     * Get root of constructed tree.
     * @return XmlElement
     */
    public XmlElement getRoot() {
        return root;
    }

    @Override
    public void beginElement(String name, Attributes attrs) {
        XmlElement elem = new XmlElement(name);
        // The first element becomes the root; every later one is attached to the open element on
        // top of the stack.
        if (root == null) {
            root = elem;
            current = elem;
        } else {
            //stack is not empty
            stack.peek().addChild(elem);
        }

        //add current node onto top of stack
        stack.push(elem);
        //set current node
        this.current = elem;
        int count = attrs.count();
        //add attribute
        for (int i = 0; i < count; i++) {
            // Attribute values are escaped before they are stored.
            this.current.addAttribute(attrs.name(i), XmlElement.escape(attrs.value(i)));
        }
    }

    @Override
    public void onChildStart(XmlParser child) {
    }

    @Override
    public void onChildEnd(XmlParser child) {
    }

    @Override
    public void endElement(String name) {
        //pop current element from stack and set current element
        XmlElement closed = stack.pop();
        this.current = stack.isEmpty() ? closed : stack.peek();
    }

    /**
     * Attributes arrive through beginElement, so nothing is done here.
     */
    @Override
    public void addAttribute(String name, String value) {
    }

    @Override
    public void addText(String value) {
        //process character data
        this.current.setText(XmlElement.escape(value));
    }

    @Override
    public void addComment(String comment) { }

    //hold root this will be returned
    private XmlElement root;
    /**
     * Hold current node
     */
    private XmlElement current;
    /**
     * Stack of open elements
     */
    private java.util.Stack<XmlElement> stack = new java.util.Stack<XmlElement>();

    /**
     * Constructor
     */
    public TreeBuilder() {
        super();
    }
}
