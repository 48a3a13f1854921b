/*
 * Binds each TemplateModel in the list to a row by putting its drawable resource into iv_template
 * and its name into tv_name.
 */
package com.brarefen.basics.ui.template;

import android.content.Context;

import com.brarefen.basics.R;
import com.brarefen.board.model.TemplateModel;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;

import java.util.List;

/**
 * Grid of templates: each row shows the template's picture and name.
 */
public class TemplateAdapter extends BaseRecylerAdapter<TemplateModel> {

    /**
     * The row layout given here must contain iv_template and tv_name, which convert fills.
     */
    public TemplateAdapter(Context context, List<TemplateModel> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        holder.setImageResource(R.id.iv_template, getItem(position).getTemplateResId());
        holder.setText(R.id.tv_name, getItem(position).getTemplateName());
    }
}
