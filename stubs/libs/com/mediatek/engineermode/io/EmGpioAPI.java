/*
 * Stand-in for a chip maker's GPIO access of engineering builds (a platform class, in no Maven
 * registry; no GPIO here): keeps the level last set on each pin and reports success.
 */
package com.mediatek.engineermode.io;

import java.util.HashMap;
import java.util.Map;

/** Sets GPIO pins low or high. */
public class EmGpioAPI {

    private static final Map<Integer, Boolean> LEVELS = new HashMap<>();

    public EmGpioAPI() {
    }

    public boolean setGpioDataLow(int pin) {
        synchronized (LEVELS) {
            LEVELS.put(pin, false);
        }
        return true;
    }

    public boolean setGpioDataHigh(int pin) {
        synchronized (LEVELS) {
            LEVELS.put(pin, true);
        }
        return true;
    }

    /** The level last set on a pin: true high, false low, null never set. */
    public static Boolean levelOf(int pin) {
        synchronized (LEVELS) {
            return LEVELS.get(pin);
        }
    }
}
