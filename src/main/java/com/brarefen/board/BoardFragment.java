/*
 * Runs a drawing board made of stacked BoardView layers inside fl_board_layer: LayerPresenter
 * manages the layers, and the tool popups send their settings both to the presenter and to each
 * BoardView. Every stroke any layer reports goes to history and empties redoList. Undo and redo
 * move one stroke between the two lists and redraw the layers from history. Saving writes a PNG of
 * the layer frame to the cache, sends its path to SaveActivity, and on a positive result
 * re-encodes that file into the pictures folder and reports it to OnSaveImageListener.
 */
package com.brarefen.board;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.brarefen.basics.utils.GlideEngine;
import com.brarefen.board.databinding.FragmentBoardBinding;
import com.brarefen.board.listener.OnPaintChangeListener;
import com.brarefen.board.model.PaintModel;
import com.brarefen.board.model.TemplateModel;
import com.brarefen.board.presenter.LayerPresenter;
import com.brarefen.board.utils.BitmapUtils;
import com.brarefen.board.widget.BoardView;
import com.brarefen.board.widget.PaintPreviewView;
import com.brarefen.board.widget.dialog.ClearConfirmDialog;
import com.brarefen.board.widget.dialog.EraserPopup;
import com.brarefen.board.widget.dialog.HighlighterPopup;
import com.brarefen.board.widget.dialog.PaintPopup2;
import com.brarefen.board.widget.dialog.PaintShapePopup;
import com.brarefen.board.widget.dialog.PaintToolsPopup;
import com.brarefen.board.widget.dialog.TextToolsPopup;
import com.brarefen.board.widget.shape.ShapeResource;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BasePresenter;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The drawing board: the layer frame (fl_board_layer) and its tools. Keeps every finished stroke
 * for undo and redo, and saves the picture through SaveActivity.
 * Arguments: "template" (TemplateModel), "extra_image_path" (a picture as the bottom layer),
 * "extra_width" / "extra_height" (the canvas keeps that aspect).
 */
public class BoardFragment extends BaseFragment<FragmentBoardBinding, BasePresenter> {
    /**
     * Request code for SaveActivity; onActivityResult ignores any other code.
     */
    private static final int REQUEST_SAVE = 1001;
    /**
     * Starting transparence passed to the highlighter popup each time it opens; the highlighter's
     * chosen alpha is not stored.
     */
    private static final int HIGHLIGHTER_TRANSPARENCE = 40;

    private LayerPresenter layerPresenter;
    private OnSaveImageListener listener;
    private final ArrayList<ShapeResource> history = new ArrayList<>();
    private final ArrayList<ShapeResource> redoList = new ArrayList<>();
    /**
     * Null until a brush is chosen; usePaint then passes null, meaning a plain stroke.
     */
    private PaintModel paintModel;
    /**
     * The brush settings are kept apart from the highlighter's, so choosing a shape or the brush
     * again restores the brush width, alpha and colour.
     */
    private int paintGroupId, paintSize = 10, transparence = 100, paintColor = Color.BLACK, shapeType = BoardView.TYPE_CURVE;
    private int eraserWidth = 40, highlighterType = 1, highlighterWidth = 30;
    // What the layers draw with now (brush or highlighter); a new layer takes it too.
    private int curWidth = paintSize, curTransparence = transparence, curColor = paintColor;

    private final BoardView.OnShapeDrawnListener shapeListener = r -> {
        history.add(r);
        // A new stroke after an undo empties the redo list, so redo never replays strokes onto a
        // picture that has since changed.
        redoList.clear();
    };

    public void setListener(OnSaveImageListener listener) {
        this.listener = listener;
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_board;
    }

    @Override
    public void initView() {
        layerPresenter = new LayerPresenter(mContext, binding);
        // Missing arguments become an empty Bundle, so the lookups below return null or 0 instead
        // of failing.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        TemplateModel template = (TemplateModel) args.getSerializable("template");
        if (template != null) {
            // A template and an image path can both be given; the template is added first.
            layerPresenter.addTemplateBitmap(template.getTemplateResId());
        }
        String imagePath = args.getString("extra_image_path");
        if (!TextUtils.isEmpty(imagePath)) {
            layerPresenter.addTemplateBitmap(imagePath);
        }
        // The background colour is read after the template layers are added, and it becomes part
        // of the picture that save() captures.
        binding.flBoardLayer.setBackgroundColor(layerPresenter.boardBgLayerColor);
        layerPresenter.initLayerTag();
        layerPresenter.initSelectedLayerIndex();
        binding.boardView.setOnShapeDrawnListener(shapeListener);
        // LayerPresenter adds layers without a listener: each new one is hooked here.
        binding.flBoardLayer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof BoardView) {
                    BoardView board = (BoardView) child;
                    // Each layer gets a tag unique to its instance; move() matches strokes'
                    // layerTag values against these child tags.
                    board.setTag(board.toString());
                    board.setOnShapeDrawnListener(shapeListener);
                    // A layer added later starts with the current eraser width and the cur* paint
                    // values, so it draws like the existing layers.
                    board.setEraserWidth(eraserWidth);
                    board.setPaintWidth(curWidth);
                    board.setPaintAlpha(curTransparence);
                    board.changeColor(curColor);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        int width = args.getInt("extra_width"), height = args.getInt("extra_height");
        // Missing extras read as 0, so without both sizes the layer frame keeps its size from the
        // layout.
        if (width > 0 && height > 0) {
            // The canvas takes the largest size of that aspect that fits the free space.
            binding.flBoardContainer.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
                // For example, in a 1080×1600 container a 1000×2000 canvas gets scale min(1.08,
                // 0.8) = 0.8, which gives 800×1600.
                float scale = Math.min(v.getWidth() / (float) width, v.getHeight() / (float) height);
                ViewGroup.LayoutParams lp = binding.flBoardLayer.getLayoutParams();
                int w = Math.round(width * scale), h = Math.round(height * scale);
                // Size 0 means the container is not measured yet. The equality check stops a loop:
                // setting the params triggers another layout, which calls this listener again, but
                // then the sizes already match.
                if (w > 0 && h > 0 && (lp.width != w || lp.height != h)) {
                    lp.width = w;
                    lp.height = h;
                    // The change is posted so the params are set after the current layout pass,
                    // not during it.
                    v.post(() -> binding.flBoardLayer.setLayoutParams(lp));
                }
            });
        }
        binding.colorSelector.setCallback(color -> {
            // The colour is kept both for the brush (paintColor) and for what the layers draw with
            // now (curColor), then the selector closes.
            paintColor = color;
            curColor = color;
            layerPresenter.changeColor(color);
            binding.colorSelector.setVisibility(View.GONE);
        });
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        Activity activity = requireActivity();
        switch (v.getId()) {
            case R.id.tv_brush:
                new PaintPopup2(activity, paintModel, paintGroupId, paintSize, transparence, (paint, size, alpha, group) -> {
                    paintModel = paint;
                    paintSize = size;
                    transparence = alpha;
                    paintGroupId = group;
                    // The new brush settings are applied with the current shape type and brush
                    // colour.
                    usePaint(shapeType, paint, size, alpha, paintColor);
                }).show(v, paintModel, paintGroupId, paintSize, transparence);
                break;
            case R.id.tv_color:
                binding.colorSelector.setVisibility(binding.colorSelector.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_eraser:
                new EraserPopup(activity, eraserWidth, new OnPaintChangeListener() {
                    @Override
                    public void onPaintSizeChanged(int size) {
                        eraserWidth = size;
                        layerPresenter.setEraserWidth(size);
                        // Changing the eraser size also switches every layer to erasing; the
                        // popup's transparence callback is ignored.
                        layerPresenter.setDrawType(BoardView.TYPE_ERASER);
                        layerPresenter.initShape();
                    }

                    @Override
                    public void onPaintTransparenceChanged(int value) {
                    }
                }).show(v);
                break;
            case R.id.tv_highlighter:
                new HighlighterPopup(activity, highlighterWidth, HIGHLIGHTER_TRANSPARENCE, (type, width, alpha) -> {
                    highlighterType = type;
                    highlighterWidth = width;
                    // The highlighter always draws curves with no brush model, in the colour of
                    // its type; the brush settings stay untouched.
                    usePaint(BoardView.TYPE_CURVE, null, width, alpha, PaintPreviewView.highlighterColor(type));
                }).show(v, highlighterType);
                break;
            case R.id.tv_shape:
                new PaintShapePopup(activity).show(v, shapeType, type -> {
                    shapeType = type;
                    // Choosing a shape reapplies the stored brush settings, so it leaves
                    // highlighter mode.
                    usePaint(type, paintModel, paintSize, transparence, paintColor);
                });
                break;
            case R.id.tv_tools:
                new PaintToolsPopup(activity, new PaintToolsPopup.PaintToolsClickListener() {
                    @Override
                    public void onAddText() {
                        new TextToolsPopup(activity, (text, color) -> layerPresenter.addTextSticker(text, color)).show();
                    }

                    @Override
                    public void onAddImage() {
                        pickImage();
                    }
                }).show(v);
                break;
            case R.id.iv_layer_1:
                layerPresenter.showLayerDialog();
                break;
            case R.id.tv_undo:
                move(history, redoList);
                break;
            case R.id.tv_redo:
                move(redoList, history);
                break;
            case R.id.tv_clear:
                new ClearConfirmDialog(activity, () -> {
                    layerPresenter.clearAllLayer();
                    // Both lists are emptied along with the layers, so undo has nothing left to
                    // replay.
                    history.clear();
                    redoList.clear();
                }).show();
                break;
            case R.id.tv_save:
                save();
                break;
        }
    }

    /** Draws with this type, brush (null: plain), width, transparence (0..100) and colour on every layer. */
    private void usePaint(int type, PaintModel model, int width, int alpha, int color) {
        // The cur* values are set first so that layers added later pick them up through the
        // hierarchy listener.
        curWidth = width;
        curTransparence = alpha;
        curColor = color;
        for (int i = 0; i < binding.flBoardLayer.getChildCount(); i++) {
            View child = binding.flBoardLayer.getChildAt(i);
            if (child instanceof BoardView) {
                ((BoardView) child).setPaintWidth(width);
                ((BoardView) child).setPaintAlpha(alpha);
            }
        }
        layerPresenter.setPaintModel(model);
        layerPresenter.changeColor(color);
        layerPresenter.setDrawType(type);
        layerPresenter.initShape();
    }

    /** Undo (history to redo list) or redo: moves the last stroke and redraws the layers. */
    private void move(ArrayList<ShapeResource> from, ArrayList<ShapeResource> to) {
        if (from.isEmpty()) {
            return;
        }
        // For example, with history [a, b, c], undo leaves history [a, b] and redo [c], and the
        // layers are redrawn from [a, b]; redo moves c back.
        to.add(from.remove(from.size() - 1));
        // A sticker put below a layer moves it up: each stroke finds its layer again by tag.
        for (ShapeResource r : history) {
            for (int i = 0; r.layerTag != null && i < binding.flBoardLayer.getChildCount(); i++) {
                if (r.layerTag.equals(binding.flBoardLayer.getChildAt(i).getTag())) {
                    r.layerIndex = i;
                }
            }
        }
        layerPresenter.draw(history);
    }

    private void pickImage() {
        EasyPhotos.createAlbum(this, false, false, GlideEngine.getInstance())
                .setFileProviderAuthority(mContext.getPackageName() + ".fileprovider")
                .setCount(1)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // setCount(1) limits the result to one photo, which is taken from index 0.
                        String path = photos.get(0).path;
                        int[] size = BitmapUtils.getImageWidthHeight(path);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // For example, a 4000×3000 photo gives 4000/1024 = 3; the decoder rounds
                        // this down to the power of two 2 and decodes it at 2000×1500. Photos
                        // under 2048 pixels on their longer side load at full size.
                        options.inSampleSize = Math.max(1, Math.max(size[0], size[1]) / 1024);
                        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                        // A file that cannot be decoded is skipped without a message.
                        if (bitmap != null) {
                            layerPresenter.addImageSticker(bitmap);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private File boardFile() {
        // A fixed cache name: each save overwrites it, and onActivityResult reads it back, so it
        // must still hold the saved picture when SaveActivity returns.
        return new File(mContext.getCacheDir(), "board_save.png");
    }

    /** Draws the layers (and the background colour when shown) to a PNG and opens SaveActivity. */
    private void save() {
        // The snapshot is taken of fl_board_layer, so it has that view's size and shows what is
        // visible in it.
        if (!write(BitmapUtils.view2Bitmap(binding.flBoardLayer), Bitmap.CompressFormat.PNG, boardFile())) {
            showToast("保存失败");
            return;
        }
        startActivityForResult(new Intent(mContext, SaveActivity.class).putExtra("path", boardFile().getAbsolutePath()), REQUEST_SAVE);
    }

    /** SaveActivity's answer: the picture goes to Pictures in the chosen format (2 JPEG, else PNG). */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SAVE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String name = data.getStringExtra("photoName");
        // A missing formatType defaults to 1 and gives PNG; only 2 gives JPEG.
        boolean jpeg = data.getIntExtra("formatType", 1) == 2;
        // getExternalFilesDir returns null when external storage is unavailable, and the app's
        // internal files folder is used instead.
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The timestamp suffix keeps saves under the same name from overwriting each other.
        File file = new File(dir != null ? dir : mContext.getFilesDir(), name + "_" + System.currentTimeMillis() + (jpeg ? ".jpg" : ".png"));
        // The cached PNG is decoded again so it can be re-encoded in the chosen format at quality
        // 100.
        Bitmap bitmap = BitmapFactory.decodeFile(boardFile().getAbsolutePath());
        if (bitmap == null || !write(bitmap, jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, file)) {
            showToast("保存失败");
            return;
        }
        // The file is kept even when no listener is set; the host learns of it only through
        // setListener.
        if (listener != null) {
            listener.onSaveImage(file.getAbsolutePath(), name);
        }
    }

    private static boolean write(Bitmap bitmap, Bitmap.CompressFormat format, File file) {
        // try-with-resources closes the stream on every path; an IOException, such as a file that
        // cannot be opened, returns false.
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Implemented by the host and given through setListener; it receives the absolute path of the
     * saved file and the name returned by SaveActivity.
     */
    public interface OnSaveImageListener {
        void onSaveImage(String path, String photoName);
    }
}
