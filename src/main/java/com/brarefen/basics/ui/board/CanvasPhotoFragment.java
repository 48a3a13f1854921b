/*
 * Lets the user pick one picture from the album to use as a canvas, then previews it with its
 * pixel size. The picked path is kept in a field so the host can read it later with
 * getPhotoPath(). Both picking and starting a new painting first check the manage-external-storage
 * permission. If it is missing they request it and return, so the user has to repeat the action
 * once it is granted.
 */
package com.brarefen.basics.ui.board;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.brarefen.basics.R;
import com.brarefen.basics.databinding.FragmentCanvasPhotoBinding;
import com.brarefen.basics.entitys.CanvasSizeModel;
import com.brarefen.basics.utils.GlideEngine;
import com.brarefen.board.utils.BitmapUtils;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BasePresenter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class CanvasPhotoFragment extends BaseFragment<FragmentCanvasPhotoBinding, BasePresenter> {

	public static CanvasPhotoFragment newInstance(){
		return new CanvasPhotoFragment();
	}

	/**
	 * Stays null until a photo has been picked.
	 */
	private String photoPath;

	@Override
	public void initView() {

	}

	@Override
	public void bindEvent() {
		binding.setOnClickListener(this::onClickCallback);
	}

	@Override
	public void onClickCallback(View view) {
		if(view.getId()==R.id.fl_canvas_photo){
			selectPicture();
		}
	}

	/**
	 * Forwards this fragment's arguments plus the model's width and height to the board screen,
	 * then finishes the host activity so the chooser is gone from the back stack.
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
		// setCount(1) limits the album to a single choice, which is why onResult only reads index
		// 0. The file-provider authority is built from the app's package name.
		EasyPhotos.createAlbum(this, false, false, GlideEngine.getInstance())
				.setFileProviderAuthority(requireContext().getPackageName() + ".fileprovider")
				.setCount(1)
				.setPuzzleMenu(false)
				.setCleanMenu(false).start(new SelectCallback() {
					@Override
					public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
						String path = resultPhotos.get(0).path;
						setImagePath(path);
					}

					@Override
					public void onCancel() {
					}
				});
	}


	@Override
	public int onSetLayoutId() {
		return R.layout.fragment_canvas_photo;
	}

	/**
	 * Order matters little, but the size label is shown and the "add photo" hint hidden only after
	 * the dimensions are read. Index 0 is used as the width and index 1 as the height, for example
	 * "1080 x 1920 px".
	 */
	private void setImagePath(String path){
		this.photoPath = path;
		binding.ivCanvasPhoto.setImageURI(Uri.parse(path));
		int[] imageWidthHeight = BitmapUtils.getImageWidthHeight(path);
		binding.tvPhotoSize.setText(MessageFormat.format("{0} x {1} px", imageWidthHeight[0], imageWidthHeight[1]));
		binding.tvPhotoSize.setVisibility(View.VISIBLE);
		binding.tvAddPhoto.setVisibility(View.GONE);
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public void checkPermissions(){
		XXPermissions.with(this)
				.permission(Permission.MANAGE_EXTERNAL_STORAGE)
				.request(new OnPermissionCallback() {
					@Override
					public void onGranted(@NonNull List<String> permissions, boolean allGranted) {

					}

					@Override
					public void onDenied(@NonNull List<String> permissions, boolean never) {
						// The default handling runs first, then a toast picks one of two messages
						// depending on whether the denial is permanent.
						OnPermissionCallback.super.onDenied(permissions, never);
						if(never){
							showToast(getString(R.string.qingshoudongdakaiquanxian));
						} else {
							showToast(getString(R.string.jujuequanxianhuoqu));
						}
					}
				});
	}

}
