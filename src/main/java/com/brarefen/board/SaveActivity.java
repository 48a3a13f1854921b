/*
 * Screen that previews the picture at the path given in the "path" extra and lets the user name it
 * and pick an output format before returning. The format popup updates formatType and format.
 * Tapping the right title button checks that the file still exists and that the name is not blank.
 * It then finishes with RESULT_OK carrying photoName and formatType.
 */
package com.brarefen.board;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.brarefen.board.databinding.ActivitySaveBinding;
import com.brarefen.board.widget.dialog.PhotoFormatPopup;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BasePresenter;

import java.io.File;

public class SaveActivity extends BaseActivity<ActivitySaveBinding, BasePresenter> {

    private String path;
    private String format = "PNG";
    /**
     * Type code from PhotoFormatPopup, starting at 1 to match the PNG default; it is handed to the
     * popup each time it opens.
     */
    private int formatType = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_save);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void initView() {
        path = getIntent().getStringExtra("path");
        // A missing or empty path leaves the preview blank; save rejects the same case later.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            binding.ivCanvasPhoto.setImageURI(Uri.fromFile(new File(path)));
        }
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        if(view.getId() == R.id.tv_bt_right){
            save();
        }else if(view.getId() == R.id.tv_format){
            showFormatDialog();
        }
    }

    private void showFormatDialog() {
        new PhotoFormatPopup(this, formatType, new PhotoFormatPopup.PhotoFormatClickListener() {
            @Override
            public void onFormat(int type, String name) {
                // Type values other than 1, 2 and 3 keep the previous format string but still
                // store the type and show the label.
                formatType =  type;
                // 1 和 3 保存为 PNG，2 保存为 JPEG
                if (type == 1 || type == 3) {
                    format = "PNG";
                } else if (type == 2) {
                    format = "JPEG";
                }
                binding.tvFormat.setText(name);
            }
        }).show(null);
    }

    private void save() {
        // This failure only shows a toast and keeps the screen open; no result is set.
        if(TextUtils.isEmpty(path) || !new File(path).exists()){
            ToastUtils.showShort("保存失败");
            return;
        }
        String name = binding.etCanvasName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入画布名称");
            return;
        }
        Intent data = new Intent();
        data.putExtra("photoName", name);
        data.putExtra("formatType", formatType);
        setResult(RESULT_OK, data);
        finish();
    }
}
