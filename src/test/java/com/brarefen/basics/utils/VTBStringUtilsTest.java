/*
 * Robolectric tests of VTBStringUtils' static helpers, run with the test application so that the
 * clipboard, toasts, assets and broadcasts are real. The formatting test joins every output into
 * one string that is compared in one assert.
 */
package com.brarefen.basics.utils;

import static com.brarefen.basics.utils.VTBStringUtils.*;
import static org.junit.Assert.*;

import android.content.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VTBStringUtilsTest {

    // Copy with toast, assets text, ffmpeg split, scan broadcast.
    @Test
    public void utilities() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Copying empty text shows no toast.
        copyText(app, "");
        assertNull(ShadowToast.getTextOfLatestToast());
        copyText(app, "你好");
        assertEquals("你好", "" + app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertTrue(getJson("wallpaper.json", app).startsWith("[{\"url\""));
        // "/a b" stays one element, so the template is split before the values are filled in.
        assertArrayEquals(new String[]{"-i", "/a b", "-y", "/o"}, getFFmpegCmd("-i %s -y %s", "/a b", "/o"));
        scanFile(app, "/x.png");
        Intent scan = org.robolectric.Shadows.shadowOf(app).getBroadcastIntents().get(0);
        // The scan broadcast carries the path as a file: Uri.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE + " file:///x.png", scan.getAction() + " " + scan.getData());
    }

    // Time and size texts at the commented boundaries; formats.
    @Test
    public void formattingBoundaries() {
        // 3725000 ms is 62 min 5 s, and durationToString leaves it as 62:05 with no hour part,
        // while millisecondsConvertToHMS gives 01:02:05. The value 999 ms truncates to 00:00:00.
        String t = durationToString(3725000) + "|";
        for (int s : new int[]{9, 10, 59, 60, 610}) t += formatTime(s) + " ";
        for (long ms : new long[]{0, 999, 3725000}) t += millisecondsConvertToHMS(ms) + " ";
        for (long ms : new long[]{0, 60000, 125000, 15000, 125250}) t += millisecondsConvertToHMSS(ms) + " ";
        // 1536 is 1.5 times 1024, 1572864 is 1.5 times 1024 squared, and 3221225472 is 3 times
        // 1024 cubed, shown with two decimals as 3.00G.
        for (long b : new long[]{0, 1023, 1536, 1572864, 3221225472L}) t += bytesToString(b) + " ";
        // The upper-case a.MP3 is not matched as mp3 and comes out as .wav.
        for (String u : new String[]{"a.mp3", "a.aac", "a.wav", "a.m4a", "a.MP3"}) t += getFormat(u);
        assertEquals("62:05|00:09 00:10 00:59 01:00 10:10 00:00:00 00:00:00 01:02:05 "
                + "00:00:00 00:01:00 00:02:05.000 00:00:15.000 00:02:05.250 0K 1K 1.5K 1.5M 3.00G .mp3.aac.wav.m4a.wav", t);
    }
}
