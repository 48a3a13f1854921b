/*
 * Maps layout resource ids and root view tags to the generated binding classes of the basics and
 * board layouts. A tag found on a layout root can be turned into a layout id by getLayoutId, and
 * that id into a binding over the same root by getDataBinder. Both methods are plain switches with
 * no shared state. So the two tables must list the same layouts: a layout missing from one of them
 * either gets no id or no binding.
 */
package androidx.databinding;

import android.view.View;

import com.brarefen.basics.R;
import com.brarefen.basics.databinding.*;
import com.brarefen.board.databinding.*;

/**
 * The app's binding mapper (what the data binding build generates): layout id to its binding class,
 * and root tag to layout id, for every binding of com.brarefen.basics and com.brarefen.board.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Builds the binding for the given layout id over an already inflated root view; the switch has
   * the same 34 layouts as the tag table in getLayoutId.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Layout ids serve as case labels here, which the language allows only for constants; a new
    // layout needs a case here and a matching tag case below.
    switch (layoutId) {
      case R.layout.activity_article_detail: return new ActivityArticleDetailBindingImpl(component, view);
      case R.layout.activity_board: return new ActivityBoardBinding(component, view);
      // ActivityCreateCanvasBindingImpl extends ActivityCreateCanvasBinding, so callers can hold
      // the result as that parent type.
      case R.layout.activity_create_canvas: return new ActivityCreateCanvasBindingImpl(component, view);
      case R.layout.activity_save: return new ActivitySaveBinding(component, view);
      case R.layout.activity_template: return new ActivityTemplateBinding(component, view);
      case R.layout.activity_template_list: return new ActivityTemplateListBinding(component, view);
      case R.layout.activity_wallpaper: return new ActivityWallpaperBinding(component, view);
      case R.layout.activity_wallpaper_collection: return new ActivityWallpaperCollectionBinding(component, view);
      case R.layout.activity_wallpaper_detail: return new ActivityWallpaperDetailBinding(component, view);
      case R.layout.dialog_edit: return new DialogEditBinding(component, view);
      case R.layout.fragment_board: return new FragmentBoardBinding(component, view);
      case R.layout.fragment_canvas_photo: return new FragmentCanvasPhotoBinding(component, view);
      case R.layout.fragment_canvas_size: return new FragmentCanvasSizeBinding(component, view);
      case R.layout.fragment_template_list: return new FragmentTemplateListBinding(component, view);
      case R.layout.fragment_wallpaper: return new FragmentWallpaperBinding(component, view);
      case R.layout.item_layer: return new ItemLayerBinding(component, view);
      case R.layout.item_paint: return new ItemPaintBinding(component, view);
      case R.layout.item_paint_folder: return new ItemPaintFolderBinding(component, view);
      case R.layout.item_paint_manage: return new ItemPaintManageBinding(component, view);
      case R.layout.layout_board_eraser: return new LayoutBoardEraserBinding(component, view);
      case R.layout.layout_board_eraser2: return new LayoutBoardEraser2Binding(component, view);
      case R.layout.layout_board_highlighter: return new LayoutBoardHighlighterBinding(component, view);
      case R.layout.layout_board_layer: return new LayoutBoardLayerBinding(component, view);
      case R.layout.layout_board_paint: return new LayoutBoardPaintBinding(component, view);
      case R.layout.layout_board_paint2: return new LayoutBoardPaint2Binding(component, view);
      case R.layout.layout_board_paint_shape: return new LayoutBoardPaintShapeBinding(component, view);
      case R.layout.layout_board_tools: return new LayoutBoardToolsBinding(component, view);
      case R.layout.layout_board_tools_text: return new LayoutBoardToolsTextBinding(component, view);
      case R.layout.layout_clear_confirm: return new LayoutClearConfirmBinding(component, view);
      case R.layout.layout_delete_confirm: return new LayoutDeleteConfirmBinding(component, view);
      case R.layout.layout_paint_setting: return new LayoutPaintSettingBinding(component, view);
      case R.layout.layout_photo_format: return new LayoutPhotoFormatBinding(component, view);
      case R.layout.layout_title_bar: return new LayoutTitleBarBinding(component, view);
      case R.layout.layout_work_more: return new LayoutWorkMoreBinding(component, view);
    }
    // An unknown layout id yields null rather than an exception, so callers must check the result.
    return null;
  }

  /**
   * Turns a root view tag of the form layout/<name>_0 into that layout's resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A view without a tag maps to 0, the same value as an unknown tag, so 0 here means no layout.
    if (tag == null) {
      return 0;
    }
    // The string switch matches exactly, including the _0 suffix: "layout/item_paint_0" returns
    // R.layout.item_paint, while "layout/item_paint" falls through to 0.
    switch (tag) {
      case "layout/activity_article_detail_0": return R.layout.activity_article_detail;
      case "layout/activity_board_0": return R.layout.activity_board;
      case "layout/activity_create_canvas_0": return R.layout.activity_create_canvas;
      case "layout/activity_save_0": return R.layout.activity_save;
      case "layout/activity_template_0": return R.layout.activity_template;
      case "layout/activity_template_list_0": return R.layout.activity_template_list;
      case "layout/activity_wallpaper_0": return R.layout.activity_wallpaper;
      case "layout/activity_wallpaper_collection_0": return R.layout.activity_wallpaper_collection;
      case "layout/activity_wallpaper_detail_0": return R.layout.activity_wallpaper_detail;
      case "layout/dialog_edit_0": return R.layout.dialog_edit;
      case "layout/fragment_board_0": return R.layout.fragment_board;
      case "layout/fragment_canvas_photo_0": return R.layout.fragment_canvas_photo;
      case "layout/fragment_canvas_size_0": return R.layout.fragment_canvas_size;
      case "layout/fragment_template_list_0": return R.layout.fragment_template_list;
      case "layout/fragment_wallpaper_0": return R.layout.fragment_wallpaper;
      case "layout/item_layer_0": return R.layout.item_layer;
      case "layout/item_paint_0": return R.layout.item_paint;
      case "layout/item_paint_folder_0": return R.layout.item_paint_folder;
      case "layout/item_paint_manage_0": return R.layout.item_paint_manage;
      case "layout/layout_board_eraser_0": return R.layout.layout_board_eraser;
      case "layout/layout_board_eraser2_0": return R.layout.layout_board_eraser2;
      case "layout/layout_board_highlighter_0": return R.layout.layout_board_highlighter;
      case "layout/layout_board_layer_0": return R.layout.layout_board_layer;
      case "layout/layout_board_paint_0": return R.layout.layout_board_paint;
      case "layout/layout_board_paint2_0": return R.layout.layout_board_paint2;
      case "layout/layout_board_paint_shape_0": return R.layout.layout_board_paint_shape;
      case "layout/layout_board_tools_0": return R.layout.layout_board_tools;
      case "layout/layout_board_tools_text_0": return R.layout.layout_board_tools_text;
      case "layout/layout_clear_confirm_0": return R.layout.layout_clear_confirm;
      case "layout/layout_delete_confirm_0": return R.layout.layout_delete_confirm;
      case "layout/layout_paint_setting_0": return R.layout.layout_paint_setting;
      case "layout/layout_photo_format_0": return R.layout.layout_photo_format;
      case "layout/layout_title_bar_0": return R.layout.layout_title_bar;
      case "layout/layout_work_more_0": return R.layout.layout_work_more;
    }
    // Any tag not listed above ends here.
    return 0;
  }
}
