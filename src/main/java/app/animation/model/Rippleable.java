/*
 * Contract for objects that report a current ripple amount as a float.
 */
package app.animation.model;

public interface Rippleable {
    float getRipple();
}
