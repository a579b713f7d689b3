package com.ixrador.laizhegou.user.response;

/**
 * Answer to sending a verification code. No field of it is read.
 */
public class SmsSendResponse {
}
