/*
 * Keeps the score item's check box in step with a bound score object. A(1, value) stores the
 * object, points listener slot 0 at it and sets dirty bit 0x1. y forwards change notices for field
 * 0 to onChangeScore, which sets the same bit. v takes and clears the bits and, when 0x1 or 0x2 is
 * set, copies checked state and visibility onto the check box. Apart from its initializer, every
 * access to mDirtyFlags is inside synchronized(this).
 */
package com.lorratix.myxdu.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.p_2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import item.ScoreItem;

import listener.ListenerFactory;

import model.CourseScore;

public class ItemScoreBindingImpl extends ItemScoreBinding  {

    /**
     * Maps layout view ids to slots in the 13-element array from mapBindings. Slots 0 and 1, which
     * the constructor reads as the card and the check box, are not in this table.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lorratix.myxdu.R.id.layout_score, 2);
        sViewsWithIds.put(com.lorratix.myxdu.R.id.course_name, 3);
        sViewsWithIds.put(com.lorratix.myxdu.R.id.flex_layout, 4);
        sViewsWithIds.put(com.lorratix.myxdu.R.id.course_type, 5);
        sViewsWithIds.put(com.lorratix.myxdu.R.id.course_category, 6);
        sViewsWithIds.put(com.lorratix.myxdu.R.id.selective_course_category, 7);
        sViewsWithIds.put(com.lorratix.myxdu.R.id.taking_type, 8);
        sViewsWithIds.put(com.lorratix.myxdu.R.id.course_credit, 9);
        sViewsWithIds.put(com.lorratix.myxdu.R.id.course_gpa, 10);
        sViewsWithIds.put(com.lorratix.myxdu.R.id.guideline, 11);
        sViewsWithIds.put(com.lorratix.myxdu.R.id.course_score, 12);
    }

    /**
     * Bit 0x1 means the score variable or its field 0 changed, and 0x2 marks the first pass; the
     * constructor replaces this initial -1 with 0x2.
     */
    public long mDirtyFlags = -1L;

    public ItemScoreBindingImpl(View root) {
        this(root, mapBindings(root));
    }
    private ItemScoreBindingImpl(View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order: 0, 1, 6, 9, 10, 3,
        // 12, 5, 7, 8. Slots 2, 4 and 11 are mapped but not passed.
        super(root, (MaterialCardView) bindings[0]
            , (MaterialCheckBox) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[12]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        this.scoreCard.setTag(null);
        this.scoreCheckBox.setTag(null);
        root.setTag(com.lorratix.myxdu.R.id.dataBinding, this);
        synchronized(this) {
            // Setting 0x2 lets the next v pass apply state even before any score is set; with
            // score null, that pass leaves the box unchecked and GONE.
            mDirtyFlags = 0x2L;
        }
        z();
    }
    private static Object[] mapBindings(View root) {
        Object[] bindings = new Object[13];
        ViewDataBinding.x(root, bindings, sViewsWithIds, true);
        return bindings;
    }
    @Override
    public final void v() {
        // Flags are copied and zeroed in one locked step, so a change arriving during the rest of
        // v sets a fresh bit for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScoreItem score = this.score;
        boolean visible = false;
        boolean scoreCommitState = false;
        // score.visible ? View.VISIBLE : View.GONE
        int scoreVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            if (score != null) {
                visible = score.visible;
                scoreCommitState = score.scoreCommitState;
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(visible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(scoreCommitState) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            scoreVisibility = ((visible) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            MaterialCheckBox checkBox = this.scoreCheckBox;
            // setChecked is called only when the value differs, avoiding a redundant update of the
            // box.
            if (checkBox.isChecked() != scoreCommitState) {
                checkBox.setChecked(scoreCommitState);
            }
            this.scoreCheckBox.setVisibility(scoreVisibility);
        }
    }
    @Override
    public final boolean w() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean y(int localFieldId, int fieldId, Object observable) {
        switch (localFieldId) {
            case 0 :
                return onChangeScore((CourseScore) observable, fieldId);
        }
        return false;
    }
    /**
     * Only change id 0 marks the binding dirty; any other fieldId is ignored and returns false.
     */
    private boolean onChangeScore(CourseScore courseScore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final boolean A(int variableId, Object variable)  {
        boolean variableSet = false;
        if (1 == variableId) {
            CourseScore courseScore = (CourseScore) variable;
            ListenerFactory listenerFactory = ViewDataBinding.R;
            p_2[] listeners = K;
            p_2 listener = listeners[0];
            // An empty slot 0 gets a listener from the factory before it is pointed at the new
            // score.
            if (listener == null) {
                if (listener == null) {
                    listener = listenerFactory.create(this, ViewDataBinding.S);
                    listeners[0] = listener;
                }
                listener.a();
                listener.c = courseScore;
                listener.a.o(courseScore);
            } else if (listener.c != courseScore) {
                // drop the old observable and listen to the new one
                if (listener != null) {
                    listener.a();
                }
                p_2[] currentListeners = K;
                p_2 currentListener = currentListeners[0];
                if (currentListener == null) {
                    currentListener = listenerFactory.create(this, ViewDataBinding.S);
                    currentListeners[0] = currentListener;
                }
                currentListener.a();
                currentListener.c = courseScore;
                currentListener.a.o(courseScore);
            }
            // Reached in all three cases: a new listener, a retargeted listener, or the same
            // object already tracked. The 0x1 bit below makes the next v pass re-read visible and
            // scoreCommitState.
            score = courseScore;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            u();
            z();
            variableSet = true;
        }
        return variableSet;
    }
}
