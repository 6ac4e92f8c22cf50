/*
 * Single callback that passes the implementer an int count of new messages.
 */
package com.norlera.sdk.interf;

public interface VipCustomerServiceMessageCallback {

    void onNewMessageComing(int count);

}
