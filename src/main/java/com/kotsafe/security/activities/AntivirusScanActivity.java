/*
 * The launcher: scans files, apps and network, quarantines threats, lists one category.
 */
package com.kotsafe.security.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.material.chip.ChipGroup;
import com.kotsafe.security.R;
import com.kotsafe.security.model.QuarantineDbHelper;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;

import unnamed.ChipFilterListener;

/**
 * Collects scan results as plain text rows, each starting with a category tag and a colon (HASHES,
 * THREATS, APPS or NETWORK), and lists the rows that pass scanFilter in scan_results.
 */
public class AntivirusScanActivity extends Activity {
    /**
     * "ALL" shows every row. Any other value must be a whole tag, so "THREATS" keeps "THREATS:
     * eicar.com (eicar) quarantined". Setting it changes nothing on screen until applyScanFilter
     * runs.
     */
    public String scanFilter = "ALL";
    /**
     * Filled once in onCreate and never cleared: each file's rows come first, then one row per
     * installed package, then exactly one NETWORK row. Filtering only hides rows.
     */
    private final ArrayList<String> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus_scan);
        ((ChipGroup) findViewById(R.id.chip_group)).setOnCheckedStateChangeListener(new ChipFilterListener(this));
        findViewById(R.id.btn_open_quarantine).setOnClickListener(v -> startActivity(new Intent(this, QuarantineActivity.class)));
        // listFiles gives null when the folder is missing or unreadable, and the loop treats that
        // as no files.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        for (File file : files == null ? new File[0] : files) {
            try {
                scanFile(file);
            } catch (Exception e) {
                Log.w("AntivirusScan", file.toString(), e);
            }
        }
        for (PackageInfo info : getPackageManager().getInstalledPackages(0)) {
            rows.add("APPS: " + info.packageName);
        }
        // A null active network still adds a row, so there is always exactly one NETWORK row.
        NetworkInfo network = getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        rows.add("NETWORK: " + (network == null ? "No active network" : network.getTypeName() + " " + network.getState()));
        // Runs after every row is added, with the initial "ALL" filter.
        applyScanFilter();
    }

    public void applyScanFilter() {
        ArrayList<String> shown = new ArrayList<>();
        for (String row : rows) {
            // The colon is appended so a tag only matches whole; for example, filter "APP" would
            // not match "APPS: ...".
            if (scanFilter.equals("ALL") || row.startsWith(scanFilter + ":")) {
                shown.add(row);
            }
        }
        ((ListView) findViewById(R.id.scan_results)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, shown));
    }

    private void scanFile(File file) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(file.toPath()));
        // Signum 1 keeps the digest positive and %064x pads leading zeros, so the hash is always
        // 64 lowercase hex digits even when the first byte is zero.
        String sha256 = String.format("%064x", new BigInteger(1, digest));
        rows.add("HASHES: " + file.getName() + " " + sha256);
        // Each entry is read as the 64-digit hash, one space, then the category. substring(65)
        // skips both, so "<hash> eicar" yields "eicar".
        for (String signature : getResources().getStringArray(R.array.threat_signatures)) {
            if (signature.startsWith(sha256 + " ")) {
                String category = signature.substring(65);
                // The millisecond prefix keeps two files of the same name apart in the app-private
                // quarantine folder.
                File target = new File(getDir("quarantine", MODE_PRIVATE), System.currentTimeMillis() + "_" + file.getName());
                // The record is written only after the move succeeds. A failed move throws to
                // onCreate and leaves no record.
                Files.move(file.toPath(), target.toPath());
                QuarantineDbHelper db = new QuarantineDbHelper(this);
                db.insert(file.getName(), file.getPath(), target.getPath(), target.length(), sha256, category, System.currentTimeMillis());
                db.close();
                rows.add("THREATS: " + file.getName() + " (" + category + ") quarantined");
            }
        }
    }
}
