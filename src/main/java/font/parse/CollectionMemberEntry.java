/*
 * Font entry that also records a member's position within a collection file, alongside the name,
 * source and offset kept by FontEntry.
 */
package font.parse;

public class CollectionMemberEntry extends FontEntry {
    private int index;

    /**
     * Initializes a new instance of CollectionMemberEntry.
     */
    public CollectionMemberEntry(int memberIndex, String postScriptName, FontSource src, long fileOffset) {
        super(postScriptName, src, fileOffset);
        index = memberIndex;
    }
}
