/*
 * Pairs an id with a device identifier byte array; the getter returns the array itself, not a
 * copy.
 */
package com.dalvovik.paid.api;

public class GsonFormat {

    private final String id;
    private final byte[] deviceID;

    public GsonFormat(byte[] uniqueID, String id) {
        this.deviceID = uniqueID;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public byte[] getDeviceID() {
        return deviceID;
    }
}
