package android.serialport.api;

public class LrcUtil {

    /***
     * 计算异或校验值
     * @param bytes 数据
     * @param start 起始位置
     * @param length 参与计算的长度
     * @return 异或结果
     */
    public static int xor16(byte[] bytes, int start, long length) {
        int lrcSum = 0;
        for (int i = start; i < start + length; i++) {
            // Bytes are sign-extended, so {0x80} gives -128; zero length returns 0.
            lrcSum = lrcSum ^ bytes[i];
        }
        return lrcSum;
    }

}
