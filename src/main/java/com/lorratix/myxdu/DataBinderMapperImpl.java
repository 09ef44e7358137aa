/*
 * Turns a layout id or a root-view tag into the binding for that layout. getDataBinder first maps
 * the resource id to a local number through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the view's
 * tag before it builds ItemSelectedStatisticsScoreBindingImpl. getLayoutId and convertBrIdToString
 * answer the reverse lookups from the two nested tables.
 */
package com.lorratix.myxdu;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorratix.myxdu.databinding.ItemSelectedStatisticsScoreBindingImpl;

import java.util.HashMap;

/**
 * Maps the app's data-binding layouts to their binding classes, as the data-binding compiler would.
 * item_selected_statistics_score is the only layout bound this way; its root carries the layout tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ITEMSELECTEDSTATISTICSSCORE = 1;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selected_statistics_score, LAYOUT_ITEMSELECTEDSTATISTICSSCORE);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get gives 0 for a missing key, so any layout not in the table falls
        // through to the null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The tag is what proves which layout the view came from, so an untagged view is
            // rejected outright.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (localizedLayoutId == LAYOUT_ITEMSELECTEDSTATISTICSSCORE) {
                if ("layout/item_selected_statistics_score_0".equals(tag)) {
                    return new ItemSelectedStatisticsScoreBindingImpl(view);
                }
                throw new IllegalArgumentException("The tag for item_selected_statistics_score is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No bound layout has a merge root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // An unknown tag has no entry and gives 0, the same answer as a null tag.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids 0 and 1 name _all and data; any other id gives null.
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "data");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            sKeys.put("layout/item_selected_statistics_score_0", R.layout.item_selected_statistics_score);
        }
    }
}
