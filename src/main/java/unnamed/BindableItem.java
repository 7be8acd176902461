/*
 * Contract for items that fill an ItemViewHolder for a given adapter position.
 */
package unnamed;

public interface BindableItem {
    void bindViewHolder(ItemViewHolder holder, int position);
}
