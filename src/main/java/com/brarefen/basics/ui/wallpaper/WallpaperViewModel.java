/*
 * Seeds the wallpaper table from the bundled wallpaper.json when the table is empty, and reports
 * progress through showLoadingDialog: true when loading starts, false when the worker thread ends.
 * The tab names come from the distinct classes of the rows in the table. So getFragmentTabNames
 * should be called only after false has been posted, or it may see only part of the data.
 */
package com.brarefen.basics.ui.wallpaper;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.brarefen.basics.entitys.WallpaperInfo;
import com.brarefen.basics.greendao.DaoManager;
import com.brarefen.basics.greendao.DbController;
import com.brarefen.basics.greendao.gen.WallpaperInfoDao;
import com.brarefen.basics.utils.VTBStringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Loads the wallpapers of assets/wallpaper.json into the database once and names the tabs.
 */
public class WallpaperViewModel extends AndroidViewModel {

    public MutableLiveData<Boolean> showLoadingDialog = new MutableLiveData<>();

    public WallpaperViewModel(@NonNull Application application) {
        super(application);
    }

    private WallpaperInfoDao dao() {
        return DaoManager.getInstance(getApplication()).getDaoSession().getWallpaperInfoDao();
    }

    /** Shows the loading state, fills an empty table off the main thread, then posts false. */
    public void initWallpaperAll() {
        // setValue must run on the main thread, so initWallpaperAll must be called from it; the
        // worker thread below uses postValue instead.
        showLoadingDialog.setValue(true);
        new Thread(() -> {
            // The count check runs on the worker thread, so the database is not touched on the
            // main thread.
            if (dao().count() == 0) {
                try {
                    JSONArray array = new JSONArray(VTBStringUtils.getJson("wallpaper.json", getApplication()));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.getJSONObject(i);
                        WallpaperInfo info = new WallpaperInfo();
                        info.setUrl(o.getString("url"));
                        // Each JSON object needs "url" and "classes"; a missing key throws
                        // JSONException, which ends the loop, and the rows inserted before it stay
                        // in the table.
                        info.setClasses(o.getString("classes"));
                        DbController.getInstance(getApplication()).insertWallpaperInfo(info);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // This runs even after a parse failure, so the loading state is always cleared.
            showLoadingDialog.postValue(false);
        }).start();
    }

    /** The distinct classes of the stored wallpapers, in first-seen order. */
    public String[] getFragmentTabNames() {
        // LinkedHashSet drops repeated class names but keeps the order of first appearance, so the
        // tabs follow the order of the rows in the table.
        Set<String> names = new LinkedHashSet<>();
        for (WallpaperInfo info : dao().loadAll()) {
            names.add(info.getClasses());
        }
        return names.toArray(new String[0]);
    }
}
