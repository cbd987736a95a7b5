/*
 * Contract for an asynchronous result: a waiter object, a completion flag and the produced result.
 */
package app.bytes.util;

import scheduling.WaitBase;

public interface Awaitable
{
    WaitBase getAwaiter();


    boolean isCompleted();


    Object getResult();
}
