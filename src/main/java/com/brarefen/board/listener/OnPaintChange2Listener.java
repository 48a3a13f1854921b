package com.brarefen.board.listener;

import com.brarefen.board.model.PaintModel;

/**
 * Reports the paint after a change together with the selected type, progress and color positions.
 */
public interface OnPaintChange2Listener {

    /**
     * 画笔属性改变
     * @param paint    改变后的画笔
     * @param typePosition 当前属性 线条或填充
     * @param progress      当前进度
     */
    void onPaintChanged(PaintModel paint, int typePosition, int progress, int colorPosition);

}
