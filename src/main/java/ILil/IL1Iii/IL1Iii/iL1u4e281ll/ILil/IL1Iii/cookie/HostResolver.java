package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import app.util.hash.ValueConverter;
import app.bytes.util.ArgumentNullException;
import app.bytes.util.ArgumentOutOfRangeException;
import app.bytes.util.ArgumentRangeException;
import app.bytes.util.Group;
import app.bytes.util.StringUtil;
import app.collections.buffer.ByteChunkList;
import net.rallaro.bypass.constants.AsyncSocket;
import net.rallaro.bypass.constants.SocketException2;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class HostResolver {

    static {
        // Family support is probed once at class load, before buildResult filters on it.
        AsyncSocket.probeAddressFamilies();
    }

    /**
     * Returns the addresses of a host.
     *
     * <p>If {@code hostNameOrAddress} is an IP address literal, only that address is returned;
     * otherwise all addresses resolved for the host name are returned.</p>
     *
     * @param hostNameOrAddress The DNS name or IPv4 or IPv6 address of the host.
     * @return The addresses associated with the host.
     * @throws ArgumentNullException {@code hostNameOrAddress} is a null reference.
     * @throws ArgumentRangeException {@code hostNameOrAddress} is {@code "0.0.0.0"} or {@code "::0"}.
     * @throws SocketException2 The host could not be resolved.
     */
    public static KeyCache[] resolveAll(final String hostNameOrAddress) {
        if (hostNameOrAddress == null) {
            throw new ArgumentNullException("hostNameOrAddress");
        }
        checkNotUnspecified(hostNameOrAddress);

        KeyCache[] outByRefs = {null};
        // The length check keeps an empty string away from tryParse; empty input falls through to
        // resolve, which resolves localhost.
        boolean result = (hostNameOrAddress.length() > 0 && KeyCache.tryParse(hostNameOrAddress, outByRefs));
        final KeyCache address = outByRefs[0];
        if (result) {
            return new KeyCache[]{address};
        }

        return resolve(hostNameOrAddress).getAddresses();
    }

    /**
     * Always throws; 11001 is the same code used for UnknownHostException elsewhere in this class.
     */
    private static void throwUnresolved(String hostNameOrAddress) {
        throw new SocketException2(
                11001,
                StringUtil.formatString("Could not resolve host '{0}'", hostNameOrAddress)
        );
    }

    /**
     * Only these exact spellings are rejected; other spellings of the unspecified address pass
     * this check.
     */
    private static void checkNotUnspecified(String hostNameOrAddress) {
        if ("0.0.0.0".equals(hostNameOrAddress) || "::0".equals(hostNameOrAddress)) {
            throw new ArgumentRangeException(StringUtil.concatStrings(
                    "Addresses 0.0.0.0 (IPv4) ",
                    "and ::0 (IPv6) are unspecified addresses. You ",
                    "cannot use them as target address."
            ), "hostNameOrAddress");
        }
    }

    /**
     * Resolves a host name; an empty name resolves {@code localhost}.
     *
     * @throws ArgumentNullException
     * @throws ArgumentOutOfRangeException
     * @throws SocketException2
     */
    @Deprecated
    public static HostEntry resolveByName(final String hostName) {
        if (hostName == null) {
            throw new ArgumentNullException("hostName");
        }
        int length = hostName.length();
        // A 254-character name always passes, 256 always fails, and 255 passes only with a
        // trailing dot.
        if (length > 255 || (length == 255 && hostName.charAt(254) != '.')) {
            throw new ArgumentOutOfRangeException("hostName",
                    String.format("The size of hostName is too long. It cannot be longer than %d characters.", 255));
        }

        String targetHost = hostName;
        if (hostName.length() == 0) {
            targetHost = "localhost";
        }

        try {
            InetAddress[] snapshot = InetAddress.getAllByName(targetHost);
            HostEntry hostEntry = new HostEntry();

            // With no results the entry keeps a null name and null addresses.
            if (snapshot != null && snapshot.length > 0) {
                hostEntry.setHostName(snapshot[0].getHostName());
                KeyCache[] addresses = new KeyCache[snapshot.length];

                for (int i = 0; i < snapshot.length; i++) {
                    addresses[i] = KeyCache.parse(snapshot[i].getHostAddress());
                }

                hostEntry.setAddresses(addresses);
            }

            return hostEntry;

        } catch (UnknownHostException e) {
            throw new SocketException2(
                    11001,
                    e.getMessage()
            );
        }
    }

    /**
     * Resolves the host of an address given as a string.
     *
     * @see #resolveIp(KeyCache)
     */
    @Deprecated
    public static HostEntry resolveByAddress(final String address) {
        if (address == null) {
            throw new ArgumentNullException("address");
        }
        // Passing true makes lookup accept only IP literals; a host name makes KeyCache.parse
        // throw.
        return lookup(address, true);
    }

    private static HostEntry buildResult(
            String name, String hostName, String[] aliasesSnapshot, final String[] addresses) {

        HostEntry hostEntry = new HostEntry();

        ByteChunkList addresses2 = new ByteChunkList();

        hostEntry.setHostName(hostName);
        hostEntry.setAliases(null);

        // Entries failing with ArgumentNullException are skipped; other parse exceptions
        // propagate.
        for (int i = 0; i < Group.wrap(addresses).getCount(); i++) {
            try {
                KeyCache address = KeyCache.parse(addresses[i]);
                // keep only addresses of a family the system supports
                if ((AsyncSocket.isIPv6Supported() && address.getAddressFamily() == 23)
                        || (AsyncSocket.isIPv4Supported() && address.getAddressFamily() == 2)) {
                    addresses2.add(address);
                }
            } catch (ArgumentNullException ignored) {
            }
        }

        // If every address is filtered out by family, this throws instead of returning an empty
        // entry.
        if (addresses2.size() == 0) {
            throwUnresolved(name);
        }

        hostEntry.setAddresses(ValueConverter.checkedCast(
                Group.getArray(addresses2.toArray(ValueConverter.getTypeInfo(KeyCache.class))),
                KeyCache[].class
        ));
        return hostEntry;
    }

    private static HostEntry lookup(String name, boolean isLookupNameOrAddr) {
        // the unspecified address is looked up as the loopback address
        if (StringUtil.sameValue(name, "0.0.0.0")) {
            name = "127.0.0.1";
            // The replacement is a known literal, so the parse check below is skipped.
            isLookupNameOrAddr = false;
        }

        // if the name or address is an ip address, parse it
        if (isLookupNameOrAddr) {
            // The result is discarded; the call only validates that the name is a literal.
            KeyCache.parse(name);
        }

        String hostname = null;
        String[] aliases = null;
        String[] addresses = null;

        InetAddress[] snapshot;
        try {
            snapshot = InetAddress.getAllByName(name);
            if (snapshot != null && snapshot.length > 0) {
                hostname = snapshot[0].getHostName();
            }
            if (snapshot != null && snapshot.length > 0) {
                addresses = new String[snapshot.length];

                for (int i = 0; i < Group.wrap(addresses).getCount(); i++) {
                    addresses[i] = snapshot[i].getHostAddress();
                }
            }
        } catch (UnknownHostException e) {
            throw new SocketException2(
                    11001,
                    e.getMessage()
            );
        }

        return buildResult(name, hostname, aliases, addresses);
    }

    /**
     * Resolves a host name or an IP address literal to a {@link HostEntry}.
     *
     * @param hostNameOrAddress The DNS name or IPv4 or IPv6 address of the host.
     * @return The host information.
     * @throws ArgumentNullException {@code hostNameOrAddress} is a null reference.
     * @throws ArgumentRangeException {@code hostNameOrAddress} is {@code "0.0.0.0"} or {@code "::0"}.
     * @throws SocketException2 The host could not be resolved.
     */
    public static HostEntry resolve(final String hostNameOrAddress) {
        if (hostNameOrAddress == null) {
            throw new ArgumentNullException("hostNameOrAddress");
        }
        checkNotUnspecified(hostNameOrAddress);

        KeyCache[] outByRefs = {null};
        boolean result = (hostNameOrAddress.length() > 0 && KeyCache.tryParse(hostNameOrAddress, outByRefs));
        final KeyCache address = outByRefs[0];

        // Literals go through lookup and its family filter; names go through resolveByName, which
        // does not filter.
        if (result) {
            return resolveIp(address);
        } else {
            return resolveByName(hostNameOrAddress);
        }
    }

    /**
     * Gets information about the host with the given address.
     *
     * @see #resolveByAddress(String)
     */
    public static HostEntry resolveIp(final KeyCache address) {
        if (address == null) {
            throw new ArgumentNullException("address");
        }
        // False skips the parse check, since the value already came from an KeyCache.
        return lookup(address.toString(), false);
    }

    /**
     * Tries to resolve the value as an address first and falls back to resolving it as a host name.
     */
    @Deprecated
    public static HostEntry resolveSafe(final String hostName) {
        if (hostName == null) {
            throw new ArgumentNullException("hostName");
        }

        HostEntry hostEntry = null;
        try {
            // Any RuntimeException, including a failed lookup of a literal, falls back to name
            // resolution below.
            hostEntry = resolveByAddress(hostName);
        } catch (RuntimeException ignore) {
        }

        if (hostEntry == null) {
            // Failures from name resolution propagate to the caller.
            hostEntry = resolveByName(hostName);
        }

        return hostEntry;
    }
}
