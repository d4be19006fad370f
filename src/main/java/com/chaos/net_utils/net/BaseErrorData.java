package com.chaos.net_utils.net;

import java.io.Serializable;

/**
 * The data part of a response whose payload the app does not read (e.g. a password update):
 * callers only look at whether the call succeeded.
 */
public class BaseErrorData implements Serializable {
}
