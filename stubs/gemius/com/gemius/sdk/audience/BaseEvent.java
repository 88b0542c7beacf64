/*
 * Stand-in for the Gemius audience-measurement SDK, which is not served here: only the members the
 * app calls.
 */
package com.gemius.sdk.audience;

public abstract class BaseEvent {

    public enum EventType {
        FULL_PAGEVIEW
    }
}
