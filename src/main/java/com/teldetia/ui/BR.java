/*
 * Integer ids for bindable variables, used by setVariable and notifyPropertyChanged; 0, _all,
 * means every property changed.
 */
package com.teldetia.ui;

public class BR {
  public static final int _all = 0;

  public static final int mainViewModel = 1;

  /**
   * Differs from onClickListener only in case and is a separate id.
   */
  public static final int onCLickListener = 2;

  public static final int onClickListener = 3;

  public static final int paintInfo = 4;

  public static final int svgInfo = 5;

  public static final int tabOneViewModel = 6;

  public static final int titleRight = 7;

  public static final int titleStr = 8;

  public static final int totalCacheSize = 9;

  public static final int viewModel = 10;

  public static final int wallpaperInfo = 11;

  public static final int wallpaperViewModel = 12;
}
