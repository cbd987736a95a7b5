/*
 * Detects the host operating system and reads environment variables. detectOs tests the
 * SystemProps flags in a fixed order and builds an OsInfo from a numeric type, a Version and the
 * patch level. It uses fixed version numbers for known Windows releases and otherwise parses the
 * reported version string with parseVersion or parseWindowsVersion. getEnvValue reads from a table
 * that is filled once by running the platform shell's environment listing and is cached in envVars
 * with lowercased keys.
 */
package app.bytes.util;

import ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.calendars.ConfigSource;

import app.collections.buffer.HebrewCalendar;
import app.dictionary.GenericList;
import app.file.stream.IoException;
import app.system.props.SystemProps;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class OsProbe {
    private static HebrewCalendar envVars;
    private static HebrewCalendar emptyEnv = new HebrewCalendar();
    public static String newLine = SystemProps.LINE_SEPARATOR;
    public static boolean isWindows = SystemProps.IS_OS_WINDOWS;


    public static String getNewLine() {
        return newLine;
    }

    /**
     * Maps any parse failure, including a null argument, to -1, so callers treat -1 as "no number"
     * and a literal "-1" is indistinguishable from failure.
     */
    private static int parseIntSafe(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return -1;
        }
    }

    public static String getEnvValue(String key) {
        // The first call runs the external command; the key is lowercased with the same locale
        // used while loading, so callers' casing does not matter.
        return (String)loadEnvironment().get3(StringUtil.toLowerWith(key, ConfigSource.getLocale()));
    }
    
    private static OsInfo createOperatingSystem(int type, Version version, String edition) {
        return new OsInfo(type, version, edition);
    }

    /**
     * Parses the span after the marker at index part up to endIndex. An empty span gives 0. An
     * unparsable span is retried on its prefix up to the first indexOf(46) match, at least one
     * character long, and a remaining failure gives 0. If part + 1 exceeds endIndex, substring
     * throws and parseWindowsVersion catches it.
     */
    private static int parseVersionPart(String version, int part, int endIndex) {
        int begin = part + 1;
        String sub = version.substring(begin, endIndex);
        int parsed = -1;
        if (begin < endIndex) {
            parsed = parseIntSafe(sub);
            if (parsed == -1) {
                parsed = parseIntSafe(sub.substring(0, Math.max(1, sub.indexOf(46))));
            }
        }
        if (parsed == -1) {
            parsed = 0;
        }
        return parsed;
    }

    private static HebrewCalendar loadEnvironment() {
        // Once envVars is non-null, later calls return the cached table without running the
        // command again.
        if (envVars == null) {
            Runtime runtime = Runtime.getRuntime();
            String osName = System.getProperty("os.name").toLowerCase();
            envVars = new HebrewCalendar();

            try {
                // The "windows 9" test comes first because those names also contain "windows" and
                // would otherwise select cmd.exe.
                Process process = runtime.exec(osName.contains("windows 9") ? "command.com /c set" : (osName.contains("nt") || osName.contains("windows") ? "cmd.exe /c set" : "env"));
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

                String line;
                while((line = reader.readLine()) != null) {
                    if (!line.isEmpty() && line.contains("=")) {
                        int idx = line.indexOf(61);
                        String key = line.substring(0, idx);
                        int valueStart = idx + 1;
                        // When nothing follows the split point, an empty string is stored instead
                        // of calling substring past the end.
                        String value = valueStart < line.length() ? line.substring(valueStart) : "";
                        envVars.setEntry(StringUtil.toLowerWith(key, ConfigSource.getLocale()), value);
                    }
                }
            } catch (IOException e) {
                throw new IoException(e.getMessage(), e);
            }
        }

        return envVars;
    }

    private static OsInfo createVersionedInfo(int type, int major, int minor, String edition) {
        return createOperatingSystem(type, new Version(major, minor), edition);
    }

    public static OsInfo detectOs() {
        String osName = SystemProps.OS_NAME;
        String osVersion = SystemProps.OS_VERSION;
        String szCSDVersion = SystemProps.OS_PATCH_LEVEL;
        // The first true flag wins: type 1 for 95, 98 and ME, 3 for CE, and 2 for every other
        // Windows branch.
        if (SystemProps.IS_OS_WINDOWS) {
            if (SystemProps.IS_OS_WINDOWS_95) {
                return createVersionedInfo(1, 4, 0, szCSDVersion);
            } else if (SystemProps.IS_OS_WINDOWS_98) {
                return createVersionedInfo(1, 4, 10, szCSDVersion);
            } else if (SystemProps.IS_OS_WINDOWS_ME) {
                return createVersionedInfo(1, 4, 90, szCSDVersion);
            } else if (SystemProps.IS_OS_WINDOWS_CE) {
                return createVersionedInfo(3, 3, 0, szCSDVersion);
            } else if (SystemProps.IS_OS_WINDOWS_NT) {
                // Only an exact "4.0" gives 4.0; any other NT version string gives 3.51.
                return osVersion.equals("4.0") ? createVersionedInfo(2, 4, 0, szCSDVersion) : createVersionedInfo(2, 3, 51, szCSDVersion);
            } else if (SystemProps.IS_OS_WINDOWS_XP) {
                return createVersionedInfo(2, 5, 1, szCSDVersion);
            } else if (SystemProps.IS_OS_WINDOWS_VISTA) {
                return createVersionedInfo(2, 6, 0, szCSDVersion);
            } else if (SystemProps.IS_OS_WINDOWS_7) {
                return createVersionedInfo(2, 6, 1, szCSDVersion);
            } else if (SystemProps.IS_OS_WINDOWS_8) {
                return createVersionedInfo(2, 6, 2, szCSDVersion);
            } else if (SystemProps.IS_OS_WINDOWS_2012) {
                return createVersionedInfo(2, 6, 3, szCSDVersion);
            } else if (SystemProps.IS_OS_WINDOWS_2000) {
                return createVersionedInfo(2, 5, 0, szCSDVersion);
            } else if (SystemProps.IS_OS_WINDOWS_5_2) {
                return createVersionedInfo(2, 5, 2, szCSDVersion);
            } else if (SystemProps.IS_OS_WINDOWS_2008) {
                return createVersionedInfo(2, 6, 0, szCSDVersion);
            } else if (SystemProps.IS_OS_WINDOWS_2008_R2) {
                return createVersionedInfo(2, 6, 1, szCSDVersion);
            } else {
                // For example, "10.0" parses to Version(10, 0).
                return SystemProps.IS_OS_WINDOWS_SERVER_2012_ALT ? createVersionedInfo(2, 6, 2, szCSDVersion) : createOperatingSystem(2, parseVersion(osVersion), szCSDVersion);
            }
        } else if (SystemProps.IS_OS_MAC_OSX) {
            return createOperatingSystem(6, parseVersion(osVersion), szCSDVersion);
        } else if (SystemProps.IS_OS_UNIX) {
            return createOperatingSystem(4, parseVersion(osVersion), szCSDVersion);
        } else if (SystemProps.IS_OS_MAC) {
            return createOperatingSystem(7, parseVersion(osVersion), szCSDVersion);
        } else if (SystemProps.IS_OS_OS_2) {
            return createOperatingSystem(8, parseVersion(osVersion), szCSDVersion);
        } else if (SystemProps.IS_OS_OS400) {
            // The one-element array returns whether the marker format matched, and
            // setVersionFormat receives that flag.
            boolean[] isNonWindows = new boolean[1];
            OsInfo result = new OsInfo(9, parseWindowsVersion(osVersion, isNonWindows), szCSDVersion);
            result.setVersionFormat(isNonWindows[0]);
            return result;
        } else {
            throw new OsDetectException(StringUtil.formatString("Unrecognized OS: {0}, {1}, {2}", osName, osVersion, szCSDVersion));
        }
    }

    private static Version parseVersion(String string) {
        // The added dot makes the loop flush the last part: "10.15.7" becomes "10.15.7." and
        // yields 10, 15 and 7.
        String str = string.trim() + ".";
        GenericList<String> list = new GenericList();
        String output = StringUtil.EMPTY;
        char[] chars = str.toCharArray();
        int count = chars.length;

        for(int index = 0; index < count; ++index) {
            char c = chars[index];
            if (c == ' ') {
                break;
            }

            // A dot or dash ends a part only when something has been collected. Before the first
            // part is stored only digits are kept, so "v2.1" yields 2 and 1.
            if ((c != '.' && c != '-') || StringUtil.isNullOrEmpty(output)) {
                if (list.size() != 0 || Character.isDigit(c)) {
                    output = output + c;
                }
            } else {
                list.append(output);
                output = StringUtil.EMPTY;
            }
        }

        int[] parts = new int[]{0, 0, 0, 0};
        int length = list.size();
        if (length > 4) {
            length = 4;
        }

        for(int i = 0; i < length; ++i) {
            String part = (String)list.getAt(i);
            int[] temp = new int[]{0};
            NumericParser.tryParseDefault(part, temp);
            parts[i] = temp[0];
        }

        // A single part gives minor 0, so "7" yields Version(7, 0); no parts gives Version(0, 0).
        switch(length) {
            case 1:
            case 2:
                return new Version(parts[0], parts[1]);
            case 3:
                return new Version(parts[0], parts[1], parts[2]);
            case 4:
                return new Version(parts[0], parts[1], parts[2], parts[3]);
            default:
                return new Version(0, 0);
        }
    }

    // Reads versions written as V<major>R<minor>[M...], falling back to dotted versions
    public static Version parseWindowsVersion(String version, boolean[] isValid) {
        try {
            // Cleared first, so every path except the marker branch, exceptions included, reports
            // false.
            isValid[0] = false;
            String upper = version.toUpperCase();
            int vIndex = upper.indexOf(86);
            int rIndex = upper.indexOf(82);
            if (vIndex != -1 && rIndex != -1) {
                // The minor part ends at the third marker if present, else at the string's end;
                // with markers at indexes 0, 2 and 4, major comes from index 1 and minor from
                // index 3.
                int endIndex = upper.indexOf(77) == -1 ? upper.length() : upper.indexOf(77);
                int major = parseVersionPart(upper, vIndex, rIndex);
                int minor = parseVersionPart(upper, rIndex, endIndex);
                Version result = new Version(major, minor);
                isValid[0] = true;
                return result;
            } else {
                return upper.contains(".") ? parseVersion(upper) : new Version(0, 0);
            }
        } catch (Exception e) {
            // A null version, or a second marker that precedes the first, lands here with the flag
            // still false.
            return new Version(0, 0);
        }
    }
}
