/*
 * Application subclass that stores itself in a static field at start-up, then initialises the
 * toast style, the LitePal database, swipe-back handling, the HTTP helper and the SQL helper in
 * that order. getContext() returns null until onCreate has run, so static helpers such as
 * getAlbumDir must not be called before the application is created. The media path getters build a
 * folder named after the app under the shared Pictures, Movies or Downloads directory and ask
 * FileUtils to create it before returning the path.
 */
package com.zenreria.zdzq;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import androidx.multidex.MultiDex;

import com.hjq.toast.Toaster;
import com.hjq.toast.style.WhiteToastStyle;
import com.zenreria.pickmedialib.FileUtils;
import com.zenreria.zdzq.ad.AdConfig;
import com.zenreria.zdzq.util.RxHttpManager;
import com.zenreria.zdzq.util.SQLHelper;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;

import org.litepal.LitePal;

public class App extends Application {
    private static App context;
    public static App getContext() { return context; }
    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the initialisers below so any of them, like the swipe-back manager two lines
        // down, can reach the instance through getContext().
        context = this;
        Toaster.init(this, new WhiteToastStyle());
        LitePal.initialize(context);
        QMUISwipeBackActivityManager.init(App.getContext());
        RxHttpManager.init(this);
        new SQLHelper().openDatabase();

    }

    public String getDatabasePath() {
        // The parent of the external cache directory is the app's external data folder, so the
        // result is that folder followed by "/databases".
        return getExternalCacheDir().getParent() + "/databases";
    }

    public void initUmeng() {
        UMConfigure.preInit(this, AdConfig.UmengId, getString(R.string.channel));

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext so the extra dex files are loaded before
        // onCreate and its initialisers run.
        MultiDex.install(this);
    }

    public static String getAlbumDir() {
        // App-private internal storage, so no storage permission is involved; the folder is
        // created with mkdirs on the first call and reused after that.
        String path = context.getFilesDir() + "/album/";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }

    public String getImgPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    public String getVideoPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    public String getDownloadPath() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + getText(R.string.app_name);
        System.out.println(FileUtils.createFolder(path));
        return path;
    }

    public String getSystemScreenshotPath(int i) {
        // An argument of 1 picks DCIM/Screenshots; any other value picks Pictures/Screenshots.
        String dir = Environment.getExternalStoragePublicDirectory(i == 1 ? Environment.DIRECTORY_DCIM : Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Screenshots";
        System.out.println("getSystemScreenshotPath: " + dir);
        FileUtils.createFolder(dir);
        return dir;
    }

    public String getAudioPath() {
        // Ends with a slash so callers can append a file name directly.
        return getExternalFilesDir("ringtones").getPath() + "/";
    }
}
