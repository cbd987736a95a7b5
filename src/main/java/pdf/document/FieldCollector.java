package pdf.document;

import app.dictionary.HashDictionary;
import app.bytes.util.StringUtil;
import app.bytes.util.NumericParser;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PdfNameTree;
import ILil.IL1Iii.IL1Iii.iu4e28u4e28Ll.pagetree.PdfObjectPair;

/**
 * Collects field values from a tree of document form fields.
 */
public class FieldCollector {
    /**
     * Recursively collects field data from the tree.
     *
     * @param page The node where data collection starts.
     * @param collector The object that handles value addition.
     */
    public static <TObject> HashDictionary<String, TObject> collectFieldValues(
            PdfNameTree page,
            HashDictionary<String, TObject> collector) {
        // If there are no children, add the value under the field name
        if (page.getKids() == null) {
            // Only leaf nodes contribute entries; entries on nodes with kids are never read.
            if (page.getEntries() != null) {
                for (PdfObjectPair entry : page.getEntries()) {
                    // Skip unnamed fields
                    if (entry.getKeyDictionary().asName() == null) {
                        continue;
                    }

                    String name = entry.getKeyDictionary().asName().getStringValue();

                    // For duplicate names the first free suffix is used: with "A" and "A:1"
                    // present, "A:2" is added. If "A:1" is absent but "A:2" exists, "A:1" is
                    // chosen.
                    if (!collector.containsKey(name)) {
                        collector.add(name, entry.getValueDictionary());
                    } else {
                        int i = 1;

                        while (collector.containsKey(StringUtil.concatStrings(name, ":", NumericParser.formatIntDefault(i)))) {
                            i++;
                        }

                        collector.add(StringUtil.concatStrings(name, ":", NumericParser.formatIntDefault(i)), entry.getValueDictionary());
                    }
                }
            }
        } else //If children exist, recursively traverse them
        {
            for (PdfNameTree kid : page.getKids()) {
                // Recursion depth equals tree depth.
                collectFieldValues(kid, collector);
            }
        }

        // The same collector is returned so calls can be chained.
        return collector;
    }
}
