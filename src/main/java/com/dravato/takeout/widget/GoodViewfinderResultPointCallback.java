/*
 * Passes each candidate point that ZXing reports during decoding straight to the viewfinder view,
 * which keeps the points; this class holds nothing beyond that view reference.
 */
package com.dravato.takeout.widget;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class GoodViewfinderResultPointCallback implements ResultPointCallback {

  private final GoodViewfinderView viewfinderView;

  public GoodViewfinderResultPointCallback(GoodViewfinderView viewfinderView) {
    this.viewfinderView = viewfinderView;
  }

  @Override
  public void foundPossibleResultPoint(ResultPoint point) {
    viewfinderView.addPossibleResultPoint(point);
  }

}
