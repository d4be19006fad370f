/*
 * Builds receipt content for a printer in one of two modes and sends it. In byte mode the add
 * methods encode text as GBK and append it to the contents buffer, mixed with three-byte control
 * sequences from setAlign and setFonts, and print() sends the whole buffer to the WPX printer and
 * then clears it. In bitmap mode, chosen by setPrintBitmap when the user language is "km", the
 * text methods forward to the BtPrintBitmapUtils singleton and print() starts that printer
 * instead. setPrintBitmap must run before content is added, because each add method reads the mode
 * flag when it is called.
 */
package com.dravato.takeout.Util;

import com.nyear.lib.sdk.IWPXPrint;
import com.nyear.lib.sdk.WPXMain;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class BtPrintUtil {

    /**
     * Boxed byte buffer for byte mode. It is emptied only by a successful byte-mode print() call.
     */
    private List<Byte> contents = new ArrayList<>();
    private static final int LINE_BYTE_SIZE = 32;
    /**
     * Scratch builder shared by the line helpers, which each empty it before use, so the instance
     * is not meant for concurrent callers.
     */
    private StringBuffer sb = new StringBuffer();
    private static final String SEPARATOR = "$";
    /**
     * Mode flag, false by default and written only by setPrintBitmap; getPrintBitmap re-reads the
     * language instead of this field.
     */
    private boolean mPrintBimtap;
    /*
     * 打印文字
     * */
    public void print(){
        if(mPrintBimtap){
            BtPrintBitmapUtils.getInstance().startPrint();
        }else{
            if(contents.size() > 0){
                // Unboxes the List<Byte> into a primitive byte[] one element at a time, because
                // the printer call takes byte[].
                Byte[] objects = contents.toArray(new Byte[contents.size()]);
                byte[] bytes=new byte[objects.length];
                for (int i = 0; i < objects.length; i++) {
                    bytes[i]= objects[i];
                }
                IWPXPrint wpxPrint = WPXMain.getWPXPrint();
                if(wpxPrint != null){
                    wpxPrint.print(bytes);
                }
                // The buffer is cleared even when no printer instance was returned, so that
                // content is dropped rather than kept for a later call.
                contents.clear();
            }
        }
    }

    /*
     * 添加打印内容
     * */
    public void addText(String content) {
        try {
            if(mPrintBimtap){
                BtPrintBitmapUtils.getInstance().addDottedLine(content);
            }else{
                // GBK puts each ASCII character in one byte and each Chinese character in two,
                // which is why the width maths in this class counts bytes rather than chars.
                for (byte b : content.getBytes("GBK")) {
                    contents.add(b);
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as addText(String) in byte mode; the flag only matters in bitmap mode, where it is
     * passed to addOrderDetail.
     */
    public void addText(String content,boolean isBlank) {
        try {
            if(mPrintBimtap){
                BtPrintBitmapUtils.getInstance().addOrderDetail(content,isBlank);
            }else{
                for (byte b : content.getBytes("GBK")) {
                    contents.add(b);
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Centres content between runs of dashes across one line. In bitmap mode it becomes a centred
     * title and the font flags are ignored.
     */
    public void addDividerLineText(String content,boolean isSmallFont,boolean isBoldFont){
        if(mPrintBimtap){
            BtPrintBitmapUtils.getInstance().addCenterTitle(content);
            return;
        }
        try{
            // The bold flag is passed in the tall-height slot and the small flag in the
            // double-width slot; fonts are reset to all false after the line.
            setFonts(false, isBoldFont, isSmallFont, false);
            int maxWidth = LINE_BYTE_SIZE;
            // The padding spaces count toward the width, e.g. "AB" becomes " AB ", which is 4
            // bytes.
            content = String.format(" %s ", content);
            if(isSmallFont){
                maxWidth = maxWidth/2;
            }
            byte[] bytes = content.getBytes("GBK");
            int contentLength = bytes.length;
            int leftLine = 0;
            int rightLine = 0;
            // Worked example: 4 bytes on a 32-byte line leaves 28, giving 14 dashes on each side;
            // "ABC" (5 bytes) leaves 27, giving 13 on the left and 14 on the right. If content
            // fills the line or more, no dashes are added.
            if (maxWidth > contentLength) {
                int sumLine = maxWidth - contentLength;
                leftLine = sumLine / 2;
                rightLine = sumLine - leftLine;
            }

            for (int i = 0; i < leftLine; i++) {
                addText("-");
            }
            // The content bytes go straight into contents, between the dashes that addText
            // appended.
            for (byte b : bytes) {
                contents.add(b);
            }
            for (int i = 0; i < rightLine; i++) {
                addText("-");
            }
            setFonts(false, false, false, false);
            addText("\n");
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Prints leftStr flush left and rightStr flush right on one line by filling the gap with
     * spaces. In bitmap mode it delegates to addOrderDetailWithSpace.
     */
    public void addAlignBorderText(String leftStr,String rightStr,boolean isSmallFont){
        if(mPrintBimtap){
            BtPrintBitmapUtils.getInstance().addOrderDetailWithSpace(leftStr,rightStr);
            return;
        }
        setAlign(0);
        int maxWidth = LINE_BYTE_SIZE;
        if(isSmallFont){
            // The small-font path turns on emphasis, tall height and double width and halves the
            // width to 16 bytes; fonts are reset only on this path.
            setFonts(true, true, true, false);
            maxWidth = LINE_BYTE_SIZE/2;
        }
        try {
            byte[] bytes = leftStr.getBytes("GBK");
            byte[] bytes2 = rightStr.getBytes("GBK");
            List<Byte> list = null;
            // E.g. "Total" and "12.00" on a 32-byte line give 32 - 10 = 22 spaces. If the two
            // strings fill the line or more, no space is inserted and they run together.
            int spaceSize = maxWidth - (bytes.length + bytes2.length);
            if (spaceSize > 0) {
                list = new ArrayList<>();
                for (int i = 0; i < spaceSize; i++) {
                    BtPrintUtil.addText(list, " ");
                }
            }
            for (byte b : bytes) {
                contents.add(b);
            }
            if (list != null) {
                contents.addAll(list);
            }
            for (byte b : bytes2) {
                contents.add(b);
            }
            addText("\n");
            if(isSmallFont){
                setFonts(false, false, false, false);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static variant that appends GBK bytes to a caller's list rather than to contents, and
     * ignores bitmap mode.
     */
    public static void addText(List<Byte> contentByte, String content) {
        try {
            for (byte b : content.getBytes("GBK")) {
                contentByte.add(b);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pads a column to maxLength bytes with spaces: other columns get the spaces before the bytes
     * (right-aligned), end columns after them (left-aligned). Data already at or over maxLength is
     * added unpadded. The optional newline goes through addText.
     */
    private void addColumData(List<Byte> contentBytes, int maxLength, List<Byte> bytes, boolean isEndData, boolean isEnter) {
        int distance = maxLength - bytes.size();
        List<Byte> blankSpace = new ArrayList<>();
        if (distance > 0) {
            for (int i = 0; i < distance; i++) {
                BtPrintUtil.addText(blankSpace, " ");
            }
        }
        if (!isEndData) {
            if (!blankSpace.isEmpty()) {
                contentBytes.addAll(blankSpace);
            }
        }
        contentBytes.addAll(bytes);
        if (isEndData) {
            if (!blankSpace.isEmpty()) {
                contentBytes.addAll(blankSpace);
            }
        }
        if (isEnter) {
            addText("\n");
        }
    }

    /**
     * Splits content into byte chunks of at most maxSize bytes without splitting a character. E.g.
     * maxSize 5 and "ab中文": a, b and 中 take 4 bytes, and 文 would make 6, so the chunks are [a b 中]
     * and [文].
     */
    private ArrayList<ArrayList<Byte>> getAutoNewLineData(int maxSize, String content) {
        ArrayList<ArrayList<Byte>> byteList = new ArrayList<>();
        char[] chars = content.toCharArray();
        ArrayList<Byte> tempByte = new ArrayList<>();
        for (char c : chars) {
            byte[] bytes = getContentBytes(String.valueOf(c));
            if ((tempByte.size() + bytes.length) <= maxSize) {
                addBytes(tempByte, bytes);
            } else {
                byteList.add(tempByte);
                tempByte = new ArrayList<>();
                addBytes(tempByte, bytes);
            }
        }
        if (!tempByte.isEmpty()) {
            byteList.add(tempByte);
        }
        return byteList;
    }

    private static void addBytes(List<Byte> contentBytes, byte[] addData) {
        for (byte b : addData) {
            contentBytes.add(b);
        }
    }

    /**
     * Returns an empty array when GBK is unavailable, so the character then adds nothing.
     */
    private static byte[] getContentBytes(String content) {
        try {
            return content.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    /*
     * 添加标题
     * */
    public void addTitle(String title, boolean bool) {
        // Alignment is set before and after the title; bool turns on emphasis, tall height and
        // double width and is also passed to the bitmap path.
        setAlign(0);
        if(bool){
            setFonts(true, true, true, false);
        }
        sb.delete(0, sb.length());
        sb.append(title + "\n");
        addText(sb.toString(), bool);
        if(bool) {
            setFonts(false,false,false,false);
        }
        setAlign(0);
    }

    /*
     * 添加内容
     * 默认居中、不加粗
     * */
    public void addName(String content) {
        setAlign(1);
        setFonts(false,false,false,false);
        sb.delete(0, sb.length());
        sb.append(content + "\n");
        addText(sb.toString());
        setAlign(0);
    }

    /*
     * 添加内容
     * 默认居左、加粗
     * */
    public void addBoldContent(String content, boolean bool) {
        setAlign(0);
        if(bool){
            setFonts(true, true, true, false);
        }
        sb.delete(0, sb.length());
        sb.append(content + "\n");
        addText(sb.toString(), bool);
        if(bool) {
            setFonts(false,false,false,false);
        }
    }

    /**
     * Largest GBK byte length among the items' toString values; 0 for an empty array.
     */
    private int getMaxLength(Object[] descText) {
        int maxLength = 0;
        for (Object text : descText) {
            int textLength = getBytesLength(text.toString());
            if (textLength > maxLength) {
                maxLength = textLength;
            }
        }
        return maxLength;
    }

    /*
     * 添加内容
     * 默认不居中
     * */
    public void addLineText(String content) {
        sb.delete(0, sb.length());
        sb.append(content + "\n");
        addText(sb.toString());
    }

    /*
     * 添加分隔线
     * */
    public void addSplitLine() {
        sb.delete(0, sb.length());
        // 16 repetitions of "- " make 32 bytes, exactly one default-width line.
        for (int i = 0; i < LINE_BYTE_SIZE / 2; i++) {
            sb.append("- ");
        }
        sb.append("\n");
        addText(sb.toString());
    }


    public void addCustomSplitLine(int count) {
        sb.delete(0, sb.length());
        for (int i = 0; i < count; i++) {
            sb.append("- ");
        }
        sb.append("\n");
        addText(sb.toString());
    }

    /*
     * 添加自定义分隔线
     * */
    public void addSplitLine(String splitString) {
        sb.delete(0, sb.length());
        // Repeats splitString 32 times, so a multi-byte or multi-character string produces a line
        // longer than 32 bytes.
        for (int i = 0; i < LINE_BYTE_SIZE; i++) {
            sb.append(splitString);
        }
        sb.append("\n");
        addText(sb.toString());
    }

    /*
     * 添加自定义空行
     * */
    public void addSeparate(int count) {
        sb.delete(0, sb.length());
        for (int i = 0; i < count; i++) {
            sb.append("\n");
        }
        addText(sb.toString());
    }

    /*
     * 设置对齐方式
     * */
    public void setAlign(int align) {
        // Escape byte 0x1B and command byte 0x61, followed by the align value; it is appended in
        // both modes.
        contents.add((byte)  0x1B);
        contents.add((byte)  0x61);
        contents.add((byte)  align);
    }

    /*
     * 设置字号大小
     * */
    public void setFonts(boolean isEmphasized,boolean isTallHeight,boolean isDoubleWidth,boolean isUnderline) {
        // Each flag adds one bit to the mode byte, e.g. emphasized, tall and double width give 8 +
        // 16 + 32 = 56.
        int textMode = 0;
        if(isEmphasized){
            textMode+=8;
        }
        if(isTallHeight){
            textMode+=16;
        }
        if(isDoubleWidth){
            textMode+=32;
        }
        if(isUnderline){
            textMode+=128;
        }
        contents.add((byte)  0x1B);
        contents.add((byte)  0x21);
        contents.add((byte)  textMode);
    }

    /**
     * Charset.forName avoids the checked UnsupportedEncodingException that the String-name
     * overload throws.
     */
    public int getBytesLength(String msg){
        return msg.getBytes(Charset.forName("GBK")).length;
    }

    /**
     * Only the exact language code "km" selects bitmap mode; any other value, including null,
     * selects byte mode.
     */
    public void setPrintBitmap(){
        if( "km".equals(LanguageUtils.getUserLanguage())){
            mPrintBimtap = true;
        }else{
            mPrintBimtap = false;
        }
    }

    /*
    * 是否是打印位图
    * */
    public boolean getPrintBitmap(){
        if( "km".equals(LanguageUtils.getUserLanguage())){
            return true;
        }else{
            return false;
        }
    }
}
