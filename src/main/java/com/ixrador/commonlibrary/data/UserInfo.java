package com.ixrador.commonlibrary.data;

/**
 * The login data. BaseUserInfo holds all of it, so its nested types (UserInfo.UserBean and
 * UserInfo.UserBean.AllowApplyAgentBean, as BaseUserInfo names them) are BaseUserInfo's own.
 */
public class UserInfo extends BaseUserInfo {
}
