package com.chaos.rpc.bean;

import java.io.Serializable;

/**
 * The answer to whether a phone number is registered. The app reads nothing from it.
 */
public class RegisterBean implements Serializable {
}
