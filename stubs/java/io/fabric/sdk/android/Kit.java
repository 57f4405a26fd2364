package io.fabric.sdk.android;

/**
 * Stand-in for Fabric's Kit (Fabric is not served): what Fabric.with starts.
 */
public abstract class Kit {
}
