/*
 * Declares an empty class that holds no state and defines no behavior.
 */
package com.dravato.takeout.module.store.view;

public class RatingBar {
}
