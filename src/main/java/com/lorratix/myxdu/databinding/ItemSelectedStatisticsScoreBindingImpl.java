/*
 * Supplies the data binding for a selected course-score item card. The public constructor has
 * bindViews collect the layout's 13 views into an array, passes them typed to the base binding,
 * tags the root with this binding, marks everything dirty and requests a rebind. mDirtyFlags is
 * read and written only while synchronized on this, and it records pending work: bit 0x2 for a
 * full rebind, bit 0x1 for a change in the observed CourseScore. executeBindings clears the flags
 * without writing to any view.
 */
package com.lorratix.myxdu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.lorratix.myxdu.R;

import app.course.model.CourseScore;

public class ItemSelectedStatisticsScoreBindingImpl extends ItemSelectedStatisticsScoreBinding {

    public long mDirtyFlags = -1L;
    /**
     * Maps view ids to slots 1 through 12 of the bindings array, so slot 0 comes from outside this
     * table and the array needs 13 entries.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_score, 1);
        sViewsWithIds.put(R.id.course_name, 2);
        sViewsWithIds.put(R.id.course_term, 3);
        sViewsWithIds.put(R.id.flex_layout, 4);
        sViewsWithIds.put(R.id.course_type, 5);
        sViewsWithIds.put(R.id.course_category, 6);
        sViewsWithIds.put(R.id.selective_course_category, 7);
        sViewsWithIds.put(R.id.taking_type, 8);
        sViewsWithIds.put(R.id.course_credit, 9);
        sViewsWithIds.put(R.id.course_gpa, 10);
        sViewsWithIds.put(R.id.guideline, 11);
        sViewsWithIds.put(R.id.course_score, 12);
    }

    public ItemSelectedStatisticsScoreBindingImpl(View root) {
        this(root, bindViews(root));
    }

    private ItemSelectedStatisticsScoreBindingImpl(View root, Object[] bindings) {
        // The base constructor takes its arguments in a different order from the slots, for
        // example slot 6 (course_category) goes second.
        super(root, (MaterialCardView) bindings[0], (TextView) bindings[6],
                (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[2],
                (TextView) bindings[12], (TextView) bindings[5], (TextView) bindings[7],
                (TextView) bindings[3], (TextView) bindings[8]);
        cardSelectedScore.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x2 marks the whole binding dirty, so hasPendingBindings reports true until
            // executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Collects the layout's views into an array indexed by their binding position.
    private static Object[] bindViews(View root) {
        return mapBindings(null, root, 13, null, sViewsWithIds);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed, and any other id reports no change.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeData((CourseScore) object, fieldId);
    }

    private boolean onChangeData(CourseScore courseScore, int fieldId) {
        // Field id 0 means the whole object changed: bit 0x1 records it and returning true tells
        // the caller to rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true only for variable id 1, and every other id reports that it was not set.
        if (1 == variableId) {
            CourseScore data = (CourseScore) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
