/*
 * Five public int fields that start at zero, with no behaviour of their own.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.state;

final class DigestCounters {
    public int first = 0;
    public int second = 0;
    public int third = 0;
    public int fourth = 0;
    public int fifth = 0;

    public DigestCounters() {}
}
