/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): names an upload so that it can be cancelled.
 */
package com.aliyun.im.interaction;

public class ImRequestId {
    private final String id;

    public ImRequestId(String id) {
        this.id = id;
    }

    public String getId() { return id; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImRequestId && ((ImRequestId) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
