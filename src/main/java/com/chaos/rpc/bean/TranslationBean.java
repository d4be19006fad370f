package com.chaos.rpc.bean;

import java.io.Serializable;

/**
 * The answer to a translation request. The app reads nothing from it.
 */
public class TranslationBean implements Serializable {
}
