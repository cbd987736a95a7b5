/*
 * Base for actions built from action dictionaries. create reads the S name and builds the class
 * registered for GoTo, GoToR, URI, Named, Launch, JavaScript, SubmitForm or Rendition, then
 * attaches an ActionList holding the new action. getDictionary prefers actionDict when it is set
 * and otherwise returns the dictionary given to setDictionary.
 */
package pdf.annotation;

import app.bytes.util.ArgumentRangeException;
import config.node.PdfDictionary;
import config.node.PdfObject;
import config.node.PdfObjectSource;

public abstract class PdfAction implements DictionaryMarker
{
	private PdfDictionary	dictionary;
	private ActionList		next;
	private PdfObjectSource	actionDict;

	// Creates the action subclass matching the dictionary's "S" entry
	public static PdfAction create(PdfDictionary dict)
	{
		PdfAction	action	= null;
		PdfObject	subtype;

		// A null dictionary yields null.
		if (dict != null)
		{
			subtype = dict.lookup("S");

			// A missing S yields null, while an S that is not a name throws
			// ArgumentRangeException.
			if (subtype == null) return null;

			if (!subtype.isName())
				throw new ArgumentRangeException("An attempt to create action using invalid dictionary.");

			// An unrecognised S name leaves action null, so create returns null without error.
			if ("GoTo".equals(subtype.asNamed().getName()))
				action = new GoToAction(dict);
			else
			if ("GoToR".equals(subtype.asNamed().getName()))
				action = new GoToActionWrapper(dict);
			else
			if ("URI".equals(subtype.asNamed().getName()))
				action = new ListNode(dict);
			else
			if ("Named".equals(subtype.asNamed().getName()))
				action = new DictionaryWrapper(dict);
			else
			if ("Launch".equals(subtype.asNamed().getName()))
				action = new LaunchAction(dict);
			else
			if ("JavaScript".equals(subtype.asNamed().getName()))
				action = new ScriptFieldObject(dict);
			else
			if ("SubmitForm".equals(subtype.asNamed().getName()))
				action = new OutlineItem(dict);
			else
			if ("Rendition".equals(subtype.asNamed().getName()))
				action = new ButtonWidget(dict);

			dict.lookup("Next");

			if (action != null)
			{
				action.next = new ActionList(action);
			}
		}

		return action;
	}

	final void setDictionary(PdfDictionary dict)
	{
		dictionary = dict;
	}

	final PdfDictionary getDictionary()
	{		
		return (actionDict != null) ? actionDict.asDictionary() : dictionary;
	}
}
