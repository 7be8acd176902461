/*
 * The app's jobs under Robolectric.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.widget.*;

import androidx.appcompat.widget.*;

import com.kotsafe.security.R;
import com.kotsafe.security.activities.*;
import com.kotsafe.security.model.QuarantineDbHelper;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The test class is itself the action-mode callback, recording prepare, clicks and destroy into
 * calls.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest implements ActionModeCallback {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One ordered log shared by callbacks, receivers, close handlers and the worker context's
     * exception handler, so assertions can check order across them. JUnit builds a new instance
     * for each test, giving each a fresh log and job.
     */
    private final ArrayList<Object> calls = new ArrayList<>();
    /**
     * A job named worker, whose context handler appends failures to calls, over a new empty
     * channel.
     */
    private final CoroutineJobImpl job = new CoroutineJobImpl(new ScopeContext("worker", calls::add), new BufferedChannelImpl());
    /**
     * When true, onCreateActionMode refuses the mode.
     */
    private boolean refuse;

    /**
     * Reads the rows the list currently shows after the screen's filter and keeps those starting
     * with category; "" keeps them all.
     */
    private static List<String> rows(Activity activity, String category) {
        ListView list = activity.findViewById(R.id.scan_results);
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add((String) list.getItemAtPosition(i));
        }
        rows.removeIf(row -> !row.startsWith(category));
        return rows;
    }

    @Test
    public void scanQuarantinesThreatsAndChipsFilterTheRows() throws Exception {
        // Downloads holds no files yet, so no HASHES or THREATS rows appear.
        Activity empty = Robolectric.setupActivity(AntivirusScanActivity.class);
        assertFalse(rows(empty, "APPS").isEmpty());
        // Everything shown is the app rows plus one network row.
        assertEquals(rows(empty, "APPS").size() + 1, rows(empty, "").size());
        assertEquals(1, rows(empty, "NETWORK").size());
        File eicar = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "eicar.com");
        // The threat_signatures resource must list this text's SHA-256 with category eicar, as the
        // assertions below require.
        Files.writeString(eicar.toPath(), "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*");
        // A zero-byte file is hashed too but matches no signature, which gives the second HASHES
        // row.
        new File(eicar.getParent(), "empty.txt").createNewFile();
        // A second launch rescans Downloads and now finds both files.
        Activity activity = Robolectric.setupActivity(AntivirusScanActivity.class);
        QuarantineDbHelper.QuarantineRecord record = new QuarantineDbHelper(context).getAll().get(0);
        // The threat was moved into the quarantine folder, not copied.
        assertTrue(!eicar.exists() && new File(record.quarantinePath).exists());
        assertEquals("eicar", record.threatCategory);
        assertEquals(List.of("THREATS: eicar.com (eicar) quarantined"), rows(activity, "THREATS"));
        assertEquals(2, rows(activity, "HASHES").size());
        // Captured under the default ALL filter, to compare each chip's subset against.
        List<String> all = rows(activity, "");
        for (int chip : new int[]{R.id.chip_threats_only, R.id.chip_apps_only, R.id.chip_network_only, R.id.chip_hashes_only}) {
            activity.findViewById(chip).performClick();
            // The chip's label, upper-cased, must equal the row tag, and the filtered rows must
            // keep their order from the full list.
            String category = ((TextView) activity.findViewById(chip)).getText().toString().toUpperCase();
            assertEquals(all.stream().filter(row -> row.startsWith(category)).toList(), rows(activity, ""));
        }
        // The test expects clicking the checked chip again to clear the filter and show every row.
        activity.findViewById(R.id.chip_hashes_only).performClick();
        assertEquals(all, rows(activity, ""));
    }

    private static String texts(View row, int... ids) {
        StringJoiner texts = new StringJoiner(" ");
        for (int id : ids) {
            texts.add(((TextView) row.findViewById(id)).getText());
        }
        return texts.toString();
    }

    @Test
    public void quarantineRowsShowRecordsAndTheirButtonsAct() throws Exception {
        // Two files already sit in the quarantine folder; restored is the path kept goes back to.
        File kept = new File(context.getDir("quarantine", 0), "kept.bin");
        File dropped = new File(kept.getParent(), "dropped.bin");
        File restored = new File(context.getCacheDir(), "kept.bin");
        assertTrue(kept.createNewFile() && dropped.createNewFile());
        QuarantineDbHelper db = new QuarantineDbHelper(context);
        // kept has timestamp 2 and dropped has timestamp 1, so getAll puts kept in row 0. dropped
        // carries an empty hash and a null category.
        db.insert("kept.bin", restored.getPath(), kept.getPath(), 2048, "ab12", "trojan", 2);
        db.insert("dropped.bin", "/lost", dropped.getPath(), 1, "", null, 1);
        QuarantineActivity activity = Robolectric.setupActivity(QuarantineActivity.class);
        View first = activity.adapter.getView(0, null, null);
        View second = activity.adapter.getView(1, null, null);
        // Expected texts: the category upper-cased, 2048 bytes as 2.05 kB (2.048 thousand to two
        // decimals), a null category as THREAT and an empty hash as Unavailable.
        assertEquals("kept.bin TROJAN 2.05 kB ab12 THREAT Unavailable", texts(first, R.id.tv_quarantine_filename,
                R.id.tv_quarantine_category, R.id.tv_quarantine_size, R.id.tv_quarantine_sha256) + " "
                + texts(second, R.id.tv_quarantine_category, R.id.tv_quarantine_sha256));
        first.findViewById(R.id.btn_copy_quarantine_hash).performClick();
        // performClick returns false when no listener is set, so a row without a hash has no copy
        // action.
        assertFalse(second.findViewById(R.id.btn_copy_quarantine_hash).performClick());
        assertEquals("ab12", context.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        first.findViewById(R.id.btn_quarantine_inspect).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Restore moves kept back to the cache path and delete removes dropped. Each also drops
        // its record and reloads.
        first.findViewById(R.id.btn_quarantine_restore).performClick();
        second.findViewById(R.id.btn_quarantine_delete).performClick();
        assertTrue(restored.exists() && !kept.exists() && !dropped.exists());
        // Both rows are gone from the database and from the adapter.
        assertTrue(activity.adapter.isEmpty() && db.getAll().isEmpty());
    }

    @Test
    public void cursorListRequeriesOnChangeOnlyWhenAsked() {
        // An in-memory database, since the path is null.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE t (x)");
        Cursor cursor = db.rawQuery("SELECT * FROM t", null);
        // The notification URI makes notifyChange on it reach the observer that the adapter
        // registers.
        cursor.setNotificationUri(context.getContentResolver(), Uri.EMPTY);
        CursorListAdapter adapter = new CursorListAdapter(context, cursor, true) {
            public View newView(Context context, Cursor cursor, ViewGroup parent) {
                return new TextView(context);
            }

            public void bindView(View view, Context context, Cursor cursor) {
                ((TextView) view).setText(cursor.getString(0));
            }
        };
        assertEquals(0, adapter.getCount());
        insertAndNotify(db);
        // The notification requeried the cursor, so the new row shows.
        assertEquals("row", ((TextView) adapter.getView(0, null, null)).getText());
        adapter.autoRequery = false;
        insertAndNotify(db);
        // With autoRequery off, the second insert is not picked up and the count stays 1.
        assertEquals(1, adapter.getCount());
        adapter.autoRequery = true;
        cursor.close();
        // The test expects a change on a closed cursor to leave the data marked valid.
        new RequeryObserver(adapter).onChange(false);
        assertTrue(adapter.dataValid);
    }

    private void insertAndNotify(SQLiteDatabase db) {
        db.execSQL("INSERT INTO t VALUES ('row')");
        context.getContentResolver().notifyChange(Uri.EMPTY, null);
        // Notifications are posted to the main looper; idling it runs them before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Adds items with ids 1 and 2 before the mode is shown.
        menu.add(0, 1, 0, "One");
        menu.add(0, 2, 0, "Two");
        return !refuse;
    }

    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // ArrayList.add returns true, so prepare reports the menu as changed.
        return calls.add("prepare");
    }

    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Records the clicked item itself, which is later compared through findItem.
        return calls.add(item);
    }

    public void onDestroyActionMode(ActionMode mode) {
        calls.add("destroy");
    }

    @Test
    public void actionModeShowsInTheContextBarUntilFinished() {
        ActionBarContextView contextView = new ActionBarContextView(context);
        ActionBarOverlayLayout overlay = new ActionBarOverlayLayout(context);
        // Turned on first so the test can see the mode switch it off and finishing switch it back
        // on.
        overlay.setHideOnContentScrollEnabled(true);
        WindowActionBar bar = new WindowActionBar(context, contextView, overlay);
        ToolbarActionMode mode = bar.startActionMode(this);
        assertTrue(bar.activeActionMode == mode && contextView.getVisibility() == View.VISIBLE && !overlay.isHideOnContentScrollEnabled());
        mode.setTitle("Scan");
        mode.setSubtitle(android.R.string.ok);
        // The inflated platform items join the two added ones, hence a size above 2.
        mode.getMenuInflater().inflate(com.android.internal.R.menu.webview_copy, mode.getMenu());
        assertEquals("Scan OK true", mode.getTitle() + " " + mode.getSubtitle() + " " + (mode.getMenu().size() > 2));
        // Triggers item 2's click, which is recorded in calls.
        mode.getMenu().performIdentifierAction(2, 0);
        // A second invalidate records the second prepare.
        mode.invalidate();
        mode.finish();
        // The second finish must not destroy again.
        mode.finish();
        // After finishing, an item action reaches no callback.
        mode.getMenu().performIdentifierAction(1, 0);
        assertEquals(List.of("prepare", mode.getMenu().findItem(2), "prepare", "destroy"), calls);
        assertTrue(bar.activeActionMode == null && contextView.getVisibility() == View.GONE && overlay.isHideOnContentScrollEnabled());
        // With destroy deferred, finishing the new mode leaves calls at five entries: the earlier
        // four plus this start's prepare. completeDeferredDestroy then adds destroy at index 5.
        bar.deferDestroy = true;
        bar.startActionMode(this).finish();
        assertEquals(5, calls.size());
        bar.completeDeferredDestroy();
        assertEquals("destroy", calls.get(5));
        refuse = true;
        // A refusing callback gets no mode.
        assertNull(bar.startActionMode(this));
    }

    @Test
    public void insetsAreRequestedOnceOnAttach() {
        View view = new View(context) {
            // Counts each insets request instead of dispatching insets.
            public void requestApplyInsets() {
                calls.add("insets");
            }
        };
        view.addOnAttachStateChangeListener(new InsetsApplyOnAttachListener());
        // A real activity's content frame, so adding the view attaches it to a window.
        ViewGroup root = Robolectric.setupActivity(Activity.class).findViewById(android.R.id.content);
        root.addView(view);
        root.removeView(view);
        root.addView(view);
        // Only the first attach requested insets; the second did not.
        assertEquals(1, calls.size());
    }

    @Test
    public void traceEventsAreEqualByEveryFieldAndPrintThem() {
        ChannelTraceEvent event = new ChannelTraceEvent("disk full", EventSeverity.ERROR, 5, null);
        ChannelTraceEvent same = new ChannelTraceEvent("disk full", EventSeverity.ERROR, 5, null);
        // Equal fields give equal objects and equal hash codes.
        assertTrue(event.equals(same) && event.hashCode() == same.hashCode());
        assertNotEquals(same, new ChannelTraceEvent("disk full", EventSeverity.ERROR, 6, null));
        // A null description differs from a non-null one without throwing.
        assertNotEquals(new ChannelTraceEvent(null, EventSeverity.ERROR, 5, null), event);
        // The four-argument constructor leaves subchannelRef null, and toString lists all five
        // fields in order.
        assertEquals("ChannelTraceEvent{description=disk full, severity=ERROR, timestampNanos=5, channelRef=null, subchannelRef=null}",
                event.toString());
    }

    @Test
    public void itemsAreReceivedInOrderUntilTheClosedChannelIsEmpty() {
        // An empty open channel suspends, keeping calls::add as the receiver.
        assertSame(ChannelMarkers.SUSPENDED, job.receive(calls::add));
        // With a receiver waiting, null goes straight to it instead of into the buffer.
        job.send(null, null);
        job.trySend("second");
        // The test expects normal completion to close the channel while keeping "second" buffered.
        job.resumeWith(UnitValue.INSTANCE);
        // The buffered element is still received after close. Then tryReceive finds nothing and
        // trySend is refused.
        assertEquals(Arrays.asList(null, "second", ChannelMarkers.FAILED, ChannelMarkers.FAILED),
                Arrays.asList(calls.get(0), job.receive(null), job.tryReceive(), job.trySend(3)));
        // A closed, empty channel throws on receive.
        assertThrows(IllegalStateException.class, () -> job.receive(null));
    }

    @Test
    public void cancelClosesOnceAndALateCloseHandlerRunsAtOnce() {
        job.trySend("dropped");
        job.cancel(null);
        // The second cancel changes nothing.
        job.cancel(null);
        assertTrue(((FinishingState) job.getState()).isCancelling());
        // Cancelling dropped the buffered "dropped".
        assertSame(ChannelMarkers.FAILED, job.tryReceive());
        // Registered after close, the handler runs at once with a JobCancelledException.
        job.invokeOnClose(calls::add);
        assertTrue(calls.get(0) instanceof JobCancelledException);
        // Only one handler can ever be registered.
        assertEquals("Another handler was already registered and successfully invoked",
                assertThrows(IllegalStateException.class, () -> job.invokeOnClose(calls::add)).getMessage());
    }

    @Test
    public void failureClosesTheChannelOrElseReachesTheContextHandler() {
        RuntimeException boom = new RuntimeException();
        job.invokeOnClose(calls::add);
        // A second registration throws even before close.
        assertThrows(IllegalStateException.class, () -> job.invokeOnClose(calls::add));
        job.resumeWith(boom);
        // The failure closed the channel with boom as its cause and ran the handler once.
        assertTrue(job.channel.getCloseCause() == boom && calls.size() == 1);
        // The channel is already closed, so this failure reaches the context's handler instead.
        job.resumeWith(boom);
        assertEquals(List.of(boom, boom), calls);
        // ContextScope prints the context's name.
        assertEquals("CoroutineScope(coroutineContext=worker)", new ContextScope(job.context).toString());
        InvokeOnceHandler once = new InvokeOnceHandler(calls::add);
        once.invoke(null);
        once.onCancel(null);
        // The wrapped callback ran once, although both invoke and onCancel were called.
        assertEquals(3, calls.size());
    }
}
