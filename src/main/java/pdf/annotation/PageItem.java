/*
 * Root page node that keeps the PageList which created it.
 */
package pdf.annotation;

final class PageItem extends DocumentBase.PageNode
{
	private PageList owner;

	PageItem(PageList list)
	{
		this.owner = list;
	}

}
