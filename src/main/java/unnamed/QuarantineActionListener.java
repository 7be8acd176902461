/*
 * A quarantine row's button: 0 copy hash, 1 details, 2 restore, 3 delete.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.kotsafe.security.activities.QuarantineActivity;
import com.kotsafe.security.model.QuarantineDbHelper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * One instance per row button. action picks what happens to its record: 0 copies the hash, 1 shows
 * details, and any larger value restores or deletes.
 */
public final class QuarantineActionListener implements View.OnClickListener {
    public final QuarantineAdapter adapter;
    public final QuarantineDbHelper.QuarantineRecord record;
    public final int action;

    public QuarantineActionListener(QuarantineAdapter adapter, QuarantineDbHelper.QuarantineRecord record, int action) {
        this.adapter = adapter;
        this.record = record;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        QuarantineActivity activity = adapter.activity;
        File file = new File(record.quarantinePath);
        if (action == 0) {
            // Copies the hash as plain text labelled SHA-256.
            activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("SHA-256", record.sha256));
        } else if (action == 1) {
            // Shows the category, size, both paths and the hash; nothing is changed.
            new AlertDialog.Builder(activity).setTitle(record.fileName).setMessage(record.threatCategory + ", " + record.fileSize
                    + " bytes\nFrom: " + record.originalPath + "\nIn: " + record.quarantinePath + "\nSHA-256: " + record.sha256).show();
        } else {
            // Restore and delete both end by dropping the record and reloading. Any action value
            // other than 0, 1 or 2 deletes.
            if (action == 2) {
                try {
                    // No replace option is given, so the move fails if a file already exists at
                    // the original path or its folder is gone.
                    Files.move(file.toPath(), new File(record.originalPath).toPath());
                } catch (IOException e) {
                    // On failure the toast shows the error, and the early return keeps both the
                    // file and its record.
                    Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
                    return;
                }
            } else {
                // The record is removed whatever delete returns.
                file.delete();
            }
            activity.db.delete(record.id);
            // Redraws from the database so the row disappears.
            activity.reload();
        }
    }
}
