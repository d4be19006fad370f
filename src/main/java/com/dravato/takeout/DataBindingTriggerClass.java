/*
 * Declares an empty public class with no fields or methods.
 */
package com.dravato.takeout;

public class DataBindingTriggerClass {

}
