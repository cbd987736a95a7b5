package app.action;

import app.animation.widget.AnimationHost;
import app.sdk.anim.core.action.AnimationConfig;

import java.util.List;

/**
 * Called when a handler fires, with its target as the action name.
 */
public interface ActionListener {
    /**
     * 动画事件触发后，执行具体动作的回调
     *
     * @param host       动画对象
     * @param action    动作名称
     * @param params     动作参数
     */
    void onAction(AnimationHost host, String action, List<AnimationConfig.AnimationTargetInfo> params);
}
