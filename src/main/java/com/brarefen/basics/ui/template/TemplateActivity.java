/*
 * Shows one template passed in the "template" extra, lets the user mark it as a favourite, and
 * starts a drawing board from it, with the template list fragment shown below. initView reloads
 * the passed model from the database by id, so the favourite icon reflects the stored flag. Each
 * favourite tap writes the flag back before the icon is redrawn. Importing first waits for the
 * event hook's callback and then checks the storage permission. When the permission is missing it
 * only asks for it, so the board opens on a later import tap.
 */
package com.brarefen.basics.ui.template;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.brarefen.basecore.VTBEventMgr;
import com.brarefen.basics.R;
import com.brarefen.basics.databinding.ActivityTemplateBinding;
import com.brarefen.basics.greendao.DbController;
import com.brarefen.basics.ui.board.BoardActivity;
import com.brarefen.board.model.TemplateModel;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.utils.ToastUtils;

import java.util.List;

public class TemplateActivity extends BaseActivity<ActivityTemplateBinding, BasePresenter> {
    private static final String TAG = TemplateActivity.class.getName();
    TemplateModel templateModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_template);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void initView() {
        templateModel = (TemplateModel) getIntent().getSerializableExtra("template");
        if (templateModel != null) {
            // The extra is a deserialized copy, so reloading by id gives the stored favourite
            // flag; the same object is later handed to updateTemplate.
            templateModel = DbController.getInstance(this).queryTemplate(templateModel.getId());
            binding.ivTemplate.setImageResource(templateModel.getTemplateResId());
            binding.tvName.setText(templateModel.getTemplateName());
            setCollectStatus();
        }

        // The list fragment is added whether or not a template was passed, so the screen still
        // shows the list without one.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_container, TemplateListFragment.newInstance());
        fragmentTransaction.commit();

        VTBEventMgr.getInstance().statEventExpress(this, binding.container5);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        //当前页面已有数据时，用新的 intent 重新打开页面
        if (getIntent().getExtras()!=null){
            // The template is only read in initView, so a new intent cannot refresh this screen in
            // place. Starting the new intent and finishing this instance makes the new extras take
            // effect.
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        binding.includeTitleBar.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.iv_collect:
                if (templateModel != null) {
                    // Toggle, persist, then redraw: the icon is drawn from the same model that was
                    // just written, so it matches the database.
                    templateModel.setCollect(!templateModel.isCollect());
                    DbController.getInstance(TemplateActivity.this).updateTemplate(templateModel);
                    setCollectStatus();
                }
                break;
            case R.id.import_template:
                if (templateModel != null) {
                    // newPaint runs only when the event manager calls eventFinish, not directly on
                    // the tap.
                    VTBEventMgr.getInstance().statEventCommon(this, new VTBEventMgr.EventCallback() {
                        @Override
                        public void eventFinish() {
                            newPaint(templateModel);
                        }
                    });
                } else {
                    ToastUtils.showShort("模板导入失败");
                }
                break;
            case R.id.tv_template_more:
                skipAct(TemplateListActivity.class);
                break;
        }
    }

    private void setCollectStatus() {
        // A favourite template shows the filled icon (icon_template_colleted); any other shows
        // icon_template_collet.
        binding.ivCollect.setImageResource(templateModel.isCollect() ? R.mipmap.icon_template_colleted : R.mipmap.icon_template_collet);
    }


    public void newPaint(TemplateModel model) {
        // If access is missing, only a request is made. onGranted below does nothing, so the board
        // is not opened in this call even if the user grants access.
        if (!XXPermissions.isGranted(mContext, Permission.MANAGE_EXTERNAL_STORAGE)) {
            checkPermissions();
            return;
        }
        BoardActivity.start(this, model);
    }

    public void checkPermissions() {
        XXPermissions.with(this).permission(Permission.MANAGE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {

            @Override
            public void onGranted(List<String> permissions, boolean all) {
            }
            @Override
            public void onDenied(List<String> permissions, boolean never) {
                OnPermissionCallback.super.onDenied(permissions, never);
                // never is true when the user has refused permanently, so the message asks for
                // manual enabling instead of reporting a single refusal.
                if (never) {
                    showToast(getString(R.string.qingshoudongdakaiquanxian));
                } else {
                    showToast(getString(R.string.jujuequanxianhuoqu));
                }
            }
        });
    }
}
