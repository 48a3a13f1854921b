/*
 * Declares the typed view handles and the one bindable click listener for the article detail
 * layout, leaving setOnClickListener to a subclass that also triggers rebinding. The static
 * inflate and bind factories all name the same layout resource and hand off to the data-binding
 * library, which builds the concrete binding and fills these final fields through the constructor;
 * the overloads without a component pass the library's default component.
 */
package com.brarefen.basics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brarefen.basics.R;

public abstract class ActivityArticleDetailBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout container;

  /**
   * Binding of the included title-bar layout, not a plain view, so it has its own variables and
   * lifecycle.
   */
  @NonNull
  public final LayoutTitleBarBinding includeTitleBar;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWatch;

  @NonNull
  public final View vLine;

  @NonNull
  public final FrameLayout vPractice;

  /**
   * Backing field for the listener variable; only the subclass setter writes it, and
   * getOnClickListener reads it, null until set.
   */
  @Bindable
  protected View.OnClickListener mOnClickListener;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will track;
   * every view argument arrives already found in the inflated tree.
   */
  protected ActivityArticleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, LayoutTitleBarBinding includeTitleBar, RoundedImageView ivCover,
      LinearLayout layoutParent, TextView tvDetail, TextView tvDetailTitle, TextView tvMore,
      TextView tvName, TextView tvWatch, View vLine, FrameLayout vPractice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.includeTitleBar = includeTitleBar;
    this.ivCover = ivCover;
    this.layoutParent = layoutParent;
    this.tvDetail = tvDetail;
    this.tvDetailTitle = tvDetailTitle;
    this.tvMore = tvMore;
    this.tvName = tvName;
    this.tvWatch = tvWatch;
    this.vLine = vLine;
    this.vPractice = vPractice;
  }

  public abstract void setOnClickListener(@Nullable View.OnClickListener OnClickListener);

  @Nullable
  public View.OnClickListener getOnClickListener() {
    return mOnClickListener;
  }

  /**
   * root supplies layout parameters; when attachToRoot is true the inflated tree is also added to
   * root, as with LayoutInflater.
   */
  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityArticleDetailBinding>inflateInternal(inflater, R.layout.activity_article_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityArticleDetailBinding>inflateInternal(inflater, R.layout.activity_article_detail, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one; the cast assumes
   * the view came from activity_article_detail.
   */
  public static ActivityArticleDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArticleDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityArticleDetailBinding)bind(component, view, R.layout.activity_article_detail);
  }
}
