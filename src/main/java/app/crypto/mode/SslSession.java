/*
 * A cached session record that holds an id, a master secret and session data, valid until an
 * expiry time set at creation or by initExpiry. readFrom and writeTo move the data between this
 * record and a context through Group.wrap(...).copy(). isValid requires both stored data and an
 * unexpired time. dispose, or finalization, clears the fields and marks the record disposed, after
 * which readFrom, writeTo and initExpiry throw ObjectDisposedException.
 */
package app.crypto.mode;

import app.util.hash.ValueConverter;
import app.bytes.util.DateTime2;
import app.bytes.util.Disposable2;
import app.bytes.util.Group;
import app.bytes.util.ObjectDisposedException;
import app.bytes.util.ObjectHelper2;

final class SslSession implements Disposable2 {

        private boolean disposed;
        private String sessionId;
        private byte[] masterSecret;
        private byte[] sessionData;
        /**
         * Holds the expiry time. initExpiry sets it to now plus 180 through DateTime2.add, and
         * clearSecrets resets it to the minimum value.
         */
        private DateTime2 digest;

        public SslSession(String ssid, byte[] masterSecret) {
            digest = new DateTime2();
            sessionId = ssid;
            this.masterSecret = masterSecret;
            initExpiry();
        }

        private void clearSecrets() {
            // Only the first call clears the state. Later calls only keep disposed true.
            if (!disposed) {
                // Moving the expiry to the minimum value, together with dropping the data, keeps
                // isValid false after disposal.
                DateTime2.MIN_VALUE.copyTo(digest);
                sessionId = null;
                masterSecret = null;
                if (sessionData != null) {
                    // Clears the data range through Group.clearRange before dropping the
                    // reference.
                    Group.clearRange(Group.wrap(sessionData), 0, sessionData.length);
                    sessionData = null;
                }
            }
            disposed = true;
        }

        private void checkNotDisposed() {
            if (disposed) {
                throw new ObjectDisposedException("Cache session information were disposed.");
            }
        }

        public final void readFrom(SessionContext2 related) {
            checkNotDisposed();
            // A context with no data leaves any data already held here unchanged.
            if (related.getSessionData() != null) {
                sessionData = ValueConverter.castValue(Group
                        .wrap(related.getSessionData()).copy(), byte[].class);
            }
        }

        public final String getSessionId() {
            return sessionId;
        }

        public final boolean isValid() {
            // Both conditions must hold: the data is present and the expiry is later than now. A
            // record whose data was never read stays invalid whatever its expiry.
            return sessionData != null && DateTime2.isAfter(digest, DateTime2.now());
        }

        public final byte[] getMasterSecret() {
            return masterSecret;
        }

        public final void writeTo(SessionContext2 related) {
            checkNotDisposed();
            // Without stored data, the context's existing data is left as it is.
            if (sessionData != null) {
                related.setSessionData(ValueConverter.castValue(Group
                        .wrap(sessionData).copy(), byte[].class));
            }
        }

        @Override
        public final void dispose() {
            clearSecrets();
            ObjectHelper2.consume(this);
        }

        @Override
        protected final void finalize() throws Throwable {
            // Finalization runs the same clearing as dispose, so a record that was never disposed
            // is cleared when the collector finalizes it.
            clearSecrets();
            super.finalize();
        }

        public final void initExpiry() {
            checkNotDisposed();
            // Each call restarts the window from the current time, so calling it again extends
            // validity by 180 from now.
            DateTime2.now().add(180D).copyTo(digest);
        }

}
