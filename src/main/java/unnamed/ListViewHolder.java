/*
 * Holds a row view, which keeps it as its tag.
 */
package unnamed;

import android.view.View;

public class ListViewHolder {
    public final View itemView;

    public ListViewHolder(View itemView) {
        this.itemView = itemView;
        itemView.setTag(this);
    }
}
