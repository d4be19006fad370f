package com.chaos.rpc.bean;

import java.io.Serializable;

/**
 * One third-party account bound to the user (UserInfoBean.thirdBinds). The app reads nothing
 * from it.
 */
public class ThirdBinds implements Serializable {
}
