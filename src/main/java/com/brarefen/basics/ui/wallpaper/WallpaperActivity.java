/*
 * Lists wallpapers in tabbed pages and starts a pick-then-edit flow for making a new wallpaper.
 * initView gets the view model, sets up the pager, and observes its loading flag before asking it
 * to load everything. Each false value hides the dialog and rebuilds the tabs: one
 * WallpaperFragment per tab name, with the names used as tab titles. Making a wallpaper needs
 * storage access. It then opens the picture picker (request 7). The chosen path goes to the image
 * editor (request 9), and a message is shown only if the editor reports an edit.
 */
package com.brarefen.basics.ui.wallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.teldetia.ui.adapter.ViewPager2Adapter;
import com.brarefen.basics.R;
import com.brarefen.basics.databinding.ActivityWallpaperBinding;
import com.brarefen.basics.utils.FileUtils;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.xinlan.imageeditlibrary.picchooser.SelectPictureActivity;

import java.io.File;
import java.util.List;

public class WallpaperActivity extends BaseActivity<ActivityWallpaperBinding, BasePresenter> {


    /**
     * These two request codes are how onActivityResult tells an editor result from a picker
     * result.
     */
    public static final int ACTION_REQUEST_EDITIMAGE = 9;
    public static final int SELECT_GALLERY_IMAGE_CODE = 7;

    private  TabLayoutMediator tabLayoutMediator;
    private ViewModelProvider viewModelProvider;
    private WallpaperViewModel wallpaperViewModel;
    private ViewPager2Adapter viewPager2Adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_wallpaper);

    }

    @Override
    public void initView() {

        // ViewModelProvider returns the same WallpaperViewModel for this activity across
        // configuration changes, so loaded data survives a rotation.
        if (viewModelProvider == null) {
            viewModelProvider = new ViewModelProvider(this);
        }
        wallpaperViewModel = viewModelProvider.get(WallpaperViewModel.class);

        binding.setOnCLickListener(this::onClickCallback);
        viewPager2Adapter = new ViewPager2Adapter(this);

        // A ViewPager2's first child is its internal RecyclerView, which is where the overscroll
        // glow is drawn.
        View recyclerView = binding.viewPager2.getChildAt(0);
        //关闭滑动到边缘的波纹效果
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        binding.viewPager2.setAdapter(viewPager2Adapter);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild nearby fragments.
        binding.viewPager2.setOffscreenPageLimit(3);

        wallpaperViewModel.showLoadingDialog.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    showLoadingDialog();
                } else {
                    hideLoadingDialog();
                    // initTabView runs on every false value, building a new fragment array and a
                    // new mediator each time.
                    initTabView();

                }
            }
        });

        // The observer is registered before loading starts, so the first true and false values are
        // not missed.
        wallpaperViewModel.initWallpaperAll();

    }

    private void  initTabView(){
        final String[] fragmentTabNames = wallpaperViewModel.getFragmentTabNames();

        // fragments and fragmentTabNames share indices, so the position given to onConfigureTab
        // maps a tab to the name its fragment was built with.
        Fragment [] fragments = new Fragment[fragmentTabNames.length];
        for (int i = 0; i < fragmentTabNames.length; i++) {
            fragments[i] = WallpaperFragment.newInstance(fragmentTabNames[i]);
        }

        viewPager2Adapter.setmFragments(fragments);
        // The adapter is filled before the mediator attaches, because attach creates one tab per
        // adapter item. The true argument makes the mediator resync tabs when the adapter changes
        // later.
        viewPager2Adapter.notifyDataSetChanged();
        tabLayoutMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager2, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
              tab.setText(fragmentTabNames[position]);
            }
        });
        tabLayoutMediator.attach();
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_collect:
            case R.id.tv_collect:
            case R.id.tv_collect_message:
                skipAct(WallpaperCollectionActivity.class);
                break;
            case R.id.iv_make:
            case R.id.tv_make:
            case R.id.tv_make_message:
                makeWallpaper();
                break;
            default:
                break;
        }
    }
    private void makeWallpaper() {
        // Without storage access the picker is not opened. The grant callback does nothing, so the
        // user must tap again.
        if (!XXPermissions.isGranted(mContext, Permission.MANAGE_EXTERNAL_STORAGE)) {
            checkPermissions();
            return;
        }

        Intent intent = new Intent(mContext, SelectPictureActivity.class);
        startActivityForResult(intent, SELECT_GALLERY_IMAGE_CODE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        super.onActivityResult(requestCode, resultCode, returnIntent);

        // Cancelled or failed results are ignored for both requests.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case SELECT_GALLERY_IMAGE_CODE:// 从相册选择
                    handleSelectFromAblum(returnIntent);
                    break;

                case ACTION_REQUEST_EDITIMAGE: // 编辑 图片 返回
                    handleEditorImage(returnIntent);
                    break;
            }
        }
    }

    private void handleSelectFromAblum(Intent data) {
        // 获取选中图片的路径
        String filepath = data.getStringExtra("imgPath");
        // The picker returns its choice in the "imgPath" extra, and it is passed to the editor
        // unchanged.
        editImageClick(filepath);

    }


    /**
     * 启动到编辑图片页面
     *
     * @param filepath 编辑图片的路径
     */
    private void editImageClick(String filepath) {

        //EditImageActivity 图片保存路径
        File outputFile = FileUtils.genEditFile();
        // The editor reads the source from file_path and writes its result to extra_output, here a
        // file made by genEditFile.
        Intent it = new Intent(mContext, EditImageActivity.class);

        it.putExtra("file_path", filepath);
        it.putExtra("extra_output", outputFile.getAbsolutePath());

        startActivityForResult(it, ACTION_REQUEST_EDITIMAGE);
    }


    private void handleEditorImage(Intent data) {
        String newFilePath = data.getStringExtra(
                "extra_output");
        boolean isImageEdit = data.getBooleanExtra(
                "image_is_edit", false);
        // image_is_edit defaults to false, so a result without that extra shows no message.
        if (isImageEdit) {
            ToastUtils.showShort(R.string.img_save_message);

        }

    }


    public void checkPermissions() {
        XXPermissions.with(this).permission(Permission.MANAGE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {

            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                OnPermissionCallback.super.onDenied(permissions, never);
                // never means a permanent refusal, so the message asks the user to enable access
                // by hand.
                if (never) {
                    showToast(getString(R.string.qingshoudongdakaiquanxian));

                } else {
                    showToast(getString(R.string.jujuequanxianhuoqu));

                }
            }
        });
    }
}
