/*
 * Resolves font names to parsed FontInfo objects through one shared registry. getInstance creates
 * it and runs initialize, which maps standard font names to bundled AFM or TTF resource paths,
 * scans the system font folders and registers the faces found by normalized family and style.
 * getFontInternal normalizes the requested name and tries, in order, the bundled standard fonts,
 * the system families and styles, and the bundled Android fonts. Last, it tries the name with
 * Bold, Italic and Oblique removed. A change in the font list calls reset, which clears the caches
 * so the next getInstance rebuilds them; lock guards the shared maps.
 */
package app.pdf.font.model;

import pdf.annotation.ObjectMarker;
import pdf.annotation.SystemFontPaths;
import app.bytes.util.ApplicationException;
import app.bytes.util.Singleton;
import app.bytes.util.StringUtil;
import app.bytes.util.ValueWriter;
import app.file.stream.CertDirectory;
import app.collections.buffer.HebrewCalendar;
import font.locator.FontLocator;
import font.parse.ByteArrayFontSource;
import font.parse.FontEntry;
import font.parse.FontFileLoader;
import font.parse.FontInfo;
import array.ObjectArray;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

public class FontRegistry
{
	/**
	 * Seeds fontList with one marker entry, which the loop in initialize iterates to call
	 * loadSystemFonts, and subscribes resetListener to the list.
	 */
	private FontRegistry()
	{
		// clears the caches whenever the font list reports a change
		resetListener = new ValueWriter()
		{

			@Override
			public final void write(Object obj, Singleton singleton)
			{
				FontRegistry.this.reset();
			}

		};
		standardFonts = new HebrewCalendar();
		androidFonts = new HebrewCalendar();
		fontsByFamily = new HebrewCalendar();
		loadedStandardFonts = new HebrewCalendar();
		fontsByStyle = new HebrewCalendar();
		initialized = false;
		lock = new Object();
		resourceSet = new ObjectArray();
		fontList = new ObservableFontList();
		fontList.add(new ObjectMarker());
		fontList.listeners.add(resetListener);
	}

	// removes separators and a six-letter subset prefix such as "ABCDEF+"
	private static String normalizeName(String s)
	{
		s = StringUtil.replace(s, "-", "");
		s = StringUtil.replace(s, " ", "");
		s = StringUtil.replace(s, ",", "");
		// Example: "ABCDEF+Times-Bold" loses its separators and prefix and becomes "TimesBold";
		// "AbCDEF+Times" keeps its prefix because a lowercase letter is found.
		if(s.length() > 6 && s.charAt(6) == '+')
		{
			for(int i = 0; i < 6; i++)
				if(!Character.isUpperCase(s.charAt(i)))
					return s;

			s = StringUtil.remove(s, 0, 7);
		}
		return s;
	}

	/**
	 * Indexes a face under its normalized family and under its normalized style; a null or empty
	 * value is skipped for that index.
	 */
	private void registerFont(FontInfo fontinfo)
	{
		if(fontinfo.getFamily() != null && !fontinfo.getFamily().equals(""))
		{
			String s = normalizeName(fontinfo.getFamily());
			fontsByFamily.setEntry(s, fontinfo);
		}
		if(fontinfo.getStyle() != null && !fontinfo.getStyle().equals(""))
		{
			String s1 = normalizeName(fontinfo.getStyle());
			fontsByStyle.setEntry(s1, fontinfo);
		}
	}

	private void initialize()
	{
		synchronized(lock)
		{
			// Checked again under lock because getInstance tests initialized without locking, so
			// two threads may both arrive here and only the first does the work.
			if(!initialized)
			{
				standardFonts.setEntry("Courier", "com/aspose/pdf/engine/commondata/text/fonts/StandartFonts/" + "Courier.afm");
				standardFonts.setEntry("CourierBold", "com/aspose/pdf/engine/commondata/text/fonts/StandartFonts/" + "Courier-Bold.afm");
				standardFonts.setEntry("CourierBoldOblique", "com/aspose/pdf/engine/commondata/text/fonts/StandartFonts/" + "Courier-BoldOblique.afm");
				standardFonts.setEntry("CourierOblique", "com/aspose/pdf/engine/commondata/text/fonts/StandartFonts/" + "Courier-Oblique.afm");
				standardFonts.setEntry("Helvetica", "com/aspose/pdf/engine/commondata/text/fonts/StandartFonts/" + "Helvetica.afm");
				standardFonts.setEntry("HelveticaBold", "com/aspose/pdf/engine/commondata/text/fonts/StandartFonts/" + "Helvetica-Bold.afm");
				standardFonts.setEntry("HelveticaBoldOblique", "com/aspose/pdf/engine/commondata/text/fonts/StandartFonts/" + "Helvetica-BoldOblique.afm");
				standardFonts.setEntry("HelveticaOblique", "com/aspose/pdf/engine/commondata/text/fonts/StandartFonts/" + "Helvetica-Oblique.afm");
				standardFonts.setEntry("TimesRoman", "com/aspose/pdf/engine/commondata/text/fonts/StandartFonts/" + "Times-Roman.afm");
				standardFonts.setEntry("Times", "com/aspose/pdf/engine/commondata/text/fonts/StandartFonts/" + "Times-Roman.afm");
				standardFonts.setEntry("TimesBold", "com/aspose/pdf/engine/commondata/text/fonts/StandartFonts/" + "Times-Bold.afm");
				standardFonts.setEntry("TimesBoldItalic", "com/aspose/pdf/engine/commondata/text/fonts/StandartFonts/" + "Times-BoldItalic.afm");
				standardFonts.setEntry("TimesItalic", "com/aspose/pdf/engine/commondata/text/fonts/StandartFonts/" + "Times-Italic.afm");
				standardFonts.setEntry("Symbol", "com/aspose/pdf/engine/commondata/text/fonts/StandartFonts/" + "Symbol.afm");
				standardFonts.setEntry("ZapfDingbats", "com/aspose/pdf/engine/commondata/text/fonts/StandartFonts/" + "ZapfDingbats.afm");
				standardFonts.setEntry("BPGArial", "com/aspose/pdf/internal/foundation/geo_1.ttf");
				// loadSystemFonts throws ApplicationException when the folders hold no readable
				// face, which leaves initialized false.
				for (Iterator iterator = fontList.iterator(); iterator.hasNext(); iterator.next())
					loadSystemFonts();

				// DjVuDingbats is registered from a bundled resource so it resolves by family name
				// like a system face.
				registerFont(new FontInfo("DjVuDingbats", "", 0, new FontEntry("ttf", new ByteArrayFontSource(readResource(StringUtil.formatString("{0}.djVuDingbats.ttf", "Aspose.src.Engine.CommonData.Text.Fonts.StandartFonts"))))));
				initialized = true;
			}
		}
	}

	// loads a standard font from the bundled resources on first use
	private FontInfo loadStandardFont(String s)
	{
		// Loads at most once per name: when s is not yet cached, the resource mapped to s is
		// parsed and cached under its normalized family, and the loop checks again; a name absent
		// from standardFonts returns null.
		while(!loadedStandardFonts.containsKey(s))
		{
			if(!standardFonts.containsKey(s))
				return null;
			String extension = CertDirectory.getExtension(standardFonts.get3(s).toString()).replace(".", "");
			// Kind 0 marks a TrueType resource and 1 anything else, e.g. an .afm file.
			int kind = !extension.equals("ttf") ? 1 : 0;
			FontInfo fontinfo = new FontInfo(s, "", kind, new FontEntry(extension, new ByteArrayFontSource(readResource(standardFonts.get3(s).toString()))));
			if(fontinfo.getFamily() != null && !fontinfo.getFamily().equals(""))
			{
				String s1 = normalizeName(fontinfo.getFamily());
				if(!loadedStandardFonts.containsKey(s1))
					loadedStandardFonts.put2(s1, fontinfo);
			}
		}
		return (FontInfo)loadedStandardFonts.get3(s);
	}

	/**
	 * Example: "TimesBoldItalic" becomes "Times"; the result is trimmed, so "Arial Bold" becomes
	 * "Arial".
	 */
	public static String stripStyle(String s)
	{
		return StringUtil.trim(StringUtil.replace(StringUtil.replace(StringUtil.replace(s, "Bold", ""), "Italic", ""), "Oblique", ""));
	}

	/**
	 * Reads a class-path resource in 1 KB chunks; for a missing resource getResourceAsStream
	 * returns null, both the read and the close then fail silently, and the result is an empty
	 * array.
	 */
	private static byte[] readResource(String s)
	{
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		InputStream resourceAsStream = FontRegistry.class.getClassLoader().getResourceAsStream(s);
		try
		{
			byte[] buffer = new byte[1024];
			int read;
			while((read = resourceAsStream.read(buffer)) > 0)
				stream.write(buffer, 0, read);
		}
		catch(Exception e)
		{
			// a missing or unreadable resource yields the bytes read so far
		}
		finally
		{
			try
			{
				resourceAsStream.close();
			}
			catch(Exception e)
			{
			}
		}
		return stream.toByteArray();
	}

	private void loadSystemFonts()
	{
		// Android names map to bundled files; Courier New and some Times New Roman styles reuse
		// the Courier Prime and Liberation Serif files.
		androidFonts.setEntry("ArimoBold", "Arimo-Bold.ttf");
		androidFonts.setEntry("ArimoBoldItalic", "Arimo-BoldItalic.ttf");
		androidFonts.setEntry("ArimoItalic", "Arimo-Italic.ttf");
		androidFonts.setEntry("Arimo", "Arimo-Regular.ttf");
		androidFonts.setEntry("CourierPrime", "Courier_Prime.ttf");
		androidFonts.setEntry("CourierPrimeBold", "Courier_Prime_Bold.ttf");
		androidFonts.setEntry("CourierPrimeBoldItalic", "Courier_Prime_Bold_Italic.ttf");
		androidFonts.setEntry("CourierPrimeItalic", "Courier_Prime_Italic.ttf");
		androidFonts.setEntry("LiberationSerifBold", "LiberationSerif-Bold.ttf");
		androidFonts.setEntry("LiberationSerifBoldItalic", "LiberationSerif-BoldItalic.ttf");
		androidFonts.setEntry("LiberationSerifItalic", "LiberationSerif-Italic.ttf");
		androidFonts.setEntry("LiberationSerif", "LiberationSerif-Regular.ttf");
		androidFonts.setEntry("CourierNew", "Courier_Prime.ttf");
		androidFonts.setEntry("CourierNewBold", "Courier_Prime_Bold.ttf");
		androidFonts.setEntry("CourierNewBoldItalic", "Courier_Prime_Bold_Italic.ttf");
		androidFonts.setEntry("CourierNewItalic", "Courier_Prime_Italic.ttf");
		androidFonts.setEntry("TimesNewRomanBoldItalic", "LiberationSerif-BoldItalic.ttf");
		androidFonts.setEntry("TimesNewRomanItalic", "LiberationSerif-Italic.ttf");
		List folders = SystemFontPaths.getPaths();
		int found = 0;
		// A folder that is missing, is not a directory or fails to load is skipped; found counts
		// faces across all folders.
		for(int i = 0; i < folders.size(); i++)
		{
			File file = new File((String)folders.get(i));
			if(file.exists() && file.isDirectory())
			{
				String s = (String)folders.get(i);
				try
				{
					FontInfo[] fontinfos = new FontFileLoader(s).getFaces();
					for(FontInfo fontinfo : fontinfos)
					{
						registerFont(fontinfo);
						found++;
					}
				}
				catch(Exception e)
				{
				}
			}
		}
		if(found == 0)
			throw new ApplicationException("Could not find any font. Use Document.addLocalFontPath(String path) to set correct path for your fonts location.");
		// Reached only after at least one face was found; the full folder list, skipped folders
		// included, is handed to FontLocator.
		FontLocator.getInstance().setFolders((String[])folders.toArray(new String[0]), true);
	}

	// looks a font up by family, then by style; a bundled Android font is loaded and registered on demand
	private FontInfo findFont(String s)
	{
		if(fontsByFamily.containsKey(s))
			return (FontInfo)fontsByFamily.get3(s);
		if(fontsByStyle.containsKey(s))
			return (FontInfo)fontsByStyle.get3(s);
		if(androidFonts.containsKey(s))
		{
			// The Android font is parsed, indexed by family and style, and looked up again under
			// its normalized family, which the recursive call finds in fontsByFamily.
			FontInfo fontinfo = FontInfo.fromSource(new ByteArrayFontSource(readResource("com/aspose/pdf/internal/android/fonts/" + androidFonts.get3(s))), 0);
			registerFont(fontinfo);
			s = normalizeName(fontinfo.getFamily());
			return findFont(s);
		} else
		{
			return null;
		}
	}

	/**
	 * instance is created eagerly when the class loads; initialization runs again here whenever
	 * reset has cleared the flag.
	 */
	public static FontRegistry getInstance()
	{
		if(instance == null)
			instance = new FontRegistry();
		if(!instance.initialized)
			instance.initialize();
		return instance;
	}

	public final ObjectArray getResourceSet()
	{
		return resourceSet;
	}

	public final FontInfo getFont(String s)
	{
		return getFontInternal(s, false);
	}

	/**
	 * Only the caches are cleared; standardFonts and androidFonts keep their paths, and initialize
	 * sets the same entries again.
	 */
	public final void reset()
	{
		synchronized(lock)
		{
			loadedStandardFonts.clear();
			fontsByFamily.clear();
			fontsByStyle.clear();
			initialized = false;
		}
	}

	/**
	 * With flag true only bundled standard fonts are searched. Otherwise, e.g. "Arial,BoldItalic"
	 * normalizes to "ArialBoldItalic", and if no standard, system or Android font matches that
	 * name, "Arial" is tried.
	 */
	public final FontInfo getFontInternal(String s, boolean flag)
	{
		s = normalizeName(s);
		synchronized(lock)
		{
		FontInfo fontinfo = loadStandardFont(s);
		if(!flag)
		{
			if(fontinfo == null)
				fontinfo = findFont(s);
			if(fontinfo == null)
				fontinfo = findFont(stripStyle(s));
		}
		return fontinfo;
		}
	}

	private static FontRegistry instance = new FontRegistry();
	private ValueWriter resetListener;
	private HebrewCalendar androidFonts;
	private HebrewCalendar standardFonts;
	private HebrewCalendar fontsByFamily;
	private HebrewCalendar fontsByStyle;
	private HebrewCalendar loadedStandardFonts;
	/**
	 * Declared volatile so that getInstance sees initialization done by another thread without
	 * taking lock.
	 */
	private volatile boolean initialized;
	private Object lock;
	private ObjectArray resourceSet;
	private ObservableFontList fontList;
}
