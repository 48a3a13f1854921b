/*
 * Seeds the template table with eight built-in entries on application start, and does so only when
 * a template query returns an empty list.
 */
package com.brarefen.basics;

import android.app.Application;

import com.brarefen.basics.greendao.DbController;
import com.brarefen.board.model.TemplateModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: stores the app's templates once, when the template table is empty.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        DbController db = DbController.getInstance(this);
        // This check runs on every launch, so if all templates are deleted they come back on the
        // next start.
        if (db.queryTemplate().isEmpty()) {
            int[] res = {R.mipmap.template_01, R.mipmap.template_02, R.mipmap.template_03, R.mipmap.template_04,
                    R.mipmap.template_05, R.mipmap.template_06, R.mipmap.template_07, R.mipmap.template_08};
            // Names pair with the images by index, and the loop is bounded by res.length, so names
            // must be at least as long as res.
            String[] names = {"花朵", "小猫", "房子", "海边", "星空", "森林", "城堡", "汽车"};
            List<TemplateModel> list = new ArrayList<>();
            for (int i = 0; i < res.length; i++) {
                list.add(new TemplateModel(null, res[i], names[i], false));
            }
            db.insertTemplate(list);
        }
    }
}
