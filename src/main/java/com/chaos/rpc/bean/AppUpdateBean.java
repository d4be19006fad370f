package com.chaos.rpc.bean;

import java.io.Serializable;

/**
 * The answer to the update check. The app reads nothing from it.
 */
public class AppUpdateBean implements Serializable {
}
