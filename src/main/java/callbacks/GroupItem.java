/*
 * Callback contract for a selectable item holding a list of items.
 */
package callbacks;

import java.util.List;

public interface GroupItem  {
    boolean isSelected();

    void reset();

    List<Object> getItems();

    void setSelected(boolean value);
}
