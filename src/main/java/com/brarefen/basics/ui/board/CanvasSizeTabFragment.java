/*
 * Sets up a new canvas size in one of two tabs: a list of preset sizes, or typed width, height and
 * PPI fields with a scaled preview of the aspect ratio. The list's visibility is the tab state,
 * and getCanvasSize() reads it to choose between the adapter's selection and the typed values.
 * Text watchers clamp the fields and redraw the preview. A one-shot layout listener records how
 * much room the preview has, and until it fires the preview box is not resized. Starting a
 * painting goes through the same storage-permission gate as the photo tab.
 */
package com.brarefen.basics.ui.board;

import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.brarefen.basics.R;
import com.brarefen.basics.adapter.CanvasSizeAdapter;
import com.brarefen.basics.databinding.FragmentCanvasSizeBinding;
import com.brarefen.basics.entitys.CanvasSizeModel;
import com.brarefen.basics.utils.GlideEngine;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BasePresenter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class CanvasSizeTabFragment extends BaseFragment<FragmentCanvasSizeBinding, BasePresenter> {

	public static CanvasSizeTabFragment newInstance(){
		return new CanvasSizeTabFragment();
	}

	CanvasSizeAdapter canvasSizeAdapter;

	@Override
	public void initView() {
		binding.rv.setLayoutManager(new LinearLayoutManager(requireContext()));
		binding.rv.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);
			}
		});
		// Presets come from CanvasSizeModel.getSizeList(). The adapter keeps the selected entry,
		// which getCanvasSize() later reads.
		canvasSizeAdapter = new CanvasSizeAdapter(requireContext(), CanvasSizeModel.getSizeList(), R.layout.item_canvas_szie);
		binding.rv.setAdapter(canvasSizeAdapter);
		// Opens on the preset tab, so getCanvasSize() reads the list unless the user switches
		// tabs.
		checkTab1();
	}

	@Override
	public void bindEvent() {
		binding.setOnClickListener(this::onClickCallback);
		binding.etWidth.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Values above 6000 are replaced with "6000", which fires this watcher again with
				// the clamped text. The cursor is moved to the end so typing continues after the
				// new value. The preview is then redrawn, once from the nested call and once here.
				if(!TextUtils.isEmpty(s) && Integer.parseInt(s.toString())>6000){
					binding.etWidth.setText("6000");
					binding.etWidth.setSelection(binding.etWidth.getText().length());
				}
				setCanvasPreview();
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		binding.etHeight.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(!TextUtils.isEmpty(s) && Integer.parseInt(s.toString())>6000){
					binding.etHeight.setText("6000");
					binding.etHeight.setSelection(binding.etHeight.getText().length());
				}
				setCanvasPreview();
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		binding.etPpi.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// PPI is capped at 600 but has no effect on the preview.
				if(!TextUtils.isEmpty(s) && Integer.parseInt(s.toString())>600){
					binding.etPpi.setText("600");
					binding.etPpi.setSelection(binding.etPpi.getText().length());
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// Runs after the first layout pass, when the preview frame has a measured size. It leaves
		// a 12dp inset and then removes itself, so later layout changes do not update these
		// limits.
		binding.flCanvasPreview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				previewMaxWidth = binding.flCanvasPreview.getMeasuredWidth() - SizeUtils.dp2px(12);
				previewMaxHeight = binding.flCanvasPreview.getMeasuredHeight() - SizeUtils.dp2px(12);
				binding.flCanvasPreview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});
	}

	@Override
	public void onClickCallback(View view) {
		switch (view.getId()) {
			case R.id.tv_tab1:
				checkTab1();
				break;
			case R.id.tv_tab2:
				checkTab2();
				break;
		}
	}

	/**
	 * INVISIBLE rather than GONE keeps the layout stable between tabs, and getCanvasSize() tests
	 * exactly for VISIBLE.
	 */
	private void checkTab1() {
		binding.tvTab1.setBackgroundResource(R.drawable.shape_canvas_size_tab_bg);
		binding.tvTab2.setBackground(null);
		binding.rv.setVisibility(View.VISIBLE);
		binding.llCanvasSize.setVisibility(View.INVISIBLE);
	}

	private void checkTab2() {
		binding.tvTab1.setBackground(null);
		binding.tvTab2.setBackgroundResource(R.drawable.shape_canvas_size_tab_bg);
		binding.rv.setVisibility(View.INVISIBLE);
		binding.llCanvasSize.setVisibility(View.VISIBLE);
	}

	/**
	 * Stays 0 until the layout listener fires, and setCanvasPreview() returns early while either
	 * is 0.
	 */
	int previewMaxWidth = 0;
	int previewMaxHeight = 0;

	/**
	 * The label is updated once both fields are filled, but the box is resized only for sizes of
	 * at least 100 by 100. The longer side is first scaled to fill its limit, then either side
	 * still over its limit is shrunk again. For example, with limits 300x100, a 2000x1000 canvas
	 * becomes 300x150 in the first step, then 200x100 because 150 is over 100.
	 */
	private void setCanvasPreview(){
		String strWidth = binding.etWidth.getText().toString().trim();
		String strHeight = binding.etHeight.getText().toString().trim();
		if( TextUtils.isEmpty(strWidth) || TextUtils.isEmpty(strHeight)){
			return;
		}
		binding.tvCanvasPreview.setText(MessageFormat.format("{0} x {1} px", strWidth, strHeight));
		int width = Integer.parseInt(strWidth);
		int height = Integer.parseInt(strHeight);
		if( width<100 ||  height<100){
			return;
		}
		if(previewMaxWidth==0 || previewMaxHeight==0){
			return;
		}
		ViewGroup.LayoutParams layoutParams = binding.vCanvasPreview.getLayoutParams();
		// The typed pixel sizes are used only as a ratio source, since one of the scaling branches
		// below always overwrites them.
		layoutParams.width = width;
		layoutParams.height = height;
		if(layoutParams.height>layoutParams.width){
			float rate = (previewMaxHeight * 1.0f) / layoutParams.height;
			layoutParams.height = previewMaxHeight;
			layoutParams.width = (int) (layoutParams.width * rate);
		} else {
			float rate = (previewMaxWidth * 1.0f) / layoutParams.width;
			layoutParams.width = previewMaxWidth;
			layoutParams.height = (int) (layoutParams.height * rate);
		}
		if(layoutParams.width > previewMaxWidth){
			float rate = (previewMaxWidth * 1.0f) / layoutParams.width;
			layoutParams.width = previewMaxWidth;
			layoutParams.height = (int) (layoutParams.height * rate);
		}
		if(layoutParams.height > previewMaxHeight){
			float rate = (previewMaxHeight * 1.0f) / layoutParams.height;
			layoutParams.height = previewMaxHeight;
			layoutParams.width = (int) (layoutParams.width * rate);
		}
		binding.vCanvasPreview.setLayoutParams(layoutParams);
	}

	/**
	 * Returns {width, height}. A preset is read while the list is showing, otherwise the typed
	 * fields are parsed.
	 */
	public int[] getCanvasSize(){
		if(binding.rv.getVisibility()==View.VISIBLE){
			CanvasSizeModel selectedData = canvasSizeAdapter.getSelectedData();
			return new int[]{selectedData.getWidth(), selectedData.getHeight()};
		} else {
			String strWidth = binding.etWidth.getText().toString().trim();
			String strHeight = binding.etHeight.getText().toString().trim();
			return new int[]{Integer.parseInt(strWidth), Integer.parseInt(strHeight)};
		}
	}

	/**
	 * Forwards the fragment arguments plus the chosen width and height, then finishes the host
	 * activity. If the permission is missing, it only requests it and nothing starts.
	 */
	public void newPaint(CanvasSizeModel model){
		if(!XXPermissions.isGranted(mContext, Permission.MANAGE_EXTERNAL_STORAGE)){
			checkPermissions();
			return;
		}
		Intent intent = new Intent(mContext, BoardActivity.class);
		intent.putExtras(getArguments());
		intent.putExtra("extra_width", model.getWidth());
		intent.putExtra("extra_height", model.getHeight());
		startActivity(intent);
		getActivity().finish();
	}

	private void selectPicture(){
		if(!XXPermissions.isGranted(mContext, Permission.MANAGE_EXTERNAL_STORAGE)){
			checkPermissions();
			return;
		}
		EasyPhotos.createAlbum(this, false, false, GlideEngine.getInstance())
				.setFileProviderAuthority(requireContext().getPackageName() + ".fileprovider")
				.setCount(1)
				.setPuzzleMenu(false)
				.setCleanMenu(false).start(new SelectCallback() {
					@Override
					public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
						String path = resultPhotos.get(0).path;
						Intent intent = new Intent(mContext, BoardActivity.class);
						intent.putExtras(getArguments());
						intent.putExtra("extra_image_path", path);
						startActivity(intent);
					}

					@Override
					public void onCancel() {
					}
				});
	}

	/**
	 * Granting does nothing by itself, so the user must tap again. A denial shows one of two
	 * messages depending on whether it is permanent.
	 */
	public void checkPermissions(){
		XXPermissions.with(this)
				.permission(Permission.MANAGE_EXTERNAL_STORAGE)
				.request(new OnPermissionCallback() {
					@Override
					public void onGranted(@NonNull List<String> permissions, boolean allGranted) {

					}

					@Override
					public void onDenied(@NonNull List<String> permissions, boolean never) {
						OnPermissionCallback.super.onDenied(permissions, never);
						if(never){
							showToast(getString(R.string.qingshoudongdakaiquanxian));
						} else {
							showToast(getString(R.string.jujuequanxianhuoqu));
						}
					}
				});
	}

	@Override
	public int onSetLayoutId() {
		return R.layout.fragment_canvas_size;
	}
}
