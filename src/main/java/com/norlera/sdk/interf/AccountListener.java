/*
 * Callbacks for account events: login success with id and token, logout, third-party binding and
 * account deletion.
 */
package com.norlera.sdk.interf;

public interface AccountListener {

    /**
     * 登录成功
     */
    void didLoginSuccess(String accountId, String token);

    /**
     * 登出回调
     */
    void didLogout();

    /**
     * 平台账号绑定成功回调
     */
    void didBindSuccess(String outAccountId, String thirdType);

    /**
     * 删除账号成功
     */
    void didAccountDeleted(String accountId);

}
