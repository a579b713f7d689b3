/*
 * Stand-in for the zhangyf RewardLayout gift view (not served here): a gift bean that says how
 * long (ms) its row stays after the last combo. Beans that do not implement it stay 3 s.
 */
package com.zhangyf.gift.bean;

public interface GiftIdentify {
    int getTheGiftStay();
}
