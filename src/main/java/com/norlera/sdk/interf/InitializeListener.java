package com.norlera.sdk.interf;

/**
 * 初始化回调
 */
public interface InitializeListener {

    /**
     * 初始化成功回调
     */
    void onInitializeSuccess();

    /**
     * 初始化失败回调
     */
    void onInitializeFailure(String error);
}
