/*
 * Creates protocol-specific request factories by looking up the URI scheme in a static table of
 * creators, and resolves a process-wide default proxy once. The static initialiser registers one
 * shared creator for http and https, plus separate ones for file and ftp. registerCreator can add
 * more prefixes but never replaces an existing one. Proxy lookup asks the platform ProxySelector
 * and caches the result.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import app.bytes.util.ArgumentNullException;
import app.bytes.util.NotSupportedException;
import app.bytes.util.Uri;
import app.bytes.util.StringUtil;
import app.port.lib.runtime.system.base.calendars.CultureInfo;
import app.collections.buffer.DictionaryEntryEnumerator;
import collections.multimap.HybridDictionary;
import app.util.hash.ValueConverter;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.List;

/**
 * This is the abstract base class for request factories that process requests made for http, https, ftp, or file.
 */
public abstract class HttpRequestFactory {
    private static AbstractRsaParams defaultProxy;
    private static boolean proxyDetected;
    /**
     * Maps lowercased prefixes to their creators; registerCreator writes to it while holding its
     * sync root.
     */
    private static HybridDictionary creators;
    private static Object proxyLock;

    static {
        creators = new HybridDictionary();
        proxyLock = new Object();
        ProviderFactory providerFactory = new ProviderFactory();
        registerCreator("http", providerFactory);
        registerCreator("https", providerFactory);
        registerCreator("file", new ProtocolFactory2());
        registerCreator("ftp", new ProtocolFactory());
    }

    protected HttpRequestFactory() {
    }

    /**
     * Takes the first proxy with an address for a fixed probe URI. No match, or any exception,
     * including a non-socket address failing the cast, yields ListNode.noProxy().
     */
    public static AbstractRsaParams detectProxy() {
        ProxySelector.getDefault();
        try {
            List<Proxy> select = ProxySelector.getDefault().select(new URI("http://google.com/"));
            Proxy proxy = null;
            for (Proxy next : select) {
                if (next.address() != null) {
                    proxy = next;
                    break;
                }
            }
            if (proxy != null) {
                InetSocketAddress inetSocketAddress = (InetSocketAddress) proxy.address();
                return new ProxyBypass(inetSocketAddress.getHostName(), inetSocketAddress.getPort());
            }
            return ListNode.noProxy();
        } catch (Exception unused) {
            return ListNode.noProxy();
        }
    }

    public static HttpRequestFactory createFromUri(Uri requestUri) {
        if (requestUri == null) {
            throw new ArgumentNullException("requestUri");
        }
        return findCreator(requestUri.getScheme()).createRequest(requestUri);
    }

    public static HttpRequestFactory createFromString(String str) {
        if (str == null) {
            throw new ArgumentNullException("requestUriString");
        }
        return createFromUri(new Uri(str));
    }

    /**
     * The longest registered prefix that the lowercased scheme ends with wins; for scheme https
     * only the key https, length 5, matches. With no match it throws NotSupportedException
     * carrying the lowered scheme.
     */
    private static EngineBinding findCreator(String str) {
        String lowerWith = StringUtil.toLowerWith(str, CultureInfo.getDefault());
        DictionaryEntryEnumerator entries = creators.entries();
        int i = -1;
        EngineBinding creator = null;
        while (entries.hasNext()) {
            String str2 = ValueConverter.checkedCast(entries.getKey(), String.class);
            if (str2.length() > i && StringUtil.endsWith(lowerWith, str2)) {
                i = str2.length();
                creator = (EngineBinding) entries.getValue();
            }
        }
        if (creator != null) {
            return creator;
        }
        throw new NotSupportedException(lowerWith);
    }

    public static AbstractRsaParams getProxy() {
        if (!proxyDetected) {
            synchronized (proxyLock) {
                // Rechecked inside the lock, so a thread that waited does not detect again once
                // another thread has stored a result.
                if (defaultProxy == null) {
                    defaultProxy = detectProxy();
                }
            }
        }
        return defaultProxy;
    }

    public static boolean registerCreator(String str, EngineBinding creator) {
        if (str == null) {
            throw new ArgumentNullException("prefix");
        } else if (creator == null) {
            throw new ArgumentNullException("creator");
        } else {
            synchronized (creators.getSyncRoot()) {
                String lowerWith = StringUtil.toLowerWith(str, CultureInfo.getDefault());
                // An existing prefix is kept and false is returned; lowercasing makes HTTP and
                // http the same key.
                if (creators.contains(lowerWith)) {
                    return false;
                }
                creators.put2(lowerWith, creator);
                return true;
            }
        }
    }
}
