/*
 * Declares view handles and one bindable click listener for the create-canvas layout, with an
 * included title bar binding and three text views. setOnClickListener is abstract and left to a
 * subclass that stores the listener and requests a rebind; the static factories inflate or wrap
 * the activity_create_canvas layout through the data-binding library, passing its default
 * component when the caller gives none.
 */
package com.brarefen.basics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarefen.basics.R;

public abstract class ActivityCreateCanvasBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Binding of the included title-bar layout rather than a plain view, so it carries its own
   * variables.
   */
  @NonNull
  public final LayoutTitleBarBinding includeTitleBar;

  @NonNull
  public final TextView tvCanvasBlank;

  @NonNull
  public final TextView tvCanvasPhoto;

  @NonNull
  public final TextView tvCanvasTexture;

  /**
   * Holds the listener the subclass setter stores; getOnClickListener returns it, null until set.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * The views arrive already found in the inflated tree; the base class gets the count of
   * observable fields to track.
   */
  protected ActivityCreateCanvasBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, LayoutTitleBarBinding includeTitleBar, TextView tvCanvasBlank,
      TextView tvCanvasPhoto, TextView tvCanvasTexture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.includeTitleBar = includeTitleBar;
    this.tvCanvasBlank = tvCanvasBlank;
    this.tvCanvasPhoto = tvCanvasPhoto;
    this.tvCanvasTexture = tvCanvasTexture;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener OnClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  @NonNull
  public static ActivityCreateCanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateCanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Supplying root without attaching still gives the inflated views layout parameters from root.
    return ViewDataBinding.<ActivityCreateCanvasBinding>inflateInternal(inflater, R.layout.activity_create_canvas, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateCanvasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateCanvasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCreateCanvasBinding>inflateInternal(inflater, R.layout.activity_create_canvas, null, false, component);
  }

  public static ActivityCreateCanvasBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view of this layout; the cast assumes the view was inflated from
   * activity_create_canvas.
   */
  @Deprecated
  public static ActivityCreateCanvasBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCreateCanvasBinding)bind(component, view, R.layout.activity_create_canvas);
  }
}
