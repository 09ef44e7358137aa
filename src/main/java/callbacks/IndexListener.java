/*
 * Callback that receives a position index from its caller.
 */
package callbacks;

public interface IndexListener {
    void setIndex(int index);
}
