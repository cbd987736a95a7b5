/*
 * Represents a version of non-negative parts: major and minor, plus optional build and revision
 * that stay -1 when not given. Constructors reject any negative part before assigning a field.
 * compareTo orders part by part, equals and hashCode use all four parts, and toString formats as
 * many parts as are set through formatFields.
 */
package app.bytes.util;

/**
 * 版本类，用于表示和比较版本号。
 */
public final class Version implements ValueSource, Comparable<Version> {
    /**
     * 构造函数，初始化版本号默认为0.0，构建号和修订号默认为-1。
     */
    public Version() {
        // build and revision keep their -1 field defaults, so this is 0.0.
        major = 0;
        minor = 0;
    }

    /**
     * 构造函数，根据提供的主版本号和次版本号创建版本对象。
     * @param major 主版本号。
     * @param minor 次版本号。
     * @exception ArgumentOutOfRangeException 如果主版本号或次版本号小于0，则抛出异常。
     */
    public Version(int major, int minor) {
        if (major < 0) {
            throw new ArgumentOutOfRangeException("major");
        }

        if (minor < 0) {
            throw new ArgumentOutOfRangeException("minor");
        }

        // Fields are assigned only after every check has passed.
        this.major = major;
        this.minor = minor;
    }

    /**
     * 构造函数，根据提供的主版本号、次版本号和构建号创建版本对象。
     * @param major 主版本号。
     * @param minor 次版本号。
     * @param build 构建号。
     * @exception ArgumentOutOfRangeException 如果主版本号、次版本号或构建号小于0，则抛出异常。
     */
    public Version(int major, int minor, int build) {
        if (major < 0) {
            throw new ArgumentOutOfRangeException("major");
        }

        if (minor < 0) {
            throw new ArgumentOutOfRangeException("minor");
        }

        if (build < 0) {
            throw new ArgumentOutOfRangeException("build");
        }

        this.major = major;
        this.minor = minor;
        this.build = build;
    }

    /**
     * 构造函数，根据提供的主版本号、次版本号、构建号和修订号创建版本对象。
     * @param major 主版本号。
     * @param minor 次版本号。
     * @param build 构建号。
     * @param revision 修订号。
     * @exception ArgumentOutOfRangeException 如果主版本号、次版本号、构建号或修订号小于0，则抛出异常。
     */
    public Version(int major, int minor, int build, int revision) {
        if (major < 0) {
            throw new ArgumentOutOfRangeException("major");
        }

        if (minor < 0) {
            throw new ArgumentOutOfRangeException("minor");
        }

        if (build < 0) {
            throw new ArgumentOutOfRangeException("build");
        }

        if (revision < 0) {
            throw new ArgumentOutOfRangeException("revision");
        }

        this.major = major;
        this.minor = minor;
        this.build = build;
        this.revision = revision;
    }

    /**
     * 静态方法，比较两个版本号的大小。
     * @param v1 第一个版本对象。
     * @param v2 第二个版本对象。
     * @return 如果v1小于v2，返回true，否则返回false。
     */
    public static boolean isLessThan(Version v1, Version v2) {
        // Only v1 is checked; a null v2 reaches compareTo, which returns 1, so the result is
        // false.
        if (v1 == null)
            throw new ArgumentNullException("v1");
        return v1.compareTo(v2) < 0;
    }

    /**
     * 静态方法，判断两个版本号是否不相等。
     * @param v1 第一个版本对象。
     * @param v2 第二个版本对象。
     * @return 如果两个版本号不相等，返回true，否则返回false。
     */
    public static boolean isNotEqual(Version v1, Version v2) {
        return !isEqual(v1, v2);
    }

    /**
     * 静态方法，判断两个版本号是否相等。
     * @param v1 第一个版本对象。
     * @param v2 第二个版本对象。
     * @return 如果两个版本号相等，返回true，否则返回false。
     */
    public static boolean isEqual(Version v1, Version v2) {
        // Two nulls are equal; a null and a non-null are not.
        if (ObjectHelper.isSameReference(v1, null))
            return ObjectHelper.isSameReference(v2, null);
        return v1.equals((Object) v2);
    }

    /**
     * 获取版本号的主版本号。
     * @return 返回主版本号。
     */
    public final int getMajor() {
        return this.major;
    }

    /**
     * 比较两个版本号的大小。
     * @param v Version对象，表示要比较的另一个版本号。
     * @return 如果当前版本号大于v，返回正数；小于v，返回负数；等于v，返回0。
     */
    @Override
    public final int compareTo(Version v) {
        // A null argument sorts below any version. Because unset parts are -1, 1.2 sorts below
        // 1.2.0, and 1.2.0 sorts below 1.2.0.0.
        if (v == null)
            return 1;
        if (this.major != v.major) {
            if (this.major > v.major)
                return 1;
            return -1;
        }
        if (this.minor != v.minor) {
            if (this.minor > v.minor)
                return 1;
            return -1;
        }
        if (this.build != v.build) {
            if (this.build > v.build)
                return 1;
            return -1;
        }
        if (this.revision != v.revision) {
            if (this.revision > v.revision)
                return 1;
            return -1;
        }
        return 0;
    }

    /**
     * 获取版本号的次版本号。
     * @return 返回次版本号。
     */
    public final int getMinor() {
        return this.minor;
    }

    /**
     * 获取当前版本对象的副本。
     * @return Object类型的版本对象副本。
     */
    public final Object get2() {
        // Fields are copied directly, so -1 parts stay unset, a state the constructors cannot
        // build from negative input.
        Version v = new Version();
        v.major = this.major;
        v.minor = this.minor;
        v.build = this.build;
        v.revision = this.revision;
        return v;
    }

    /**
     * 根据指定的字段数格式化版本号。
     * @param fields 指定要包含在格式化版本字符串中的版本字段数。
     * @return 格式化后的版本字符串。
     * @exception ArgumentRangeException 如果指定的字段数无效，则抛出异常。
     */
    public final String formatFields(int fields) {
        // Counts 0 to 2 always succeed. A count of 3 needs a build, and 4 needs both a build and a
        // revision. Anything missing, or a count outside 0 to 4, throws ArgumentRangeException.
        // For 1.2.3, a count of 3 gives "1.2.3" and a count of 4 throws.
        switch (fields) {
        case 0:
            return StringUtil.EMPTY;
        case 1:
            return Integer.toString(this.major);
        case 2:
            return this.major + "." + this.minor;
        }
        if (this.build == -1)
            throw new ArgumentRangeException();
        if (fields == 3)
            return StringUtil.concatObjects(this.major, ".", this.minor, ".", this.build);
        if (this.revision == -1)
            throw new ArgumentRangeException();
        if (fields == 4)
            return StringUtil.concatObjects(this.major, ".", this.minor, ".", this.build, ".", this.revision);
        throw new ArgumentRangeException();
    }

    /**
     * 判断当前版本对象是否与另一个对象相等。
     * @param obj 要与当前对象比较的另一个对象。
     * @return 如果相等，返回true，否则返回false。
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        // An exact class match is required; since Version is final, this behaves like instanceof.
        if (obj == null || Version.class != obj.getClass())
            return false;
        Version v = (Version) obj;
        return (this.major == v.major && this.minor == v.minor && this.build == v.build
                && this.revision == v.revision);
    }

    /**
     * 计算并返回版本对象的哈希码。
     * @return 版本对象的哈希码。
     */
    @Override
    public final int hashCode() {
        int accumulator = 0;
        // Packs the low 4 bits of major, the low 8 of minor and of build, and the low 12 of
        // revision into one int. Higher bits are dropped, so 1.0 and 17.0 hash alike, and an unset
        // -1 revision fills all 12 low bits.
        accumulator |= (this.major & 0xF) << 28;
        accumulator |= (this.minor & 0xFF) << 20;
        accumulator |= (this.build & 0xFF) << 12;
        accumulator |= this.revision & 0xFFF;
        return accumulator;
    }

    /**
     * 实现版本对象的字符串表示。
     * @return 表示版本对象的字符串。
     */
    @Override
    public final String toString() {
        int fields = 2;
        if (this.build != -1) {
            fields++;
            if (this.revision != -1)
                fields++;
        }
        return formatFields(fields);
    }

    /** 实例字段，主版本号。*/
    private int major;
    /** 实例字段，次版本号。*/
    private int minor;
    /** 实例字段，构建号，默认为-1。 */
    private int build = -1;
    /** 实例字段，修订号，默认为-1。 */
    private int revision = -1;
}
