/*
 * Shows one WallpaperInfo through a data-bound view model and lets the user favourite, download
 * and share it. The info is read from the intent on every onStart, and onNewIntent stores a new
 * intent first, so a relaunch shows the latest wallpaper. Favouriting flips the flag, writes it to
 * the database and forces the binding to refresh. Downloading fetches the file through Glide,
 * decodes it and re-encodes it as a JPEG in a "wallpaer" folder under external storage, named by
 * timestamp. Sharing is allowed only after a save has succeeded and uses that saved file.
 */
package com.brarefen.basics.ui.wallpaper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.brarefen.basics.R;
import com.brarefen.basics.databinding.ActivityWallpaperDetailBinding;
import com.brarefen.basics.entitys.WallpaperInfo;
import com.brarefen.basics.greendao.DbController;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WallpaperDetailActivity extends BaseActivity<ActivityWallpaperDetailBinding, BasePresenter> {

    /**
     * Extra key for the serialized WallpaperInfo that initData reads.
     */
    public static final String INTENTKEY_WALLPAPERINFO = "INTENTKEY_WALLPAPERINFO";
    private ViewModelProvider viewModelProvider;
    private WallpaperDetailViewModel wallpaperDetailViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_wallpaper_detail);

    }

    @Override
    public void initView() {


        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(this);
        }
        wallpaperDetailViewModel = viewModelProvider.get(WallpaperDetailViewModel.class);
        // The layout reads the wallpaper from the view model's observable field, so setting that
        // field redraws the screen.
        binding.setWallpaperViewModel(wallpaperDetailViewModel);



    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                onBackPressed();
                break;
            case R.id.iv_collect:
                WallpaperInfo wallpaperInfo = wallpaperDetailViewModel.wallpaperInfoObservableField.get();
                // The bound object is changed in place, so the next set receives the same
                // reference it already holds.
                wallpaperInfo.setCollection(!wallpaperInfo.isCollection());

                DbController.getInstance(mContext).updateWallpaperInfo(wallpaperInfo);
                wallpaperDetailViewModel.wallpaperInfoObservableField.set(wallpaperInfo);
                // ObservableField.set does not notify when given the reference it already holds,
                // so notifyChange is needed for the icon to redraw.
                wallpaperDetailViewModel.wallpaperInfoObservableField.notifyChange();
                break;
            case R.id.iv_download:
                String url = wallpaperDetailViewModel.wallpaperInfoObservableField.get().getUrl();
                // Both listener callbacks hide the dialog, so it closes whether the download
                // succeeds or fails.
                showLoadingDialog();
                // downloadOnly gives a cached file; it is decoded to a bitmap and re-encoded as a
                // JPEG by saveImg.
                Glide.with(mContext).downloadOnly().load(url).listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        hideLoadingDialog();

                        // Returning false leaves Glide's own failure handling in place.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        Bitmap bitmap = ImageUtils.getBitmap(resource);
                        // saveImg may only ask for storage access and return, in which case
                        // nothing is written and outputPicpath keeps its old value.
                        saveImg(bitmap);
                        hideLoadingDialog();

                        return false;
                    }
                }).preload();
                break;
            case R.id.iv_share:
                shareImg();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);//必须要否则需要getIntent();才能每次获得最新的数据
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reading here instead of in initView makes the intent stored by onNewIntent take effect
        // each time the screen starts again.
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // A missing extra gives null, which is then set on the field as is.
        WallpaperInfo wallpaperInfo = (WallpaperInfo) intent.getSerializableExtra(INTENTKEY_WALLPAPERINFO);
        wallpaperDetailViewModel.wallpaperInfoObservableField.set(wallpaperInfo);
    }

    private void saveImg(Bitmap bitmap) {

        if (!XXPermissions.isGranted(mContext, Permission.MANAGE_EXTERNAL_STORAGE)) {
            checkPermissions();
            return;
        }

        // Kept only once written, so share never uses a missing or broken file.
        String path = getOutputPicpath();
        if (!saveImage(path, bitmap)) {
            ToastUtils.showShort("图片保存失败！");
            return;
        }
        outputPicpath = path;
        ToastUtils.showShort("图片已经保存在相册中！");

    }

    /**
     * Path of the last successful save; it stays null until one succeeds, and shareImg refuses to
     * share while it is null.
     */
    private String outputPicpath;

    private void shareImg() {

        if (outputPicpath == null) {
            ToastUtils.showShort("请先保存图片！");
            return;
        }


        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
             uri = FileProvider.getUriForFile(this, getPackageName()+".fileprovider", new File(outputPicpath));
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(new File(outputPicpath));
        }

        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/jpeg");
        try {
            // A failure to show the chooser is only logged, so the screen stays open.
            startActivity(Intent.createChooser(shareIntent, "分享"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public boolean saveImage(String fileName, Bitmap bitmap) {
        // A download that is no picture decodes to null.
        if (bitmap == null) {
            return false;
        }
        try {
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(fileName));
            // 将 bitmap 压缩成 JPEG，并设置图像质量为 90
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bufferedOutputStream);
            bufferedOutputStream.flush();
            bufferedOutputStream.close();

            Uri uri = Uri.fromFile(new File(fileName));
            //发送广播，通知刷新图库的显示
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scannerIntent.setData(uri);
            // The broadcast makes the gallery index the new file, so it appears without a rescan.
            sendBroadcast(scannerIntent);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached after an open or write failure; the caller then shows the failure message and
        // does not record the path.
        return false;
    }

    public static String getOutputPicpath() {
        // The folder sits at the root of external storage, not in a per-app directory.
        String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String outputDicPath = sdcardPath + File.separator + "wallpaer";

        File outputDicFile = new File(outputDicPath);
        if (!outputDicFile.exists()) {
            outputDicFile.mkdir();
        }
        // Names have one-second resolution, so two saves within the same second get the same path,
        // and the second FileOutputStream overwrites the first file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINESE).format(new Date());
        String outputPicPath = outputDicFile.getPath() + "/" + timeStamp + ".jpg";
        return outputPicPath;
    }


    public void checkPermissions() {
        XXPermissions.with(this).permission(Permission.MANAGE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {

            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                OnPermissionCallback.super.onDenied(permissions, never);
                if (never) {
                    // After a permanent refusal, the app settings page for these permissions is
                    // opened before the message is shown.
                    XXPermissions.startPermissionActivity(mContext, permissions);
                    showToast(getString(R.string.qingshoudongdakaiquanxian));

                } else {
                    showToast(getString(R.string.jujuequanxianhuoqu));

                }
            }
        });
    }
}
