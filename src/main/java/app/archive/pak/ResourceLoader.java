/*
 * Builds a classpath resource path from a dotted package name and a file name and opens it as an
 * AsyncStream. It throws IllegalStateException on null or empty input or when the resource is
 * missing.
 */
package app.archive.pak;

import app.file.stream.AsyncStream;

import java.io.InputStream;

public final  class ResourceLoader {

    public  static AsyncStream openResource(String packageName, String resourceName) {
        if (packageName == null) {
            throw new IllegalStateException("packageName is null");
        }

        if (resourceName == null) {
            throw new IllegalStateException("fileName is null");
        }

        if (resourceName.length() == 0) {
            throw new IllegalStateException("fileName is empty");
        }

        String assemblyName = "";
        if (packageName.length() != 0) {
            // format name: resource path + resource file
            assemblyName = packageName.replace('.', '/');
            // Appends a slash unless one is already there, so "app.res" with "a.pak" gives
            // "app/res/a.pak"; without a leading slash, getResourceAsStream resolves the path
            // relative to this class's package.
            if (assemblyName.charAt(assemblyName.length() - 1) != '/') {
                assemblyName += "/";
            }

            assemblyName += resourceName;
        } else {
            assemblyName = resourceName;
        }

        // open resource stream by assembly name
        InputStream ms = ResourceLoader.class.getResourceAsStream(assemblyName);
        if (ms == null) {
            throw new IllegalStateException(String.format("Resource file %s not found in assembly", assemblyName));
        }

        return AsyncStream.fromStream(ms);
    }

}
