/*
 * When an AsyncOperation completes, makes the node given at construction the stored Delegate's
 * target, ignoring the argument; a null listener is skipped.
 */
package ILil.IL1Iii.IL1Iii.iL1u4e281ll.ILil.IL1Iii.cookie;

import app.bytes.util.Delegate;

final class NodeChangeListener extends CompletionObserver
{
    private AsyncOperation node;
    private Delegate listener;

    NodeChangeListener(AsyncOperation node, Delegate listener) {
        this.node = node;
        this.listener = listener;
    }

    @Override
    public final void onCompleted( AsyncOperation asyncOperation )
    {
        if( listener != null )
        {   listener.setTarget(node); }
    }

}
