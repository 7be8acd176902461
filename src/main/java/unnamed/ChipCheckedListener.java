/*
 * Receives a ChipGroup's checked ids as a list.
 */
package unnamed;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementors write only the ArrayList overload. The default method below bridges Material's List
 * callback to it.
 */
public interface ChipCheckedListener extends ChipGroup.OnCheckedStateChangeListener {
    void onCheckedChanged(ChipGroup group, ArrayList ids);

    @Override
    default void onCheckedChanged(ChipGroup group, List checkedIds) {
        // Copies the ids, so the receiver can keep or change its list independently of the
        // group's.
        onCheckedChanged(group, new ArrayList(checkedIds));
    }
}
