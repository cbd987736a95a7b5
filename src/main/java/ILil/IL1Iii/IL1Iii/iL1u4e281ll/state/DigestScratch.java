/*
 * Mutable fields with no behaviour: four-slot boolean and int arrays and five int counters, all
 * starting false or zero.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.state;

final class DigestScratch {
    public boolean[] flags = {false, false, false, false};
    public int[] first = {0, 0, 0, 0};
    public int[] second = {0, 0, 0, 0};
    public int count = 0;
    public int total = 0;
    public int offset = 0;
    public int mark = 0;
    public int limit = 0;

    public DigestScratch() {}
}
