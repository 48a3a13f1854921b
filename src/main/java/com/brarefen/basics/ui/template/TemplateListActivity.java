/*
 * Hosts TemplateListFragment under a title bar whose back button closes the screen; the activity
 * keeps no state of its own.
 */
package com.brarefen.basics.ui.template;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.brarefen.basics.R;
import com.brarefen.basics.databinding.ActivityTemplateListBinding;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;

public class TemplateListActivity extends BaseActivity<ActivityTemplateListBinding, BasePresenter> {

    private static final String TAG = TemplateListActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_template_list);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void initView() {
        // The fragment fills fl_container. replace swaps out any fragment already there instead of
        // stacking a second one.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_container, TemplateListFragment.newInstance());
        fragmentTransaction.commit();
    }

    @Override
    public void bindEvent() {
        // Listeners are set on both the root binding and the included title bar, because the back
        // arrow sits in the included layout.
        binding.setOnClickListener(this::onClickCallback);
        binding.includeTitleBar.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            // Only the back arrow is handled; other ids fall through and do nothing.
            case R.id.iv_left_back:
                finish();
                break;
        }
    }
}
