/*
 * Callback with one method that receives a tip string on success.
 */
package com.dravato.takeout.module.store.listener;

public interface StoreSwitchListener { void success(String tip ); }
