package app.runtime;

/**
 * An edit transaction on a document. DocumentBase refuses its licence query while one is open;
 * nothing opens one in this build.
 */
public final class Transaction {

    private Transaction() {
    }
}
