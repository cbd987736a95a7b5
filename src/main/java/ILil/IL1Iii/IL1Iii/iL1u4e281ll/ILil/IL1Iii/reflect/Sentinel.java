package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.reflect;

/**
 * Element type of the last argument of {@link InvokerFactory#create}.
 *
 */
public class Sentinel {}
