/*
 * Shared mutable settings for the serial module: device paths and baud rate for the main and
 * scanning ports, test counters, key byte codes as hex strings, and default print parameters.
 */
package android.serialport.api;

public class Constants {
    public static String SerialPath = "/dev/ttyMT3";
    public static String ScanningSerialPath = "/dev/ttyMT2";
	public static int SerialBaudrate = 115200;
	public static int succeedCount = 0,testCount = 0;
	
	//键盘按键对应的字节值
	public static String[] keyBoard = { 
			"0x0D", 
			"0x1B",
			"0x08", 
			"0x2E",
			"0x15",
			"0x06",
			"0x07",
			"0x30","0x31","0x32","0x33","0x34","0x35","0x36","0x37","0x38","0x39"
			
	};
	
	
	//打印参数
	public static int GrayValue = 70;
	public static int SizeValue = 2;
	public static int AlignModeValue = 1;
	public static int FontValue = 0;
}
