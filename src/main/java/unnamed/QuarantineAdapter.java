/*
 * Shows quarantined file records in a list, one row per QuarantineRecord held in items.
 * onCreateViewHolder inflates item_quarantine and caches every child view in a
 * QuarantineViewHolder, so binding never searches the layout again. onBindViewHolder fills the
 * text fields from the record at that position and gives each button a new
 * QuarantineActionListener carrying the record and an action number from 0 to 3. getItemCount
 * reports the size of items, so the list shows exactly what that list holds.
 */
package unnamed;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kotsafe.security.R;
import com.kotsafe.security.activities.QuarantineActivity;
import com.kotsafe.security.model.QuarantineDbHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class QuarantineAdapter extends ListAdapterBase {
    public final QuarantineActivity activity;
    public final ArrayList<QuarantineDbHelper.QuarantineRecord> items = new ArrayList<>();
    /**
     * Month abbreviation, day, year and 24-hour time, in the device's default locale at the moment
     * the adapter is created.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy HH:mm", Locale.getDefault());

    public QuarantineAdapter(QuarantineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false, because the list itself adds the row to the
        // parent.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_quarantine, parent, false);
        QuarantineViewHolder viewHolder = new QuarantineViewHolder(view);
        viewHolder.fileNameView = view.findViewById(R.id.tv_quarantine_filename);
        viewHolder.categoryView = view.findViewById(R.id.tv_quarantine_category);
        viewHolder.sizeView = view.findViewById(R.id.tv_quarantine_size);
        viewHolder.pathView = view.findViewById(R.id.tv_quarantine_path);
        viewHolder.dateView = view.findViewById(R.id.tv_quarantine_date);
        viewHolder.hashView = view.findViewById(R.id.tv_quarantine_sha256);
        viewHolder.copyHashButton = view.findViewById(R.id.btn_copy_quarantine_hash);
        viewHolder.inspectButton = view.findViewById(R.id.btn_quarantine_inspect);
        viewHolder.restoreButton = view.findViewById(R.id.btn_quarantine_restore);
        viewHolder.deleteButton = view.findViewById(R.id.btn_quarantine_delete);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(ListViewHolder holder, int position) {
        QuarantineViewHolder viewHolder = (QuarantineViewHolder) holder;
        QuarantineDbHelper.QuarantineRecord record = items.get(position);
        viewHolder.fileNameView.setText(record.fileName);
        String category = record.threatCategory;
        // A null category shows THREAT. Otherwise the text is upper-cased with Locale.ROOT, so
        // "trojan" becomes "TROJAN" whatever the device locale.
        viewHolder.categoryView.setText(category != null ? category.toUpperCase(Locale.ROOT) : "THREAT");
        // Turns a byte count into a readable size, for example 2048 bytes into about 2 kB.
        viewHolder.sizeView.setText(Formatter.formatFileSize(activity, record.fileSize));
        viewHolder.pathView.setText(record.originalPath);
        // The timestamp is read as epoch milliseconds, since it goes straight into Date(long).
        viewHolder.dateView.setText("Quarantined: " + dateFormat.format(new Date(record.quarantineTimestamp)));
        String hash = record.sha256;
        // Rows are recycled, so the copy listener is cleared when there is no hash. Otherwise a
        // reused row would still copy the previous record's hash.
        if (hash == null || hash.isEmpty()) {
            viewHolder.hashView.setText("Unavailable");
            viewHolder.copyHashButton.setOnClickListener(null);
        } else {
            viewHolder.hashView.setText(record.sha256);
            viewHolder.copyHashButton.setOnClickListener(new QuarantineActionListener(this, record, 0));
        }
        // Listeners are created on every bind so that each button stays tied to the record now at
        // this position. The numbers pair with the buttons: 0 copy, 1 inspect, 2 restore, 3
        // delete.
        viewHolder.inspectButton.setOnClickListener(new QuarantineActionListener(this, record, 1));
        viewHolder.restoreButton.setOnClickListener(new QuarantineActionListener(this, record, 2));
        viewHolder.deleteButton.setOnClickListener(new QuarantineActionListener(this, record, 3));
    }
}
