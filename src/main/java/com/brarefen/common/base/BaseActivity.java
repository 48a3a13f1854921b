/*
 * Abstract screen base driven by setDataBindingLayout. A subclass passes a layout id, the content
 * is set through data binding, the binding is stored, and then initView and bindEvent run in that
 * order. onCreate only records the activity as mContext. The class also offers helpers for
 * starting another activity by class and for short toasts. A single loading dialog is built on
 * first use and reused by every later show and hide call.
 */
package com.brarefen.common.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarefen.common.utils.ToastUtils;

/**
 * Base screen: content set through data binding, then initView and bindEvent.
 */
public abstract class BaseActivity<B extends ViewDataBinding, P extends BasePresenter> extends AppCompatActivity {
    /**
     * Null until setDataBindingLayout runs, so the subclass must call that method before touching
     * the binding.
     */
    protected B binding;
    protected Context mContext;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /**
     * The binding is assigned first, so initView and bindEvent both see it non-null; initView
     * always runs before bindEvent.
     */
    protected void setDataBindingLayout(int layoutId) {
        binding = DataBindingUtil.setContentView(this, layoutId);
        initView();
        bindEvent();
    }

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View v);

    public void skipAct(Class<?> c) {
        startActivity(new Intent(this, c));
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    public void showLoadingDialog() {
        // The dialog is built only on the first call; later calls show the same instance again.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            // Not cancelable, so the back key cannot close it; only hideLoadingDialog does.
            loadingDialog.setCancelable(false);
            // A transparent window background, so only the ProgressBar is drawn over the screen.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        // If no dialog was ever shown this does nothing, because the dialog is created lazily.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
