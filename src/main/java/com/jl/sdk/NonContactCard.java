/*
 * Drives a contactless card reader over a serial link: each public method builds an optional
 * parameter payload, sends one SerialCmds command through the shared getretfromserial routine, and
 * turns the reply into a status code or a byte array. getretfromserial clears the static
 * PosAPI.backbufferDatas buffer, writes the command, starts reading, and waits up to six seconds
 * for that buffer to be filled, so every command depends on that one shared buffer and only one
 * exchange should be in flight at a time. The int methods return the parsed status; the byte[]
 * methods return the reply's response part unless the status is -1. Callers reach the class
 * through the getInstance singleton, whose constructor sets up the serial link first.
 */
package com.jl.sdk;

import android.serialport.api.BytesUtil;
import android.serialport.api.CmdUtil;
import android.serialport.api.SerialCmds;
import android.util.Log;

public class NonContactCard {
	/**
	 * Holds the single instance; it is set both by getInstance and inside the constructor.
	 */
	public static NonContactCard noncontactcardinstance;
	/**
	 * Status code of the most recent exchange; each call overwrites it, so it is shared by every
	 * caller of the singleton.
	 */
	private int returncodeint;


	/**
	 * Private so instances come only from getInstance; the serial link is initialised here, once,
	 * before any command can be sent.
	 */
	private NonContactCard() {
		NonContactCard.noncontactcardinstance = this;
		PosAPI.posAPIinstance = PosAPI.getInstance();
		CmdUtil.initSerial();
	}
	/**
	 * Synchronized so that two threads calling this before any instance exists still build only
	 * one object.
	 */
	public synchronized static NonContactCard getInstance() {
		if (NonContactCard.noncontactcardinstance == null) {
			NonContactCard.noncontactcardinstance = new NonContactCard();
		}

		return NonContactCard.noncontactcardinstance;
	}
	/**从串口获取 返回状态码
	 *
	 * @param cmd 指令
	 * @param data  发送的数据区中的参数数据，若没有，默认传 null
	 * @return 状态码
	 * 
	 */
	private int getretfromserial(int timemillis ,byte[] cmd ,byte[] data) {
		// Cleared so that the wait loop below only ends on a reply to this command; a reply left
		// over from an earlier call would otherwise end the wait at once.
		PosAPI.backbufferDatas = null;

		// The write comes before the read is started, and the timeout clock starts only after both
		// calls return.
		CmdUtil.doWriteCmd(timemillis, cmd, data);
		CmdUtil.doReadData();

		// 等待串口返回数据，最多 6 秒
		boolean ok = true;
		long pretime = System.currentTimeMillis();
		// Polls until the reply buffer is filled or more than 6000 ms have passed; on timeout the
		// buffer is still null and is handed on as it is.
		while (PosAPI.backbufferDatas==null && ok) {
			if (((System.currentTimeMillis()) - pretime) > 6000) {
				ok = false;
			}			
		}

		if (PosAPI.Debug) {
			Log.e("jhz", "getretfromserial 返回的完整报文 :"+(PosAPI.backbufferDatas == null ? "返回为空" : BytesUtil.Bytes2HexString(PosAPI.backbufferDatas)));		
		}

		// The status is parsed from the full reply, or from null after a timeout.
		returncodeint = CmdUtil.returnBackCodeInt(PosAPI.backbufferDatas);
		if (PosAPI.Debug) {
			Log.e("getretfromserial 测试", "returncodeint ="+returncodeint);		
		}
		// Runs on both the reply and the timeout path, after the status has been taken from the
		// buffer.
		CmdUtil.closeRun();
		return returncodeint;
	}
	/**
	 *  打开非接触式卡
	 *  
	 * @return 卡状态
	 * 
	 */
	public int openNonContactCard() {
		// Takes no payload, so null is passed as the data area.
		return getretfromserial(1, SerialCmds.A1_1_C101, null);
	}
	/**
	 *  关闭非接触式卡
	 *  
	 * @return 卡状态
	 * 
	 */
	public int closeNonContactCard() {
		return getretfromserial(1, SerialCmds.A1_1_C102, null);
	}
	/**
	 *  闪灭非接触式卡LED灯
	 * @param message_red   	红灯状态
	 * @param message_green    	绿灯状态
	 * @param onTime    	灯亮持续时间(毫秒)
	 * @param offTime    	灯灭持续时间(毫秒)
	 * @return 卡状态
	 * 
	 */
	public int setNonContactCardLed(int message_red,int message_green,int onTime,int offTime) {
		// Payload order is red, green, on time, off time; the two colour values are cast to one
		// byte each, so only the low 8 bits are kept (for example, 257 is sent as 1).
		byte[] by=BytesUtil.fileContent(new byte[] {(byte) message_red},new byte[] {(byte) message_green},BytesUtil.intToByte4(onTime),BytesUtil.intToByte4(offTime));
		return getretfromserial(1, SerialCmds.A1_1_C103, by);
	}
	/**
	 *  执行REQA指令 车票指令  
	 * @param data   寻卡应答数据 长度4
	 * @return 卡状态
	 * 
	 */
	public int exeREQA(byte[] data) {
		// The caller's array is filled only when the status is 0; on any other status it is left
		// untouched and only the code is returned.
		int get=getretfromserial(1, SerialCmds.A1_1_C104, null);
		if (get==0) {
			byte[] data1=CmdUtil.getBDateChangedatas(PosAPI.backbufferDatas);
			if (data1 != null) {
				if (PosAPI.Debug) {
					Log.e("jhz", "getretfromserial 返回的可变数据 :"+(data1 == null ? "返回为空" : BytesUtil.Bytes2HexString(data1)));		
				}
				// Copies exactly data.length bytes, so the caller sizes data as documented (4),
				// and the reply's variable part must be at least that long or arraycopy throws.
				System.arraycopy(data1, 0, data, 0, data.length);
			}
		}
		return get;
	}
	/**
	 *  执行WUPA指令 车票指令  
	 * @param data   寻卡应答数据 长度4
	 * @return 卡状态
	 * 
	 */
	public int exeWUPA(byte[] data) {
		// Same flow as exeREQA, using the wake-up command instead of the request command.
		int get=getretfromserial(1, SerialCmds.A1_1_C105, null);
		if (get==0) {
			byte[] data1=CmdUtil.getBDateChangedatas(PosAPI.backbufferDatas);
			if (data1 != null) {
				if (PosAPI.Debug) {
					Log.e("jhz", "getretfromserial 返回的可变数据 :"+(data1 == null ? "返回为空" : BytesUtil.Bytes2HexString(data1)));		
				}
				System.arraycopy(data1, 0, data, 0, data.length);
			}
		}
		return get;
	}
	/**
	 *  执行ANTICOLLISION指令 车票指令  
	 * @param message_index   防碰撞等级索引
	 * @param data   防碰撞应答数据 长度<=5
	 * @return 卡状态
	 * 
	 */
	public int exeANTICOLLISION(byte message_index,byte[] data) {
		// The collision level index is sent as a one-byte payload.
		int get=getretfromserial(1, SerialCmds.A1_1_C106, new byte[] {message_index});
		if (get==0) {
			byte[] data1=CmdUtil.getBDateChangedatas(PosAPI.backbufferDatas);
			if (data1 != null) {
				if (PosAPI.Debug) {
					Log.e("jhz", "getretfromserial 返回的可变数据 :"+(data1 == null ? "返回为空" : BytesUtil.Bytes2HexString(data1)));		
				}
				// Copies only the shorter of the two lengths, so a short reply or a larger buffer
				// is accepted; bytes in data past the reply keep their old values.
				System.arraycopy(data1, 0, data, 0, Math.min(data1.length, data.length));
			}
		}
		return get;
	}
	/**
	 *  执行SELECT指令 车票指令  
	 * @param message_index   防碰撞等级索引
	 * @param uid   防碰撞应答卡uid
	 * @param data   防碰撞应答数据 长度<=5
	 * @return 卡状态
	 * 
	 */
	public int exeSELECT(byte message_index,int uid,byte[] data) {
		// Payload is the index byte followed by the uid converted with intToByte4, joined by
		// byteMerger.
		byte[] byte_1=new byte[] {message_index};
		byte[] byte_2=BytesUtil.intToByte4(uid);
		byte[] byte_3=BytesUtil.byteMerger(byte_1, byte_2);
		int get=getretfromserial(1, SerialCmds.A1_1_C107, byte_3);
		if (get==0) {
			byte[] data1=CmdUtil.getBDateChangedatas(PosAPI.backbufferDatas);
			if (data1 != null) {
				if (PosAPI.Debug) {
					Log.e("jhz", "getretfromserial 返回的可变数据 :"+(data1 == null ? "返回为空" : BytesUtil.Bytes2HexString(data1)));		
				}
				// Unlike the anticollision copy, this copies the full data.length, so the reply
				// must be at least that long.
				System.arraycopy(data1, 0, data, 0, data.length);
			}
		}
		return get;
	}
	/**
	 *  执行HALTA指令 车票指令  
	 * 
	 * @return 卡状态
	 * 
	 */
	public int exeHALTA() {
		// Takes no payload; only the status code comes back.
		return getretfromserial(1, SerialCmds.A1_1_C108, null);
	}
	/**
	 *  执行RATS  CID指令 车票指令  
	 * @param message_index   CID
	 * @param data_desc 设备允许最大帧长编码
	 * @return 响应报文数据 默认返回 null 
	 * 
	 */
	public byte[] exeRATS(int message_index,int data_desc) {
		byte[] byte_1=new byte[] {(byte) message_index};
		byte[] byte_2=new byte[] {(byte) data_desc};
		byte[] byte_3=BytesUtil.byteMerger(byte_1, byte_2);
		// Checks only for -1, so any other status, including non-zero errors, returns the parsed
		// response part, which may itself be null.
		if (getretfromserial(1, SerialCmds.A1_1_C109, byte_3)!=-1) {
			byte[] byte_4= CmdUtil.getResponseMessagedatas(PosAPI.backbufferDatas);
			if (PosAPI.Debug) {
				Log.e("jhz", "getretfromserial 返回的响应报文数据 :"+(byte_4 == null ? "返回为空" : BytesUtil.Bytes2HexString(byte_4)));			
			}
			return byte_4;
		}
		return null;
	}
	/**
	 *  执行REQB指令 身份证指令    
	 * @param message_outState   掉电后是否输出状态
	 * @return 响应报文数据 默认返回 null 
	 * 
	 */
	public byte[] exeREQB(int message_outState) {
		byte[] byte_1=new byte[] {(byte) message_outState};
		// The flag is cast to a single byte; any status other than -1 yields the response part.
		if (getretfromserial(1, SerialCmds.A1_1_C10A, byte_1)!=-1) {
			byte[] byte_4= CmdUtil.getResponseMessagedatas(PosAPI.backbufferDatas);
			if (PosAPI.Debug) {
				Log.e("jhz", "getretfromserial 返回的响应报文数据 :"+(byte_4 == null ? "返回为空" : BytesUtil.Bytes2HexString(byte_4)));			
			}
			return byte_4;
		}
		return null;
	}
	/**
	 *  执行WUPB指令 身份证指令    
	 * @param message_outState   掉电后是否输出状态
	 * @return 响应报文数据 默认返回 null 
	 * 
	 */
	public byte[] exeWUPB(int message_outState) {
		byte[] byte_1=new byte[] {(byte) message_outState};
		// Same as exeREQB with the wake-up command.
		if (getretfromserial(1, SerialCmds.A1_1_C10B, byte_1)!=-1) {
			byte[] byte_4= CmdUtil.getResponseMessagedatas(PosAPI.backbufferDatas);
			if (PosAPI.Debug) {
				Log.e("jhz", "getretfromserial 返回的响应报文数据 :"+(byte_4 == null ? "返回为空" : BytesUtil.Bytes2HexString(byte_4)));			
			}
			return byte_4;
		}
		return null;
	}
	/**
	 *  执行ATTRIB指令 身份证指令    
	 * @param message_ParamByte0   ATTRIB功能参数字节0
	 * @param message_ParamByte14   ATTRIB功能参数字节1~4
	 * @param message_DataByte   ATTRIB命令数据
	 * @return 响应报文数据 默认返回 null 
	 * 
	 */
	public byte[] exeATTRIB(int message_ParamByte0,int message_ParamByte14,int message_DataByte) {
		byte[] byte_1=new byte[] {(byte) message_ParamByte0};
		byte[] byte_2=new byte[] {(byte) message_ParamByte14};
		// message_ParamByte0 and message_ParamByte14 are each cast to one byte, while the data
		// value goes through intToByte4; all three are passed to fileContent in that order.
		byte[] byte_4=BytesUtil.intToByte4(message_DataByte);
		byte[] byte_5=BytesUtil.fileContent(byte_1, byte_2,byte_4);
		if (getretfromserial(1, SerialCmds.A1_1_C10C, byte_5)!=-1) {
			byte[] byte_6= CmdUtil.getResponseMessagedatas(PosAPI.backbufferDatas);
			if (PosAPI.Debug) {
				Log.e("jhz", "getretfromserial 返回的响应报文数据 :"+(byte_6 == null ? "返回为空" : BytesUtil.Bytes2HexString(byte_6)));			
			}
			return byte_6;
		}
		return null;
	}
	/**
	 *  执行HALTB指令 身份证指令    
	 * @param message_AppData   ATTRIB命令数据
	 * @return 状态码
	 * 
	 */
	public int exeHALTB(int message_AppData) {
		// The application data goes through intToByte4 and is sent as the whole payload; only the
		// status is returned.
		byte[] byte_4=BytesUtil.intToByte4(message_AppData);
		return getretfromserial(1, SerialCmds.A1_1_C10D, byte_4);
	}
	/**
	 *  寻非接触式卡指令    
	 * @param message   寻卡模式
	 * @return 寻卡时控制台返回的报文数据
	 * 
	 */
	public byte[] findNonContactCard(int message) {
		// The search mode is cast to one byte and sent alone.
		byte[] byte_2=new byte[] {(byte) message};
		if (getretfromserial(1, SerialCmds.A1_1_C10E, byte_2)!=-1) {
			byte[] byte_4= CmdUtil.getResponseMessagedatas(PosAPI.backbufferDatas);
			if (PosAPI.Debug) {
				Log.e("jhz", "getretfromserial 返回的响应报文数据 :"+(byte_4 == null ? "返回为空" : BytesUtil.Bytes2HexString(byte_4)));			
			}
			return byte_4;
		}
		return null;
	}
	/**
	 *  非接触式卡激活    
	 * @param message_index 卡片序列号索引
	 * @param message   寻卡模式
	 * @return 寻卡时控制台返回的报文数据
	 * 
	 */
	public byte[] activationNonContactCard(int message_index,int message) {
		byte[] byte_1=new byte[] {(byte) message_index};
		byte[] byte_2=new byte[] {(byte) message};
		// The payload is the index byte followed by the mode byte.
		byte[] byte_3=BytesUtil.byteMerger(byte_1, byte_2);
		if (getretfromserial(1, SerialCmds.A1_1_C10F, byte_3)!=-1) {
			byte[] byte_4= CmdUtil.getResponseMessagedatas(PosAPI.backbufferDatas);
			if (PosAPI.Debug) {
				Log.e("jhz", "getretfromserial 返回的响应报文数据 :"+(byte_4 == null ? "返回为空" : BytesUtil.Bytes2HexString(byte_4)));			
			}
			return byte_4;
		}
		return null;
	}
	/**
	 *  非接触式卡明文交互    
	 * @param message_lengh 待发送数据长度
	 * @param message_data 待发送数据
	 * @return 命令字节对应的响应报文结构体
	 * 
	 */
	public byte[] nonContactCardPlaintextInteraction(int message_lengh,byte[] message_data) {
		// The length comes from the caller and is placed ahead of message_data; it is not derived
		// from message_data.length, so the caller keeps the two consistent.
		byte[] byte_1=BytesUtil.intToByte4(message_lengh);
		byte[] byte_3=BytesUtil.byteMerger(byte_1, message_data);
		if (getretfromserial(1, SerialCmds.A1_1_C110, byte_3)!=-1) {
			byte[] byte_4= CmdUtil.getResponseMessagedatas(PosAPI.backbufferDatas);
			if (PosAPI.Debug) {
				Log.e("jhz", "getretfromserial 返回的响应报文数据 :"+(byte_4 == null ? "返回为空" : BytesUtil.Bytes2HexString(byte_4)));			
			}
			return byte_4;
		}
		return null;
	}
	/**
	 *  非接触式卡TCL层交互    
	 * @param message_lengh 待发送数据长度
	 * @param message_data  待发送数据
	 * @return 命令字节响应报文数据
	 * 
	 */
	public byte[] nonContactCardTclInteraction(int message_lengh,byte[] message_data) {
		byte[] byte_1=BytesUtil.intToByte4(message_lengh);
		byte[] byte_3=BytesUtil.byteMerger(byte_1, message_data);
		// Same length-then-data payload as the plaintext exchange, but sent with the TCL-layer
		// command.
		if (getretfromserial(1, SerialCmds.A1_1_C111, byte_3)!=-1) {
			byte[] byte_4= CmdUtil.getResponseMessagedatas(PosAPI.backbufferDatas);
			if (PosAPI.Debug) {
				Log.e("jhz", "getretfromserial 返回的响应报文数据 :"+(byte_4 == null ? "返回为空" : BytesUtil.Bytes2HexString(byte_4)));			
			}
			return byte_4;
		}
		return null;
	}
	/**
	 *  非接触式卡Apdu层交互   
	 * @param message_lengh 待发送数据长度
	 * @param message_data 待发送数据
	 * @return 命令字节响应报文数据
	 * 
	 */
	public byte[] nonContactCardApduInteraction(int message_lengh,byte[] message_data) {
		byte[] byte_1=BytesUtil.intToByte4(message_lengh);
		byte[] byte_3=BytesUtil.byteMerger(byte_1, message_data);
		// Same framing again, sent with the APDU-layer command; -1 yields null.
		if (getretfromserial(1, SerialCmds.A1_1_C112, byte_3)!=-1) {
			byte[] byte_4= CmdUtil.getResponseMessagedatas(PosAPI.backbufferDatas);
			if (PosAPI.Debug) {
				Log.e("jhz", "getretfromserial 返回的响应报文数据 :"+(byte_4 == null ? "返回为空" : BytesUtil.Bytes2HexString(byte_4)));			
			}
			return byte_4;
		}
		return null;
	}
	/**
	 *  非接触式卡Deactivation指令   
	 * @return 状态码
	 * 
	 */
	public int nonContactCardDeactivation() {
		// Takes no payload; only the status code comes back.
		return getretfromserial(1, SerialCmds.A1_1_C113, null);
	}
	/**
	 *  是否有非接触式卡    
	 * @return 状态码
	 * 
	 */
	public int hasNonContactCard() {
		// The presence check is reported only through the status code; no reply data is extracted.
		return getretfromserial(1, SerialCmds.A1_1_C118, null);
	}

}
