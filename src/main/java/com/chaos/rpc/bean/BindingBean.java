package com.chaos.rpc.bean;

import java.io.Serializable;

/**
 * The answer to whether a third-party account is bound. The app reads nothing from it.
 */
public class BindingBean implements Serializable {
}
