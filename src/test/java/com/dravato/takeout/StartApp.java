package com.dravato.takeout;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The start command (see README): the app starts as its host would, against the backend
 * stand-in, and the texts of the screen that opens are printed.
 */
@RunWith(AppTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Activity screen = AppHost.start(null);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : AppHost.visibleTexts(screen)) {
            System.out.println("  " + text);
        }
    }
}
