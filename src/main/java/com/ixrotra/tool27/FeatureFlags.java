/*
 * Exposes a single constant Boolean flag, enabled, fixed at true.
 */
package com.ixrotra.tool27;

public final class FeatureFlags {

  public static final Boolean enabled = true;
}
