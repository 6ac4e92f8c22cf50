/*
 * Single callback that passes the implementer one URL string.
 */
package com.norlera.sdk.mod.interf;

public interface ModTppCallback {

    void urlCallBack(String url);
}
