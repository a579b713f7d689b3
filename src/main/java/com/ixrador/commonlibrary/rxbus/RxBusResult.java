/*
 * Callback with a single method that receives an untyped event object, which implementers cast
 * themselves.
 */
package com.ixrador.commonlibrary.rxbus;

/**
 * Description: 处理rxBus的结果
 */
public interface RxBusResult {
    void onRxBusResult(Object event);
}
