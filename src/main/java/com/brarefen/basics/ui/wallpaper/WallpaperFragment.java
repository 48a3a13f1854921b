/*
 * Shows the stored wallpapers of one class in a three-column grid. The class name travels in the
 * "classes" argument, and each onResume uses it to query DbController and refill the adapter. The
 * static initGrid builds the grid, the Glide-backed adapter and the tap handler that opens
 * WallpaperDetailActivity, and WallpaperCollectionActivity reuses it so both screens look and
 * behave alike.
 */
package com.brarefen.basics.ui.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.brarefen.basics.R;
import com.brarefen.basics.databinding.FragmentWallpaperBinding;
import com.brarefen.basics.entitys.WallpaperInfo;
import com.brarefen.basics.greendao.DbController;
import com.brarefen.basics.view.GridSpacesItemDecoration;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;

/**
 * A three-column grid of the wallpapers of one class, reloaded whenever it comes back into view;
 * a tap opens the detail.
 */
public class WallpaperFragment extends BaseFragment<FragmentWallpaperBinding, BasePresenter> {

    private BaseRecylerAdapter<WallpaperInfo> adapter;

    public static WallpaperFragment newInstance(String classes) {
        WallpaperFragment fragment = new WallpaperFragment();
        Bundle bundle = new Bundle();
        // onResume reads this key back, so a fragment made without newInstance has no class to
        // query.
        bundle.putString("classes", classes);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        adapter = initGrid(binding.rv);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Querying on every resume shows changes made in the detail screen once the user returns.
        adapter.addAllAndClear(DbController.getInstance(mContext).queryWallpaperInfoByClasses(getArguments().getString("classes")));
        adapter.notifyDataSetChanged();
    }

    /** Sets up a wallpaper grid on rv; a tap opens WallpaperDetailActivity with the item. */
    static BaseRecylerAdapter<WallpaperInfo> initGrid(RecyclerView rv) {
        Context context = rv.getContext();
        // Three columns; the decoration below is told the same span count so its offsets line up
        // with the columns.
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        // 10dp is converted to pixels here; with includeEdge the outer edges get the same gap as
        // the space between cells.
        rv.addItemDecoration(new GridSpacesItemDecoration(3, SizeUtils.dp2px(10), true));
        // The adapter starts with a null list; the data arrives later from the caller's onResume.
        BaseRecylerAdapter<WallpaperInfo> adapter = new BaseRecylerAdapter<WallpaperInfo>(context, null, R.layout.item_wallpaper) {
            @Override
            public void convert(MyRecylerViewHolder holder, int position) {
                ImageView iv = holder.getView(R.id.iv);
                // Glide loads each wallpaper by its URL into the cell's image view, using the
                // RecyclerView's context.
                Glide.with(context).load(getItem(position).getUrl()).into(iv);
            }
        };
        adapter.setOnItemClickLitener((view, position, model) -> {
            Intent intent = new Intent(context, WallpaperDetailActivity.class);
            // The tapped WallpaperInfo is passed whole in the intent under the detail activity's
            // key.
            intent.putExtra(WallpaperDetailActivity.INTENTKEY_WALLPAPERINFO, model);
            context.startActivity(intent);
        });
        rv.setAdapter(adapter);
        return adapter;
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View v) {
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_wallpaper;
    }
}
