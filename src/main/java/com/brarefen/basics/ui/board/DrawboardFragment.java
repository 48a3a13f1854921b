package com.brarefen.basics.ui.board;

import android.os.Bundle;

import com.brarefen.board.BoardFragment;

/**
 * The board as BoardActivity hosts it; the activity's extras become its arguments.
 */
public class DrawboardFragment extends BoardFragment {

    /**
     * The bundle is used as given; BoardFragment reads its keys from it.
     */
    public static DrawboardFragment newInstance(Bundle args) {
        DrawboardFragment fragment = new DrawboardFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
