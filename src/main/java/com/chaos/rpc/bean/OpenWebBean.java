package com.chaos.rpc.bean;

import java.io.Serializable;

/**
 * The answer to an open-web gateway call. The app reads nothing from it.
 */
public class OpenWebBean implements Serializable {
}
