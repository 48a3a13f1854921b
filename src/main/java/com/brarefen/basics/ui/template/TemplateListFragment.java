/*
 * Shows every stored template in a two-column grid and opens TemplateActivity for the tapped one.
 * The list is read from the database once, when the view is built, and handed to the adapter. The
 * tapped model travels as the serialized "template" extra, which TemplateActivity reads back and
 * reloads by id.
 */
package com.brarefen.basics.ui.template;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.brarefen.basics.R;
import com.brarefen.basics.databinding.FragmentTemplateListBinding;
import com.brarefen.basics.greendao.DbController;
import com.brarefen.basics.view.GridSpacesItemDecoration;
import com.brarefen.board.model.TemplateModel;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.base.BaseRecylerAdapter;

import java.util.List;

public class TemplateListFragment extends BaseFragment<FragmentTemplateListBinding, BasePresenter> {
    private TemplateAdapter adapter;

    public static TemplateListFragment newInstance() {
        TemplateListFragment fragment = new TemplateListFragment();
        // The bundle is empty; the fragment takes no arguments and always shows the full list.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {

        binding.rv.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        // Spacing uses the same span count as the grid (2), with a 15dp gap converted to pixels
        // for the current screen density.
        binding.rv.addItemDecoration(new GridSpacesItemDecoration(2, SizeUtils.dp2px(15), false));
        // The query runs only here, so changes made elsewhere appear only when the view is built
        // again.
        List<TemplateModel> list = DbController.getInstance(requireContext()).queryTemplate();
        adapter = new TemplateAdapter(requireContext(), list, R.layout.item_template);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener<TemplateModel>() {
            @Override
            public void onItemClick(View view, int position, TemplateModel model) {
                Intent intent = new Intent(requireContext(), TemplateActivity.class);
                // The key "template" must match the one TemplateActivity reads with
                // getSerializableExtra.
                intent.putExtra("template", model);
                startActivity(intent);
            }

        });
        binding.rv.setAdapter(adapter);

    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        // No view ids are handled yet, so every click that reaches this callback is ignored.
        switch (view.getId()) {

        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_template_list;
    }
}
