/*
 * Chooses an installed font for a PDF font node, consulting the FontRegistry singleton at each
 * step. findFont first asks findInstalledFont, which searches the registry's resource set. Failing
 * that, a subset Type0 font referenced from a FontRef gets a CJK family chosen from its base name.
 * Anything still unresolved goes to fallbackFont, which walks a chain of families down to
 * last-resort names. rc4Crypt is a standalone RC4 byte cipher with no link to the lookup path.
 */
package pdf.font.lookup;

import java.util.Iterator;

import app.io.stream.FontTableReader;
import app.pdf.font.model.FontRef;
import app.pdf.font.model.FontRegistry;
import app.pdf.font.model.PdfFontNode;
import app.pdf.font.model.Type0Font;
import app.lib.core.interop.nodes.EmptyHolder;
import app.lib.core.interop.nodes.Marker;
import app.lib.core.interop.nodes.NamePair;
import app.lib.core.interop.nodes.ObjectHolder;
import app.lib.core.interop.nodes.HolderUtils;
import app.lib.core.interop.nodes.HolderUtils.HolderSetter;
import font.parse.FontInfo;
import app.bytes.util.StringUtil;
import app.util.hash.ValueConverter;

public class FontMapper {
	/**
	 * Returns an empty array for null or empty data without touching the key; otherwise the output
	 * has the same length as data.
	 */
	public static byte[] rc4Crypt(byte[] data, byte[] key) {
		if (data != null) {
			if (data.length != 0) {
				byte[] array = new byte[256];
				int i = 0;
				while (i < 256) {
					// Builds the identity permutation 0..255; values above 127 are stored as
					// negative bytes, so every later read masks with 255.
					array[i] = (byte)i++;
				}
				int j = 0;
				// Key scheduling: the key is cycled with k % key.length, so a 5-byte key is reused
				// about 51 times across the 256 swaps.
				for (int k = 0; k < 256; k++) {
					j = 255 & j + (255 & key[k % key.length]) + (255 & array[k]);
					byte b = array[k];
					array[k] = array[j];
					array[j] = b;
				}
				byte[] array2 = new byte[data.length];
				j = (i = 0);
				// Keystream generation: i and j restart at 0, and each output byte advances i and
				// swaps two state entries before use.
				for (int l = 0, num = array2.length; l < num; l++) {
					i = 255 & i + 1;
					j = 255 & j + (255 & array[i]);
					byte b2 = array[j];
					array[j] = array[i];
					array[i] = b2;
					// The keystream byte is the state entry indexed by the sum of the swapped pair
					// mod 256, XORed with the data byte; running it again with the same key
					// restores the input.
					array2[l] = (byte)(255 & array[255 & array[i] + (255 & array[j])] ^ (255 & data[l]));
				}
				return array2;
			}
		}
		return new byte[0];
	}

	// Picks an installed substitute for the given font name, trying a fixed chain of families.
	private static ObjectHolder fallbackFont(String origFontName)  {
		String fontName = origFontName;
		String fontFamily;
		String familyName = "Arial";
		FontInfo font = null;
		String resolvedName = "TimesNewRoman";
		int[] fontFlags = {0};
		// Returns whether the name is supported and writes its index into fontFlags[0]; the switch
		// below maps that index to a family.
		boolean isSupportedName = FontTableReader.resolveFontIndex(fontName, fontFlags);
		int val = fontFlags[0];
		if (isSupportedName) {
			switch (val) {
			default:
				fontFamily = null;
				break;
			case 0:
			// Indices 0 and 3 both map to TimesNewRoman; any index from 14 up falls to default and
			// is treated like an unsupported name.
			case 3:
				fontFamily = "TimesNewRoman";
				break;
			case 1:
				fontFamily = "Arial";
				break;
			case 2:
				fontFamily = "CourierNew";
				break;
			case 4:
				fontFamily = "TimesNewRoman-Bold";
				break;
			case 5:
				fontFamily = "Arial-Bold";
				break;
			case 6:
				fontFamily = "CourierNew-Bold";
				break;
			case 7:
				fontFamily = "DjVuDingbats";
				break;
			case 8:
				fontFamily = "TimesNewRoman-Italic";
				break;
			case 9:
				fontFamily = "Arial-Italic";
				break;
			case 10:
				fontFamily = "CourierNew-Italic";
				break;
			case 11:
				fontFamily = "TimesNewRoman-BoldItalic";
				break;
			case 12:
				fontFamily = "Arial-BoldItalic";
				break;
			case 13:
				fontFamily = "CourierNew-BoldItalic";
				break;
			}
		}
		else {
			fontFamily = null;
		}
		if (fontFamily == null) {
			// Without a family, only names containing CenturyGothic try SegoeUI. If SegoeUI is
			// missing, familyName keeps its initial Arial, so Arial is tried next.
			if (!StringUtil.contains(fontName, "CenturyGothic")) {
				familyName = "TimesNewRoman";
			} else {
				fontFamily = "SegoeUI";
				font = FontRegistry.getInstance().getFont(fontFamily);
				if (font != null) {
					familyName = fontFamily;
				}
			}
		} else {
			familyName = fontFamily;
		}
		
		// The chain is familyName, then TimesNewRoman, then LiberationSans, then DroidSansMono.
		// For index 5 with Arial-Bold missing but Times present, resolvedName stays TimesNewRoman.
		if (font == null) {
			font = FontRegistry.getInstance().getFont(familyName);
		}
		if (font == null) {
			font = FontRegistry.getInstance().getFont("TimesNewRoman");
		} else {
			resolvedName = familyName;
		}
		if (font == null) {
			resolvedName = "LiberationSans";
			font = FontRegistry.getInstance().getFont(resolvedName);
		}
		if (font == null) {
			resolvedName = "DroidSansMono";
			font = FontRegistry.getInstance().getFont(resolvedName);
		}
		// If every lookup failed, the pair still carries DroidSansMono with a null font node.
		NamePair namePair = new NamePair(origFontName, resolvedName);
		HolderSetter.assignNode(namePair, font);
		return namePair;
	}
	
	/**
	 * Returns null when the resource set is empty or no entry matches. isItalicFont is only handed
	 * to the HolderSetter constructor.
	 */
	public static ObjectHolder findInstalledFont(String baseFontName, boolean isBoldFont, boolean isItalicFont) {
		if (FontRegistry.getInstance().getResourceSet().size() > 0) {
			Iterator<ObjectHolder> iterator = FontRegistry.getInstance().getResourceSet().iterator();
			while (iterator.hasNext()) { ObjectHolder current = iterator.next();
				NamePair nameKeyValue = ValueConverter.checkedCast(current, NamePair.class);
				EmptyHolder emptyKeyValue = ValueConverter.checkedCast(current, EmptyHolder.class);
				HolderUtils impl = ValueConverter.checkedCast(current, HolderUtils.class);
				if(impl != null) {
					new HolderSetter(baseFontName, isBoldFont, isItalicFont);
					HolderUtils.clearFirstSlot(new Marker[] {null});
				}
				if (nameKeyValue != null) {
					// NamePair keys match baseFontName case-insensitively; the first match wins.
					if (!StringUtil.toLower(nameKeyValue.getKey()).equals(StringUtil.toLower(baseFontName))) {
						continue;
					}
					// Resolves the font from the pair's value name on first use and stores it on
					// the pair, so later matches reuse it.
					if (nameKeyValue.getNode() == null) {
						FontInfo pdfFont = FontRegistry.getInstance().getFont(nameKeyValue.getValue());
						HolderSetter.assignNode(nameKeyValue, pdfFont);
					}
					return nameKeyValue;
				} else {
					// An EmptyHolder entry only counts for bold requests, and only if the registry
					// has a font under baseFontName itself; otherwise the search continues.
					if (emptyKeyValue != null && isBoldFont) {
						FontInfo pdfFont = FontRegistry.getInstance().getFont(baseFontName);
						if (pdfFont != null) {
							ObjectHolder result = new ObjectHolder();
							HolderSetter.assignNode(result, pdfFont);
							return result;
						}
					}
				}
			}
		}
		return null;
	}
	
	public static ObjectHolder findFont(PdfFontNode fontNode) {
		// The italic flag is always passed as true, whatever the node reports.
		ObjectHolder result = findInstalledFont(fontNode.getBaseFontName(), fontNode.isBold(), true);
		if (result == null) {
			// The CJK path only applies to a FontRef whose font program, cast to Type0Font,
			// reports a subset font.
			if (fontNode instanceof FontRef && ((Type0Font)((FontRef)fontNode).getFontProgram2()).isSubsetFont()) {
				// Substitute CJK font families by the base font name
				String subsFontName = null;
				String baseFontNameLower = StringUtil.toLower(fontNode.getBaseFontName());
				// STSong- and MSung- names map to MingLiU. HYGothic names map to DotumChe, or
				// GulimChe when DotumChe is missing. KozMinPro names map to MS Mincho, and
				// everything else maps to MS Gothic.
				if (baseFontNameLower.indexOf("stsong-") < 0 && baseFontNameLower.indexOf("msung-") < 0) {
					if (baseFontNameLower.indexOf("hygothic") >= 0) {
						subsFontName = "DotumChe";
						FontInfo pdfFont = FontRegistry.getInstance().getFont(subsFontName);
						if (pdfFont == null) {
							subsFontName = "GulimChe";
						}
					}
					else if (baseFontNameLower.indexOf("kozminpro") >= 0) {
						subsFontName = "MS Mincho";
					}					
					else {
						subsFontName = "MS Gothic";
					}
				}
				else {
					subsFontName = "MingLiU";
				}
				
				FontInfo pdfFont = FontRegistry.getInstance().getFont(subsFontName);
				// If the chosen CJK family is not installed, fallbackFont handles it at once;
				// GulimChe is only checked here.
				if (pdfFont == null) {
					return fallbackFont(fontNode.getBaseFontName());
				}
				NamePair namePair = new NamePair(fontNode.getBaseFontName(), subsFontName);
				HolderSetter.assignNode(namePair, pdfFont);
				result = namePair;
			}
		}
		// Reached when findInstalledFont fails and the node does not qualify for the CJK path.
		if (result == null) {
			result = fallbackFont(fontNode.getBaseFontName());
		}
		
		return result;
	}
}
