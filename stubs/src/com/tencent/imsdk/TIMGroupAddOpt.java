/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk, old TIM API; its AAR needs native
 * libraries): a small in-process version. Groups and their membership live in memory, and a
 * message sent to a group conversation reaches the message listeners of this process.
 */
package com.tencent.imsdk;

public enum TIMGroupAddOpt {
    TIM_GROUP_ADD_ANY
}
