/*
 * Holds a copied item list and a rank. Equality and hashing use only the items and the flag, and
 * this constructor always sets the flag false, so rank never affects them.
 */
package app.keys;

import java.util.ArrayList;

public final class ItemSet {
    public final ArrayList items;
    public final int rank;
    public final boolean flag;

    public ItemSet(int rank, ArrayList items) {
        // Shallow copy: later changes to the caller's list leave this set unchanged, but the
        // elements are shared.
        this.items = new ArrayList(items);
        this.rank = rank;
        this.flag = false;
    }

    public final boolean equals(Object obj) {
        return (obj instanceof ItemSet) && this.items.equals(((ItemSet) obj).items) && this.flag == ((ItemSet) obj).flag;
    }

    public final int hashCode() {
        return this.items.hashCode() ^ Boolean.valueOf(this.flag).hashCode();
    }

    public final String toString() {
        return "{ " + this.items + " }";
    }
}
