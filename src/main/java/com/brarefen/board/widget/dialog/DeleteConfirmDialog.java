/*
 * Shows a centred, untitled delete confirmation whose title and body can be replaced by strings
 * given at construction. onCreate sets up the window, inflates the bound layout, wires clicks and
 * then fills the texts, so the binding exists before init touches it. A click routed through the
 * binding closes the dialog, and a confirm click also calls back the listener.
 */
package com.brarefen.board.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import com.brarefen.board.R;
import com.brarefen.board.databinding.LayoutDeleteConfirmBinding;

public class DeleteConfirmDialog extends Dialog implements DialogInterface.OnDismissListener {
    private static final String TAG = "DeleteConfirmDialog";
    private ConfirmClickListener listener;
    private String title;
    private String content;
    private LayoutDeleteConfirmBinding binding;
    private final Context context;

    /**
     * Leaves title and content null, so the layout's own title and hidden-or-shown body stay as
     * they are.
     */
    public DeleteConfirmDialog(Context context, ConfirmClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    public DeleteConfirmDialog(Context context, String title, String content, ConfirmClickListener listener) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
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
        // Must run before setContentView below; requesting a feature after content is set makes
        // the platform throw.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setAttributes(attributes);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_delete_confirm, null, false);
        setContentView(binding.getRoot());
        binding.setOnClickListener(this::onItemViewClick);
        setOnDismissListener(this);
        init();
    }

    /**
     * Empty or null strings keep the layout's defaults; the body view is made visible only when
     * content text is given.
     */
    private void init() {
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            binding.tvContent.setText(content);
            binding.tvContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes on every click; only the confirm id goes on to the listener, and a null listener is
     * skipped.
     */
    public void onItemViewClick(View view) {
        dismiss();
        int id = view.getId();
        if (id == R.id.tv_confirm) {
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    public interface ConfirmClickListener {
        void onConfirm();
    }
}
