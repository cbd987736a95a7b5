/*
 * Builds its message from a resource string looked up by key. Regex rules rewrite the string's
 * placeholders into java.util.Formatter positional syntax, and the stored arguments are then
 * applied. Every getMessage call repeats this work and echoes the result to standard output.
 */
package messages;

import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.Liil1L1l.system.ExternalComponentException;
import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.Liil1L1l.system.SystemInfo;
import app.system.props.ConsoleStreams;
import app.system.props.resources.ResourceStrings;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * This is version of the Exception with an internal message parser
 *
 */
public class FormattedMessageException extends ExternalComponentException {

//-- Properties
	static final class Replacement {
		String pattern;
		String replacement;
		Replacement(String pattern, String replacement) { 
			this.pattern = pattern;
			this.replacement = replacement;
		}
	}
	// pairs of regex pattern and its replacement, turning message placeholders into Formatter syntax
	private static String TOKENS[] = {
		"(\\%\\d+)(!s!|!hs!)", "$1\\$s",
		"(\\%\\d+)(!lx!)", "$1\\$x",
		"(\\%\\d+)(!d!|!ld!)", "$1\\$d",
		"(\\%\\d+)(]|\\))", "$1\\$s$2",
		"(\\%\\d+)(\\s|,|\\.)", "$1\\$s$2",
		"(\\%)(wZ)", "$1s",
		"(0x)(\\%\\d+)(!)(\\d+)(lx!|x!)", "$1$2\\$$4X",
		"(\\%\\d+)([^d^s^x^\\$\\]\\)\\w])", "$1\\$s$2"
	};
	
	/**
	 * Built once from TOKENS, taking pattern and replacement in pairs. The original order is kept,
	 * so earlier rules rewrite the text before later ones see it.
	 */
	private static List<Replacement> replacements;
	
	static {
		List<Replacement> ll = new ArrayList<>();
		// Steps by two over the TOKENS entries. An odd count would throw when reading the missing
		// replacement.
		for(int i=0; i < TOKENS.length; i+=2) {
				String p = (String)TOKENS[i];
				String r = TOKENS[i+1];
				ll.add(new Replacement(p, r));		
		}
		replacements = ll;
		
	}


//-- Fields
	private final int messageKey;
	private Object[] arguments;

//-- Methods
	
	public FormattedMessageException() {
		// With no key given, the key comes from SystemInfo.getSystemCode.
		this(SystemInfo.getSystemCode());
	}
	
	public FormattedMessageException(int messageKey) {
		this.messageKey = messageKey;
	}

	public FormattedMessageException(int messageKey, String message) {
		super(message);
		this.messageKey = messageKey;
	}

	public Object[] getArguments() {
		// An empty array stands in for missing arguments, so Formatter always receives a non-null
		// array.
		if (arguments==null) {
			arguments = new Object[0];
		}
		return arguments;
	}

	/* (non-Javadoc)
	 * @see java.lang.Throwable#getMessage()
	 */
	@Override
	public String getMessage() {
		String msg = ResourceStrings.getMessage(messageKey);
		for (Replacement r: replacements) {
			// For example, "%1!s!" matches the first rule and becomes "%1$s". A bare "%2," matches
			// the fifth rule and becomes "%2$s,".
			msg = msg.replaceAll(r.pattern, r.replacement);
		}
		StringBuilder sb = new StringBuilder();
		Formatter f = new Formatter(sb);
		// Formats with the default locale, so numbers in the message follow the host's settings.
		f.format(Locale.getDefault(), msg, getArguments());
		f.close();
		// Each call prints the formatted message to ConsoleStreams.STDOUT before returning it.
		ConsoleStreams.STDOUT.println("result string = " + sb.toString());
		return sb.toString();
	}

	
}
