/*
 * Callbacks for a widget tree's lifecycle; Leaf fires onBuildStart and onBuildEnd around builds,
 * onUpdateStart and onDataUpdated around updateData.
 */
package app.animation.model;

public interface LifecycleListener {
    void onReset();

    void onResume();

    void onRefresh();

    void onRelease();

    void onError();

    void onStateChanged(boolean visible);

    void onBuildStart();

    void onBuildEnd();

    void onUpdateStart();

    void onBindFinished();

    void onDataUpdated(NodeList2 nodes);

    void onClear();
}
