/*
 * Shows the wallpapers marked as collected in the same grid that WallpaperFragment builds, so taps
 * open the detail in the same way. Each time the activity resumes, the grid's data is taken again
 * from DbController's collection query, so changes made on the detail screen show up on return.
 */
package com.brarefen.basics.ui.wallpaper;

import android.os.Bundle;
import android.view.View;

import com.brarefen.basics.R;
import com.brarefen.basics.databinding.ActivityWallpaperCollectionBinding;
import com.brarefen.basics.entitys.WallpaperInfo;
import com.brarefen.basics.greendao.DbController;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.BaseRecylerAdapter;

/**
 * The collected wallpapers, reloaded whenever the screen comes back; a tap opens the detail.
 */
public class WallpaperCollectionActivity extends BaseActivity<ActivityWallpaperCollectionBinding, BasePresenter> {

    private BaseRecylerAdapter<WallpaperInfo> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_wallpaper_collection);
    }

    @Override
    public void initView() {
        // initGrid attaches the layout manager, spacing, adapter and tap handler to rv; onResume
        // relies on this adapter already existing.
        adapter = WallpaperFragment.initGrid(binding.rv);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.addAllAndClear(DbController.getInstance(this).queryWallpaperInfoIsCollection());
        // notifyDataSetChanged redraws every cell, because the list is replaced as a whole.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.iv_left_back) {
            finish();
        }
    }
}
