/*
 * Supplies a long identifier for an item.
 */
package callbacks;

public interface ItemIdProvider {
    long getItemId();
}
