/*
 * Shows a brush picker popup at the bottom of the screen. Six tab views choose a brush group, the
 * chosen group's brushes fill a four-column grid, and two seek bars set the brush size and
 * transparency. Callers construct it once with the starting brush, group, size, transparency and
 * listener, then call show, which refreshes that state and builds the window and grid adapter only
 * on the first call. Picking a tab runs check, which swaps the grid's contents and reselects the
 * current brush if the group holds it; picking a brush runs selectPaint, which updates the
 * preview. Nothing is reported while the popup is open: onDismiss hands the final brush, size,
 * transparency and group index to the listener.
 */
package com.brarefen.board.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.brarefen.board.R;
import com.brarefen.board.adapter.PaintAdapter;
import com.brarefen.board.adapter.PaintGroupAdapter;
import com.brarefen.board.databinding.LayoutBoardPaint2Binding;
import com.brarefen.board.listener.OnPaintChange2Listener;
import com.brarefen.board.model.PaintModel;
import com.brarefen.basics.view.GridSpacesItemDecoration;
import com.brarefen.board.widget.PaintSeekBarView;
import com.brarefen.board.widget.SimplePaddingDecoration;
import com.brarefen.board.widget.expandable.bean.RecyclerViewData;
import com.brarefen.common.base.BaseRecylerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PaintPopup2 implements PopupWindow.OnDismissListener {
    private static final String TAG = "PencilDialog";
    private PopupWindow popupWindow;
    private final Context context;
    private LayoutBoardPaint2Binding binding;
    private PaintModel paintModel;
    /**
     * transparence starts at 100, but the constructor overwrites it. Both values are written back
     * by the seek bar listeners set in init, so they always hold the last slider positions.
     */
    private int size, transparence = 100;
    private OnPaintChange2Listener onPaintChangeListener;
    /**
     * Index into data of the selected group. init only applies it when it lies within data, so -1,
     * or any value past the last group, skips tab selection.
     */
    private int paintGroupId = 0;
    /**
     * Created once by initPaints and reused on every show. Its groupId field tells selectPaint
     * which group the grid currently shows.
     */
    private PaintAdapter adapter;
    /**
     * One entry per brush group, and a tab's zero-based index is also its index here. Each group
     * holds all its brushes as child list 0.
     */
    List<RecyclerViewData<String, List<PaintModel>>> data = new ArrayList<>();

    /**
     * Only stores state; no views exist until the first show.
     */
    public PaintPopup2(Context context, PaintModel paintModel, int paintGroupId, int size, int transparence, OnPaintChange2Listener onPaintChangeListener) {
        this.paintModel = paintModel;
        this.context = context;
        this.paintGroupId = paintGroupId;
        this.size = size;
        this.transparence = transparence;
        this.onPaintChangeListener = onPaintChangeListener;
    }

    /**
     * Every call replaces the stored brush, group, size and transparency with the arguments, so
     * choices from an earlier opening are only kept if the caller passes them back in. For
     * example, show with paintGroupId 2 selects the third tab and loads group 2 into the grid.
     */
    public void show(View view, PaintModel paintModel, int paintGroupId, int size, int transparence) {
        this.paintModel = paintModel;
        this.paintGroupId = paintGroupId;
        this.size = size;
        this.transparence = transparence;
        // The window spans the screen width and wraps its height. Being focusable and
        // outside-touchable with a background drawable lets a tap outside dismiss it, which then
        // runs onDismiss.
        if (popupWindow == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_board_paint2, null, false);
            popupWindow = new PopupWindow(binding.getRoot(), RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            binding.setOnClickListener(this::onItemViewClick);
            popupWindow.setOnDismissListener(this);
        }
        init();
        if (view == null) {
            view = popupWindow.getContentView();
        }
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        // The popup is placed at the bottom of the activity's decor view whatever anchor is
        // passed, and context must be an Activity or this cast throws.
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Runs on every show: it resets the title and description, pushes size and transparency into
     * the preview and the seek bars, and sets the seek bar listeners again before reapplying the
     * stored group.
     */
    private void init() {
        binding.tvTitle.setText("画笔");
        binding.tvDesc.setText("常规画笔");
        binding.paintPreview.setPaintSize(size);
        binding.psv1.setProgress(size);
        binding.psv2.setProgress(transparence);
        initPaints();
        binding.psv1.setListener(new PaintSeekBarView.OnChangeListener() {
            @Override
            public void onProgressChanged(int progress) {
                // size is also read by setPaintPreview, so brushes picked later are previewed at
                // the current slider size.
                size = progress;
                binding.paintPreview.setPaintSize(size);
            }
        });
        binding.psv2.setListener(new PaintSeekBarView.OnChangeListener() {
            @Override
            public void onProgressChanged(int progress) {
                transparence = progress;
            }
        });
        // check(int) fetches the tab by child position and indexes data with the same number, so
        // this guard keeps both in range; with the six groups from initPaints, values 0 to 5 pass.
        if (paintGroupId >= 0 && paintGroupId < data.size()) {
            check(paintGroupId);
        }
    }

    /**
     * The early return makes the groups, grid layout, item decoration and adapter a one-time
     * setup, so later shows do not add a second decoration or rebuild data.
     */
    private void initPaints() {
        if (adapter != null) {
            return;
        }
        data = new ArrayList<>();

        // Each group's child data is a list holding a single list of brushes, which is why every
        // lookup in this class uses child index 0.
        List<List<PaintModel>> groupData_normal = new ArrayList<>();
        List<List<PaintModel>> groupData_art = new ArrayList<>();
        List<List<PaintModel>> groupData_imply = new ArrayList<>();
        List<List<PaintModel>> groupData_line = new ArrayList<>();
        List<List<PaintModel>> groupData_old = new ArrayList<>();
        List<List<PaintModel>> groupData_gun = new ArrayList<>();

        groupData_normal.add(PaintModel.getPaintList1());
        groupData_art.add(PaintModel.getPaintList2());
        groupData_imply.add(PaintModel.getPaintList3());
        groupData_line.add(PaintModel.getPaintList4());
        groupData_old.add(PaintModel.getPaintList5());
        groupData_gun.add(PaintModel.getPaintList3());

        // The order of these adds fixes each group's index, and tabs, paintGroupId and
        // adapter.groupId all refer to that index. It differs from the order in which the lists
        // above were filled.
        data.add(new RecyclerViewData<>(
                "常规画笔",
                groupData_normal,
                false
        ));
        data.add(new RecyclerViewData<>(
                "旧版元素",
                groupData_old,
                false
        ));
        data.add(new RecyclerViewData<>(
                "艺术画笔",
                groupData_art,
                false
        ));
        data.add(new RecyclerViewData<>(
                "勾线画笔",
                groupData_line,
                false
        ));
        data.add(new RecyclerViewData<>(
                "绘画画笔",
                groupData_imply,
                false
        ));
        data.add(new RecyclerViewData<>(
                "喷枪画笔",
                groupData_gun,
                false
        ));
        if (adapter == null) {
            // Four columns with 4dp gaps; the grid shows group 0's brushes until check loads
            // another group.
            binding.rv.setLayoutManager(new GridLayoutManager(context, 4));
            binding.rv.addItemDecoration(new GridSpacesItemDecoration(4, SizeUtils.dp2px(4), false));
            adapter = new PaintAdapter(context, data.get(0).getChild(0), R.layout.item_paint_brush);
        }
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener<PaintModel>() {
            @Override
            public void onItemClick(View view, int position, PaintModel model) {
                // Highlights the tapped cell, then lets selectPaint store the brush and refresh
                // the preview.
                adapter.selectPosition(position);
                selectPaint(adapter.getItem(position));
            }
        });
        binding.rv.setAdapter(adapter);
        // Only a brush with a nonzero drawable id is searched for. The break leaves only the inner
        // loop, so a brush whose id appears in several groups ends with the description naming the
        // last of them.
        if (paintModel != null && paintModel.getDrawableId() != 0) {
            for (int i = 0; i < data.size(); i++) {
                List<List<PaintModel>> isDatas = data.get(i).getGroupItem().getChildDatas();
                if (isDatas.size() > 0) {
                    for (int j = 0; j < isDatas.get(0).size(); j++) {
                        // Each group keeps all its brushes in child list 0; j walks that list.
                        List<PaintModel> datas = isDatas.get(0);
                        PaintModel childItem = datas.get(j);
                        if (paintModel.getId() == childItem.getId()) {
                            setPaintPreview(data.get(i).getGroupItem().getGroupData().toString(), paintModel);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the brush, then looks for its id only in the group the grid currently shows. On a
     * match it records that group in paintGroupId and updates the description and preview;
     * otherwise the brush is stored but the preview and paintGroupId are left as they were.
     */
    private void selectPaint(PaintModel paintModel) {
        this.paintModel = paintModel;
        // adapter.groupId must be a valid index into data here; check sets it only after its
        // bounds test.
        List<List<PaintModel>> datas = data.get(adapter.groupId).getGroupItem().getChildDatas();
        if (datas.size() > 0) {
            List<PaintModel> isDatas = datas.get(0);
            for (int j = 0; j < isDatas.size(); j++) {
                PaintModel child = isDatas.get(j);
                if (this.paintModel.getId() == child.getId()) {
                    paintGroupId = adapter.groupId;
                    setPaintPreview(data.get(adapter.groupId).getGroupItem().getGroupData().toString(), this.paintModel);
                    return;
                }
            }
        }
    }

    private void initPaintGroup() {
        binding.rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.rv.addItemDecoration(new SimplePaddingDecoration(context));
        List<RecyclerViewData<String, List<PaintModel>>> data = new ArrayList<>();

        List<List<PaintModel>> groupData_normal = new ArrayList<>();
        List<List<PaintModel>> groupData_art = new ArrayList<>();
        List<List<PaintModel>> groupData_imply = new ArrayList<>();
        List<List<PaintModel>> groupData_line = new ArrayList<>();
        List<List<PaintModel>> groupData_old = new ArrayList<>();

        groupData_normal.add(PaintModel.getPaintList1());
        groupData_art.add(PaintModel.getPaintList2());
        groupData_imply.add(PaintModel.getPaintList3());
        groupData_line.add(PaintModel.getPaintList4());
        groupData_old.add(PaintModel.getPaintList5());

        data.add(new RecyclerViewData<>(
                "常规画笔",
                groupData_normal,
                false
        ));
        data.add(new RecyclerViewData<>(
                "材质元素",
                groupData_old,
                false
        ));
        data.add(new RecyclerViewData<>(
                "艺术画笔",
                groupData_art,
                false
        ));
        data.add(new RecyclerViewData<>(
                "绘画画笔",
                groupData_imply,
                false
        ));
        data.add(new RecyclerViewData<>(
                "勾线画笔",
                groupData_line,
                false
        ));
        int selectedGroup = -1;
        PaintModel paintModel = null;
        if (this.paintModel != null && this.paintModel.getDrawableId() != 0) {
            for (int i = 0; i < data.size(); i++) {
                List<List<PaintModel>> datas = data.get(i).getGroupItem().getChildDatas();
                if (datas.size() > 0) {
                    List<PaintModel> isDatas = datas.get(0);
                    for (int j = 0; j < isDatas.size(); j++) {
                        PaintModel child = isDatas.get(j);
                        if (this.paintModel.getId() == child.getId()) {
                            paintModel = child;
                            selectedGroup = i;
                            setPaintPreview(data.get(i).getGroupItem().getGroupData().toString(), this.paintModel);
                            break;
                        }
                    }
                }
            }
        }
        if (selectedGroup == -1) {
            selectedGroup = 0;
            paintModel = groupData_normal.get(0).get(0);
        }
        data.get(selectedGroup).getGroupItem().onExpand();
        PaintGroupAdapter paintGroupAdapter = new PaintGroupAdapter(context, data, new PaintGroupAdapter.PaintModelClickListener() {
            @Override
            public void onPaintModelClick(int groupPosition, int childPosition, PaintModel item) {
                PaintPopup2.this.paintModel = item;
                setPaintPreview(data.get(groupPosition).getGroupItem().getGroupData().toString(), PaintPopup2.this.paintModel);
            }
        });
        paintGroupAdapter.selectedModel(selectedGroup, paintModel);
        binding.rv.setAdapter(paintGroupAdapter);
        paintGroupAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the group title as the description and draws the brush at the current size;
     * transparence is not passed to the preview.
     */
    private void setPaintPreview(String desc, PaintModel paintModel) {
        binding.tvDesc.setText(desc);
        binding.paintPreview.setPaintBrush(paintModel, size);
    }

    /**
     * Measuring with UNSPECIFIED specs gives the content's natural size. popupWindow is null until
     * the first show, so this and getMeasuredWidth need show to have run.
     */
    public int getMeasureHeight() {
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return popupWindow.getContentView().getMeasuredHeight();
    }

    public int getMeasuredWidth() {
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return popupWindow.getContentView().getMeasuredWidth();
    }

    /**
     * Returns false before the first show, when no window exists yet.
     */
    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Fires on every dismissal, whether from an outside tap or from dismiss(), so the listener
     * receives the current values even when nothing was changed.
     */
    @Override
    public void onDismiss() {
        if (onPaintChangeListener != null) {
            onPaintChangeListener.onPaintChanged(paintModel, size, transparence, paintGroupId);
        }
    }

    /**
     * Maps the six tab ids to zero-based group indexes 0 to 5; any other id does nothing.
     */
    public void onItemViewClick(View view) {
        if (view.getId() == R.id.tv_paint_type_1) {
            check(binding.tvPaintType1, 0);
        } else if (view.getId() == R.id.tv_paint_type_2) {
            check(binding.tvPaintType2, 1);
        } else if (view.getId() == R.id.tv_paint_type_3) {
            check(binding.tvPaintType3, 2);
        } else if (view.getId() == R.id.tv_paint_type_4) {
            check(binding.tvPaintType4, 3);
        } else if (view.getId() == R.id.tv_paint_type_5) {
            check(binding.tvPaintType5, 4);
        } else if (view.getId() == R.id.tv_paint_type_6) {
            check(binding.tvPaintType6, 5);
        }
    }

    /**
     * Takes the tab from llGroup's children by position, so the tabs have to be the first children
     * of that layout in group order, and the child must be a TextView or the cast throws.
     */
    private void check(int groupId) {
        check((TextView) binding.llGroup.getChildAt(groupId), groupId);
    }

    /**
     * Clears all six tabs before highlighting the given one, so only one stays selected. If
     * groupId is past the end of data, only the highlight changes. Otherwise the grid is refilled
     * with that group's brushes and cell 0 is highlighted.
     */
    private void check(TextView tv, int groupId) {
        binding.tvPaintType1.setSelected(false);
        binding.tvPaintType2.setSelected(false);
        binding.tvPaintType3.setSelected(false);
        binding.tvPaintType4.setSelected(false);
        binding.tvPaintType5.setSelected(false);
        binding.tvPaintType6.setSelected(false);
        tv.setSelected(true);
        if (data.size() <= groupId) {
            return;
        }
        // This must come before selectPaint below, because selectPaint searches the group named by
        // adapter.groupId.
        adapter.groupId = groupId;
        List<PaintModel> models = data.get(groupId).getChild(0);
        adapter.addAllAndClear(models);
        adapter.selectPosition(0);
        paintGroupId = groupId;
        // Selects the first brush by default. The loop below moves the highlight back to the
        // previous brush if this group holds it.
        PaintModel last = this.paintModel;
        selectPaint(adapter.getItem(0));
        if (models.size() > 0) {
            for (int i = 0; i < models.size(); i++) {
                PaintModel model = models.get(i);
                // last was captured before selectPaint overwrote paintModel. For example, if the
                // previous brush sits at index 3 of models, it is stored again and cell 3 becomes
                // the highlighted one.
                if (last != null && last.getId() == model.getId()) {
                    selectPaint(model);
                    adapter.selectPosition(i);
                    break;
                }
            }
        }
    }
}
