/*
 * A composite font that passes descriptor, bold and vertical queries to the first entry of its
 * DescendantFonts array. That descendant is resolved lazily and cached: a parent-node entry is
 * wrapped directly, while any other value is first placed in a new indirect object numbered from
 * the cross-reference table. The constructor resolves it at once and hands this font to it through
 * setDescendant.
 */
package app.pdf.font.model;

import app.pdf.core.font.encoding.EncodingRegistry;
import solvalin.lib.engine.model.factory.ObjectFactory;
import app.bytes.util.StringUtil;
import app.dictionary.HashDictionary;
import config.node.ArrayNode;
import app.pdf.core.objects.nodes.ListNode;
import config.node.PdfObjectSource;

public class Type0Font extends EncodedFont {
	private FontRef    cidFont;
	private ListNode   listNode;
	private HashDictionary<Integer,String> cidNames;
	private String fontName;
	private ListNode node;

	public Type0Font(PdfObjectSource source) {
		super(source);
		this.listNode = null;
		this.cidNames = new HashDictionary<Integer,String>();
		this.fontName = null;
		this.node     = null;
		// getCidFont returns null when there is no font dictionary, so construction needs one to
		// succeed.
		this.getCidFont().setDescendant(this);
	}
	
	public final FontRef getCidFont() {
		if(this.cidFont==null) {
			if(this.getFontDict()!=null) {
				ArrayNode descendants =
					this.getFontDict().getEntry("DescendantFonts").toArray();
				// Entries that are parent nodes are used as they are; any other entry gets the
				// next free object number with generation 0.
				this.cidFont = ObjectFactory.createFontProgramWrapper(
						(  descendants.getAt(0).isParentNode()  ) ?
								 descendants.getAt(0).asParent()
								:ObjectFactory.createIndirectObject(
									this, 
									this.getXref().nextObjectNumber(),
									0, // only the first descendant font is used
									descendants.getAt(0))
									);
			}
		}
		return this.cidFont; 
	}
	
	@Override
	public final FontDescriptor getFontDescriptor() {
		if(this.getCidFont()!=null) 
			return this.getCidFont().getFontDescriptor();
		return null;
	}
	
	public final boolean isSubsetFont() {
		
		// "registry-ordering" name with NUL characters stripped
		String prefixedName = 
				StringUtil.replace(
						      StringUtil.replace(StringUtil.formatString("{0}-{1}", 
							       this.getCidFont().getDescriptor().getRegistry(), 
							       this.getCidFont().getDescriptor().getOrdering()), 
							       "\0", ""),
							       "\0", "");
		// Only a named encoding can qualify; any other encoding form returns false.
		if(this.getEncoding().isName())
			{String encodingName = this.getEncoding().asNamed().getName();
				return (EncodingRegistry.getInstance().containsName (encodingName ) ||
					    EncodingRegistry.getInstance().containsCollection(prefixedName)); }
		
		return false;
	}

	

	@Override
	public final boolean isBold() {
		return this.getCidFont().isBold(); }

	@Override
	public final boolean isVertical() {
		return ((Leaf)this.getCidFont()).isVertical(); }
	
}
