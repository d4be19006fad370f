/*
 * Stand-in for androidx.databinding:databinding-runtime (an AAR the registry here does not serve):
 * the contract of a module's generated layout-to-binding table.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Turns a layout id (or a root tag) into the generated binding of that layout. Each module has
 * one; {@link #collectDependencies} names the tables of the modules it builds on.
 */
public abstract class DataBinderMapper {

    /** The binding for a root view of layoutId, or null if this table does not know the layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /** The binding for a layout whose root is a merge of several views, or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] view, int layoutId);

    /** The layout id for a root tag such as "layout/dialog_pack_fee_0", or 0 if unknown. */
    public abstract int getLayoutId(String tag);

    /** The name of a BR id, or null if unknown. */
    public abstract String convertBrIdToString(int id);

    /** The tables of the modules this one builds on; none unless a subclass says so. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
