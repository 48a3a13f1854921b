/*
 * Shows a centred, untitled confirmation dialog whose layout is inflated through data binding.
 * Clicks from the layout that go through the binding's listener close the dialog, and only a click
 * on the confirm view then calls the listener given at construction. The window is set up in
 * onCreate before any content is attached.
 */
package com.brarefen.board.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.brarefen.board.R;
import com.brarefen.board.databinding.LayoutClearConfirmBinding;

public class ClearConfirmDialog extends Dialog implements DialogInterface.OnDismissListener {
    private static final String TAG = "ClearConfirmDialog";
    private ConfirmClickListener listener;
    private LayoutClearConfirmBinding binding;
    private final Context context;

    /**
     * The listener may be null, in which case confirming only closes the dialog.
     */
    public ClearConfirmDialog(Context context, ConfirmClickListener listener) {
        super(context);
        this.context = context;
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
        // A transparent window background leaves only the inflated layout visible, with no default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Window features must be requested before setContentView adds content, or the platform
        // throws, so this stays ahead of the inflate below.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setAttributes(attributes);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_clear_confirm, null, false);
        setContentView(binding.getRoot());
        // Routes the layout's bound clicks to onItemViewClick, so every such view closes the
        // dialog.
        binding.setOnClickListener(this::onItemViewClick);
        setOnDismissListener(this);
        init();
    }

    private void init() {
    }

    /**
     * Dismisses first for any view, then only the confirm id goes on to notify the listener; other
     * views just close.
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
