package com.brarefen.common.base;

/**
 * Presenter type of the base screens (no member is used).
 */
public class BasePresenter {
}
