/*
 * A scheduled work item that hands its run argument straight to HttpExchange.closeResponse.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import scheduling.WorkItem;

final class ResponseCloser extends WorkItem {
    ResponseCloser() {
    }

    @Override
    public final void run(Object obj) {
        HttpExchange.closeResponse(obj);
    }
}
