// Stand-in for the androidx data binding runtime, which no registry serves: finds the binding
// class of a layout (the app's androidx.databinding.DataBinderMapperImpl extends it).
package androidx.databinding;

import android.view.View;

/**
 * Unlike androidx's mapper, there is no array-root getDataBinder or collectDependencies.
 */
public abstract class DataBinderMapper {

    /** A new binding of the given layout on its root view, or null for an unknown layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The layout id of a root tag such as "layout/activity_board_0", 0 when unknown. */
    public abstract int getLayoutId(String tag);
}
