/*
 * Carries one upload: a name, a byte payload and a sync flag. It is assembled through Builder,
 * whose build copies the builder's current fields into a fresh request. path and compressed are
 * copied as well, but Builder has no setters for them, so they stay null and false.
 */
package app.crash.upload;

public class UploadRequest {
    private String name;
    private String path;
    private boolean compressed;
    private boolean sync;
    private byte[] data;

    public String getName() {
        return name;
    }

    public byte[] getData() {
        return data;
    }

    public boolean isSync() {
        return sync;
    }

    public static class Builder {
        private String name;
        private String path;
        private boolean compressed;
        private byte[] data;
        private boolean sync;

        /**
         * Keeps the array reference, so later changes to the caller's array show up in requests
         * built afterwards.
         */
        public Builder setData(byte[] data) {
            this.data = data;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setSync(boolean sync) {
            this.sync = sync;
            return this;
        }

        /**
         * The builder keeps its values after build, so it can produce further requests with the
         * same settings.
         */
        public UploadRequest build() {
            UploadRequest request = new UploadRequest();
            request.name = name;
            request.path = path;
            request.compressed = compressed;
            request.sync = sync;
            request.data = data;
            return request;
        }
    }

}
