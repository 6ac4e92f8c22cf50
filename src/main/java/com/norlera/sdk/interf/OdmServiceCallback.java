/*
 * Single callback that passes the implementer one boolean, isBlocked.
 */
package com.norlera.sdk.interf;

public interface OdmServiceCallback {

    void odmHandleBlock(boolean isBlocked);

}
