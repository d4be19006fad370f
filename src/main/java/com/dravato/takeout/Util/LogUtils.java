/*
 * Wraps Android Log with a global on/off switch. Each message is tagged with an optional key, the
 * calling thread's id, and the caller's source file and line, read from a fresh Throwable's stack
 * trace. Callers turn output on with setOpenLog and, separately, copying to a file with
 * setOpenLogToFile; nothing is logged until the first is set. The d, w and two of the e methods
 * also pass their formatted text to writeToFile, which opens one shared appending FileWriter on
 * first use and reuses it.
 */
package com.dravato.takeout.Util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtils {

    private final static String TAG = "LK";
    /**
     * Opened on the first file write and then kept for the life of the process; only touched
     * inside the synchronized writeToFile.
     */
    private static FileWriter mFileWriter;
    private static boolean sOpenLog = false;
    /**
     * Has effect only while sOpenLog is also true, and writeToFile checks it again itself.
     */
    private static boolean sOpenLogToFile;

    public static void setOpenLog(boolean isOpenLog) {
        sOpenLog = isOpenLog;
    }

    public static void setOpenLogToFile(boolean isOpenLog) {
        sOpenLogToFile = isOpenLog;
    }

    public static void d(String key, String msg) {
        d(key, msg, 2);
    }

    /**
     * stackIndex counts frames up from this method: 0 is this d and 1 is its caller. The
     * two-argument overload passes 2, so the reported location is the code that called that
     * overload, not LogUtils.
     */
    public static void d(String key, String msg, int stackIndex) {
        if(sOpenLog) {
            String log = build(key, msg, (new Throwable()).getStackTrace()[stackIndex]);
            Log.d(TAG , log);
            if(sOpenLogToFile){
                writeToFile(log);
            }
        }
    }

    /**
     * Index 1 is this method's direct caller, because it reads the stack itself instead of
     * delegating to another overload.
     */
    public static void d(String msg) {
       if(sOpenLog) {
           String log = build(msg, (new Throwable()).getStackTrace()[1]);
           Log.d(TAG , log);
           if(sOpenLogToFile) {
               writeToFile(log);
           }
       }
    }

    /**
     * Unlike d, the i and v methods go only to logcat and are never copied to the file.
     */
    public static void i(String key, String msg, int stackIndex) {
        if(sOpenLog) {
            Log.i(TAG, build(key, msg, (new Throwable()).getStackTrace()[stackIndex]));
        }
    }

    public static void i(String key, String msg) {
        i(key, msg, 2);
    }

    public static void v(String key, String msg, int stackIndex) {
        if(sOpenLog) {
            Log.v(TAG, build(key, msg, (new Throwable()).getStackTrace()[stackIndex]));
        }
    }

    public static void v(String key, String msg) {
        v(key, msg, 2);
    }

    public static void w(String key, String msg){
       if(sOpenLog) {
            String log = build( key, msg, (new Throwable()).getStackTrace()[1]);
            Log.w(TAG, "[" + key + "]"+ log);

           if(sOpenLogToFile){
                writeToFile(log);
           }
       }

    }

    /**
     * Uses the given tag as the logcat tag instead of TAG, and writes nothing to the file.
     */
    public static void e(String tag, Throwable tr){
       if(sOpenLog) {
           Log.e(tag, build(tag, "", (new Throwable()).getStackTrace()[1],tr), tr);
       }
    }

    public static void e(String key, String msg){
        if(sOpenLog) {
            String log = build( key, msg, (new Throwable()).getStackTrace()[1]);
            Log.e(key, log);
            if(sOpenLogToFile){
                writeToFile(log);
            }
        }
    }

    /**
     * Logcat gets the short form plus the stack trace, while the file gets the four-argument
     * build, which adds the exception's message.
     */
    public static void e(String key, String msg, Throwable e){
        if(sOpenLog) {
            StackTraceElement ste=(new Throwable()).getStackTrace()[1];
            String log = build( key, msg, ste);
            Log.e(TAG, log, e);
            if(sOpenLogToFile){
                writeToFile(build( key, msg, ste,e));
            }
        }
    }

    /**
     * Passing 2 makes the info line point at t's caller. printStackTrace then dumps the full call
     * path to standard error under a Throwable whose message is key.
     */
    public static void t(String key, String msg){
       if(sOpenLog) {
            i(key, "DebugInfo: " + msg, 2);
            new Throwable(key).printStackTrace();
        }
    }


    /**
     * synchronized stops lines from concurrent threads interleaving and makes the lazy open happen
     * once.
     */
    private static synchronized void writeToFile(String strLog)
    {
        if(sOpenLogToFile== false){
            return ;
        }

        // The same timestamp prefixes each line and, on the first call only, names the file, so a
        // run's lines all go to the file named after its first write.
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String  dateString = formatter.format(curDate);

        try {
            if(mFileWriter== null){
                String sdcardDir = Environment.getExternalStorageDirectory().toString() + "/examplelog/data";
                String sdcardFile = Environment.getExternalStorageDirectory().toString()+ "/examplelog/data/SettingsLog-"+dateString+".txt" ;

                File dir=new File(sdcardDir);
                if(!dir.exists()){
                    dir.mkdirs();
                }
                try {
                    // true opens in append mode, so an existing file with the same name is
                    // extended, not truncated.
                    mFileWriter = new FileWriter(sdcardFile,true);
                } catch (IOException e) {
                    Log.e(TAG,"create file writer fail",e);
                }
            }

            mFileWriter.write(dateString);
            mFileWriter.write(":");
            mFileWriter.write(strLog);
            mFileWriter.write("\r\n");
            // Flushing after every line keeps the file current even if the process dies without
            // closing it.
            mFileWriter.flush();
        } catch (Exception e) {
            Log.e(TAG,"write file fail",e);
        }
    }

    /**
     * Gives, for thread 12, "[12](MainActivity.java:42):hello". A negative line number drops
     * ":42". A frame without a file name shows "(Unknown Source)" with no colon before the
     * message.
     */
    private static String build(String msg, StackTraceElement ste){
        StringBuilder builder = new StringBuilder();
        builder.append("[")
                .append(Thread.currentThread().getId())
                .append("]");

        if ( ste.isNativeMethod() ) {
            builder.append("(Native Method)");
        } else {
            final String fName = ste.getFileName();
            if ( fName == null ) {
                builder.append("(Unknown Source)");
            } else {
                final int lineNum = ste.getLineNumber();
                builder.append('(');
                builder.append(fName);
                if ( lineNum >= 0 ) {
                    builder.append(':');
                    builder.append(lineNum);
                }
                builder.append("):");
            }
        }
        builder.append(msg);

        return builder.toString();
    }


    /**
     * Same layout as the two-argument build with the key in front, e.g.
     * "[net][12](MainActivity.java:42):hello".
     */
    private static String build(String key, String msg, StackTraceElement ste){
        StringBuilder builder = new StringBuilder();
        builder.append("[")
                .append(key)
                .append("]")
                .append("[")
                .append(Thread.currentThread().getId())
                .append("]");

        if ( ste.isNativeMethod() ) {
            builder.append("(Native Method)");
        } else {
            final String fName = ste.getFileName();
            if ( fName == null ) {
                builder.append("(Unknown Source)");
            } else {
                final int lineNum = ste.getLineNumber();
                builder.append('(');
                builder.append(fName);
                if ( lineNum >= 0 ) {
                    builder.append(':');
                    builder.append(lineNum);
                }
                builder.append("):");
            }
        }
        builder.append(msg);

        return builder.toString();
    }

    /**
     * Takes the location from StackTraceElement.toString and puts the exception's message on a new
     * line after "e:".
     */
    private static String build(String key, String msg, StackTraceElement ste, Throwable e){
        return "["+key+"]"
                +ste.toString()+":"
                +msg+"\r\ne:"+e.getMessage();
    }

}
