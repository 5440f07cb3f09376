package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK, which cannot be had here: why an ad did not load. The stand-in never fails, so nothing makes one.
 */
public class AdError {
}
