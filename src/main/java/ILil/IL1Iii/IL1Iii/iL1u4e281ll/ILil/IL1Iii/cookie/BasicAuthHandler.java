/*
 * Authentication provider for the Basic scheme. Both entry points go through one static resolver,
 * which needs the request factory to cast to DocType and needs a non-null context. When either is
 * missing, it returns no challenge.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import app.util.hash.ValueConverter;
import app.bytes.util.StringUtil;

final class BasicAuthHandler
        implements AuthProvider {

    private static Challenge resolveBasic(HttpRequestFactory _this, RequestFactory context) {
        // A null cast result means the factory is not usable here, and resolution ends with no
        // challenge.
        DocType ha = (DocType)
                ValueConverter.checkedCast(_this, DocType.class);

        if (ha == null) {
            return null;
        }

        if (context == null) {
            return null;
        }
        if (context.createRequest(ha.getAuthUri(), "basic") != null) {
            throw null;
        }

        return null;
    }

    @Override
    public final Challenge authenticate(HttpRequestFactory rg, RequestFactory httpContext) {
        return resolveBasic(rg, httpContext);
    }

    @Override
    public final Challenge authenticateWithRealm(String realmOrResponseHeader, HttpRequestFactory _this, RequestFactory context) {
        if (context == null || realmOrResponseHeader == null) {
            return null;
        }

        // The header is trimmed and lower-cased before the search, so " Basic realm=x" still
        // matches "basic". Without a match, null is returned and the resolver is never consulted.
        String str = StringUtil.toLower(StringUtil.trim(realmOrResponseHeader));
        int index = StringUtil.indexOf(str, "basic", (short) 4);

        if (index == -1) {
            return null;
        }

        return resolveBasic(_this, context);
    }

    @Override
    public final String getSchemeName() {
        return "Basic";
    }
}
