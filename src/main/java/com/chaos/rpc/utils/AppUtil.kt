package com.chaos.rpc.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.FileProvider

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * App-level helpers: the app's version, and downloading and installing an update APK.
 */
object AppUtil {

    private const val TAG = "AppUtil"
    private const val APK_TYPE = "application/vnd.android.package-archive"

    /**
     * Told about one download. Every call comes on the main thread.
     */
    interface DownloadCallBack {
        fun onStart()
        /** progress is a percentage, 0..100; it is only reported when the size is known. */
        fun onDownloading(progress: Int)
        /** The APK of this URL was downloaded before; path is the file. */
        fun isExits(path: String)
        fun onSuc(path: String)
        /** The server refused the download (HTTP status other than 2xx). */
        fun onFail(message: String)
        /** The download broke off (network or file error). */
        fun onError(message: String)
    }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val client by lazy { OkHttpClient() }

    /** The callbacks of each download that is running, by URL. */
    private val running = HashMap<String, MutableList<DownloadCallBack>>()

    /**
     * versionName of the installed app, or "" if it cannot be read.
     */
    @JvmStatic
    fun getAppVersionName(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /**
     * Downloads the APK at url into the app's download folder, on a background thread. A URL
     * whose APK is already there is not fetched again (isExits). Asking for a URL that is
     * still downloading adds callBack to that download instead of starting another one. The
     * file only gets its final name when it is complete.
     */
    @JvmStatic
    fun downloadFileApk(url: String, context: Context, callBack: DownloadCallBack) {
        val file = apkFile(context, url)
        if (file.exists()) {
            mainHandler.post { callBack.isExits(file.absolutePath) }
            return
        }
        val start: Boolean
        synchronized(running) {
            val callBacks = running[url]
            start = callBacks == null
            if (callBacks == null) {
                running[url] = mutableListOf(callBack)
            } else {
                callBacks.add(callBack)
            }
        }
        mainHandler.post { callBack.onStart() }
        if (start) {
            Thread({ download(url, file) }, "apk-download").start()
        }
    }

    /**
     * Opens the system installer for the APK at path. On Android 7 and later the file is shared
     * through the app's FileProvider (authority packageName + ".provider").
     */
    @JvmStatic
    fun installApk(context: Context, path: String) {
        val file = File(path)
        try {
            val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(context, context.applicationInfo.packageName + ".provider", file)
            } else {
                Uri.fromFile(file)
            }
            val intent = Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, APK_TYPE)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "installApk: $path is not shared by the FileProvider", e)
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "installApk: no installer for $path", e)
        }
    }

    private fun apkFile(context: Context, url: String): File {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            ?: File(context.filesDir, "download")
        dir.mkdirs()
        return File(dir, "app-" + SignUtils.md5Hex(url) + ".apk")
    }

    private fun download(url: String, file: File) {
        val part = File(file.path + ".part")
        try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    finish(url) { it.onFail("HTTP " + response.code() + " " + response.message()) }
                    return
                }
                val total = body.contentLength()
                var done = 0L
                var reported = -1
                body.byteStream().use { input ->
                    FileOutputStream(part).use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read == -1) break
                            output.write(buffer, 0, read)
                            done += read
                            if (total > 0) {
                                val progress = (done * 100 / total).toInt()
                                if (progress != reported) {
                                    reported = progress
                                    progress(url, progress)
                                }
                            }
                        }
                    }
                }
                if (!part.renameTo(file)) {
                    throw IOException("cannot move the download to $file")
                }
                finish(url) { it.onSuc(file.absolutePath) }
            }
        } catch (e: Exception) {
            part.delete()
            finish(url) { it.onError(e.message ?: e.toString()) }
        }
    }

    private fun progress(url: String, progress: Int) {
        val callBacks = synchronized(running) { running[url]?.toList() } ?: return
        mainHandler.post { callBacks.forEach { it.onDownloading(progress) } }
    }

    private fun finish(url: String, action: (DownloadCallBack) -> Unit) {
        val callBacks = synchronized(running) { running.remove(url) } ?: return
        mainHandler.post { callBacks.forEach(action) }
    }
}
