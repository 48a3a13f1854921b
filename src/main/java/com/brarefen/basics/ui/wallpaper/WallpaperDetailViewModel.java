/*
 * A ViewModel with one observable field holding the WallpaperInfo for the detail screen; views
 * bound to it refresh when it is set.
 */
package com.brarefen.basics.ui.wallpaper;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.brarefen.basics.entitys.WallpaperInfo;

/**
 * Holds the wallpaper the detail screen shows.
 */
public class WallpaperDetailViewModel extends ViewModel {
    public final ObservableField<WallpaperInfo> wallpaperInfoObservableField = new ObservableField<>();
}
