/*
 * Builds a single shared SpannableStringBuilder of receipt lines, each with an absolute text size,
 * keeping lines within 374 units as measured by BitmapPrintHelper.getWidth. The add methods append
 * in call order. startPrint hands the builder to BitmapPrintHelper, which prints it and then
 * clears it, so it must follow all the add calls. startPrintLayout bypasses the builder and prints
 * an order layout instead.
 */
package com.dravato.takeout.Util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.dravato.takeout.module.order.bean.OrderBean;

public class BtPrintBitmapUtils {

    /**
     * The width limit shared by the wrapping, centring and padding calculations below.
     */
    private final int limitWidthSingle = 374;
    private SpannableStringBuilder mStringBuilder = new SpannableStringBuilder();

    private static final BtPrintBitmapUtils INSTANCE = new BtPrintBitmapUtils();

    private BtPrintBitmapUtils() {
    }

    public static BtPrintBitmapUtils getInstance() {
        return INSTANCE;
    }

    public void addDottedLine(String line) {
        // Embedded line breaks are removed so that each call appends exactly one line ending in
        // its own "\n"; text that is empty after stripping appends nothing.
        line = line.replaceAll("\\r\\n|\\r|\\n", "");

        if (!TextUtils.isEmpty(line)) {
            LogUtils.d("addDottedLine:" + line);

            SpannableString mSpannableString = new SpannableString(line + "\n");
            setSizeSpan(mSpannableString, 23);

            mStringBuilder.append(mSpannableString);
        }
    }

    public void addOrderDetail(String text, boolean isBigFont) {
        text = text.replaceAll("\\r\\n|\\r|\\n", "");

        if (!TextUtils.isEmpty(text)) {
            // Big text is set at size 33 with a blank line before it; normal text uses size 23.
            String lineText = isBigFont ? ("\n" + text + "\n") : (text + "\n");

            SpannableString mSpannableString = new SpannableString(lineText);
            setSizeSpan(mSpannableString, isBigFont ? 33 : 23);

            float lineWidth = BitmapPrintHelper.getInstance().getWidth(mSpannableString);
            LogUtils.d("addOrderDetail:" + text + " lineWidth:" + lineWidth);

            // Lines wider than the limit are split by checkValideWidth at the same font size.
            if (lineWidth > limitWidthSingle) {
                checkValideWidth(isBigFont ? 33 : 23, mSpannableString, lineWidth);
            } else {
                mStringBuilder.append(mSpannableString);
            }
        }
    }

    public void addCenterTitle(String text) {
        text = String.format(" %s ", text);

        SpannableString mSpannableString = new SpannableString("\n" + text + "\n");
        setSizeSpan(mSpannableString, 28);

        float width = BitmapPrintHelper.getInstance().getWidth(mSpannableString);
        LogUtils.d("addCenterTitle lineWidth:" + width);

        // Dashes per side are (374 − width) / 14, truncated, then halved. A width of 200 gives 174
        // / 14 = 12, so 6 dashes each side. A title wider than the limit gives a non-positive
        // count and no dashes.
        int lineNum = (int) ((limitWidthSingle - width) / 14) / 2;

        StringBuilder mStringBuilder = new StringBuilder();
        for (int i = 0; i < lineNum; i++) {
            mStringBuilder.append("-");
        }

        text = mStringBuilder + text + mStringBuilder;

        mSpannableString = new SpannableString("\n" + text + "\n");
        setSizeSpan(mSpannableString, 28);
        this.mStringBuilder.append(mSpannableString);
    }

    public void addOrderDetailWithSpace(String left, String right) {
        StringBuilder mStringBuilder = new StringBuilder();

        // Size 28 is used when either part contains ':', otherwise 23.
        int textSize = (left + right).contains(":") ? 28 : 23;

        SpannableString tempSpan = new SpannableString(left + right);
        setSizeSpan(tempSpan, textSize);

        float width = BitmapPrintHelper.getInstance().getWidth(tempSpan);
        // The pad is (374 − width) / 7 spaces, truncated; a width of 304 gives 10 spaces between
        // left and right.
        int lineNum = (int) ((limitWidthSingle - width) / 7);

        for (int i = 0; i < lineNum; i++) {
            mStringBuilder.append(" ");
        }

        left = left + mStringBuilder + right;
        LogUtils.d("addOrderDetailWithSpace:" + left);

        tempSpan = new SpannableString(left + "\n");
        setSizeSpan(tempSpan, textSize);

        this.mStringBuilder.append(tempSpan);
    }

    private void checkValideWidth(int fontSize, CharSequence mSpannableString, float lineWidth) {
        try {
            // This is the number of pieces; a width of 800 gives 3. Each cut falls at an equal
            // share of the characters, then moves just past the next ':' if that piece still fits.
            int ceil = (int) Math.ceil(lineWidth / limitWidthSingle);
            LogUtils.d("addOrderDetail ceil:" + ceil);

            int start = 0;
            int end = 0;
            for (int i = 0; i < ceil; i++) {
                end = (int) ((i + 1) * 1.0f / ceil * 1.0f * mSpannableString.length());
                int newLineNum = mSpannableString.toString().indexOf(":", end);
                if (newLineNum != -1) {
                    SpannableString candidate = new SpannableString(
                            mSpannableString.subSequence(start, newLineNum + 1) + "\n");
                    setSizeSpan(candidate, fontSize);
                    if (BitmapPrintHelper.getInstance().getWidth(candidate) <= limitWidthSingle) {
                        end = newLineNum + 1;
                    }
                }

                // Clamps the cut to the string length.
                if (end >= mSpannableString.length()) {
                    end = mSpannableString.length();
                }

                // Stops once no characters remain to append.
                if (start == end) {
                    break;
                }
                LogUtils.d("getWrapCharSequence start:" + start + " end:" + end);
                CharSequence temp = mSpannableString.subSequence(start, end);
                LogUtils.d("addOrderDetail str:" + temp);

                // Every piece except the last gets a "\n"; the last piece keeps the original
                // line's trailing newline.
                temp = (ceil - i != 1) ? (temp + "\n") : temp;
                SpannableString piece = new SpannableString(temp);
                setSizeSpan(piece, fontSize);
                mStringBuilder.append(piece);

                start = end;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSizeSpan(SpannableString mSpannableString, int size) {
        // The span covers every character except the last, so the trailing "\n" keeps the default
        // size.
        mSpannableString.setSpan(new AbsoluteSizeSpan(size), 0, mSpannableString.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Deprecated
    public void startPrint() {
        BitmapPrintHelper.getInstance().startPrint(mStringBuilder);
    }

    public void startPrintLayout(Context context, OrderBean orderBean) {
        BitmapPrintHelper.getInstance().startPrint(context, orderBean);
    }
}
