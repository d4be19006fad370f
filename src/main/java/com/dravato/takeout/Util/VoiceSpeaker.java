/*
 * Plays a list of audio assets back to back as one announcement, on a cached thread pool owned by
 * one process-wide instance. speak stores the context and queues start, which holds the instance
 * lock for the whole sequence, so announcements play one at a time. start plays the first asset,
 * chains each next one from the completion listener, and blocks on a latch until the chain ends.
 * The optional VoiceCallBack hears start, end and error events, and assets are opened with the
 * context from the latest speak call.
 */
package com.dravato.takeout.Util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VoiceSpeaker {


    /**
     * A single listener shared by all announcements; setCallBack replaces it.
     */
    private VoiceCallBack mVoiceCallBack;
    private static VoiceSpeaker sInstance;
    private ExecutorService service;
    private Context mContext;

    private VoiceSpeaker() {
        service = Executors.newCachedThreadPool();
    }

    /**
     * The class lock makes the lazy creation happen once.
     */
    public static synchronized VoiceSpeaker getInstance() {
        if (sInstance == null) {
            sInstance = new VoiceSpeaker();
        }
        return sInstance;
    }

    /**
     * Returns at once. Locking the instance inside the task means queued sequences don't overlap,
     * though their order depends on which pool thread gets the lock first.
     */
    public void speak(final List<String> list,Context context) {
        mContext=context;
        if (service != null) {
            service.execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (VoiceSpeaker.this) {
                        start(list);
                    }
                }
            });
        }
    }

    private void start(final List<String> list) {
        // MediaPlayer sends events to the Looper of the creating thread, or else the main Looper.
        // Pool threads have none, so the listeners run on the main thread while this thread waits
        // on the latch.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        AssetFileDescriptor afd = null;
        final MediaPlayer mediaPlayer = new MediaPlayer();
        // 文件集合第一个文件路径
        if (list != null && list.size() > 0) {
            // A one-element array so the anonymous listener can advance the index.
            final int[] item = {0};
            String name = list.get(item[0]);
            try {
                afd = getAssetFileDescription(name);
                // If the first asset can't be opened, the player is released and start returns
                // without waiting, which frees the lock at once.
                if (afd == null) {
                    mediaPlayer.release();
                    if (mVoiceCallBack != null) {
                        mVoiceCallBack.errorPlay("Cannot open asset: " + name);
                    }
                    return;
                }
                mediaPlayer.setDataSource(afd.getFileDescriptor(),
                        afd.getStartOffset(),
                        afd.getLength());
                // prepareAsync returns at once; playback begins in onPrepared.
                mediaPlayer.prepareAsync(); // 进行异步音频准备
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        if (mVoiceCallBack != null) {
                            mVoiceCallBack.startPlaying();
                        }
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // reset clears the finished source so the same player can be loaded with
                        // the next asset.
                        mp.reset();
                        // 文件集合下个文件路径
                        item[0]++;
                        // With three files, completion of file 0 loads file 1, and completion of
                        // file 2 moves the index to 3, which ends the chain.
                        if (item[0] < list.size()) {
                            try {
                                // 此处播放下个音频
                                AssetFileDescriptor afd = getAssetFileDescription(list.get(item[0]));
                                if (afd == null) {
                                    mp.release();
                                    countDownLatch.countDown();
                                    if (mVoiceCallBack != null) {
                                        mVoiceCallBack.errorPlay("Cannot open asset: " + list.get(item[0]));
                                    }
                                    return;
                                }
                                try {
                                    mp.setDataSource(afd.getFileDescriptor(),
                                            afd.getStartOffset(),
                                            afd.getLength());
                                } finally {
                                    // The descriptor is closed once setDataSource has returned,
                                    // whether or not it succeeded.
                                    afd.close();
                                }
                                // prepare runs synchronously on the listener's thread.
                                mp.prepare();
                            } catch (IOException e) {
                                e.printStackTrace();
                                mp.release();
                                countDownLatch.countDown();
                                if (mVoiceCallBack != null) {
                                    mVoiceCallBack.errorPlay(e.getMessage());
                                }
                            }
                        } else {
                            // 结束播放
                            mp.release();
                            // Counting down wakes the waiting pool thread, which then leaves the
                            // lock so the next queued sequence can play.
                            countDownLatch.countDown();
                            Log.d("onCompletion", "MediaPlayer:播放完毕");
                            if (mVoiceCallBack != null) {
                                mVoiceCallBack.endPlaying();
                            }
                        }
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                countDownLatch.countDown();
                if (mVoiceCallBack != null) {
                    mVoiceCallBack.errorPlay(e.getMessage());
                }
            } finally {
                // Closing the first descriptor here is allowed because MediaPlayer needs the
                // descriptor only during setDataSource.
                try {
                    if (afd != null) {
                        afd.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            countDownLatch.await();
            // Allowed only because start runs inside synchronized (VoiceSpeaker.this).
            notifyAll();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


    }

    private static void speak(Context mContext,String myMsg) {
        String fullMsg = String.format("https://translate.google.cn/translate_tts?ie=UTF-8&q=%s&tl=en&total=1&idx=0&textlen=%d&tk=461812.95341&client=t&hint=zh-CN", myMsg, myMsg.length());
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(mContext, Uri.parse(fullMsg));
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * openFd works only for assets stored uncompressed in the APK. An IOException is logged and
     * becomes null, which callers report through errorPlay.
     */
    private AssetFileDescriptor getAssetFileDescription(String path) {
        try {
            return mContext.getAssets().openFd(path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public void setCallBack(VoiceCallBack voiceCallBack) {
        this.mVoiceCallBack = voiceCallBack;
    }

    /**
     * startPlaying and endPlaying come from MediaPlayer listeners, while some errorPlay calls come
     * from the pool thread, so implementations shouldn't assume a thread.
     */
    public interface VoiceCallBack {

        void startPlaying();

        void endPlaying();

        void errorPlay (String msg);
    }
}
