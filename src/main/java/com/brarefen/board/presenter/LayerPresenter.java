/*
 * Manages the children of binding.flBoardLayer as a stack of layers, with index 0 at the bottom:
 * BoardView drawing layers, full-size template images inserted at the bottom, and image or text
 * stickers inserted above the selected layer. The shared state is selectedLayerIndex, a child
 * index that is shifted on inserts, reset to the top after sticker deletion and passed to
 * changeCanvasLayer, which marks only the BoardView at that index as selected. Tool settings such
 * as draw type, paint, eraser width, colour and shapes are pushed to every BoardView child. Work
 * that needs a laid-out view runs in one-shot global layout listeners, which remove themselves
 * after their first call.
 */
package com.brarefen.board.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.brarefen.board.R;
import com.brarefen.board.databinding.FragmentBoardBinding;
import com.brarefen.board.model.LayerInfo;
import com.brarefen.board.model.PaintModel;
import com.brarefen.board.utils.BitmapUtils;
import com.brarefen.board.widget.BoardImageView;
import com.brarefen.board.widget.BoardView;
import com.brarefen.board.widget.dialog.LayerPopup;
import com.brarefen.board.widget.shape.ShapeResource;
import com.brarefen.board.widget.sticker.StickerDeleteListener;
import com.brarefen.board.widget.sticker.StickerView;
import com.brarefen.board.widget.sticker.TextStickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图层管理
 */
public class LayerPresenter {
    //显示/隐藏 背景图层
    public boolean bgVisible = true;

    //画板的背景颜色
    public int boardBgLayerColor = Color.WHITE;

    private Context context;
    /**
     * Supplies flBoardLayer (the layer container), boardView (the source of settings for new
     * layers and the fallback for clearLayer) and ivLayer1 (the popup anchor).
     */
    private FragmentBoardBinding binding;

    /**
     * Replaced on every showLayerDialog call; the addLayer callback refreshes whichever popup is
     * current.
     */
    private LayerPopup layerPopup;

    //当前选中图层
    private int selectedLayerIndex = -1;


    public LayerPresenter(Context context, FragmentBoardBinding binding) {
        this.context = context;
        this.binding = binding;
    }

    /**
     * 设置boardview的标签
     */
    public void initLayerTag(){
        // Each child is tagged with its current index under R.id.tag_first; later insertions shift
        // children without retagging, so the tag records the position at the time of this call.
        int childCount = binding.flBoardLayer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = binding.flBoardLayer.getChildAt(i);
            view.setTag(view.toString());
            view.setTag(R.id.tag_first,i);
        }
    }

    /**
     * 添加模版
     */
    public void addTemplateBitmap(int resId){
        // Template layers fill the board and are inserted at index 0, beneath every existing
        // layer, which shifts all other child indices, and a set selection, up by one.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        BoardImageView boardImageView = new BoardImageView(context);
        boardImageView.setImageResource(resId);
        binding.flBoardLayer.addView(boardImageView,0,layoutParams);
        // Keeps the selection on the same view, e.g. 2 becomes 3 once a view is inserted below it;
        // -1 (unset) is left alone.
        if (selectedLayerIndex>=0) selectedLayerIndex++;
    }

    /**
     * 添加模版
     */
    public void addTemplateBitmap(String uri){
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        BoardImageView boardImageView = new BoardImageView(context);
        // Glide loads the uri asynchronously, so the layer is added at once and shows the image
        // only when the load completes.
        Glide.with(context).load(uri).into(boardImageView);
        binding.flBoardLayer.addView(boardImageView,0,layoutParams);
        if (selectedLayerIndex>=0) selectedLayerIndex++;
    }

    /**
     * 显示layer列表
     */
    public void showLayerDialog(){
        layerPopup = new LayerPopup(context, new LayerPopup.OnLayerListener() {
            @Override
            public void addLayer() {
                // Registered before the layer is added, so the popup is refreshed with thumbnails
                // after the layout that includes the new layer. The listener then deregisters
                // itself so it does not run on every later layout.
                binding.flBoardLayer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // getLayerInfo() is evaluated before the selectedLayerIndex argument, so
                        // an unset selection has already been resolved to the top index when it is
                        // passed.
                        layerPopup.setLayerData(getLayerInfo(),selectedLayerIndex,boardBgLayerColor);
                        binding.flBoardLayer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                LayerPresenter.this.addLayer();
            }

            @Override
            public void onBgVisibilityChanged(boolean isVisible) {
                bgVisible = isVisible;
                // The colour belongs to the container itself, not to any child layer, so hiding it
                // uses transparent instead of changing visibility.
                binding.flBoardLayer.setBackgroundColor(bgVisible?boardBgLayerColor:Color.TRANSPARENT);
            }

            @Override
            public void onLayerVisibilityChanged(int index,boolean isVisible) {
                View child = binding.flBoardLayer.getChildAt(index);
                // INVISIBLE leaves the child in place, so child indices still match the popup
                // rows. The index must be a current child position.
                child.setVisibility(isVisible? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onLayerSelectedChange(int index) {
                // The index refers to any child, so selecting a sticker or template marks no
                // BoardView as selected.
                selectedLayerIndex = index;
                changeCanvasLayer(selectedLayerIndex);
            }
        });
        layerPopup.show(binding.ivLayer1,bgVisible);

        // getLayerInfo may set selectedLayerIndex to the top child before the index is read as the
        // next argument.
        layerPopup.setLayerData(getLayerInfo(),selectedLayerIndex,boardBgLayerColor);
    }

    /**
     * 初始化当前选中的图层
     */
    public void initSelectedLayerIndex(){
        // With 3 children this gives 2, the top layer; with none it gives -1.
        selectedLayerIndex = binding.flBoardLayer.getChildCount() - 1;
    }

    /**
     * 生成layer信息
     */
    private List<LayerInfo> getLayerInfo(){
        // Builds one entry per child in stacking order, each holding a bitmap snapshot of the view
        // and its visibility.
        List<LayerInfo> list = new ArrayList<>();
        int childCount = binding.flBoardLayer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = binding.flBoardLayer.getChildAt(i);
            boolean visible = true;

            // Both INVISIBLE and GONE are reported as hidden.
            if (child.getVisibility()!=View.VISIBLE){
                visible = false;
            }

            list.add(new LayerInfo(
                    BitmapUtils.view2Bitmap(child),
                    visible
            ));
        }
        // Sets a default selection of the top child when none is set yet.
        if (selectedLayerIndex<0) selectedLayerIndex = childCount - 1;
        return list;
    }

    /**
     * 添加图层
     */
    private void addLayer(){
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        BoardView boardView = new BoardView(context);

        binding.flBoardLayer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Copies the main board's current draw type and paint, so the new layer starts
                // with the tool that is already active.
                boardView.setDrawType(binding.boardView.getDrawType());
                boardView.setPaintModel(binding.boardView.getPaintModel());
                binding.flBoardLayer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Added on top of the stack, so the new layer becomes the selected top index, the only one
        // taking strokes.
        binding.flBoardLayer.addView(boardView,layoutParams);
        selectedLayerIndex = binding.flBoardLayer.getChildCount() - 1;
        changeCanvasLayer(selectedLayerIndex);
    }

    /**
     * 添加贴图
     */
    public void addImageSticker(Bitmap bitmap){
        // Stickers wrap their content instead of filling the board as layers do.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        StickerView stickerView = new StickerView(context);

        stickerView.setDeleteListener(new StickerDeleteListener() {
            @Override
            public void onStickerDelete() {
                // Removing the sticker shifts every child above it down by one, so the old index
                // may be stale; the selection is therefore reset to the top child.
                binding.flBoardLayer.removeView(stickerView);
                //删除贴图后设置当前选中的为最上层
                initSelectedLayerIndex();
                changeCanvasLayer(selectedLayerIndex);
            }
        });

        binding.flBoardLayer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The bitmap is handed over only after the sticker has been laid out.
                stickerView.addBitImage(bitmap);
                //贴图放在，当前选中图层之上
                changeCanvasLayer(selectedLayerIndex);
                binding.flBoardLayer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // The pre-increment inserts the sticker directly above the selected layer and moves the
        // selection onto the sticker, e.g. with 3 children and selection 1 the sticker goes to
        // index 2, the old index 2 moves to 3, and the selection becomes 2. With selection -1 it
        // is inserted at index 0. Since the selection then points at a sticker, the deferred
        // changeCanvasLayer call marks no BoardView as selected.
        binding.flBoardLayer.addView(stickerView,++selectedLayerIndex,layoutParams);
    }

    /**
     * 添加文字
     */
    public void addTextSticker(String text,int color){
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        TextStickerView stickerView = new TextStickerView(context);

        stickerView.setDeleteListener(new StickerDeleteListener() {
            @Override
            public void onStickerDelete() {
                binding.flBoardLayer.removeView(stickerView);
                //删除后设置当前选中的为最上层
                initSelectedLayerIndex();
                changeCanvasLayer(selectedLayerIndex);
            }
        });

        binding.flBoardLayer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Colour and text are applied only after layout, like the bitmap for image
                // stickers.
                stickerView.setTextColor(color);
                stickerView.setText(text);
                //文字添加到当前选中图层上面
                changeCanvasLayer(selectedLayerIndex);
                binding.flBoardLayer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Uses the same insertion and index arithmetic as addImageSticker.
        binding.flBoardLayer.addView(stickerView,++selectedLayerIndex,layoutParams);
    }

    /**
     * 根据选择的图层，设置是否可以在该图层进行编辑
     */
    private void changeCanvasLayer(int index){
        // This is the only place the selection flag reaches the layers: each BoardView gets true
        // only when its index equals index. Passing -1 or the index of a non-BoardView deselects
        // all of them.
        int childCount = binding.flBoardLayer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = binding.flBoardLayer.getChildAt(i);
            if (child instanceof BoardView){
                BoardView boardView = (BoardView) child;
                boardView.setLayerSelected(index == i);
            }
        }
    }

    /**
     * 设置绘制类型
     */
    public void setDrawType(int type){
        // The draw type goes to every layer, not just the selected one, so switching layers keeps
        // the same tool.
        int childCount = binding.flBoardLayer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = binding.flBoardLayer.getChildAt(i);
            if (child instanceof BoardView){
                BoardView boardView = (BoardView) child;
                boardView.setDrawType(type);
            }
        }
    }

    /**
     * 设置画笔样式
     */
    public void setPaintModel(PaintModel paintModel){
        // The same model is passed to every BoardView child.
        int childCount = binding.flBoardLayer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = binding.flBoardLayer.getChildAt(i);
            if (child instanceof BoardView){
                BoardView boardView = (BoardView) child;
                boardView.setPaintModel(paintModel);
            }
        }
    }

    /**
     * 修改橡皮擦的宽度
     */
    public void setEraserWidth(int eraserWidth){
        // Applies to every drawing layer, whichever layer is selected.
        int childCount = binding.flBoardLayer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = binding.flBoardLayer.getChildAt(i);
            if (child instanceof BoardView){
                BoardView boardView = (BoardView) child;
                boardView.setEraserWidth(eraserWidth);
            }
        }
    }

    /**
     * 初始化shape
     */
    public void initShape(){
        // Each BoardView child runs its own initShape in turn.
        int childCount = binding.flBoardLayer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = binding.flBoardLayer.getChildAt(i);
            if (child instanceof BoardView){
                BoardView boardView = (BoardView) child;
                boardView.initShape();
            }
        }
    }

    /**
     * 更改画笔颜色
     */
    public void changeColor(int color){
        // All drawing layers receive the colour, not only the selected one.
        int childCount = binding.flBoardLayer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = binding.flBoardLayer.getChildAt(i);
            if (child instanceof BoardView){
                BoardView boardView = (BoardView) child;
                boardView.changeColor(color);
            }
        }
    }

    /**
     * 将shape添加到各自的图层
     */
    public void draw(ArrayList<ShapeResource> shapeResources){
        // A null list returns early and leaves every layer unchanged.
        if (shapeResources==null){
            return;
        }
        // Groups the resources by layerIndex and drops negative indices, e.g. indices 0, 2, 2 and
        // -1 give {0: [first], 2: [second, third]}.
        ArrayMap<Integer,ArrayList<ShapeResource>> arrayMap = new ArrayMap<>();
        for (ShapeResource shapeResource : shapeResources) {
            if (shapeResource.layerIndex>=0){
                if (arrayMap.get(shapeResource.layerIndex)==null){
                    arrayMap.put(shapeResource.layerIndex,new ArrayList<>());
                }
                arrayMap.get(shapeResource.layerIndex).add(shapeResource);
            }
        }
        int childCount = binding.flBoardLayer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = binding.flBoardLayer.getChildAt(i);
            if (child instanceof BoardView){
                BoardView boardView = (BoardView) child;
                // Each BoardView receives the group for its own child index, or null when that
                // index has no shapes. Groups whose index is not a BoardView child are not used.
                boardView.updateBitmap(arrayMap.get(i));
            }
        }
    }

    /**
     * 清空选中的图层
     */
    public void clearLayer(){
        int childCount = binding.flBoardLayer.getChildCount();
        //如果可以找到该图层则清空
        if (selectedLayerIndex>=0&&selectedLayerIndex<childCount){
            View child = binding.flBoardLayer.getChildAt(selectedLayerIndex);
            if (child instanceof BoardView){
                BoardView boardView = (BoardView) child;
                boardView.clearScreen();
            }
        }else{
            //找不到该图层则清空项目根图层
            binding.boardView.clearScreen();
        }
    }

    /**
     * 清空所有图层内容
     */
    public void clearAllLayer(){
        // Only BoardView children are cleared; stickers and templates stay in place.
        int childCount = binding.flBoardLayer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = binding.flBoardLayer.getChildAt(i);
            if (child instanceof BoardView){
                BoardView boardView = (BoardView) child;
                boardView.clearScreen();
            }
        }
    }

}
