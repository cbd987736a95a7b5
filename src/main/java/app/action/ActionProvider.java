package app.action;

import java.util.List;

/**
 * Source of action definitions, each named and able to build its handler.
 */
public interface ActionProvider {
    /**
     * 获取对应的动作列表
     *
     * @return ActionDefinition list
     */
    List<ActionDefinition> getActions();
}
