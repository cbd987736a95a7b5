/*
 * Describes an operating system by a platform id from 0 to 9, a version and an optional service
 * pack, and builds a display name from them once. getFullName picks a label by id. It then appends
 * a "V{major}R{minor}" form when versionFormat is set, or otherwise the version text. The name is
 * cached on first use, so changing versionFormat afterwards does not alter it. get returns a new
 * instance with the same fields and flag.
 */
package app.bytes.util;

public class OsInfo implements ProxyBypass
{
    private String cachedName;
    private int    platformId;
    private Version version;

    private String servicePack;
    private boolean versionFormat;


    public OsInfo(final int p,
                  final Version version,
                  final String servicePack)
    {
        // Ids outside 0..9 are rejected before any field is set, and a null version is rejected
        // next.
        if (p < 0 || p > 9) {
            throw new ArgumentRangeException("Illegal platform Id");
        }

        if (version == null) {
            throw new ArgumentNullException("version");
        }

        this.platformId = p;
        //noinspection ConstantConditions
        this.version = (Version) version.get2();
        this.servicePack = servicePack;
    }


    public String getFullName()
    {
        // The name is built lazily on the first call; every later call returns the same cached
        // string.
        if (this.cachedName == null) {
            String label = null;
            switch (this.platformId) {
                case 0:
                    label = "Microsoft Win32S ";
                    break;
                case 1:
                    // For id 1 the label depends on the version: anything above 4.0, such as 4.10
                    // or 5.0, takes the first label, while 4.0 or lower takes the second.
                    if (this.version.getMajor() > 4
                        ||
                        this.version.getMajor() == 4 &&
                        this.version.getMinor() > 0) {
                        label = "Microsoft Windows 98 ";
                    }
                    else {
                        label = "Microsoft Windows 95 ";
                    }
                    break;
                case 2:
                    label = "Microsoft Windows NT ";
                    break;
                case 3:
                    label = "Microsoft Windows CE ";
                    break;
                case 4:
                    label = "Unix ";
                    break;
                case 5:
                    label = "XBox ";
                    break;
                case 6:
                    label = "Mac OS X ";
                    break;
                case 7:
                    label = "Mac OS ";
                    break;
                case 8:
                    label = "OS/2 ";
                    break;
                case 9:
                    label = "IBM i ";
                    break;
                case 128:
                    label = "Unix ";
                    break;
                default:
                    label = "<unknown> ";
                    break;
            }
            String string = label;
            // With versionFormat set, version 7.3 and service pack "SP1" give the label followed
            // by "V7R3 SP1".
            if (this.versionFormat) {
                string +=
                    StringUtil.formatString("V{0}R{1}", new Object[]{
                                               this.version.getMajor(),
                                               this.version.getMinor()});
                if (!StringUtil.isNullOrEmpty(this.servicePack)) {
                    string = string + " " + this.servicePack;
                }
            }
            else if (StringUtil.isNullOrEmpty(this.servicePack)) {
                // With no service pack, the full version text follows the label's trailing space
                // directly.
                string = string + this.version.toString();
            }
            else {
                // With a service pack, the text from formatFields(2) is used, followed by a space
                // and the pack.
                string =
                    (string + this.version.formatFields(2)).concat(" ") +
                    this.servicePack;
            }
            this.cachedName = string;
        }
        return this.cachedName;
    }


    public int getPlatformId()
    {
        return this.platformId;
    }


    @Override
    public String toString()
    {
        return getFullName();
    }


    @Override
    public Object get()
    {
        // The copy goes back through the constructor, which reruns the id and null checks and get2
        // on the version. The cached name is not copied, so the copy builds its own name on first
        // use.
        OsInfo copy = new OsInfo(this.platformId, this.version, this.servicePack);
        copy.versionFormat = this.versionFormat;
        return copy;
    }


    protected final void setVersionFormat(final boolean value)
    {
        this.versionFormat = value;
    }
}
