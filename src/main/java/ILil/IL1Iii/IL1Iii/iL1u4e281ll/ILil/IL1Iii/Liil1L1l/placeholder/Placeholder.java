/*
 * Empty final class with no members, which cannot be subclassed.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.Liil1L1l.placeholder;

public final class Placeholder
{
}
