/*
 * Maps the checked chip in a ChipGroup to a scanFilter string on the AntivirusScanActivity, then
 * asks the activity to apply the filter again.
 */
package unnamed;

import com.google.android.material.chip.ChipGroup;
import com.kotsafe.security.R;
import com.kotsafe.security.activities.AntivirusScanActivity;

import java.util.ArrayList;

public final class ChipFilterListener implements ChipCheckedListener {
    public final AntivirusScanActivity activity;

    public ChipFilterListener(AntivirusScanActivity antivirusScanActivity) {
        this.activity = antivirusScanActivity;
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, ArrayList ids) {
        // Only the first checked id counts. An empty list gives -1, which matches no chip and
        // falls through to ALL, so clearing the selection shows everything.
        int checkedId = ids.isEmpty() ? -1 : ((Integer) ids.get(0)).intValue();
        if (checkedId == R.id.chip_threats_only) {
            activity.scanFilter = "THREATS";
        } else if (checkedId == R.id.chip_apps_only) {
            activity.scanFilter = "APPS";
        } else if (checkedId == R.id.chip_network_only) {
            activity.scanFilter = "NETWORK";
        } else if (checkedId == R.id.chip_hashes_only) {
            activity.scanFilter = "HASHES";
        } else {
            activity.scanFilter = "ALL";
        }
        // Called on every change, even when the chosen filter is the same as before.
        activity.applyScanFilter();
    }
}
