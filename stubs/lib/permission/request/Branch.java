// Stand-in for the permission-request library's result callback (lib.permission.request.Branch; not
// served by Maven Central): the granted permissions, with whether all asked were granted, and the
// denied ones, with whether the user chose never to be asked again.
package lib.permission.request;

import java.util.List;

public interface Branch {

    void onGranted(List<String> permissions, boolean isAll);

    default void onDenied(List<String> permissions, boolean isNever) {
    }
}
