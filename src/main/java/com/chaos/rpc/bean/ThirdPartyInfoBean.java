package com.chaos.rpc.bean;

import java.io.Serializable;

/**
 * The third-party user found for an authorisation code. The app reads nothing from it.
 */
public class ThirdPartyInfoBean implements Serializable {
}
