/*
 * Implements RequestFactory without declaring any members of its own.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

public class DefaultRequestFactory implements RequestFactory {
}
