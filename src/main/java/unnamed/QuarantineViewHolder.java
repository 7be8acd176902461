/*
 * The views of one quarantine row.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/**
 * Every view field starts null and is assigned after construction. The constructor only stores the
 * holder as the row view's tag, through ListViewHolder. The copy button is a plain View; the other
 * three are MaterialButtons.
 */
public final class QuarantineViewHolder extends ListViewHolder {
    public TextView fileNameView;
    public TextView categoryView;
    public TextView sizeView;
    public TextView pathView;
    public TextView dateView;
    public TextView hashView;
    public View copyHashButton;
    public MaterialButton inspectButton;
    public MaterialButton restoreButton;
    public MaterialButton deleteButton;

    public QuarantineViewHolder(View itemView) {
        super(itemView);
    }
}
