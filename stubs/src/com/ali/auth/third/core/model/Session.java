/*
 * Stand-in for the Alibaba account SDK that ships with Baichuan (com.ali.auth; not served here).
 */
package com.ali.auth.third.core.model;

/**
 * The logged-in Taobao account; its fields stay empty while no one is logged in.
 */
public class Session {
    public String nick;
    public String avatarUrl;
    public String openId;
    public String userid;
}
