/*
 * Static helpers for the app. Some format durations and sizes: clock-style times from seconds or
 * milliseconds, and byte counts with a unit. Others pick an audio extension from a URL suffix or
 * split a formatted FFmpeg command into arguments. The rest wrap Android services: hiding the soft
 * keyboard, copying to the clipboard, reading a bundled asset as one string, reading a media
 * file's duration with a throwaway MediaPlayer, and asking the media scanner to index a file. The
 * methods share no state apart from the CMDKEY separator, so they can be called in any order.
 */
package com.brarefen.basics.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.brarefen.common.utils.LogUtil;
import com.brarefen.common.utils.ToastUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class VTBStringUtils {

    /**
     * Marker that replaces every space of a command template in getFFmpegCmd before splitting; it
     * must not occur inside any substituted argument, or that argument would be cut apart.
     */
    public static final String CMDKEY="-789-456-";

    //收起软键盘
    public static void closeSoftKeyboard(Context act) {
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The context is cast to Activity, so callers must pass an Activity; with no focused
            // view there is no window token and the keyboard is left alone.
            Activity activity = (Activity) act;
            if (activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Input is milliseconds; the remainder below one second is dropped, and minutes and seconds
     * are padded to two digits, so 125000 gives 02:05. Minutes are never folded into hours, so
     * 6000000 gives 100:00.
     */
    public static String durationToString(int duration) {
        int totalSeconds = duration/1000;
        int minute = totalSeconds/60;
        int seconds = totalSeconds%60;
        StringBuilder builder = new StringBuilder();
        if (minute < 10) {
            builder.append(0);
        }
        builder.append(minute);
        builder.append(':');
        if (seconds < 10) {
            builder.append(0);
        }
        builder.append(seconds);
        return builder.toString();
    }

    /**
     * 时间转换成字符串
     * @param time
     * @return
     */
    public static String formatTime(int time) {
        String timeStr = "";
        // Input is in seconds; values under a minute get a fixed 00: prefix (5 gives 00:05, 42
        // gives 00:42), while 75 splits into 1 minute and 15 seconds and gives 01:15.
        if (time < 10) {
            timeStr = "00:0" + time;
        } else if (time >= 10 && time < 60) {
            timeStr = "00:" + time;
        } else if (time >= 60) {
            int minute = time / 60;
            int second = time % 60;
            if (minute < 10) {
                timeStr = "0" + minute + ":";
            } else {
                timeStr = minute + ":";
            }
            if (second < 10) {
                timeStr = timeStr + "0" + second;
            } else {
                timeStr = timeStr + "" + second;
            }
        }
        return timeStr;
    }


    /**
     * 毫秒转换成时分秒
     * @param timeStamp
     * @return
     */
    public static String millisecondsConvertToHMS(long timeStamp) {
        if (timeStamp == 0)
            return "00:00:00";
        String hour = "";
        String minute = "";
        String second = "";
        // Leftover milliseconds are truncated.
        long totalSeconds = timeStamp / 1000;   //秒数
        // Hours are whole seconds divided by 3600 with no wrap at 24: 3661000 ms gives 01:01:01,
        // and 90000000 ms gives 25:00:00.
        long hs = totalSeconds / 3600;        //根据秒数得到小时数
        if (hs < 10) {
            hour = "0" + hs;
        } else {
            hour = "" + hs;
        }
        long ms = totalSeconds % 3600;
        long fs = ms / 60;                   //根据秒数得到分钟数
        if (fs < 10) {
            minute = "0" + fs;
        } else {
            minute = "" + fs;
        }
        long ss = ms % 60;                   //根据秒数得到秒数
        if (ss < 10) {
            second = "0" + ss;
        } else {
            second = "" + ss;
        }
        String HMS = hour + ":" + minute + ":" + second;
        return HMS;
    }
    /**
     * 毫秒转换成时分秒
     * @param timeStamp
     * @return
     */

    public static String millisecondsConvertToHMSS(long timeStamp) {
        if (timeStamp == 0)
            return "00:00:00";
        String hour = "";
        String minute = "";
        String second = "";
        long totalSeconds = timeStamp / 1000;   //秒数
        long hs = totalSeconds / 3600;        //根据秒数得到小时数
        if (hs < 10) {
            hour = "0" + hs;
        } else {
            hour = "" + hs;
        }
        long ms = totalSeconds % 3600;
        long fs = ms / 60;                   //根据秒数得到分钟数
        if (fs < 10) {
            minute = "0" + fs;
        } else {
            minute = "" + fs;
        }
        // The seconds part carries the milliseconds as a three-digit fraction rounded half up, so
        // 61500 ms gives 00:01:01.500. When the whole seconds are 0 no fraction is added, so 60500
        // ms gives 00:01:00.
        long ss = ms % 60;                   //根据秒数得到秒数
        if (ss < 10) {
            if (ss == 0) {
                second = "0" + ss;
            } else {
                // The divide fixes the scale at 3, so the sum prints as 1.500 and the prepended 0
                // makes it 01.500.
                BigDecimal sss = new BigDecimal(timeStamp % 1000).divide(new BigDecimal(1000), 3, RoundingMode.HALF_UP).add(new BigDecimal(ss));
                second = "0" + sss.toString();
            }
        } else {
            BigDecimal sss = new BigDecimal(timeStamp % 1000).divide(new BigDecimal(1000), 3, RoundingMode.HALF_UP).add(new BigDecimal(ss));
            second = sss.toString();
        }

        String HMS = hour + ":" + minute + ":" + second;
        return HMS;
    }


    /**
     * 获取本地视频时长
     * @param path
     * @return
     */
    public static int getLocalVideoDuration(String path) {
        int duration = 0;
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            //根据视频地址
            mediaPlayer.setDataSource(path);
            // prepare runs synchronously on the calling thread, so getDuration below reads a ready
            // player and returns milliseconds.
            mediaPlayer.prepare();
        }catch (Exception e){
            e.printStackTrace();
            // A bad path gives 0 rather than reading an unprepared player.
            mediaPlayer.release();
            return 0;
        }
        duration = mediaPlayer.getDuration();
        //如果不手动释放，在播放一部分时，视频会被占用，不能播放或者删除
        mediaPlayer.release();
        return duration;
    }


    /**
     * 描述：扫描文件.
     *
     * @param context
     * @param filePath
     *            the file path
     */
    public static void scanFile(Context context, String filePath) {
        // Sends the scan broadcast with a file URI built from the path; the call returns at once
        // and does not wait for the scan.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(filePath);
        Uri uri = Uri.fromFile(file);
        scanIntent.setData(uri);
        context.sendBroadcast(scanIntent);
    }

    /**
     * 更新系统图库
     * @param context
     * @param filename 文件名（全路径）
     */
    public static void updateGallery(Context context, String filename)//filename是我们的文件全名，包括后缀哦
    {

                LogUtil.e("--------------------","scanFile");

                // Scans just the one path with no MIME types given; the completion callback only
                // logs the path and the URI the scanner reports.
                MediaScannerConnection.scanFile(context,
                        new String[]{filename}, null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                Log.i("-----------------", "Scanned " + path + ":");
                                Log.i("-----------------", "-> uri=" + uri);
                            }
                        });

    }

    /**
     * The choice rests on the suffix alone and is case-sensitive: a.m4a gives .m4a, while a.flac
     * or a.MP3 falls through to .wav.
     */
    public static String getFormat(String url){
        String type = ".mp3";
        if(url.endsWith(".mp3")){
            type = ".mp3";
        }else if(url.endsWith(".aac")){
            type = ".aac";
        }else if(url.endsWith(".wav")){
            type = ".wav";
        }else if(url.endsWith(".m4a")){
            type = ".m4a";
        }else {
            type = ".wav";
        }
        return type;
    }

    public static void copyText(Context context,String text){
        // Null or empty text returns before the clipboard is touched, so no success toast appears.
        if(TextUtils.isEmpty(text)){
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("text", text);
        clipboardManager.setPrimaryClip(mClipData);
        ToastUtils.showShort("复制成功");
    }


    /**
     * 从Assets中读取文本
     */
    public static  String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            // readLine drops line terminators, so lines are joined with no separator. On
            // IOException, whatever was read so far is returned, or an empty string.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();

        } catch (IOException e) {
            e.printStackTrace();
            Log.e("ClassesManager","error:"+e.getMessage());
        }
        return stringBuilder.toString();
    }

    /**
     * Spaces in the template become CMDKEY before formatting, so spaces inside substituted values
     * survive the split: "-i %s out.mp3" with "a b.wav" yields -i, a b.wav and out.mp3.
     */
    public static String[] getFFmpegCmd(String cmd, Object... param){
        LogUtil.e("------------------",cmd);
        String ffmpegCmd = String.format(cmd.replaceAll(" ",CMDKEY),param);
        LogUtil.e("------------------","cmd=="+ffmpegCmd);
        return ffmpegCmd.split(CMDKEY);
    }

    /**
     * 将字节数转换为带单位的字符串
     *
     * @param b
     * @return
     */
    public static String bytesToString(long b) {
        // Zero gives 0K, and any other value under 1024 bytes gives 1K. Larger sizes use one
        // decimal for K and M and two for G, so 1536 gives 1.5K and 3145728 gives 3.0M.
        if (b == 0)
            return b + "K";
        if (b < 1024)
            return 1 + "K";
        else if (b < 1024 * 1024)
            return String.format("%.1f", (b * 1.0f / 1024)) + "K";
        else if (b < 1024 * 1024 * 1024)
            return String.format("%.1f", (b * 1.0f / 1024 / 1024)) + "M";
        else
            return String.format("%.2f", (b * 1.0f / 1024 / 1024 / 1024)) + "G";
    }
}
