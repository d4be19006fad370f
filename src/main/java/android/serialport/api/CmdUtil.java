/*
 * Builds outgoing serial frames and parses replies, passing all port I/O to the serialPortAPI held
 * by the PosAPI singleton. The framed doWriteCmd wraps a payload as a 4-byte little-endian length
 * plus content, appends a big-endian CRC16-CCITT, byte-stuffs the result and adds the SerialCmds
 * STX and ETX bytes before writing. The parsing helpers read replies at fixed offsets: bytes 5 to
 * 10 are compared with the sent status, bytes 9 to 10 hold a return code, and the body ends two
 * bytes before the last 0xAA at index 13 or later. Each read call starts a new thread.
 */
package android.serialport.api;

import android.os.Handler;
import android.util.Log;

import com.jl.sdk.PosAPI;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class CmdUtil {
	/**
	 * Incremented on every framed write and never reset here.
	 */
	private static int num;
	public static void initSerial(){
		// All other methods reach this same port object through PosAPI.posAPIinstance.
		PosAPI.posAPIinstance.serialPortAPI.open();
	}

	public static void setItemWhat(int what){
		PosAPI.posAPIinstance.serialPortAPI.setWhats(what);
	}

	public static void doWriteCmd(int mcs, byte[] sendMessageBytes,byte[]type){
		byte[] funDatas = getContent(sendMessageBytes,type);
		//计算检验码
		int crc16_ccitt_int = CrcUtil.crc16_ccitt(funDatas);
		// intToBytes2 with end 1 puts the high CRC byte first.
		byte[] crc = BytesUtil.intToBytes2(1, crc16_ccitt_int);
		byte[] datas = BytesUtil.byteMerger(funDatas, crc);
		num++;
		// The CRC covers the unstuffed length and content, and stuffing runs before STX and ETX
		// are added, so the markers themselves are never escaped.
		byte[] sdata = BytesUtil.setBytes(datas);
		sdata = BytesUtil.byteMerger(BytesUtil.byteMerger(SerialCmds.STX_Bytes, sdata), SerialCmds.ETX_Bytes);
		if (PosAPI.Debug)
			Log.e("jhz","发送指令jhz=="+ BytesUtil.Bytes2HexString(sdata));
        PosAPI.posAPIinstance.serialPortAPI.writeData(sdata);

	}
 public static void doWriteCmd(byte[] bytes){
		// Stuffs the bytes but adds no length, CRC or STX/ETX.
		byte[] sdata = BytesUtil.setBytes(bytes);
		if (PosAPI.Debug)
			Log.e("jhz","发送指令=="+ BytesUtil.Bytes2HexString(sdata));
			PosAPI.posAPIinstance.serialPortAPI.writeData(sdata);

	}
	public static void doWriteCmd1(byte[] bytes){

		if (PosAPI.Debug)
			Log.e("jhz","发送指令=="+ BytesUtil.Bytes2HexString(bytes));
		// Writes the bytes unstuffed through writeData1.
		PosAPI.posAPIinstance.serialPortAPI.writeData1(bytes);
	}

	public static byte[] getContent(byte[] sendMessageBytes, byte[] type) {
		byte[] contentbytes;
		if(type!=null){
			contentbytes = BytesUtil.byteMerger(sendMessageBytes, type);
		}else {
			contentbytes = sendMessageBytes;
		}
		// The length counts the content only: 3 content bytes give the prefix {0x03, 0x00, 0x00,
		// 0x00}.
		byte[] lengthbytes = BytesUtil.intToByte4(contentbytes.length);
		
		return BytesUtil.byteMerger(lengthbytes, contentbytes);
	}
	public static String getReadContent(int RequestOption,byte[] sendMessageBytes,byte[] type) {
		// The offsets come from the request, not the reply: the value is taken to start after STX,
		// the length field, the request and STATUS_0000, and to end two CRC bytes before the first
		// ETX byte found by indexBytes.
		byte[] funDatas = getContent(sendMessageBytes,null);
		int crc16_ccitt_int = CrcUtil.crc16_ccitt(funDatas);
		byte[] crc = BytesUtil.intToBytes2(1, crc16_ccitt_int);
		byte[] statusbytes = SerialCmds.STATUS_0000;

		byte[] headfunDatas =BytesUtil.byteMerger(SerialCmds.STX_Bytes,funDatas);
		headfunDatas =BytesUtil.byteMerger(headfunDatas,statusbytes);

		String response="";
		if(type!=null&&type.length>0){
			try {
				int enindex=BytesUtil.indexBytes(type);
				// With a 9-byte header and ETX at index 15, 15 - (9 + 2) = 4 value bytes are taken
				// from indices 9 to 12.
				int responseValueLength=enindex-(headfunDatas.length+crc.length);
				if(responseValueLength<0)
					return response;
				byte[] datavalue=BytesUtil.subBytes(type, headfunDatas.length, responseValueLength);
				// Escapes are removed only after slicing, so the offsets count stuffed bytes.
				byte[] datavaluesetbytes=BytesUtil.setBytes2(datavalue);
				// Option 1 gives UTF-8 text, 2 gives plain hex, and 3 gives spaced 0x hex, a
				// comma, then the text; any other option leaves the response empty.
				if(RequestOption==1)
					response = new String(datavaluesetbytes, "UTF-8");
				else if(RequestOption==2)
					response = BytesUtil.bytes2Hex(datavaluesetbytes);
				else if(RequestOption==3)
					response = BytesUtil.Bytes2HexString(datavaluesetbytes).trim()+","+new String(datavaluesetbytes, "UTF-8");

				Log.e("最终接收数据", "==" + response);
				Log.e("16进制最终接收数据", "接收指令==" + BytesUtil.Bytes2HexString(datavaluesetbytes));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return response;
	}

	public static boolean getStatus(byte[] senStatusFff,byte[] type) {
		boolean statusKey = false;
		if(type!=null&&type.length>0){
			// Reply bytes 5 to 10 are compared as hex text with the first six bytes of
			// senStatusFff. Short arrays are zero-padded, and a sent array longer than six bytes
			// throws.
			byte[] statusbyte = new byte[6];
			
			for (int i = 0; i < type.length; i++) {
				if (i > 4&&i<11) {
					statusbyte[i-5] = type[i];
				}
			}
			String body = BytesUtil.bytes2Hex(statusbyte);
			Log.e("状态返回", "==" + "数据" + body);
	 		statusbyte = new byte[6];

			for (int i = 0; i < senStatusFff.length; i++) {
				statusbyte[i] = senStatusFff[i];
			 }
			String body2 = BytesUtil.bytes2Hex(statusbyte);
			Log.e("状态发送", "==" + "数据" + body2);
			if(body.equals(body2)){
				statusKey = true;
			}
		}
		return statusKey;
	}
	public static int returnBackCodeInt(byte[] type) {
		int returnCode=-1;
		if(type!=null&&type.length>13){
			byte[] returnCodeType = new byte[2];//返回码2byte
			byte[] returnCode20Type =new byte[]{21, 0};//状态为15的20返回码
			byte[] returnCodeDatasType = new byte[4];//根据状态为15的20返回码解析内容获得真实返回码
			int end_index=-1;
			// No break, so end_index keeps the last 0xAA at index 13 or later.
			for (int i = 13; i < type.length; i++){
				if(type[i] == (byte) 0xAA){
					end_index = i;
				}
			}
			// Without such a 0xAA the code bytes stay zero and the method returns 0.
			if(end_index>=13){
				for (int i = 9; i < 11; i++) {
					returnCodeType[i-9] = type[i];
				}
			}
			Log.e("jhz","returncode=="+BytesUtil.Bytes2HexString(returnCodeType));
			// The code {21, 0} means the real code is in bytes 11 to 14, big-endian, plus 20: 00
			// 00 00 03 gives 23. If the last 0xAA is before index 17 the result stays -1.
			if(Arrays.equals(returnCode20Type, returnCodeType)){
				if(end_index>=17){
					for (int i = 11; i < 15; i++) {
						returnCodeDatasType[i-11] = type[i];
					}
					Log.e("jhz","pos att=="+BytesUtil.Bytes2HexString(returnCodeDatasType));
					returnCode= BytesUtil.byte2Int(returnCodeDatasType)+20;
				}
			}else{
				// Other codes are read little-endian: {0x05, 0x00} gives 5.
				returnCode= BytesUtil.bytesToInt(returnCodeType,0);
			}

		}
		return returnCode;
	}

	public static byte[] getBDateChangedatas(byte[] bytes) {
		byte[] newbytes=null,bytes_new=null;
		// Unstuffs first, so the offsets below count decoded bytes.
		if(bytes!= null)
			bytes_new=BytesUtil.setBytes2(bytes);

		if(bytes_new!=null&&bytes_new.length>13){
			int end_index=-1;
			for (int i = 13; i < bytes_new.length; i++) {
				if(bytes_new[i] == (byte) 0xAA){
					end_index = i;
				}
			}
			if(end_index>12){
				// Copies indices 11 through end_index-3, which is end_index-13 bytes: with the
				// last 0xAA at 20, that is 7 bytes from 11 to 17. A 0xAA at 13 gives an empty
				// array, and no 0xAA gives null.
				newbytes = new byte[end_index-13];
				for (int i = 11; i < end_index-2; i++) {
					newbytes[i-11]=bytes_new[i];
				}
			}
		}
		return newbytes;
	}

	public static byte[] getResponseMessagedatas(byte[] type) {
		byte[] responseMessagebytes=null,bytes_new=null;
		if(type!= null)
			bytes_new=BytesUtil.setBytes2(type);

		if(bytes_new!=null&&bytes_new.length>13){
			int end_index=-1;
			for (int i = 13; i < bytes_new.length; i++) {
				if(bytes_new[i] == (byte) 0xAA){
					end_index = i;
				}
			}
			if(end_index>12){
				// Same as getBDateChangedatas but starting at index 9, so the two return-code
				// bytes come first; end_index-11 is the count of indices 9 through end_index-3.
				responseMessagebytes = new byte[end_index-11];
				for (int i = 9; i < end_index-2; i++) {
					responseMessagebytes[i-9]=bytes_new[i];
				}
			}
		}
		return responseMessagebytes;
	}
	/**
	 * Adds key "value" with the two code bytes 9 to 10 and key "status" with the getStatus
	 * comparison; a null or empty reply gives an empty map.
	 */
	public static Map getMapStatus(byte[] senStatusFff,byte[] type) {
		Map map = new HashMap();
		if(type!=null&&type.length>0){
			byte[] statusbyte = new byte[6];
			byte[] valuebyte = new byte[2];
			for (int i = 0; i < type.length; i++) {
				if (i > 4&&i<11) {
					statusbyte[i-5] = type[i];
				}
				if (i > 8&&i<11) {
					valuebyte[i-9] = type[i];
				}
			}
			map.put("value", valuebyte);
			String body = BytesUtil.bytes2Hex(statusbyte);
			Log.e("状态返回", "==" + "数据" + body);
		 	statusbyte = new byte[6];
			for (int i = 0; i < senStatusFff.length; i++) {
				statusbyte[i] = senStatusFff[i];
			 }
			String body2 = BytesUtil.bytes2Hex(statusbyte);
			Log.e("状态发送", "==" + "数据" + body2);
			boolean status = false;
			if(body.equals(body2)){
				status = true;
			}
			map.put("status", status);
		}
		return map;
	}
	public static String getBDateStatus(byte[] senStatusFff) {
		// Reply bytes 5 to 10 as 12 hex characters, zero-padded when the reply is shorter.
		byte[] statusbyte = new byte[6];
		for (int i = 0; i < senStatusFff.length; i++) {
			if (i > 4&&i<11) {
				statusbyte[i-5] = senStatusFff[i];
			}
		}
		String body = BytesUtil.bytes2Hex(statusbyte);
		return body;
	}
	public static Map<String,Boolean> getStatus(List<byte[]> senStatusFff,byte[] type) {
		Map<String,Boolean> map = new HashMap<>();
		if(type!=null&&type.length>0){
			String body = getBDateStatus(type);
			Log.e("状态返回", "==" + "数据" + body);
			boolean status = false;
			byte[] statusbyte = new byte[6];
			for (int i = 0; i < senStatusFff.size(); i++) {
				byte[] bytes = senStatusFff.get(i);
				statusbyte = new byte[6];
				for (int j = 0; j < bytes.length; j++) {
					statusbyte[j] = bytes[j];
					String body2 = BytesUtil.bytes2Hex(statusbyte);
					if(body.equals(body2)){
						status = true;
					}
				}
			 }
			// The key is the reply status hex and the value tells whether a candidate matched.
			map.put(body, status);
		}
		return map;
	}
	public static void setItemHandler(Handler handler){
		PosAPI.posAPIinstance.serialPortAPI.setHandlers(handler);
	}
	public static void doReadData() {
		// Each call starts its own thread and returns without waiting; the same holds for the
		// other read methods.
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				PosAPI.posAPIinstance.serialPortAPI.readData();
			}
		};
		Thread mrfThread = new Thread(runnable);
		mrfThread.start();
	}

	public static void doReadData2() {
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				PosAPI.posAPIinstance.serialPortAPI.readData2();
			}
		};
		Thread mrfThread = new Thread(runnable);
		mrfThread.start();
	}

	public static void doReadData3() {
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				PosAPI.posAPIinstance.serialPortAPI.readData3();
			}
		};
		Thread mrfThread = new Thread(runnable);
		mrfThread.start();
	}

    public static void doReadData4() {
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                PosAPI.posAPIinstance.serialPortAPI.readData4();
            }
        };
        Thread mrfThread = new Thread(runnable);
        mrfThread.start();
    }
	public static void doReadData(final Handler handler){
		Runnable runnable = new Runnable() {

			@Override
			public void run() {
				PosAPI.posAPIinstance.serialPortAPI.readData(handler);
			}
		};
		Thread mrfThread = new Thread(runnable);
		mrfThread.start();
	}
    public static void closeRun(){
    	PosAPI.posAPIinstance.serialPortAPI.closeRun();
    }
	public static void close() {
		// Skips closing when no port object is set.
		if (PosAPI.posAPIinstance.serialPortAPI != null)
			PosAPI.posAPIinstance.serialPortAPI.close();
	}
}
