package app.system.props;

import java.io.File;

/**
 * Reads common system properties into static fields and derives
 * flags for the operating system and the Java specification version.
 */
public final class SystemProps {
    /**
     * <p>A constant for the system property {@code file.encoding} defining
     * the default file encoding for the JVM.</p>
     *
     * <p>If a {@link SecurityException} occurs when reading the system property,
     * then the field will return null.</p>
     */
    public static String FILE_ENCODING;
    /**
     * <p>A constant for the system property {@code file.separator} that is
     * the system-dependent default name-separator character. On UNIX systems the
     * value of this field is '/'; on Microsoft Windows systems it is '\\'.</p>
     * <p>If a {@link SecurityException} occurs when reading the system property,
     * then the field will return null.</p>
     */
    public static String FILE_SEPARATOR;
    /**
     * <p>A constant for the system property {@code java.home} that is the Java
     * installation directory.</p>
     *
     * <p>If a {@link SecurityException} occurs when reading the system property,
     * then the field will return null.</p>
     */
    public static String JAVA_HOME;
    /**
     * <p>A constant for the system property {@code java.io.tmpdir} that defines
     * the Java temporary directory.</p>
     *
     * <p>If a {@link SecurityException} occurs when reading the system property,
     * then the field will return {@code null}.</p>
     *
     * @see #getJavaIoTmpDir()
     */
    public static String JAVA_IO_TMPDIR;
    /**
     * <p>A constant for the system property {@code java.library.path} that
     * defines the search path for libraries.</p>
     *
     * <p>If a {@link SecurityException} occurs when reading the system property,
     * then the field will return null.</p>
     */
    public static String JAVA_LIBRARY_PATH;
    /**
     * <p>A constant for the system property {@code java.runtime.name} that
     * defines the Java runtime name.</p>
     *
     * <p>If a {@link SecurityException} occurs when reading the system property,
     * then the field will return null.</p>
     */
    public static String JAVA_RUNTIME_NAME;
    /**
     * <p>A constant for the system property {@code java.runtime.version} that defines
     * the Java runtime version.</p>
     *
     * <p>If a {@link SecurityException} occurs when reading the system property,
     * then the field will return null.</p>
     */
    public static String JAVA_RUNTIME_VERSION;
    /**
     * <p>A constant for the system property {@code java.specification.name} that
     * defines the Java Runtime Environment specification name.</p>
     *
     * <p>If a {@link SecurityException} occurs when reading the system property,
     * then the field will return null.</p>
     */
    public static String JAVA_SPEC_NAME;
    /**
     * <p>A constant for the system property {@code java.specification.vendor} that
     * defines the Java Runtime Environment specification vendor.</p>
     *
     * <p>If a {@link SecurityException} occurs when reading the system property,
     * then the field will return null.</p>
     */
    public static String JAVA_SPEC_VENDOR;
    /**
     * <p>A constant for the system property {@code java.specification.version} that
     * defines the Java Runtime Environment specification version.</p>
     *
     * <p>If a {@link SecurityException} occurs when reading the system property,
     * then the field will return null.</p>
     */
    public static String JAVA_SPEC_VERSION;
    /**
     * <p>A constant for the system property {@code java.util.prefs.PreferencesFactory} that
     * defines the class name of the runtime preferences factory.</p>
     *
     * <p>If a {@link SecurityException} occurs when reading the system property,
     * then the field will return null.</p>
     */
    public static String JAVA_PREFERENCES_FACTORY;
    /**
     * <p>A constant for the system property {@code java.vendor} that
     * defines the Java vendor-specific string.</p>
     *
     * <p>If a {@link SecurityException} occurs when reading the system property,
     * then the field will return null.</p>
     */
    public static String JAVA_VENDOR;
    /**
     * <p>A constant for the system property {@code java.vendor.url} that
     * defines the Java vendor URL.</p>
     *
     * <p>If a {@link SecurityException} occurs when reading the system property,
     * then the field will return null.</p>
     */
    public static String JAVA_VENDOR_URL;
    /**
     * <p>A constant for the system property {@code java.version} that
     * defines the Java version number.</p>
     *
     * <p>If a {@link SecurityException} occurs when reading the system property,
     * then the field will return null.</p>
     */
    public static String JAVA_VERSION;
    /**
     * <p>A constant for the system property {@code java.vm.info} that
     * defines the JVM info string.</p>
     *
     * <p>If a {@link SecurityException} occurs when reading the system property,
     * then the field will return null.</p>
     */
    public static String JAVA_VM_INFO;
    /**
     * <p>A constant for the system property {@code java.vm.name} that
     * defines the JVM name.</p>
     *
     * <p>If a {@link SecurityException} occurs when reading the system property,
     * then the field will return null.</p>
     */
    public static String JAVA_VM_NAME;
    /**
     * <p>A constant for the system property {@code java.vm.specification.name} that
     * defines the JVM specification name.</p>
     *
     * <p>If a {@link SecurityException} occurs when reading the system property,
     * then the field will return null.</p>
     */
    public static String JAVA_VM_SPEC_NAME;
    /**
     * <p>A constant for the system property {@code java.vm.specification.vendor} that
     * defines the JVM specification vendor.</p>
     *
     * <p>If a {@link SecurityException} occurs when reading the system property,
     * then the field will return null.</p>
     */
    public static String JAVA_VM_SPEC_VENDOR;
    /**
     * <p>A constant for the system property {@code java.vm.specification.version} that
     * defines the JVM specification version.</p>
     *
     * <p>If a {@link SecurityException} occurs when reading the system property,
     * then the field will return null.</p>
     */
    public static String JAVA_VM_SPEC_VERSION;
    /**
     * <p>A constant for the system property {@code java.vm.vendor} that
     * defines the JVM vendor.</p>
     *
     * <p>If a {@link SecurityException} occurs when reading the system property,
     * then the field will return null.</p>
     */
    public static String JAVA_VM_VENDOR;
    /**
     * <p>A constant for the system property {@code java.vm.version} that
     * defines the JVM implementation version.</p>
     *
     * <p>If a {@link SecurityException} occurs when reading the system property,
     * then the field will return null.</p>
     */
    public static String JAVA_VM_VERSION;
    /**
     * <p>A constant for the system property {@code line.separator} that
     * is the line separator sequence; on UNIX systems "\n"; on Microsoft
     * Windows systems it is "\r\n".</p>
     * <p>If a {@link SecurityException} occurs when reading the system property,
     * then the field will return null.</p>
     */
    public static String LINE_SEPARATOR;
    /**
     * <p>A constant for the system property {@code os.arch} that
     * defines the OS architecture.</p>
     *
     * <p>If a {@link SecurityException} occurs when reading the system property,
     * then the field will return null.</p>
     */
    public static String OS_ARCH;
    /**
     * <p>A constant for the system property {@code os.name} that
     * defines the OS name.</p>
     *
     * <p>If a {@link SecurityException} occurs when reading the system property,
     * then the field will return null.</p>
     */
    public static String OS_NAME;
    /**
     * <p>A constant for the system property {@code os.version} that
     * defines the OS version.</p>
     *
     * <p>If a {@link SecurityException} occurs when reading the system property,
     * then the field will return null.</p>
     */
    public static String OS_VERSION;
    /**
     * <p>A constant for the system property {@code path.separator} that
     * defines the system-dependent path-separator character. On UNIX systems the value of this
     * field is ':'; on Microsoft Windows systems it is ';'.</p>
     *
     * <p>If a {@link SecurityException} occurs when reading the system property,
     * then the field will return null.</p>
     */
    public static String PATH_SEPARATOR;
    /**
     * <p>A constant for the system property {@code sun.os.patch.level} that
     * defines the OS patch level.</p>
     *
     * <p>If a {@link SecurityException} occurs when reading the system property,
     * then the field will return null.</p>
     */
    public static String OS_PATCH_LEVEL;
    /**
     * <p>A constant for the system property {@code user.country} or {@code user.region} that
     * defines the user's country.</p>
     *
     * <ul>
     * <li>If it is defined, {@code user.country} is used.</li>
     * <li>Otherwise {@code user.region} is used.</li>
     * </ul>
     *
     * <p>If reading these system properties raises a {@link SecurityException},
     * then the field will return null.</p>
     */
    public static String USER_COUNTRY;
    /**
     * <p>A constant for the system property {@code user.dir} that defines the
     * user's current working directory.</p>
     *
     * <p>If a {@link SecurityException} occurs when reading the system property,
     * then the field will return null.</p>
     */
    public static String USER_DIR;
    /**
     * <p>A constant for the system property {@code user.home} that defines the
     * user's home directory.</p>
     *
     * <p>If a {@link SecurityException} occurs when reading the system property,
     * then the field will return null.</p>
     */
    public static String USER_HOME;
    /**
     * <p>A constant for the system property {@code user.language} that
     * defines the user's default language for i18n, etc.</p>
     *
     * <p>If a {@link SecurityException} occurs when reading the system property,
     * then the field will return null.</p>
     */
    public static String USER_LANGUAGE;
    /**
     * <p>A constant for the system property {@code user.name} that
     * defines the user's name.</p>
     *
     * <p>If a {@link SecurityException} occurs when reading the system property,
     * then the field will return null.</p>
     */
    public static String USER_NAME;
    /**
     * <p>A constant for the system property {@code user.timezone} that
     * defines the user's time zone for the default locale.</p>
     *
     * <p>If a {@link SecurityException} occurs when reading the system property,
     * then the field will return null.</p>
     */
    public static String USER_TIMEZONE;

    /**
     * <p>The type of OS on which Java is running.</p>
     *
     * <p>The field will be true if the type of the {@code os.name} System
     * property is AIX.</p>
     */
    public static boolean IS_OS_AIX;
    /**
     * <p>The type of OS on which Java is running.</p>
     *
     * <p>The field will be true if the type of the {@code os.name} System
     * property is HP-UX.</p>
     */
    public static boolean IS_OS_HP_UX;
    /**
     * <p>The type of OS on which Java is running.</p>
     *
     * <p>The field will be true if the type of the {@code os.name} System
     * property is OS/400.</p>
     */
    public static boolean IS_OS_OS400;
    /**
     * <p>The type of OS on which Java is running.</p>
     *
     * <p>The field will be true if the type of the {@code os.name} System
     * property is IRIX, used in Silicon Graphics computers</p>
     */
    public static boolean IS_OS_IRIX;
    /**
     * <p>The type of OS on which Java is running.</p>
     *
     * <p>The field will be true if the type of the {@code os.name} System
     * property is Linux.</p>
     */
    public static boolean IS_OS_LINUX;
    /**
     * <p>The type of OS on which Java is running.</p>
     *
     * <p>The field will be true if the type of the {@code os.name} System
     * property starts with "Mac".</p>
     */
    public static boolean IS_OS_MAC;
    /**
     * <p>The type of OS on which Java is running.</p>
     *
     * <p>The field will be true if the type of the {@code os.name} System
     * property starts with "Mac OS X".</p>
     */
    public static boolean IS_OS_MAC_OSX;
    /**
     * <p>The type of OS on which Java is running.</p>
     *
     * <p>The field will be true if the type of the {@code os.name} System
     * property starts with "OS/2".</p>
     */
    public static boolean IS_OS_OS_2;
    /**
     * The type of OS on which Java is running.
     * <p>
     * The field will be true if the type of the {@code os.name} System 
     * property starts with "Solaris".
     */
    public static boolean IS_OS_SOLARIS;
    /**
     * The type of OS on which Java is running.
     * <p>
     * The field will be true if the type of the {@code os.name} System
     * property starts with "SunOS".
     */
    public static boolean IS_OS_SUN_OS;
    /**
     * <p>The type of OS on which Java is running.</p>
     *
     * <p>The field will be true if the type of the {@code os.name} System
     * property is Windows.</p>
     */
    public static boolean IS_OS_WINDOWS;
    /**
     *  The type of OS on which Java is running.
     * <p>
     * The field will be true if this is Windows with OS version 5.0 (Windows 2000).
     */
    public static boolean IS_OS_WINDOWS_2000;
    /**
     *  The type of OS on which Java is running.
     * <p>
     * The field will be true if this is Windows with OS version 5.2.
     */
    public static boolean IS_OS_WINDOWS_5_2;
    /**
     * <p>The type of OS on which Java is running.</p>
     * <p>
     * The field will be true if the OS name starts with "Windows 9" and the
     * OS version with 4.1.</p>
     */
    public static boolean IS_OS_WINDOWS_98;
    /**
     * <p>The type of OS on which Java is running.</p>
     * <p>
     * The field will be true if the OS name starts with "Windows 9" and the
     * OS version with 4.0.</p>
     */
    public static boolean IS_OS_WINDOWS_95;
    /**
     *  The type of OS on which Java is running.
     * <p>
     * The field will be true if the OS name starts with "Windows CE".</p>
     */
    public static boolean IS_OS_WINDOWS_CE;
    /**
     *  The type of OS on which Java is running.
     * <p>
     * The field will be true if this is Windows Server 2012 (version 6.2).</p>
     */
    public static boolean IS_OS_WINDOWS_SERVER_2012_ALT;
    /**
     * <p>The type of OS on which Java is running.</p>
     * <p>
     * The field will be true if the type of the {@code os.name} System
     * property is Windows Server 2008 (version 6.0).</p>
     */
    public static boolean IS_OS_WINDOWS_2008;
    /**
     * <p>The type of OS on which Java is running.</p>
     * <p>
     * The field will be true if the type of the {@code os.name} System
     * property is Windows 2008 R2 (version 6.1).</p>
     */
    public static boolean IS_OS_WINDOWS_2008_R2;
    /**
     * <p>The type of OS on which Java is running.</p>
     * <p>
     * The field will be true if this is Windows with OS version 6.3.
     */
    public static boolean IS_OS_WINDOWS_2012;
    /**
     * The type of OS on which Java is running.
     * <p>
     * The field will be true if the OS name starts with "Windows NT".
     */
    public static boolean IS_OS_WINDOWS_NT;
    /**
     *  The type of OS on which Java is running.
     * <p>
     * The field will be true if this is Windows with OS version 4.9 (Windows ME).</p>
     */
    public static boolean IS_OS_WINDOWS_ME;
    /**
     *  The type of OS on which Java is running.
     * <p>
     * The field will be true if this is Windows with OS version 5.1 (Windows XP).</p>
     */
    public static boolean IS_OS_WINDOWS_XP;
    /**
     *  The type of OS on which Java is running.
     * <p>
     * The field will be true if the type of the {@code os.name} System
     * property is Windows Vista (version 6.0).</p>
     */
    public static boolean IS_OS_WINDOWS_VISTA;
    /**
     * The type of OS on which Java is running.
     * <p>
     * The field will be true if the type of the {@code os.name} System
     * property is Windows 7 (version 6.1).</p>
     */
    public static boolean IS_OS_WINDOWS_7;
    /**
     * The type of OS on which Java is running.
     * <p>
     * The field will be true if the type of the {@code os.name} System
     * property is Windows 8 (version 6.2).
     */
    public static boolean IS_OS_WINDOWS_8;

    /**
     * Is {@code true} if this is FreeBSD.
     */
    public static boolean IS_OS_FREE_BSD;
    /**
     * Is {@code true} if this is NetBSD.
     */
    public static boolean IS_OS_NET_BSD;
    /**
     * Is {@code true} if this is OpenBSD.
     */
    public static boolean IS_OS_OPEN_BSD;
    /**
     * Is {@code true} if the operating system mimics unix/*nix
     */
    public static boolean IS_OS_UNIX;
    /**
     * Is {@code true} if the operating system is Android
     */
    public static boolean IS_OS_ANDROID;
    
    
    /**
     * <p>The type of Java Runtime Environment (JRE) which Java is running on.</p>
     *
     * <p>The field will be true if the type of the {@code java.specification.version}
     * System property is Java 1.1 compatible.</p>
     */
    public static boolean IS_JAVA_1_1;
    /**
     * <p>The type of Java Runtime Environment (JRE) which Java is running on.</p>
     *
     * <p>The field will be true if the type of the {@code java.specification.version}
     * System property is Java 1.2 compatible.</p>
     */
    public static boolean IS_JAVA_1_2;
    /**
     * <p>The type of Java Runtime Environment (JRE) which Java is running on.</p>
     *
     * <p>The field will be true if the type of the {@code java.specification.version}
     * System property is Java 1.3 compatible.</p>
     */
    public static boolean IS_JAVA_1_3;
    /**
     * <p>The type of Java Runtime Environment (JRE) which Java is running on.</p>
     *
     * <p>The field will be true if the type of the {@code java.specification.version}
     * System property is Java 1.4 compatible.</p>
     */
    public static boolean IS_JAVA_1_4;
    
    /**
     * <p>The type of Java Runtime Environment (JRE) which Java is running on.</p>
     *
     * <p>The field will be true if the type of the {@code java.specification.version}
     * System property is Java 1.5 compatible.</p>
     */
    public static boolean IS_JAVA_1_5;
    /**
     * <p>The type of Java Runtime Environment (JRE) which Java is running on.</p>
     *
     * <p>The field will be true if the type of the {@code java.specification.version}
     * System property is Java 1.6 compatible.</p>
     */
    public static boolean IS_JAVA_1_6;
    /**
     * <p>The type of Java Runtime Environment (JRE) which Java is running on.</p>
     *
     * <p>The field will be true if the type of the {@code java.specification.version}
     * System property is Java 1.7 compatible.</p>
     */
    public static boolean IS_JAVA_1_7;
    /**
     * <p>The type of Java Runtime Environment (JRE) which Java is running on.</p>
     *
     * <p>The field will be true if the type of the {@code java.specification.version}
     * System property is Java 1.8 compatible.</p>
     *
     */
    public static boolean IS_JAVA_1_8;

    static {
        // Every field above is declared without an initializer; a field initializer placed after
        // this block would run after it and overwrite the loaded value.
        loadSystemProperties();
    }

    
    /**
     * Reads the system properties into the fields of this class and
     * derives the OS and Java version flags from them.
     */
    public static void loadSystemProperties()
    {
          // The method is public and the fields are not final, so a second call re-reads every
          // property and re-derives every flag. Each value is null both when the property is unset
          // and when reading it is refused; one refusal leaves the other reads unaffected.
          FILE_ENCODING = readProperty("file.encoding"); //  $NON-NLS-1$
          FILE_SEPARATOR = readProperty("file.separator"); //  $NON-NLS-1$
          JAVA_HOME = readProperty("java.home"); //  $NON-NLS-1$
          JAVA_IO_TMPDIR = readProperty("java.io.tmpdir"); //  $NON-NLS-1$
          JAVA_LIBRARY_PATH = readProperty("java.library.path"); //  $NON-NLS-1$
          JAVA_RUNTIME_NAME = readProperty("java.runtime.name"); //  $NON-NLS-1$
          JAVA_RUNTIME_VERSION = readProperty("java.runtime.version"); //  $NON-NLS-1$
          JAVA_SPEC_NAME = readProperty("java.specification.name"); //  $NON-NLS-1$
          JAVA_SPEC_VENDOR = readProperty("java.specification.vendor"); //  $NON-NLS-1$
          // Must be read before the IS_JAVA_* flags, which isJavaSpecPrefix derives from this
          // field.
          JAVA_SPEC_VERSION = readProperty("java.specification.version"); //  $NON-NLS-1$
          JAVA_PREFERENCES_FACTORY = readProperty("java.util.prefs.PreferencesFactory"); //  $NON-NLS-1$
          // Must be read before IS_OS_ANDROID, which compares it.
          JAVA_VENDOR = readProperty("java.vendor"); //  $NON-NLS-1$
          JAVA_VENDOR_URL = readProperty("java.vendor.url"); //  $NON-NLS-1$
          JAVA_VERSION = readProperty("java.version"); //  $NON-NLS-1$
          JAVA_VM_INFO = readProperty("java.vm.info"); //  $NON-NLS-1$
          JAVA_VM_NAME = readProperty("java.vm.name"); //  $NON-NLS-1$
          JAVA_VM_SPEC_NAME = readProperty("java.vm.specification.name"); //  $NON-NLS-1$
          JAVA_VM_SPEC_VENDOR = readProperty("java.vm.specification.vendor"); //  $NON-NLS-1$
          JAVA_VM_SPEC_VERSION = readProperty("java.vm.specification.version"); //  $NON-NLS-1$
          JAVA_VM_VENDOR = readProperty("java.vm.vendor"); //  $NON-NLS-1$
          JAVA_VM_VERSION = readProperty("java.vm.version"); //  $NON-NLS-1$
          LINE_SEPARATOR = readProperty("line.separator"); //  $NON-NLS-1$
          OS_ARCH = readProperty("os.arch"); //  $NON-NLS-1$
          // OS_NAME and OS_VERSION must be set before any IS_OS_* flag, because the helpers read
          // these fields rather than the properties.
          OS_NAME = readProperty("os.name"); //  $NON-NLS-1$
          OS_VERSION = readProperty("os.version"); //  $NON-NLS-1$
          OS_PATCH_LEVEL = readProperty("sun.os.patch.level"); //  $NON-NLS-1$
          PATH_SEPARATOR = readProperty("path.separator"); //  $NON-NLS-1$
          // The fallback applies both when user.country is unset and when reading it is refused.
          USER_COUNTRY = readProperty("user.country");  //  $NON-NLS-1$
          if (USER_COUNTRY == null) {
              USER_COUNTRY = readProperty("user.region");  //  $NON-NLS-1$
          }
          USER_DIR = readProperty("user.dir"); //  $NON-NLS-1$
          USER_HOME = readProperty("user.home"); //  $NON-NLS-1$
          USER_LANGUAGE = readProperty("user.language"); //  $NON-NLS-1$
          USER_NAME = readProperty("user.name"); //  $NON-NLS-1$
          USER_TIMEZONE = readProperty("user.timezone"); //  $NON-NLS-1$
     
          // Prefix tests: a spec version of "1.8" makes only IS_JAVA_1_8 true. From Java 9 on the
          // spec version is "9", "10" and so on, so all eight flags are false.
          IS_JAVA_1_1 = isJavaSpecPrefix("1.1"); //  $NON-NLS-1$
          IS_JAVA_1_2 = isJavaSpecPrefix("1.2"); //  $NON-NLS-1$
          IS_JAVA_1_3 = isJavaSpecPrefix("1.3"); //  $NON-NLS-1$
          IS_JAVA_1_4 = isJavaSpecPrefix("1.4"); //  $NON-NLS-1$
          IS_JAVA_1_5 = isJavaSpecPrefix("1.5"); //  $NON-NLS-1$
          IS_JAVA_1_6 = isJavaSpecPrefix("1.6"); //  $NON-NLS-1$
          IS_JAVA_1_7 = isJavaSpecPrefix("1.7"); //  $NON-NLS-1$
          IS_JAVA_1_8 = isJavaSpecPrefix("1.8"); //  $NON-NLS-1$
          
          // Name tests are case-sensitive prefixes of os.name, which is why "Linux" and "LINUX"
          // are tested separately below.
          IS_OS_AIX = isOsNamePrefix("AIX");
          IS_OS_HP_UX = isOsNamePrefix("HP-UX");
          IS_OS_OS400 = isOsNamePrefix("OS/400");
          IS_OS_IRIX = isOsNamePrefix("Irix");
          IS_OS_LINUX = isOsNamePrefix("Linux") || isOsNamePrefix("LINUX");
          // On "Mac OS X" both IS_OS_MAC and IS_OS_MAC_OSX are true.
          IS_OS_MAC = isOsNamePrefix("Mac");
          IS_OS_MAC_OSX = isOsNamePrefix("Mac OS X");

          IS_OS_FREE_BSD = isOsNamePrefix("FreeBSD");
          IS_OS_OPEN_BSD = isOsNamePrefix("OpenBSD");
          IS_OS_NET_BSD = isOsNamePrefix("NetBSD");

          IS_OS_OS_2 = isOsNamePrefix("OS/2");

          IS_OS_SOLARIS = isOsNamePrefix("Solaris");
          IS_OS_SUN_OS = isOsNamePrefix("SunOS");
                        
          // Built from flags computed above, so those lines must stay before this one. Plain
          // IS_OS_MAC does not count, and Android counts because it also sets IS_OS_LINUX.
          IS_OS_UNIX = 
                  IS_OS_AIX
               || IS_OS_HP_UX
               || IS_OS_IRIX
               || IS_OS_LINUX
               || IS_OS_MAC_OSX
               || IS_OS_SOLARIS
               || IS_OS_SUN_OS
               || IS_OS_FREE_BSD
               || IS_OS_OPEN_BSD
               || IS_OS_NET_BSD
               || isOsNamePrefix("MPE/iX")
               || isOsNamePrefix("Digital Unix");
          
          // Exact vendor match, not a prefix; calling equals on the literal keeps a null
          // JAVA_VENDOR false.
          IS_OS_ANDROID = 
                  IS_OS_LINUX
                  && "The Android Project".equals(JAVA_VENDOR);
         
          // The Windows flags are not exclusive: "Windows" is a prefix of every Windows name, so a
          // name such as "Windows Server 2008" with version "6.0" sets both IS_OS_WINDOWS_VISTA
          // and IS_OS_WINDOWS_2008; versions 6.1 and 6.2 overlap the same way.
          IS_OS_WINDOWS = isOsNamePrefix("Windows");
          IS_OS_WINDOWS_2000 = isOsNameAndVersion ("Windows", "5.0"); //  $NON-NLS-1$
          IS_OS_WINDOWS_5_2 = isOsNameAndVersion ("Windows", "5.2"); //  $NON-NLS-1$
          IS_OS_WINDOWS_2008 = isOsNameAndVersion ("Windows Server 2008", "6.0"); //  $NON-NLS-1$
          // "Windows Server 2008 R2" also starts with "Windows Server 2008"; only the version
          // prefix keeps IS_OS_WINDOWS_2008 false on it.
          IS_OS_WINDOWS_2008_R2 = isOsNameAndVersion ("Windows Server 2008 R2", "6.1"); //  $NON-NLS-1$
          IS_OS_WINDOWS_SERVER_2012_ALT = isOsNameAndVersion ("Windows Server 2012", "6.2"); //  $NON-NLS-1$
          // "Windows 9" covers both "Windows 95" and "Windows 98" names; only the version prefix
          // separates 4.0 from 4.1.
          IS_OS_WINDOWS_95 = isOsNameAndVersion ("Windows 9", "4.0"); //  $NON-NLS-1$
          IS_OS_WINDOWS_98 = isOsNameAndVersion ("Windows 9", "4.1"); //  $NON-NLS-1$
          IS_OS_WINDOWS_CE = isOsNamePrefix("Windows CE"); //  $NON-NLS-1$
          IS_OS_WINDOWS_ME = isOsNameAndVersion ("Windows", "4.9"); //  $NON-NLS-1$
          // Name prefix only, with no version test.
          IS_OS_WINDOWS_NT = isOsNamePrefix("Windows NT"); //  $NON-NLS-1$
          IS_OS_WINDOWS_XP = isOsNameAndVersion ("Windows", "5.1"); //  $NON-NLS-1$
          IS_OS_WINDOWS_VISTA = isOsNameAndVersion ("Windows", "6.0"); //  $NON-NLS-1$
          IS_OS_WINDOWS_7 = isOsNameAndVersion ("Windows", "6.1"); //  $NON-NLS-1$
          IS_OS_WINDOWS_8 = isOsNameAndVersion ("Windows", "6.2"); //  $NON-NLS-1$
          // No server-name test here, so any Windows name with a version starting "6.3" sets this
          // flag.
          IS_OS_WINDOWS_2012 = isOsNameAndVersion ("Windows", "6.3"); //  $NON-NLS-1$       
    }

    /**
     * Reads a system property, returning {@code null} if access is denied.
     * @param name the property name
     * @return the property value or {@code null}
     */
    private static String readProperty(final String name) {
        // Only SecurityException is caught; an unset property returns null without throwing. The
        // message goes through ConsoleStreams.STDERR, so it reaches ReflectLog only after that
        // stream sees its sentinel or is closed.
        try {
            return System.getProperty(name);
        } catch (final SecurityException ex) {
            // If we are not allowed to read this property, we will assume that
            // it is not set.
            ConsoleStreams.STDERR.println("Caught a SecurityException reading the system property '" + name
                    + "'; the SystemUtils property value will default to null.");
            return null;
        }
    }
    
 
    /**
     * <p>Decides if the operating system matches.</p>
     *
     * @param osNamePrefix  the prefix for the expected OS name
     * @param osVersionPrefix  the prefix for the expected OS version
     * @return true if matches, or false if not or can't determine
     */
    private static boolean isOsNameAndVersion(final String osNamePrefix, final String osVersionPrefix) {
        // Reads the fields, so the result reflects the last loadSystemProperties run; a null name
        // or version gives false. Both tests are prefixes, so a version that merely starts with
        // osVersionPrefix also matches.
        String osName = OS_NAME;
        final String osVersion = OS_VERSION;
        return osName != null && osVersion != null && 
               osName.startsWith(osNamePrefix) && 
               osVersion.startsWith(osVersionPrefix);
    }

    /**
     * <p>Decides if the OS name starts with the given prefix.</p>
     *
     * @param osNamePrefix  the prefix for the expected OS name
     * @return true if matches, or false if not or can't determine
     */
    private static boolean isOsNamePrefix(final String osNamePrefix) {
        // A null OS_NAME gives false.
        String osName = OS_NAME;
        return osName != null && osName.startsWith(osNamePrefix);
    }

    /**
     * Convenience method to determine if the specified JVM spec version
     * is a prefix of {@link #JAVA_SPEC_VERSION}.
     *
     */
    private static boolean isJavaSpecPrefix( final String version) {
        // When JAVA_SPEC_VERSION is null, every IS_JAVA_* flag is false.
        final String specVersion = JAVA_SPEC_VERSION;
        return specVersion != null && specVersion.startsWith(version);
    }

    /**
     * On Android returns a "tmp" directory under external storage, or the storage root if that
     * directory cannot be made; android.os.Environment is reached by reflection so this class also
     * loads on a plain JVM, and any failure falls back to java.io.tmpdir.
     */
    public static File getJavaIoTmpDir( ) { 
       if(IS_OS_ANDROID) {
           try {
               Class<?> clazz = Class.forName("android.os.Environment");
               File envDir = (File) clazz.getMethod("getExternalStorageDirectory").invoke(null);
               File dir = new File(envDir, "tmp");
               // mkdir returns false when the directory already exists, so isDirectory decides
               // whether it can be used.
               boolean b = dir.mkdir();
               if (b || dir.isDirectory()) {
                   return dir;
               } else {
                   return envDir;
               }
           } catch (Exception ignore) {
               // Reads the property again rather than JAVA_IO_TMPDIR; if it is unset, new
               // File(null) throws NullPointerException, and nothing here catches it.
               return new File(System.getProperty("java.io.tmpdir"));
           }
       }
       return new File(System.getProperty("java.io.tmpdir"));
   }

    

}
