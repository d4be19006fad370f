/*
 * Builds an ESC/POS text receipt as a byte list and sends it in one go. Each add method appends
 * GBK-encoded text or command bytes to contents, and layout is counted in bytes against a 32-byte
 * line, so a Chinese character takes two columns. print() unboxes the list, hands it to the WPX
 * print interface and empties it. Several methods set alignment or font and reset it afterwards,
 * so the order of calls decides how each line looks; sb is a scratch buffer reused by the line
 * helpers.
 */
package com.dravato.takeout.module.printer;

import com.nyear.lib.sdk.IWPXPrint;
import com.nyear.lib.sdk.WPXMain;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class BtPrintUtil {
    private static final int LINE_BYTE_SIZE = 32;

    private static final String SEPARATOR = "$";

    private List<Byte> contents = new ArrayList<>();

    private StringBuffer sb = new StringBuffer();


    public void print() {
        // An empty list sends nothing.
        if (contents.size() > 0) {
            Byte[] boxedBytes = contents.toArray(new Byte[contents.size()]);
            byte[] bytes = new byte[boxedBytes.length];
            for (int i = 0; i < boxedBytes.length; i++) {
                bytes[i] = boxedBytes[i];
            }
            IWPXPrint print = WPXMain.getWPXPrint();
            // Without a print interface the bytes are dropped, but the list is still cleared
            // below.
            if(print != null) {
                print.print(bytes);
            }
            contents.clear();
        }
    }

    public void addText(String text) {
        try {
            for (byte b : text.getBytes("GBK")) {
                contents.add(b);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void addText(String text, boolean needLineBreak) {
        try {
            for (byte b : text.getBytes("GBK")) {
                contents.add(b);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void addDividerLineText(String text, boolean bold, boolean bigHeight) {
        try {
            setFonts(false, bigHeight, bold, false);
            text = String.format(" %s ", text);
            int ratio = 1;
            // bold is passed to setFonts as its double-width flag, which is why bold halves the
            // line to 16 columns.
            ratio = bold ? 2 : 1;
            int mWidth = LINE_BYTE_SIZE / ratio;
            byte[] textBytes = text.getBytes("GBK");
            int limit = textBytes.length;
            int left = 0;
            int right = 0;
            // "A" padded to " A" plus a space is 3 bytes; in 32 columns left = 14 and right = 15
            // dashes. Text as wide as the line or wider gets no dashes.
            if (mWidth > limit) {
                left = (mWidth - limit) / 2;
                right = mWidth - left - limit;
            }
            for (int i = 0; i < left; i++) {
                addText("-");
            }

            for (byte b : textBytes) {
                contents.add(b);
            }

            for (int i = 0; i < right; i++) {
                addText("-");
            }

            setFonts(false, false, false, false);
            addText("\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts text1 at the left and text2 at the right of one line. For example, 4 and 5 bytes leave
     * 23 spaces between them. If together they fill the line or more, they are joined with no
     * space. With isBigChar, the big font is reset to normal after the line.
     */
    public void addAlignBorderText(String text1, String text2, boolean isBigChar) {
        // 默认左对齐
        setAlign(0);
        // Double-width characters in the big font halve the line to 16 columns; alignment stays
        // left after the call.
        int xLeft = LINE_BYTE_SIZE;
        if (isBigChar) {
            setFonts(true, true, true, false);
            xLeft = 16;
        }

        try {
            byte[] left = text1.getBytes("GBK");
            byte[] right = text2.getBytes("GBK");

            // 字节数总和
            int split = xLeft - (left.length + right.length);
            // 如果两个字符串显示的总长度不足一行的字节数，则中间用空格补齐
            List<Byte> align = null;
            // Spaces are built in a side list so they can be placed between the two texts.
            if (split > 0) {
                align = new ArrayList<>();
                for (int i = 0; i < split; i++) {
                    addText(align, " ");
                }
            }
            // 把那些字节添加到主键打印的字节数组中去
            for (byte data : left) {
                contents.add(data);
            }

            if (align != null) {
                contents.addAll(align);
            }

            for (byte data : right) {
                contents.add(data);
            }
            addText("\n");
            if (isBigChar) {
                setFonts(false, false, false, false);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static form that writes to any list, used to build padding outside contents.
     */
    public static void addText(List<Byte> list, String text) {
        try {
            for (byte b : text.getBytes("GBK")) {
                list.add(b);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * @param colum     列宽
     * @param list      字符串集合
     * @param isLeft    是否左对齐
     * @param isNewLine 是否换行
     * @discription 字符串按个数分隔，若不够，则补空格
     */
    private void addColumData(List<Byte> bList, int colum, List<Byte> list,
                              boolean isLeft, boolean isNewLine) {
        // Pads list to colum bytes with spaces, after it when isLeft and before it otherwise;
        // colum 10 and 6 bytes give 4 spaces. Longer lists are copied whole, and the newline goes
        // to contents, not bList.
        int split = colum - list.size();
        // 默认isLeft
        List<Byte> align = new ArrayList<>();
        if (split > 0) {
            for (int i = 0; i < split; i++) {
                addText(align, " ");
            }
        }
        if (!isLeft) {
            if (!align.isEmpty()) {
                bList.addAll(align);
            }

        }
        // 把那些字节添加到主键打印的字节数组中去
        bList.addAll(list);
        if (isLeft) {
            if (!align.isEmpty()) {
                bList.addAll(align);
            }
        }
        if (isNewLine) {
            addText("\n");
        }
    }

    /**
     * @param limit 开始遍历字符串的长度
     * @param text  开始遍历字符串
     * @discription 智能断句
     * @return ArrayList<ArrayList<Byte>> 返回所有换行集合
     */
    @SuppressWarnings("unchecked")
    private ArrayList<ArrayList<Byte>> getAutoNewLineData(int limit,
                                                          String text) {
        // Splits text into lines of at most limit GBK bytes without splitting one character's
        // bytes. With limit 5, "ab中文" gives [a, b, 中] (4 bytes) and [文], because 4 + 2 > 5. Empty
        // text gives an empty list; a first character wider than limit adds an empty line before
        // it.
        ArrayList<ArrayList<Byte>> all = new ArrayList<>();
        char[] data = text.toCharArray();
        ArrayList<Byte> newData = new ArrayList<>();
        for (char aData : data) {
            byte[] b = getContentBytes(String.valueOf(aData));
            if ((newData.size() + b.length <= limit)) {
                addBytes(newData, b);
            } else {
                // 需要自动换行
                all.add(newData);
                newData = new ArrayList<>();
                addBytes(newData, b);
            }
        }
        if (!newData.isEmpty()) {
            all.add(newData);
        }
        return all;
    }

    /**
     * list 加入 byte[]
     *
     * @param target target
     * @param bArr bArr
     */
    private static void addBytes(List<Byte> target, byte[] bArr) {
        for (byte b : bArr) {
            target.add(b);
        }
    }

    /**
     * 拿到内容的字节
     *
     * @param content 内容
     * @return byte[]
     */
    private static byte[] getContentBytes(String content) {
        try {
            return content.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Empty array when GBK is unavailable, so that character adds no bytes.
        return new byte[] {};
    }

    public void addTitle(String title, boolean isBig) {
        setAlign(0);
        if (isBig) {
            setFonts(true, true, true, false);
        }
        sb.delete(0, sb.length());
        sb.append(title + "\n");
        addText(sb.toString(), isBig);
        // Font and alignment go back to normal and left after the title, so later lines are
        // unaffected.
        if (isBig) {
            setFonts(false, false, false, false);
        }
        setAlign(0);
    }

    public void addName(String name) {
        // Centres this line only; the font is reset before the text and alignment returns to left
        // after it.
        setAlign(1);
        setFonts(false, false, false, false);
        sb.delete(0, sb.length());
        sb.append(name + "\n");
        addText(sb.toString());
        setAlign(0);
    }

    public void addBoldContent(String content, boolean isBig) {
        setAlign(0);
        if (isBig) {
            setFonts(true, true, true, false);
        }
        sb.delete(0, sb.length());
        sb.append(content + "\n");
        addText(sb.toString(), isBig);
        if (isBig) {
            setFonts(false, false, false, false);
        }
    }

    public void addLineText(String text) {
        sb.delete(0, sb.length());
        sb.append(text + "\n");
        addText(sb.toString());
    }

    /**
     * 加入分割线 --------
     */
    public void addSplitLine() {
        // 16 repetitions of "- " make 32 bytes, the 32-column line.
        sb.delete(0, sb.length());
        for (int i = 0; i < LINE_BYTE_SIZE / 2; i++) {
            sb.append("- ");
        }
        sb.append("\n");
        addText(sb.toString());
    }
    
    /**
     * Each repetition is two bytes, so cut = 16 fills a 32-column line.
     */
    public void addCustomSplitLine(int cut) {
        sb.delete(0, sb.length());
        for (int i = 0; i < cut; i++) {
            sb.append("- ");
        }
        sb.append("\n");
        addText(sb.toString());
    }

    public void addSplitLine(String line) {
        sb.delete(0, sb.length());
        for (int i = 0; i < LINE_BYTE_SIZE; i++) {
            sb.append(line);
        }
        sb.append("\n");
        addText(sb.toString());
    }

    /**
     * 加入换行
     *
     * @param lines 行数
     */
    public void addSeparate(int lines) {
        // lines = 0 appends nothing.
        sb.delete(0, sb.length());
        for (int i = 0; i < lines; i++) {
            sb.append("\n");
        }
        addText(sb.toString());
    }


    /**
     * 设置对齐方式
     */
    public void setAlign(int align) {
        // ESC a (27, 97) followed by n; it holds for all following lines until set again.
        contents.add((byte) 27);
        contents.add((byte) 97);
        // 0 居左、1 居中、2 居右
        contents.add((byte) align);
    }

    /**
     * ESC和!两个命令都可以作用于：字符字体、大小、字符格式（加粗、下划线）。设置其一，另一个自动生效。
     * <p>
     * emphasize 强调 underline 下划线
     */
    public void setFonts(boolean emphasize, boolean doubleHeight, boolean doubleWidth, boolean underline) {
        // ESC ! (27, 33) with one bit per flag; emphasize with double height gives 8 | 16 = 24,
        // and all false gives 0, the normal font.
        contents.add((byte) 27);
        contents.add((byte) 33);
        // 把每个属性对应的字节值相加，然后添加到byte数组对应的位置
        contents.add((byte) ((emphasize ? 8 : 0) | (doubleHeight ? 16 : 0) | (doubleWidth ? 32 : 0)
                        | (underline ? 128 : 0)));
    }

    /**
     * 里面有一些中文字符是两个字节的，按GBK字节数计算最大长度
     *
     * @param str 字符串数组
     * @return int
     */
    private int getMaxLength(Object[] str) {
        // Returns 0 for an empty array; each element is measured through toString, so a null
        // element throws.
        int maxLength = 0;

        for (Object aStr : str) {
            int count = getBytesLength(aStr.toString());
            maxLength = Math.max(maxLength, count);
        }
        return maxLength;
    }

    public int getBytesLength(String str) {
        // Same GBK count without a checked exception; "中a" gives 3.
        return str.getBytes(Charset.forName("GBK")).length;
    }

}
