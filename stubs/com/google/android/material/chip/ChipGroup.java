/*
 * Stand-in for Material's ChipGroup (not served here): one checked chip at most.
 */
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ChipGroup extends LinearLayout {
    private OnCheckedStateChangeListener listener;

    public ChipGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedStateChangeListener(OnCheckedStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Always allows one checked chip, unlike Material, where single selection is off by default.
     */
    @Override
    public void onViewAdded(View child) {
        ((CompoundButton) child).setOnCheckedChangeListener((chip, checked) -> {
            List<Integer> ids = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                CompoundButton other = (CompoundButton) getChildAt(i);
                if (checked && other != chip) {
                    other.setChecked(false);
                }
                if (other.isChecked()) {
                    ids.add(other.getId());
                }
            }
            // Unchecking reports only when no chip is left checked.
            if (checked || ids.isEmpty()) {
                // No null check here; Material skips an unset listener.
                listener.onCheckedChanged(this, ids);
            }
        });
    }

    public interface OnCheckedStateChangeListener {
        void onCheckedChanged(ChipGroup group, List<Integer> checkedIds);
    }
}
