/*
 * A list adapter that binds reused row views through their holders.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Subclasses supply the count, holder creation and binding. getItem always returns null, so row
 * data is reached only through binding.
 */
public abstract class ListAdapterBase extends BaseAdapter {
    public abstract int getItemCount();

    public abstract ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(ListViewHolder holder, int position);

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused convertView must carry its holder as its tag, which ListViewHolder's
        // constructor sets. A new holder, with view type 0, is made only when there is nothing to
        // reuse.
        ListViewHolder holder = convertView == null ? onCreateViewHolder(parent, 0) : (ListViewHolder) convertView.getTag();
        onBindViewHolder(holder, position);
        return holder.itemView;
    }
}
