/*
 * Hosts a drawing fragment full screen and saves each finished picture as a database record before
 * closing. Every extra the activity was started with, such as the template, size or image path, is
 * forwarded unchanged to the fragment. Saving goes fragment callback, then stat event, then
 * database insert, then finish, so a record is written only after the event manager reports
 * completion.
 */
package com.brarefen.basics.ui.board;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.TimeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.brarefen.basecore.VTBEventMgr;
import com.brarefen.basics.R;
import com.brarefen.basics.databinding.ActivityBoardBinding;
import com.brarefen.basics.entitys.PaintInfo;
import com.brarefen.basics.greendao.DbController;
import com.brarefen.board.BoardFragment;
import com.brarefen.board.model.TemplateModel;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;

import java.util.Date;

public class BoardActivity extends BaseActivity<ActivityBoardBinding, BasePresenter> {

	/**
	 * The template goes under the "template" key, which the fragment reads from the forwarded
	 * extras.
	 */
	public static void start(Context context, TemplateModel templateModel){
		Intent intent = new Intent(context, BoardActivity.class);
		intent.putExtra("template", templateModel);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setDataBindingLayout(R.layout.activity_board);
		// Dark status-bar font is switched off, so the icons draw light over the board.
		ImmersionBar.with(this).statusBarDarkFont(false).init();
	}

	@Override
	public void initView() {
		FragmentManager fm = getSupportFragmentManager();
		final FragmentTransaction beginTransaction = fm.beginTransaction();
		DrawboardFragment createBoardFragment = DrawboardFragment.newInstance(getIntent().getExtras());
		beginTransaction.replace(R.id.fl_container, createBoardFragment);
		// The listener below is set right after this call on the same fragment instance, so it is
		// in place before any save can happen.
		beginTransaction.commitAllowingStateLoss();
		createBoardFragment.setListener(new BoardFragment.OnSaveImageListener() {

			@Override
			public void onSaveImage(final String path, final String photoName) {
				// The save is deferred until eventFinish(), so nothing is stored or closed if the
				// callback never fires.
				VTBEventMgr.getInstance().statEventCommon(BoardActivity.this, new VTBEventMgr.EventCallback() {
					@Override
					public void eventFinish() {
						saveImage(path, photoName);
					}
				});
			}
		});
	}

	@Override
	public void bindEvent() {

	}

	@Override
	public void onClickCallback(View view) {

	}

	@Override
	public void onBackPressed() {
		// Back navigation is disabled on this screen.
	}

	/**
	 * Without "extra_folder_id" the default is -1, so the folder is left unset and the picture is
	 * not tied to any folder.
	 */
	private void saveImage(String path, String name){
		long folderId = getIntent().getLongExtra("extra_folder_id", -1L);
		PaintInfo info = new PaintInfo();
		info.setPath(path);
		info.setName(name);
		if(folderId!=-1L){
			info.setFolderId(folderId);
		}
		// The timestamp has minute precision, for example "2024-03-05 14:07", so two saves in the
		// same minute share a date string.
		info.setDate(TimeUtils.date2String(new Date(), TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm")));
		DbController.getInstance(mContext).insertPaintInfo(info);
		// The screen closes as soon as the insert call returns.
		finish();
	}
}
