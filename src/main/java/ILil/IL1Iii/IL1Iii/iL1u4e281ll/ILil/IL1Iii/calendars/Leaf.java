package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.CharCategories;

/**
 * Case mapping for one culture; equality and hash depend only on the LCID and culture.
 */
public class Leaf
{
	private int lcid;
	private ConfigSource culture;
	private NodeList2 data;
	private boolean turkish;
	private int options;
	private boolean invariant;
	private String charString;
	private String cultureName;

	Leaf(ConfigSource culture, int lcid, NodeList2 data)
	{
		if (data==null) throw new ArgumentNullException("data");
		if (culture==null) throw new ArgumentNullException("CultureInfo");
		this.lcid=lcid;
		this.culture=culture;
		this.data=data;
		var id=culture.getLcid();
		if (id==31||id==44) turkish=true;
	}

	private Leaf(Leaf other)
	{
		this.lcid=other.lcid;
		this.options=other.options;
		this.invariant=other.invariant;
		// The getters are used so the copy's cached strings are filled in, even if this instance
		// never computed them.
		this.charString=other.getCharString();
		this.cultureName=other.getCultureName();
		this.culture=other.culture;
		this.turkish=other.turkish;
		this.data=other.data;
	}

	/// <summary>
	/// Returns the character of the data as a string, cached after the first call.
	/// </summary>
	public String getCharString()
	{
		if (charString==null) charString=Character.toString(data.value);
		return charString;
	}

	/// <summary>
	/// Returns the name of the culture, cached after the first call.
	/// </summary>
	public String getCultureName()
	{
		if (this.cultureName==null) cultureName=culture.getName();
		return cultureName;
	}

	/// <summary>
	/// Returns the LCID.
	/// </summary>
	public int getLcid()
	{
		return this.lcid;
	}

	/// <summary>
	/// Return the lower case version of a string.
	/// </summary>
	public String lowerString(String str)
	{
		final var builder=new StringBuilder();
		for (final var c : str.toCharArray())
			builder.append(lowerChar(c));
		return builder.toString();
	}

	/// <summary>
	/// Return the lower case version of the character.
	/// </summary>
	public char lowerChar(char c)
	{
		int ch=c;
		// characters below '@' and ASCII from 'a' up stay as they are
		if (ch>=0x40&&(ch<=0x60||ch>=0x80))
		{
			// ASCII capitals shift by 0x20, so 'A' (65) becomes 'a' (97); Turkish 'I' (73) skips
			// this to reach the dotless i case.
			if (65<=ch&&ch<=90&&(!this.turkish||ch!=73)) return (char)(ch+0x20);
			// LCID 127 skips the culture-specific cases and uses only the generic mapping.
			if (this.culture!=null&&this.culture.getLcid()!=127)
			{
				switch (ch)
				{
				case 73: // LATIN CAPITAL LETTER I
					if (this.turkish) return (char)305; // LATIN SMALL LETTER DOTLESS I
					break;
				case 304: // LATIN CAPITAL LETTER I WITH DOT ABOVE
					return 105; // LATIN SMALL LETTER I
				// title-case digraphs map to their lower-case digraph
				case 453: return (char)454;
				case 456: return (char)457;
				case 459: return (char)460;
				case 498: return (char)499;
				// Greek upsilon with hook symbols
				case 978: return (char)965;
				case 979: return (char)973;
				case 980: return (char)971;
				}
				// Any character without a special case falls back to the generic lower-case
				// mapping.
				return CharCategories.toLowerChar((char)ch);
			}
			ch=CharCategories.toLowerChar((char)ch);
		}
		return (char)ch;
	}

	@Override
	public Object clone()
	{
		return new Leaf(this);
	}

	@Override
	public boolean equals(Object value)
	{
		if (this==value)
			return true;
		// Only exact Leaf instances can be equal; a subclass never equals a Leaf.
		if (value==null||Leaf.class!=value.getClass()) return false;
		var that=(Leaf)value;

		if (this.lcid!=that.lcid)
			return false;
		if (this.culture!=null? !this.culture.equals(that.culture): that.culture!=null)
			return false;

		return true;
	}

	@Override
	public int hashCode()
	{
		// Consistent with equals, since equal objects always share the same LCID.
		return this.lcid;
	}

	/// <summary>
	/// Returns the upper case version of the character.
	/// </summary>
	public char upperChar(char ch)
	{
		// Everything below 0x60 is returned unchanged, including 'A' to 'Z', digits and
		// punctuation.
		if (ch<0x60) return ch;
		if ('a'<=ch&&ch<='z'&&(!this.turkish||ch!='i'))
			return (char)(ch-0x20);
		// LCID 127 gets only the generic mapping, without the culture-specific cases.
		if (this.culture==null||this.culture.getLcid()==127)
			return CharCategories.toUpperChar(ch);
		switch (ch)
		{
		case 105: // LATIN SMALL LETTER I
			if (this.turkish) return (char)304; // LATIN CAPITAL LETTER I WITH DOT ABOVE
			break;
		case 305: // LATIN SMALL LETTER DOTLESS I
			return 'I'; // LATIN CAPITAL LETTER I
		case 453: return 452; // LATIN CAPITAL LETTER DZ WITH CARON
		case 456: return 455; // LATIN CAPITAL LETTER LJ
		case 459: return 458; // LATIN CAPITAL LETTER NJ
		case 498: return 497; // LATIN CAPITAL LETTER DZ
		case 912: return 938; // GREEK CAPITAL LETTER IOTA WITH DIALYTIKA
		case 944: return 939; // GREEK CAPITAL LETTER UPSILON WITH DIALYTIKA
		case 976: return 914; // GREEK CAPITAL LETTER BETA
		case 977: return 920; // GREEK CAPITAL LETTER THETA
		case 981: return 934; // GREEK CAPITAL LETTER PHI
		case 982: return 928; // GREEK CAPITAL LETTER PI
		case 1008: return 922; // GREEK CAPITAL LETTER KAPPA
		case 1009: return 929; // GREEK CAPITAL LETTER RHO
		}
		return CharCategories.toUpperChar(ch);
	}

	@Override
	public String toString()
	{
		return "TextInfo - "+this.lcid;
	}

	/**
	 * Of these fields, only value is read here, by getCharString.
	 */
	public static class NodeList2
	{
		private int start;
		private int end;
		private int step;
		private int offset;
		private char value;

		public NodeList2(int start, int end, int step, int offset, char value)
		{
			this.start=start;
			this.end=end;
			this.step=step;
			this.offset=offset;
			this.value=value;
		}
	}
}
