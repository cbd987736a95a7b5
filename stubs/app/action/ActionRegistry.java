// Stand-in for the action registry of the ad SDK's template engine (not in the first commit): the
// engine's actions are not here, so no action name has a definition.
package app.action;

public class ActionRegistry {

    public static ActionDefinition getAction(String name) {
        return null;
    }
}
