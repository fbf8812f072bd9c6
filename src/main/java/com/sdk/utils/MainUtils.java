/*
 * Holds debug logging helpers, a random-number helper, a network check that can schedule a process
 * exit, and a copy of the app's data folder to external storage. init stores the context and then
 * runs backupSaveData. That method walks the folder above getFilesDir() with copyDir2Dst, which
 * writes each file through copyFile2where. Logging depends on is_debug, which is read from
 * Parms.isDebug once, when the class loads.
 */
package com.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

public class MainUtils {
    private static final String TAG = "MainUtils";
    public static String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Copied when the class loads, so later changes to Parms.isDebug do not affect logging here.
     */
    public static boolean is_debug = Parms.isDebug;
    private static Context mContext;
    public static final String SAVE_DATA_PATH = "game_data";

    public static void init(Context c) {
        mContext = c;
        backupSaveData(mContext);
    }

    public static void show_log(String tag, String content) {
        if (is_debug) {
            Log.e(tag + "_LONG", content);
        }
    }

    public static int get_random_int(int max){
        Random rand = new Random();
        // Returns a value from 0 to max minus 1; nextInt throws when max is zero or below.
        return rand.nextInt(max);
    }

    public static void showExceptionLog(String tag, Exception e) {
        if (is_debug) {
            StackTraceElement[] ss = e.getStackTrace();
            // Logs one line per stack frame; the exception's message is not logged.
            for (int i = 0; i < ss.length; i++) {
                Log.e(tag + "_CC", ss[i].toString() + "\n");
            }
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // Returns true at the first network whose state is CONNECTED. A null manager, a null
            // or empty array, or no connected entry all give false.
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        MainUtils.show_log(TAG, "网络连接正常~~~");
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A message with what 0 ends the process; any other value is ignored. The no-argument Handler
     * binds to the Looper of the thread that loads this class.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    System.exit(0);
                    break;
            }
        }
    };

    public static void if_no_net_close_app(Context context) {
        if (isNetworkAvailable(context) == false) {
            Toast.makeText(context, "当前手机网络异常, 游戏将在 5 秒后退出.....", Toast.LENGTH_SHORT).show();
            Toast.makeText(context, "当前手机网络异常, 游戏将在 5 秒后退出.....", Toast.LENGTH_SHORT).show();
            Toast.makeText(context, "当前手机网络异常, 游戏将在 5 秒后退出.....", Toast.LENGTH_SHORT).show();
            // The three toasts queue one after another, and mHandler ends the process 5000 ms
            // later; nothing in this class removes the message.
            mHandler.sendEmptyMessageDelayed(0, 5000);
        }
    }

    public static String backupSaveData(final Context context) {
        try {
            String sourcepath;
            String destpath;

            // 应用的数据目录
            sourcepath = context.getFilesDir().getParent();

            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                // Example: for package com.x.y the target is <external storage>/game_data/com.x.y,
                // which mirrors the source tree.
                destpath = Environment.getExternalStorageDirectory() + File.separator + SAVE_DATA_PATH + File.separator + context.getPackageName();

                try {
                    copyDir2Dst(context, sourcepath, destpath);
                } catch (Exception e) {
                    Log.e("xyz", e.toString());
                    // The error text is returned. An empty string means success, unmounted
                    // storage, or a failure before the copy started.
                    return e.toString();
                }
            }

            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void copyDir2Dst(Context context, String srcDir, String dstPath) {
        File file = new File(srcDir);
        File[] files = file.listFiles();
        for (File f : files) {
            // Any entry named "lib", at any depth, is skipped together with its contents.
            if (f.getName().equals("lib")) {
                continue;
            }
            if (f.isFile()) {
                try {
                    InputStream is = new FileInputStream(f);
                    String fileName = f.getName();
                    // copyFile2where closes the stream; if opening the file fails, only that file
                    // is skipped.
                    copyFile2where(is, dstPath + File.separator + fileName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                copyDir2Dst(context, f.getAbsolutePath(), dstPath + File.separator + f.getName());
            }
        }
    }

    /**
     * Writes the stream to theFile, making its folders, and closes the stream.
     */
    public static void copyFile2where(InputStream is, String theFile) {
        File file = new File(theFile);
        file.getParentFile().mkdirs();
        try (InputStream in = is; OutputStream os = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
        } catch (IOException e) {
            showExceptionLog(TAG, e);
        }
    }

}
