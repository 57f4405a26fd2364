package com.facebook.ads;

/**
 * Stand-in for Audience Network's AdError: what a failed load hands to onError.
 */
public class AdError {

    /**
     * Set by a test so that every Audience Network stand-in's load fails, and the error paths run.
     */
    public static boolean failLoads;
}
