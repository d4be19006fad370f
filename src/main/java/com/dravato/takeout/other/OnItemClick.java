/*
 * Callback that receives the clicked view and its position.
 */
package com.dravato.takeout.other;

import android.view.View;

public interface OnItemClick { public void  OnItemClickListener(View current ,int positions); }
