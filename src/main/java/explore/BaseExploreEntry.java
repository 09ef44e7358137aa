/*
 * Base explore entry holding a fixed name, subtitle and id, plus a mutable index set through
 * IndexListener; getId and getName return the stored values.
 */
package explore;

import com.lorratix.myxdu.fragment.ExploreFragment;

import callbacks.IndexListener;

import kotlin.coroutines.Continuation;

public abstract class BaseExploreEntry implements IndexListener, ExploreItem {
    public final String name;
    public final String subtitle;
    public final int id;
    public int index;

    public BaseExploreEntry(final String name, final String subtitle, final int id) {
        this.name = name;
        this.subtitle = subtitle;
        this.id = id;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public final void setIndex(int index) {
        this.index = index;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    /**
     * The default returns Boolean.TRUE at once and never uses the continuation; subclasses may
     * override it to return something else.
     */
    public Object beforeEntry(final ExploreFragment fragment, final EntryContext entryContext, final Continuation<? super Boolean> $completion) {
        return Boolean.TRUE;
    }
}
