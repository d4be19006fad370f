package com.dravato.takeout.alert;

import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.Looper;

import com.dravato.takeout.AppHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host's audio as Robolectric plays it: every sound clip lasts CLIP. Keeps the players the app
 * creates, so a test can tell which of the app's clips (its assets) were played to their end.
 */
final class HostAudio {
    static final Duration CLIP = Duration.ofSeconds(2);
    private static final List<ShadowMediaPlayer> PLAYERS = new CopyOnWriteArrayList<>();

    private HostAudio() {
    }

    static void install() {
        PLAYERS.clear();
        // a clip is known by where it starts in the app's package
        DataSource.setFileDescriptorTransform((fd, offset) -> "offset " + offset);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo((int) CLIP.toMillis(), 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> PLAYERS.add(shadow));
    }

    /** Lets what the app is playing, or is about to play, run to its end. */
    static void playOut() {
        AppHost.waitForNetwork();
        // the app's player thread may not have started its clip yet: give it a second
        for (int i = 0; i < 100 && !playing(); i++) {
            AppHost.idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        for (int i = 0; i < 10 && playing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(CLIP);
            AppHost.waitForNetwork();
        }
    }

    private static boolean playing() {
        for (ShadowMediaPlayer player : PLAYERS) {
            if (player.getState() != ShadowMediaPlayer.State.END && player.getState() != ShadowMediaPlayer.State.IDLE) {
                return true;
            }
        }
        return false;
    }

    /** The app's clips played to their end, oldest first. */
    static List<String> played() {
        List<String> out = new ArrayList<>();
        for (ShadowMediaPlayer player : PLAYERS) {
            if (player.getState() == ShadowMediaPlayer.State.END && player.getDataSource() != null) {
                out.add(clip(player.getDataSource()));
            }
        }
        return out;
    }

    private static String clip(DataSource source) {
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        try {
            for (String name : assets.list("")) {
                if (name.endsWith(".mp3")) {
                    AssetFileDescriptor afd = assets.openFd(name);
                    if (source.equals(DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength()))) {
                        return name;
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return source.toString();
    }
}
