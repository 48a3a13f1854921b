/*
 * Lets the user choose a new canvas in one of three tabs that share fl_container: a size fragment
 * for blank canvases, a photo fragment, and a BgLayerView of textures. initView creates all three
 * once, and selectTab only shows or hides them, so each tab keeps its state when the user
 * switches. The tab field records which tab is shown. When the title bar's right button is tapped,
 * newPaint uses it to pick a branch, turns the choice into a CanvasSizeModel with a width and
 * height, and hands it to one of the fragments.
 */
package com.brarefen.basics.ui.board;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.brarefen.basics.R;
import com.brarefen.basics.databinding.ActivityCreateCanvasBinding;
import com.brarefen.basics.entitys.BgLayerModel;
import com.brarefen.basics.entitys.CanvasSizeModel;
import com.brarefen.board.utils.BitmapUtils;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;

/**
 * New canvas: blank (sizes), photo and texture tabs in one container; the title bar's action opens
 * the board with the chosen canvas.
 */
public class CreateCanvasActivity extends BaseActivity<ActivityCreateCanvasBinding, BasePresenter> {

    private CanvasSizeTabFragment canvasSizeTabFragment;
    private CanvasPhotoFragment canvasPhotoFragment;
    private BgLayerView bgLayerView;
    /**
     * Holds 0, 1 or 2, set only by selectTab; newPaint reads it to pick its branch.
     */
    private int tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_create_canvas);
    }

    @Override
    public void initView() {
        canvasSizeTabFragment = CanvasSizeTabFragment.newInstance();
        // newPaint later writes the image path into getArguments(), so each fragment is given a
        // non-null Bundle here.
        canvasSizeTabFragment.setArguments(new Bundle());
        canvasPhotoFragment = CanvasPhotoFragment.newInstance();
        canvasPhotoFragment.setArguments(new Bundle());
        bgLayerView = new BgLayerView(this);
        // The texture view sits in the same container as the fragments and is switched by
        // visibility rather than by a fragment transaction.
        binding.flContainer.addView(bgLayerView);
        // commitNow adds both fragments synchronously, so the show/hide transaction in selectTab
        // below already finds them in the manager.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, canvasSizeTabFragment)
                .add(R.id.fl_container, canvasPhotoFragment).commitNow();
        selectTab(0);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        binding.includeTitleBar.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.tv_canvas_blank:
                selectTab(0);
                break;
            case R.id.tv_canvas_photo:
                selectTab(1);
                break;
            case R.id.tv_canvas_texture:
                selectTab(2);
                break;
            case R.id.tv_bt_right:
                newPaint();
                break;
        }
    }

    /** Shows one of blank (0), photo (1) and texture (2) and marks its tab. */
    private void selectTab(int index) {
        tab = index;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (index == 0) ft.show(canvasSizeTabFragment); else ft.hide(canvasSizeTabFragment);
        if (index == 1) ft.show(canvasPhotoFragment); else ft.hide(canvasPhotoFragment);
        ft.commitNow();
        bgLayerView.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        TextView[] tabs = {binding.tvCanvasBlank, binding.tvCanvasPhoto, binding.tvCanvasTexture};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            // The first colour is used for the selected tab and the second for the others.
            tabs[i].setTextColor(i == index ? 0xFF333333 : 0xFF999999);
        }
    }

    private void newPaint() {
        if (tab == 0) {
            // The texture branch stores a resource URI in this same Bundle, so a blank canvas
            // first drops any path left by an earlier texture choice.
            canvasSizeTabFragment.getArguments().remove("extra_image_path");
            int[] size;
            try {
                size = canvasSizeTabFragment.getCanvasSize();
            } catch (NumberFormatException e) {
                showToast("请输入画布尺寸");
                return;
            }
            canvasSizeTabFragment.newPaint(new CanvasSizeModel(0, "", size[0], size[1]));
        } else if (tab == 1) {
            String path = canvasPhotoFragment.getPhotoPath();
            if (path == null) {
                showToast("请选择照片");
                return;
            }
            // With a photo chosen, the canvas takes the photo's own pixel width and height, read
            // from the file at that path.
            canvasPhotoFragment.getArguments().putString("extra_image_path", path);
            int[] size = BitmapUtils.getImageWidthHeight(path);
            canvasPhotoFragment.newPaint(new CanvasSizeModel(0, "", size[0], size[1]));
        } else {
            BgLayerModel model = bgLayerView.getBoardBgModel();
            // A non-zero background resource wins; otherwise the model's plain resource id is
            // used.
            int resId = model.getBgResId() != 0 ? model.getBgResId() : model.getResId();
            canvasSizeTabFragment.getArguments().putString("extra_image_path",
                    "android.resource://" + getPackageName() + "/" + resId);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the bounds are decoded, so outWidth and outHeight are filled without allocating
            // the bitmap.
            options.inJustDecodeBounds = true;
            // With inScaled off, the size is the resource's stored pixel size, not one scaled for
            // the screen density.
            options.inScaled = false;
            BitmapFactory.decodeResource(getResources(), resId, options);
            canvasSizeTabFragment.newPaint(new CanvasSizeModel(0, "", options.outWidth, options.outHeight));
        }
    }
}
