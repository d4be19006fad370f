/*
 * Stand-in for a POS maker's built-in printer API (a platform class of those devices, in no Maven
 * registry; no printer device here): a page printer that keeps each page it was given (the bitmaps
 * drawn on it and where), the paper fed, and reports "ok" (status 0) unless a run sets another
 * status. The device has the printer only when a run sets the system property PRESENT; without it
 * every call reports the missing driver.
 */
package android.device;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The built-in printer: set up a page, draw on it, print it, feed paper. 0 means success. */
public class PrinterManager {

    public static final int PRNSTS_OK = 0;
    public static final int PRNSTS_ERR_DRIVER = -257;
    /** System property a run sets (to any value) for a device with the built-in printer. */
    public static final String PRESENT = "stub.printer.builtin";

    /** One bitmap drawn on a page, at x/y dots. */
    public static final class Drawing {
        public final Bitmap bitmap;
        public final int x;
        public final int y;

        Drawing(Bitmap bitmap, int x, int y) {
            this.bitmap = bitmap;
            this.x = x;
            this.y = y;
        }
    }

    /** One printed page: its size in dots (height -1: as long as its content), rotation and drawings. */
    public static final class Page {
        public final int width;
        public final int height;
        public final List<Drawing> drawings = new ArrayList<>();
        public int rotate;

        Page(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private static final Object LOCK = new Object();
    private static int sStatus = PRNSTS_OK;
    private static final List<Page> PRINTED = new ArrayList<>();
    private static int sPaperFed;

    private Page page;

    public PrinterManager() {
    }

    /** The status set, or the missing driver on a device without the printer. */
    private static int status() {
        return System.getProperty(PRESENT) == null ? PRNSTS_ERR_DRIVER : sStatus;
    }

    /** 0 when the printer is ready. */
    public int prn_getStatus() {
        synchronized (LOCK) {
            return status();
        }
    }

    /** Starts a new page, width and height in dots; height -1 grows with the content. */
    public int prn_setupPage(int width, int height) {
        synchronized (LOCK) {
            if (status() != PRNSTS_OK) {
                return status();
            }
            page = new Page(width, height);
            return PRNSTS_OK;
        }
    }

    public int prn_drawBitmap(Bitmap bitmap, int x, int y) {
        synchronized (LOCK) {
            if (status() != PRNSTS_OK) {
                return status();
            }
            if (page == null || bitmap == null) {
                return -1;
            }
            page.drawings.add(new Drawing(bitmap, x, y));
            return PRNSTS_OK;
        }
    }

    /** Prints the page set up last; the printer then waits for a new page. */
    public int prn_printPage(int rotate) {
        synchronized (LOCK) {
            if (status() != PRNSTS_OK) {
                return status();
            }
            if (page == null) {
                return -1;
            }
            page.rotate = rotate;
            PRINTED.add(page);
            page = null;
            return PRNSTS_OK;
        }
    }

    /** Feeds paper by that many dots. */
    public int prn_paperForWard(int length) {
        synchronized (LOCK) {
            if (status() != PRNSTS_OK) {
                return status();
            }
            sPaperFed += Math.max(0, length);
            return PRNSTS_OK;
        }
    }

    // ---- what the printer got ----

    /** Sets what prn_getStatus reports (0: ready); while not 0 the printer does nothing. */
    public static void setStatus(int status) {
        synchronized (LOCK) {
            sStatus = status;
        }
    }

    public static List<Page> getPrintedPages() {
        synchronized (LOCK) {
            return Collections.unmodifiableList(new ArrayList<>(PRINTED));
        }
    }

    /** Dots of paper fed in all. */
    public static int getPaperFed() {
        synchronized (LOCK) {
            return sPaperFed;
        }
    }

    public static void clearPrinted() {
        synchronized (LOCK) {
            PRINTED.clear();
            sPaperFed = 0;
        }
    }
}
