/*
 * Static byte helpers for a serial framing scheme. They convert between bytes and hex text in both
 * directions, pack ints into bytes in either byte order, and slice and join arrays. setBytes
 * escapes 0x55, 0xAA and 0xA5 as two-byte pairs led by 0xA5, and setBytes2 reverses that, so
 * stuffed output holds 0x55 and 0xAA only inside escapes. The chained byteMerger calls build
 * fileContent and getChangedata, and indexBytes looks for the end marker taken from SerialCmds.
 */
package android.serialport.api;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BytesUtil {
	
	
	
	
	/**
	 * 二进制数据到16进制的字符串。
	 */
	public static String Bytes2HexString(byte[] b) {
		// Each byte becomes " 0x" plus two uppercase digits, so {0x0A, 0xFF} gives " 0x0A 0xFF"
		// with a leading space; an empty array gives an empty string.
		String r = "";
		for (int i = 0; i < b.length; i++) {
			// Masking with 0xFF stops sign extension, so byte -1 gives "ff" and not "ffffffff".
			String hex = Integer.toHexString(b[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			r += " 0x" + hex.toUpperCase();
		}
		return r;
	}

	public static byte[]  string2bytearray(String s) {
		// Encodes with the platform default charset.
		byte[] ss = s.getBytes();
		return ss;
	}
	
	
	public static byte[] divisionStr2byteArray(String s,String div) {
		// div is a regular expression for split; each piece is parsed as decimal and cast, so
		// "1,255" with "," gives {0x01, 0xFF}, and a non-number throws NumberFormatException.
		String[] sArray = s.split(div);
		byte[] bArray = new byte[sArray.length];
		int i = 0;
		while (i < sArray.length) {
			bArray[i] = (byte) Integer.parseInt(sArray[i]);
			i++;
		}
		return bArray;
	}
	
	
	
	public static byte[] hexStringToBytes(String hexString) {
		// null or empty input returns null rather than an empty array.
		if (hexString == null || hexString.equals("")) {	
			return null;
		}
		hexString = hexString.toUpperCase();
		
		char[] hexChars = hexString.toCharArray(); 
		// The length is halved with truncation, so an odd trailing character is ignored: "ABC"
		// gives the single byte 0xAB.
		byte[] d = new byte[hexString.length() / 2];
		for (int i = 0; i < d.length; i++) {
			int pos = i * 2;
			// The even character is the high nibble and the odd one the low nibble: "7f" is
			// uppercased and gives 7 << 4 | 15 = 0x7F.
			int h = charToByte(hexChars[pos]) << 4;
			int l = charToByte(hexChars[pos + 1]);
			d[i] = (byte) (h | l);
		}
		return d;
	}
    private static byte charToByte(char c) {
        // The character's position in the digit table is its value; a character not in the table
        // gives -1.
        return (byte)"0123456789ABCDEF".indexOf(c);
    }
	
	/**
	 * Reads four bytes as an int: end 0 treats src[0] as least significant, and any other end
	 * treats src[0] as most significant.
	 */
	public static int bytesToInt(byte[] src,int end) {  
		// Shorter input is copied into a zero-filled 4-byte array with the padding at the end, so
		// {0x01, 0x02} gives 513 with end 0 and 0x01020000 otherwise.
		if(src.length<4){
			byte[] src2=new byte[4];
			for (int i= 0; i < src.length; i++) {
				src2[i]=src[i];
			}
			src=src2;
		}
		
if(end==0){
            
            
            int value;  
            value = (int) ( src[0] & 0xFF  
                    | (src[1] & 0xFF)<<8  
                    | (src[2] & 0xFF)<<16  
                    | (src[3] & 0xFF)<<24  );  
            return value; 

        } else {
            
            
            int value;  
            value = (int) ( src[3] & 0xFF  
                    | (src[2] & 0xFF)<<8  
                    | (src[1] & 0xFF)<<16  
                    | (src[0] & 0xFF)<<24  );  
            return value; 

        }
        
    } 
	
	public static byte[] BytesHex2byte(byte[] bytes){
        // The input is ASCII hex text held as bytes, two characters per output byte, so an odd
        // length is rejected.
        if(bytes.length % 2 != 0){
            throw new IllegalArgumentException("长度不是偶数"); 
        }
        byte[] b2 = new byte[bytes.length / 2];
        for (int n = 0; n < bytes.length; n += 2) {
            // Each pair is decoded with the default charset and parsed base 16: {'1', 'F'} gives
            // 0x1F.
            String item = new String(bytes, n, 2);
            b2[n / 2] = (byte) Integer.parseInt(item, 16);
        }
        return b2;
    }
	
	/***
	 * 16进制字符串转为UTF-8字符串
	 * 
	 * @return 字符串
	 */
	public static String toStringHex(String hexString) {
		// A pair that fails to parse prints its stack trace and leaves 0 at that position.
		byte[] baKeyword = new byte[hexString.length()/2];
		for(int i = 0; i < baKeyword.length; i++) {
		    try {
		        baKeyword[i] = (byte)(0xff & Integer.parseInt(hexString.substring(i*2, i*2+2),16));
		    }
		    catch(Exception e) {
		        e.printStackTrace();
		    }
		}
		try {
		    // If decoding fails, the method returns the input hex string unchanged.
		    hexString = new String(baKeyword, "utf-8");
		} catch (Exception e1) {
		    e1.printStackTrace();
		}
		return hexString;
	}

	/**

	 * 将byte[]数组转换到16进制的字符串。

	 *

	 */

	public static String bytes2Hex(byte[] bts) {

		if (bts != null && bts.length > 0) {

			// Two characters per byte with no separators, unlike Bytes2HexString.
			char[] chars = new char[bts.length * 2];

			char[] hexs = new char[] {

					'0','1','2','3','4','5','6','7','8','9','A',

					'B','C','D','E','F',};

			int idx = 0;

			for (int i = 0; i < bts.length; i++) {

				byte b = bts[i];

				// b >> 4 sign-extends, but & 15 keeps only the high nibble, so (byte) 0xF0 still
				// maps to 'F' and then '0'.
				chars[idx++] = hexs[b >> 4 & 15];

				chars[idx++] = hexs[b & 15];

			}

			String result = new String(chars);

			return result;

		} else {

			// null or empty input returns null.
			return null;

		}
	}


	
	
	
	
	

	public static byte[] subBytes(byte[] src, int begin, int count) {
		byte[] bs = new byte[count];
		// System.arraycopy throws IndexOutOfBoundsException when begin + count runs past the end
		// of src.
		System.arraycopy(src, begin, bs, 0, count);
		return bs;
	}

	public static int indexBytes(byte[] src) {
		for (int i = 0; i < src.length; i++) {
			// Matches only against the first byte of ETX_Bytes and returns the first hit; when
			// there is no hit it returns 0.
			if(src[i] == SerialCmds.ETX_Bytes[0]){
				Log.e("结束位置3",""+i);
				return i;
			}
		}
		return 0;
	}

	public static boolean hasbyte(byte[] src,byte b) {
		boolean flag=false;
		// Scans the whole array without stopping early and returns true if any byte matches.
		for (int i = 0; i < src.length; i++) {
			if(src[i] == b)
				flag=true;
		}
		return flag;
	}

	public static boolean startWithByte(byte[] src,byte b) {
		// An empty array throws ArrayIndexOutOfBoundsException here and in endWithByte.
		return src[0]==b;
	}

	public static boolean endWithByte(byte[] src, byte b) {
		return src[src.length-1]==b;
	}

	/**
	 * Returns null when either side is null, and that null carries through every nested call in
	 * fileContent and getChangedata.
	 */
	public static byte[] byteMerger(byte[] bt1, byte[] bt2){
		byte[] bt3 =null;
		if(bt1!=null&&bt2!=null){
			bt3 = new byte[bt1.length+bt2.length];
			System.arraycopy(bt1, 0, bt3, 0, bt1.length);
			System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);

		}

		return bt3;
	}


	public static byte[] fileContent(byte[] headbytes,byte[] textbytes,byte[] endbytes){
		// The parts are joined in argument order; a single null part makes the whole result null.
		return byteMerger(byteMerger(headbytes, textbytes), endbytes);
	}

	public static byte[] fileContent(byte[] headbytes,byte[] textbytes,byte[] endbytes,byte[] signbytes1){
		return byteMerger(byteMerger(byteMerger(headbytes, textbytes),endbytes),signbytes1);
	}

	public static byte[] fileContent(byte[] headbytes,byte[] textbytes,byte[] endbytes,byte[] signbytes1,byte[] signbytes2){
		return byteMerger(byteMerger(byteMerger(byteMerger(headbytes, textbytes), endbytes), signbytes1),signbytes2);
	}
	public static byte[] fileContent(byte[] headbytes,byte[] textbytes,byte[] endbytes,byte[] signbytes1,byte[] signbytes2,byte[] winsignbytes){
		return byteMerger(byteMerger(byteMerger(byteMerger(byteMerger(headbytes, textbytes), endbytes), signbytes1),signbytes2),winsignbytes);
	}

	public static byte[] fileContent(byte[] headbytes,byte[] textbytes,byte[] endbytes,byte[] signbytes1,byte[] signbytes2,byte[] winsignbytes,byte[] features){
		return byteMerger(byteMerger(byteMerger(byteMerger(byteMerger(byteMerger(headbytes, textbytes), endbytes), signbytes1),signbytes2),winsignbytes),features);
	}


	public static byte[] setBytes(byte[] bytes) {
		List<Byte> bytelist = new ArrayList<Byte>();
		for (int i = 0; i < bytes.length; i++) {
			// Escape table: 0x55 becomes A5 E7, 0xAA becomes A5 E8, and 0xA5 becomes A5 E9, so
			// {0x01, 0x55} becomes {0x01, 0xA5, 0xE7}. The lead byte 0xA5 is itself escaped so
			// that decoding is unambiguous.
			if (bytes[i] == (byte) (0x55)) {
				bytelist.add((byte) (0xA5));
				bytelist.add((byte) (0xE7));
			} else if (bytes[i] == (byte) (0xAA)) {
				bytelist.add((byte) (0xA5));
				bytelist.add((byte) (0xE8));

			} else if (bytes[i] == (byte) (0xA5)) {
				bytelist.add((byte) (0xA5));
				bytelist.add((byte) (0xE9));
			} else {
				bytelist.add(bytes[i]);
			}
		}
		// Copies the boxed list into a primitive array of the same size.
		Byte[] byteArr = bytelist.toArray(new Byte[] {});
		byte[] bb = new byte[bytelist.size()];
		for (int i = 0; i < bb.length; i++) {
			bb[i] = byteArr[i];
		}
		return bb;
	}

	public static byte[] setBytes2(byte[] bytes) {
		List<Byte> bytelist = new ArrayList<Byte>();
		for (int i = 0; i < bytes.length; i++) {
			// A 0xA5 followed by E7, E8 or E9 collapses to one byte and i skips the pair, so {A5,
			// E9, A5, E7} gives {A5, 55}. The i < length-1 test keeps bytes[i+1] in range, and a
			// lone or unmatched 0xA5 is kept as it is.
			if(i< bytes.length-1&&bytes[i] == (byte) (0xA5) && bytes[i+1] == (byte) (0xE7)){
				bytelist.add((byte) (0x55));
				i=i+1;
			} else if(i< bytes.length-1&&bytes[i] == (byte) (0xA5) && bytes[i+1] == (byte) (0xE8)){
				bytelist.add((byte) (0xAA));
				i=i+1;
			} else if(i< bytes.length-1&&bytes[i] == (byte) (0xA5) && bytes[i+1] == (byte) (0xE9)){
				bytelist.add((byte) (0xA5));
				i=i+1;
			} else {
				bytelist.add(bytes[i]);
			}
		}
		Byte[] byteArr = bytelist.toArray(new Byte[] {});
		byte[] bb = new byte[bytelist.size()];
		for (int i = 0; i < bb.length; i++) {
			bb[i] = byteArr[i];
		}
		return bb;
	}

	/**
	 * For 6, 5 and 4 the type is TYPE_00, and for 3, 2 and 1 it is TYPE_01; within each group the
	 * value runs V_00, V_01, V_02. Any other count leaves both null, so the result is null.
	 */
	public static byte[] getChangedata(int channelCount,byte[] bytes) {
		byte[] alonetype = null;
		byte[] alonepointIC = null;
		if(channelCount==6){
			alonetype=SerialCmds.A1_1_B1_IC_TYPE_00;
			alonepointIC=SerialCmds.A1_1_B1_IC_V_00;
		} else if(channelCount==5){
			alonetype=SerialCmds.A1_1_B1_IC_TYPE_00;
			alonepointIC=SerialCmds.A1_1_B1_IC_V_01;
		} else if(channelCount==4){
			alonetype=SerialCmds.A1_1_B1_IC_TYPE_00;
			alonepointIC=SerialCmds.A1_1_B1_IC_V_02;
		} else if(channelCount==3){
			alonetype=SerialCmds.A1_1_B1_IC_TYPE_01;
			alonepointIC=SerialCmds.A1_1_B1_IC_V_00;
		} else if(channelCount==2){
			alonetype=SerialCmds.A1_1_B1_IC_TYPE_01;
			alonepointIC=SerialCmds.A1_1_B1_IC_V_01;
		} else if(channelCount==1){
			alonetype=SerialCmds.A1_1_B1_IC_TYPE_01;
			alonepointIC=SerialCmds.A1_1_B1_IC_V_02;
		}
		return byteMerger(byteMerger(bytes,alonetype),alonepointIC);
	}

	public static byte intToByte(int i) {
		byte abyte0 = (byte) (0xff & i);
		return abyte0;
	}

	/**
	 * Little-endian: 0x075BCD15 gives {0x15, 0xCD, 0x5B, 0x07}.
	 */
	public static byte[] intToByte4(int i) {
		byte[] abyte0 = new byte[4];
		abyte0[0] = (byte) (0xff & i);
		abyte0[1] = (byte) ((0xff00 & i) >> 8);
		abyte0[2] = (byte) ((0xff0000 & i) >> 16);
		// The mask literal is a negative int and >> is arithmetic, but the byte cast keeps only
		// the low eight bits, so the top byte is still correct.
		abyte0[3] = (byte) ((0xff000000 & i) >> 24);
		return abyte0;
	}

	/**
	 * end 0 gives the same little-endian layout as intToByte4(int); any other end gives
	 * big-endian.
	 */
	public static byte[] intToByte4(int end,int i) {
		byte[] abyte0 = new byte[4];
		if(end==0){
			abyte0[0] = (byte) (0xff & i);
			abyte0[1] = (byte) ((0xff00 & i) >> 8);
			abyte0[2] = (byte) ((0xff0000 & i) >> 16);
			abyte0[3] = (byte) ((0xff000000 & i) >> 24);
		} else {
			abyte0[3] = (byte) (0xff & i);
			abyte0[2] = (byte) ((0xff00 & i) >> 8);
			abyte0[1] = (byte) ((0xff0000 & i) >> 16);
			abyte0[0] = (byte) ((0xff000000 & i) >> 24);
		}
		return abyte0;
	}

	/**
	 * Only the low 16 bits are kept; a nonzero end puts the high byte first, so 0x1234 gives
	 * {0x12, 0x34}.
	 */
	public static byte[] intToBytes2(int end, int i) {
	    byte[] b = new byte[2];
	    if(end==0){
	        b[0] = (byte) (i & 0xFF);
	        b[1] = (byte) ((i & 0xFF00) >> 8);
        } else {
	        b[0] = (byte) ((i >>8)  & 0xFF);
	        b[1] = (byte) (i  & 0xFF);
        }
	    return b;
    }

	/**
	 * Big-endian, the same result as intToByte4(1, i).
	 */
	public static byte[] intToByteArray(int i) {
		byte[] abyte = new byte[4];
		abyte[0] = (byte) ((i >> 24) & 0xFF);
		abyte[1] = (byte) ((i >> 16) & 0xFF);
		abyte[2] = (byte) ((i >> 8) & 0xFF);
		abyte[3] = (byte) (i & 0xFF);
		return abyte;
	}



	public static int byte2Int(byte[] res) {
		// 按大端序累加，第一个字节为最高位
		int targets = 0;
		for (int i = 0; i < res.length; i++) {
			// The offsets 24, 16, 8 and 0 assume at most four bytes; a shorter array fills the
			// high bytes, so {0x01} gives 0x01000000.
			int offset = (3 - i) * 8;
			targets +=  (res[i] & 0xff) << offset;
		}
		Log.e("jhz","pos att intValue=="+targets);
		return targets;
	}

	public static String byte2HexString(byte paramByte) {
		String s = Integer.toHexString(paramByte&0xFF);
		if (s.length() == 1)
			s = '0' + s;
		// Same format as one element of Bytes2HexString.
		return " 0x" + s.toUpperCase();
	}



	/**
	 * left_right 0 appends bt2 and 1 prepends it; any other value, or a null bt1, returns null.
	 */
	public static byte[] byteMerger(byte[] bt1,byte bt2,int left_right){
		byte[] bt3 =null;
		if(bt1!=null){
			if(left_right==0){
				bt3 = new byte[bt1.length+1];
				System.arraycopy(bt1, 0, bt3, 0, bt1.length);
				bt3[bt1.length]=bt2;
			}else if(left_right==1){
				bt3 = new byte[bt1.length+1];
				bt3[0]=bt2;
				System.arraycopy(bt1, 0, bt3, 1, bt1.length);
			}
		}
		return bt3;
	}

}
