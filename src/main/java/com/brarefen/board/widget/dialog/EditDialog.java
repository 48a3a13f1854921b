/*
 * Shows a full-width dialog with a title and one text field, prefilled from constructor values,
 * and hands the trimmed text to a listener on confirm. onCreate sets up the window, inflates the
 * bound layout, fills the texts and only then connects the click handler. A confirm with blank
 * input shows a short toast and leaves the dialog open; confirm with text, or any other click
 * handled here, closes it.
 */
package com.brarefen.board.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ScreenUtils;
import com.brarefen.board.R;
import com.brarefen.board.databinding.DialogEditBinding;
import com.brarefen.common.utils.ToastUtils;

public class EditDialog extends Dialog {
    private static final String TAG = "EditDialog";
    private DialogEditBinding binding;
    private final Context context;
    private String title;
    private String editHint;
    private String editContent;
    private EditDialogListener listener;

    /**
     * Null or empty title, hint or content leave the layout's own values in place.
     */
    public EditDialog(Context context, String title, String editHint, String editContent, EditDialogListener listener) {
        super(context);
        this.context = context;
        this.title = title;
        this.editHint = editHint;
        this.editContent = editContent;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Sets the window width to the full screen width in pixels instead of the dialog's default
        // width.
        attributes.width = ScreenUtils.getScreenWidth();
        window.setAttributes(attributes);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_edit, null, false);
        setContentView(binding.getRoot());
        // Fills the fields before clicks are wired, so the handler never sees a half-set field.
        init();
        binding.setOnClickListener(this::onItemViewClick);
    }

    /**
     * Text given as editContent is set as the field's starting value, so confirming without edits
     * returns it, trimmed.
     */
    private void init() {
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(editHint)) {
            binding.etContent.setHint(editHint);
        }
        if (!TextUtils.isEmpty(editContent)) {
            binding.etContent.setText(editContent);
        }
    }

    public void onItemViewClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_confirm) {
            // Trimming means input of only spaces counts as empty; "  abc " reaches the listener
            // as "abc".
            String content = binding.etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort("请输入内容");
                return;
            } else if (listener != null) {
                listener.onEditContent(content);
            }
        }
        // Dismisses on every click but a confirm with empty input, which stays open for a retry.
        dismiss();
    }


    public interface EditDialogListener {
        void onEditContent(String editContent);
    }

}
