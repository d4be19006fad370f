/*
 * An empty subclass of JPush's JCommonService, inheriting all its behavior.
 */
package com.dravato.takeout.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
