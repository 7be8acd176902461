/*
 * The holder that a BindableItem fills.
 */
package unnamed;

import android.view.View;

public class ItemViewHolder extends ListViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
