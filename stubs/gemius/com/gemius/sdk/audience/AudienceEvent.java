/*
 * Stand-in for the Gemius audience-measurement SDK's event: it logs the event it would send.
 */
package com.gemius.sdk.audience;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class AudienceEvent extends BaseEvent {

    private String scriptIdentifier;
    private EventType eventType;
    private final Map<String, String> extraParameters = new LinkedHashMap<>();

    public AudienceEvent(Context context) {
    }

    public void setScriptIdentifier(String scriptIdentifier) {
        this.scriptIdentifier = scriptIdentifier;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public void addExtraParameter(String name, String value) {
        extraParameters.put(name, value);
    }

    public void sendEvent() {
        // Unlike the SDK, nothing is sent; parameters appear in the order added.
        Log.i("Gemius", eventType + " " + scriptIdentifier + " " + extraParameters);
    }
}
