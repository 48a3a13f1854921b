/*
 * Shows a brush picker popup centred horizontally just above a target view, with two seek bars for
 * size and transparency and an expandable list of brush groups. While the popup is open, the
 * choices are only held in fields. They are reported together when it is dismissed, through
 * onDismiss to OnPaintChangeListener. The popup, binding and list are built once on the first show
 * and kept, so later shows reopen the same state. The initial brush passed to the constructor
 * decides which group is expanded and preselected.
 */
package com.brarefen.board.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.brarefen.board.R;
import com.brarefen.board.adapter.PaintAdapter;
import com.brarefen.board.adapter.PaintGroupAdapter;
import com.brarefen.board.databinding.LayoutBoardPaintBinding;
import com.brarefen.board.listener.OnPaintChangeListener;
import com.brarefen.board.model.PaintModel;
import com.brarefen.board.widget.PaintSeekBarView;
import com.brarefen.board.widget.SimplePaddingDecoration;
import com.brarefen.board.widget.expandable.bean.RecyclerViewData;

import java.util.ArrayList;
import java.util.List;

public class PaintPopup implements PopupWindow.OnDismissListener{

    private static final String TAG = "PencilDialog";

    private final Context context;

    private PaintAdapter adapter;

    private LayoutBoardPaintBinding binding;

    private PopupWindow popupWindow;

    private PaintModel paintModel;

    /**
     * Brush size driven by psv1 and also passed to the preview.
     */
    private int size;

    /**
     * Transparency driven by psv2, reported when the popup is dismissed.
     */
    private int transparence = 100;

    private OnPaintChangeListener onPaintChangeListener;

    public PaintPopup(Context context, PaintModel paintModel, int paintSize, int transparence, OnPaintChangeListener listener) {
        this.paintModel = paintModel;
        this.context = context;
        this.size = paintSize;
        this.transparence = transparence;
        onPaintChangeListener = listener;
    }

    public void show(View targetView) {
        // Only on the first call: builds the window, hooks the dismiss callback and fills the
        // views. Settings made since then survive reshowing.
        if(popupWindow == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_board_paint, null, false);
            popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            binding.setOnClickListener(this::onItemViewClick);
            popupWindow.setOnDismissListener(this);
            init();
        }

        if(targetView == null) {
            targetView = ((Activity) context).getWindow().getDecorView();
        }

        int[] locationOfTarget = new int[2];
        targetView.getLocationOnScreen(locationOfTarget);

        // x centres the popup: a screen width of 1080 and a popup width of 600 give (1080-600)/2 =
        // 240. y subtracts the popup's measured height from the target's top, so the popup's
        // bottom edge sits on the target's top edge.
        popupWindow.showAtLocation(targetView, Gravity.NO_GRAVITY, (ScreenUtils.getScreenWidth() - getMeasuredWidth()) / 2, locationOfTarget[1] - getMeasureHeight());
    }

    private void init() {
        binding.include.tvTitle.setText("画笔");
        binding.include.tvDesc.setText("传统画笔");
        // The seek bars and preview start from the constructor values. The listeners below then
        // keep the fields in sync as the user drags.
        binding.include.psv1.setProgress(size);
        binding.include.psv2.setProgress(transparence);
        binding.include.paintPreview.setPaintSize(size);
        initPaintGroup();
        binding.include.psv1.setListener(new PaintSeekBarView.OnChangeListener() {
            @Override
            public void onProgressChanged(int p) {
                size = p;
                binding.include.paintPreview.setPaintSize(size);
            }
        });

        binding.include.psv2.setListener(new PaintSeekBarView.OnChangeListener() {
            @Override
            public void onProgressChanged(int p) {
                // The value is only stored; the preview is not redrawn when transparency changes.
                transparence = p;
            }
        });
    }

    private void initPaintGroup() {
        binding.rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        binding.rv.addItemDecoration(new SimplePaddingDecoration(context));
        // Each group wraps one inner list holding all its brushes, which is why only index 0 of
        // the child data is searched below.
        List<RecyclerViewData> data = new ArrayList<>();
        List<List<PaintModel>> paintList1 = new ArrayList<>();
        List<List<PaintModel>> paintList2 = new ArrayList<>();
        List<List<PaintModel>> paintList3 = new ArrayList<>();
        List<List<PaintModel>> paintList4 = new ArrayList<>();
        List<List<PaintModel>> paintList5 = new ArrayList<>();
        paintList1.add(PaintModel.getPaintList1());
        paintList2.add(PaintModel.getPaintList2());
        paintList3.add(PaintModel.getPaintList3());
        paintList4.add(PaintModel.getPaintList4());
        paintList5.add(PaintModel.getPaintList5());
        // Display order differs from the getter numbering, since the fifth list is shown second.
        data.add(new RecyclerViewData("常规画笔", paintList1,  false));
        data.add(new RecyclerViewData("材质元素", paintList5,  false));
        data.add(new RecyclerViewData("艺术画笔", paintList2,  false));
        data.add(new RecyclerViewData("绘画画笔", paintList3,  false));
        data.add(new RecyclerViewData("勾线画笔", paintList4,  false));

        PaintModel normalModel = null;
        int selectGroupIndex = -1;

        // Every group is searched; a match in a later group overrides an earlier one
        if(paintModel != null && paintModel.getDrawableId() != 0){
            nextGroup:for (int i = 0; i < data.size(); i ++) {
                List<List<PaintModel>> paintModels = data.get(i).getGroupItem().getChildDatas();
                if(paintModels.size() > 0){
                    for (PaintModel model : paintModels.get(0)) {
                        // Brushes are matched by id. The preview uses the caller's paintModel
                        // rather than the list entry, with the matched group's title as its
                        // description.
                        if(paintModel.getId() == model.getId()) {
                            selectGroupIndex = i;
                            normalModel = model;
                            setPaintPreview(data.get(i).getGroupItem().getGroupData().toString(), this.paintModel);
                            // Leaves the inner loop after the first match within a group and moves
                            // on to the next group.
                            continue nextGroup;
                        }
                    }
                }
            }
        }

        // Fallback when nothing matched or the search was skipped: group 0 and its first brush are
        // chosen. For example, a null paintModel always ends up here.
        if(selectGroupIndex == -1) {
            selectGroupIndex = 0;
            normalModel = paintList1.get(0).get(0);
        }

        // The group is expanded before the adapter is built, so the selected group opens with its
        // brushes already visible.
        data.get(selectGroupIndex).getGroupItem().onExpand();
        PaintGroupAdapter adapter = new PaintGroupAdapter(context, data, new PaintGroupAdapter.PaintModelClickListener() {
            @Override
            public void onPaintModelClick(int groupPosition, int childPosition, PaintModel paintModel) {
                // Replaces the brush that will be reported on dismiss, and refreshes the preview
                // with the tapped group's title.
                PaintPopup.this.paintModel = paintModel;
                setPaintPreview(data.get(groupPosition).getGroupItem().getGroupData().toString(), PaintPopup.this.paintModel);
            }
        });
        adapter.selectedModel(selectGroupIndex, normalModel);
        binding.rv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void setPaintPreview(String desc, PaintModel paintModel) {
        binding.include.tvDesc.setText(desc);
        // The preview is drawn with the current value of the size field.
        binding.include.paintPreview.setPaintBrush(paintModel, size);
    }

    public int getMeasureHeight() {
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return popupWindow.getContentView().getMeasuredHeight();
    }

    public int getMeasuredWidth() {
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return popupWindow.getContentView().getMeasuredWidth();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Any click on the binding's target closes the popup, which in turn triggers the reporting in
     * onDismiss.
     */
    public void onItemViewClick(View view) {
        dismiss();
        switch (view.getId()){

        }
    }

    @Override
    public void onDismiss() {
        if(onPaintChangeListener != null) {
            onPaintChangeListener.onPaintSizeChanged(size);
            onPaintChangeListener.onPaintTransparenceChanged(transparence);
            onPaintChangeListener.onPaintChanged(paintModel, size, transparence);
        }
    }
}
