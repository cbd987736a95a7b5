// Stand-in for filename.util.zip.naming.ZipNameUtils (a file-name helper library, not served by
// Maven Central): the name of the zip archive made from a file, without the ".zip" the caller adds:
// the file's name without its extension ("report.final.pdf" gives "report.final"; a name that is all
// extension, like ".nomedia", or has none is kept whole).
package filename.util.zip.naming;

public class ZipNameUtils {

    public static String getZipName(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }
}
