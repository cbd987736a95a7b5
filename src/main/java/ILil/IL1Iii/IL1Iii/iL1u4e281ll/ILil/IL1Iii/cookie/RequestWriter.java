/*
 * Sends the request body of its owning Credentials. A buffered body is written synchronously and
 * flushed, while methods that can carry a body pass the operation to the connection's asynchronous
 * write.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

final class RequestWriter extends AbstractRequestWriter {
    private Credentials owner;

    RequestWriter(Credentials owner) {
        this.owner = owner;
    }

    @Override
    public final boolean tryWrite(AsyncOperation writeOp) {
        // The buffered body is written only while neither request nor response state is 1; even
        // then the call returns false.
        if (this.owner.pendingBody != null) {
            if (this.owner.requestState.getState() != 1 && this.owner.responseState.getState() != 1) {
                this.owner.connection.write(this.owner.pendingBody, 0, this.owner.pendingBodyLength);
                this.owner.__storeEntity(null);
                this.owner.connection.flush();
            }
        } else if (!"HEAD".equals(this.owner.method) && !"GET".equals(this.owner.method) && !"MKCOL".equals(this.owner.method) && !"CONNECT".equals(this.owner.method)) {
            if ("TRACE".equals(this.owner.method)) {
                return false;
            }
            // True comes only from writeAsync, when there is content the connection has not
            // finished writing. TRACE and bodyless methods such as GET always return false.
            if (this.owner.hasContent && !this.owner.connection.isWriteComplete()) {
                return this.owner.connection.writeAsync(writeOp);
            }
        }

        return false;
    }
}
