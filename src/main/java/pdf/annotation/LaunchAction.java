package pdf.annotation;

import config.node.PdfDictionary;

/**
 * Launch action (S /Launch): holds only its dictionary.
 */
final class LaunchAction extends PdfAction {
    LaunchAction(PdfDictionary dictionary) {
        setDictionary(dictionary);
    }
}
