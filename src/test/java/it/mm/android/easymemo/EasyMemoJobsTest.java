/*
 * Drives each feature through Robolectric the way a user would, starting from the launcher
 * activity. Memos are seeded straight into a MemoDatabase opened on the same application, and the
 * screens read them from there. startList keeps the list activity in list. next() takes the intent
 * that a screen started, keeps it in started, and builds the target activity from it. returnToList
 * hands started back to list as a result. So returnToList works only after startList and after
 * started has been set, and the tests check the list after that return.
 */
package it.mm.android.easymemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import it.mm.android.easymemo.db.MemoDatabase;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each job started from the launcher activity, as a user reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class EasyMemoJobsTest {

    private Application app;
    private MemoDatabase db;
    private ElencoMemoActivity list;
    /**
     * The intent most recently taken from the started queue. returnToList passes it back as the
     * result, so it must belong to a screen the list opened.
     */
    private Intent started;

    @Before
    public void openDatabase() {
        // Runs before each test. The activities later open their own MemoDatabase on this
        // application, and the tests expect them to see what seed() writes.
        app = RuntimeEnvironment.getApplication();
        db = new MemoDatabase(app);
        db.open();
    }

    @After
    public void closeDatabase() {
        // Closed after each test. Memos are never deleted here, so each test relies on starting
        // from an empty database.
        db.close();
    }

    private long seed(int category, String title, String text) {
        // The category is passed as its decimal string; the tests use 0 for normal and 1 for
        // urgent. The returned id is the row id that the list and the edit screen use.
        return db.insertMemo("" + category, title, text);
    }

    private ElencoMemoActivity startList() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Asserts that the package's launch intent opens ElencoMemoActivity before building that
        // activity from the same intent. setup() runs create, start and resume, so the list is
        // filled by the time this returns.
        assertEquals(ElencoMemoActivity.class.getName(), launch.getComponent().getClassName());
        list = Robolectric.buildActivity(ElencoMemoActivity.class, launch).setup().get();
        return list;
    }

    /** Builds the activity the list (or another screen) started last, with its intent. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call yields
        // the next one started. The intent is kept in started for returnToList.
        started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private void returnToList() {
        // Delivers RESULT_OK for started to the list activity, as if the opened screen had
        // finished. The list's return handling then runs.
        shadowOf(list).receiveResult(started, Activity.RESULT_OK, null);
    }

    private ListView rows() {
        // Rows are read from this ListView, which the list activity fills.
        return list.findViewById(R.id.elencoMemo);
    }

    private String text(Activity a, int id) {
        return "" + ((TextView) a.findViewById(id)).getText();
    }

    private View row(ListView view, int position) {
        // Asks the adapter for a new view at that position, with no recycled view. The row is
        // bound from the data even if the ListView has laid out no children.
        return view.getAdapter().getView(position, null, view);
    }

    private void clickDialog(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        // An AlertDialog button posts its listener call and its dismissal to the main looper.
        // Idling the looper runs them before the test's assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsMemosInCategoryColoursWithCount() {
        // Normal memo seeded first, urgent second. Row 0 is expected to be the urgent one.
        seed(0, "Pane", "da comprare");
        // "Dentista " plus 80 x's is 89 characters, which is long enough to be cut.
        seed(1, "Dentista " + "x".repeat(80), "alle 9");
        startList();

        assertEquals("2", text(list, R.id.numeroMemo));
        assertEquals(View.GONE, list.findViewById(R.id.nomemo).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.filtroAttivo).getVisibility());
        // The count reads "2", and both the no-memo image and the filter label are hidden.
        TextView urgent = row(rows(), 0).findViewById(R.id.itemMemo);
        // The 89-character title is cut to 73 characters ending in "...", which leaves 70
        // characters of the title.
        assertEquals(73, urgent.getText().length());
        assertTrue(urgent.getText().toString().endsWith("..."));
        // With no custom colours set, urgent rows use red text on yellow and normal rows use white
        // text.
        assertEquals(Color.RED, urgent.getCurrentTextColor());
        assertEquals(Color.YELLOW, ((ColorDrawable) urgent.getBackground()).getColor());
        TextView normal = row(rows(), 1).findViewById(R.id.itemMemo);
        assertEquals("Pane", normal.getText().toString());
        assertEquals(Color.WHITE, normal.getCurrentTextColor());
    }

    @Test
    public void emptyListShowsTheNoMemoImage() {
        startList();
        // With no memos the count reads "0" and the no-memo image is shown.
        assertEquals("0", text(list, R.id.numeroMemo));
        assertEquals(View.VISIBLE, list.findViewById(R.id.nomemo).getVisibility());
    }

    @Test
    public void insertSavesTheMemoAndTheListRefreshesOnReturn() {
        startList();
        list.findViewById(R.id.insertMemo).performClick();
        // The peek leaves the intent in the queue for next(). Request code 0 is what makes the
        // list get a result on return.
        assertEquals(0, shadowOf(list).peekNextStartedActivityForResult().requestCode);
        InserisciMemoActivity insert = next(list, InserisciMemoActivity.class);
        ((EditText) insert.findViewById(R.id.titolo)).setText("Riunione");
        ((EditText) insert.findViewById(R.id.testo)).setText("ore 10");
        ((Spinner) insert.findViewById(R.id.spinnerCategoria)).setSelection(1);
        insert.findViewById(R.id.buttonSalva).performClick();
        // Save finishes the insert screen, but the list changes only once returnToList delivers
        // the result.
        assertTrue(insert.isFinishing());

        returnToList();
        assertEquals("1", text(list, R.id.numeroMemo));
        assertEquals("Riunione", ((TextView) row(rows(), 0).findViewById(R.id.itemMemo)).getText().toString());
        Cursor saved = db.getAllMemos();
        saved.moveToFirst();
        // Read straight from the database columns to confirm the stored category and text, not
        // only the title shown in the list.
        assertEquals(1, saved.getInt(saved.getColumnIndex("categoria")));
        assertEquals("ore 10", saved.getString(saved.getColumnIndex("testo")));
        saved.close();
    }

    @Test
    public void insertWithoutTitleOnlyWarns() {
        // Built on its own, without the list, so only the insert screen's check is under test.
        InserisciMemoActivity insert = Robolectric.buildActivity(InserisciMemoActivity.class).setup().get();
        ((EditText) insert.findViewById(R.id.testo)).setText("senza titolo");
        insert.findViewById(R.id.buttonSalva).performClick();

        // A missing title shows the label_obbligatorio toast. The screen stays open and nothing is
        // inserted.
        assertEquals(app.getString(R.string.label_obbligatorio), ShadowToast.getTextOfLatestToast());
        assertFalse(insert.isFinishing());
        assertEquals(0, db.getAllMemos().getCount());
    }

    @Test
    public void longPressEditsTheMemo() {
        seed(0, "Pane", "da comprare");
        long id = seed(1, "Dentista", "alle 9");
        startList();
        ListView view = rows();
        // Calls the list's long-click listener directly with row 0 and its id; the view is null.
        // Row 0 is the urgent memo, whose id was kept.
        view.getOnItemLongClickListener().onItemLongClick(view, null, 0, view.getItemIdAtPosition(0));
        assertEquals(0, shadowOf(list).peekNextStartedActivityForResult().requestCode);
        InserisciMemoActivity edit = next(list, InserisciMemoActivity.class);

        // The edit screen takes its memo id from the intent's "id" extra. It fills the fields and
        // spinner from that memo and relabels its buttons to update and delete.
        assertEquals(id, edit.memoId);
        assertEquals("Dentista", text(edit, R.id.titolo));
        assertEquals("alle 9", text(edit, R.id.testo));
        assertEquals(1, ((Spinner) edit.findViewById(R.id.spinnerCategoria)).getSelectedItemPosition());
        assertEquals(app.getString(R.string.label_aggiorna), text(edit, R.id.buttonSalva));
        assertEquals(app.getString(R.string.label_cancella), text(edit, R.id.buttonAnnulla));

        ((EditText) edit.findViewById(R.id.titolo)).setText("Dentista spostato");
        edit.findViewById(R.id.buttonSalva).performClick();
        returnToList();
        // The count stays at 2, which shows the save updated the memo and did not add one.
        assertEquals("2", text(list, R.id.numeroMemo));
        assertEquals("Dentista spostato", ((TextView) row(rows(), 0).findViewById(R.id.itemMemo)).getText().toString());
    }

    @Test
    public void deleteAsksFirstAndDeletesOnYes() {
        long id = seed(0, "Pane", "da comprare");
        // Opened with an "id" extra, so the cancel button acts as delete for an existing memo.
        InserisciMemoActivity edit = Robolectric.buildActivity(InserisciMemoActivity.class,
                new Intent(app, InserisciMemoActivity.class).putExtra("id", id)).setup().get();

        edit.findViewById(R.id.buttonAnnulla).performClick();
        // Answering no to the confirm dialog keeps both the screen and the memo.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(edit.isFinishing());
        assertEquals(1, db.getMemo(id).getCount());

        edit.findViewById(R.id.buttonAnnulla).performClick();
        // Answering yes deletes the memo and finishes the screen.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(edit.isFinishing());
        assertEquals(0, db.getMemo(id).getCount());
    }

    @Test
    public void cancelOnANewMemoJustCloses() {
        InserisciMemoActivity insert = Robolectric.buildActivity(InserisciMemoActivity.class).setup().get();
        // On a new memo there is nothing to delete, so cancel finishes without a dialog. The null
        // check relies on no dialog having been shown in this test.
        insert.findViewById(R.id.buttonAnnulla).performClick();
        assertTrue(insert.isFinishing());
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void tapShowsTheDetailInCustomColoursToShareAndClose() {
        // Committed before the list starts, so the detail screen finds custom colours enabled with
        // blue text on a white background.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("checkCustomColors", true)
                .putString("txtColDett", "#0000FF").putString("bgColDett", "#FFFFFF").commit();
        seed(0, "Pane", "da comprare");
        startList();
        ListView view = rows();
        // performItemClick runs the list's real item listener with the row's id, which opens the
        // detail for that memo.
        view.performItemClick(row(view, 0), 0, view.getItemIdAtPosition(0));
        DettaglioActivity detail = next(list, DettaglioActivity.class);

        assertEquals("Pane", text(detail, R.id.titolo));
        assertEquals("da comprare", text(detail, R.id.testo));
        assertEquals(Color.BLUE, ((TextView) detail.findViewById(R.id.testo)).getCurrentTextColor());
        assertEquals(Color.WHITE, ((ColorDrawable) detail.findViewById(R.id.layoutDettaglio).getBackground()).getColor());

        // Share sends the title as subject and the body as text through an ACTION_SEND text/plain
        // intent.
        detail.findViewById(R.id.condividi).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Pane", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("da comprare", share.getStringExtra(Intent.EXTRA_TEXT));

        detail.findViewById(R.id.chiudi).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void deleteAllEmptiesTheListOnYesOnly() {
        seed(0, "Pane", "da comprare");
        seed(1, "Dentista", "alle 9");
        startList();

        // clickMenuItem runs the menu handler, which opens the delete-all confirm dialog.
        shadowOf(list).clickMenuItem(R.id.menuCancellaTutto);
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        // After no, both memos remain.
        assertEquals("2", text(list, R.id.numeroMemo));

        shadowOf(list).clickMenuItem(R.id.menuCancellaTutto);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // After yes, the list refreshes to "0" with the empty image, and the database is empty
        // too.
        assertEquals("0", text(list, R.id.numeroMemo));
        assertEquals(View.VISIBLE, list.findViewById(R.id.nomemo).getVisibility());
        assertEquals(0, db.getAllMemos().getCount());
    }

    @Test
    public void searchFindsTitleOrTextMatches() {
        seed(0, "Spesa", "pane");
        seed(1, "Cena", "fare la spesa");
        seed(0, "Dentista", "alle 9");
        startList();
        // Search is started as a plain activity, so next() finds its intent in the queue.
        list.findViewById(R.id.buttonCerca).performClick();
        RicercaActivity search = next(list, RicercaActivity.class);
        View button = search.findViewById(R.id.buttonRicerca);

        // An empty key only shows the label_check_chiave toast.
        button.performClick();
        assertEquals(app.getString(R.string.label_check_chiave), ShadowToast.getTextOfLatestToast());

        search.searchText.setText("spesa");
        // "spesa" matches the title "Spesa" and the text "fare la spesa" but not "Dentista", so
        // the count is 2. The first result row is Cena, the urgent memo.
        button.performClick();
        assertEquals(View.VISIBLE, search.resultList.getVisibility());
        assertEquals(View.VISIBLE, search.resultsLabel.getVisibility());
        assertEquals("2", search.resultCountText.getText().toString());
        assertEquals("Cena", ((TextView) row(search.resultList, 0).findViewById(R.id.itemMemo)).getText().toString());

        search.searchText.setText("palestra");
        // With no match, the no-results text shows and the list and its label are hidden.
        button.performClick();
        assertEquals(View.VISIBLE, search.noResultsView.getVisibility());
        assertEquals(View.GONE, search.resultList.getVisibility());
        assertEquals(View.GONE, search.resultsLabel.getVisibility());
    }

    private void chooseFilter(int radio) {
        // Opens the filter screen from the menu, picks a radio button and confirms. Returning to
        // the list applies the filter.
        shadowOf(list).clickMenuItem(R.id.menuFiltra);
        FiltroActivity filter = next(list, FiltroActivity.class);
        ((RadioGroup) filter.findViewById(R.id.filtro)).check(radio);
        filter.findViewById(R.id.impostaFiltro).performClick();
        assertTrue(filter.isFinishing());
        returnToList();
    }

    @Test
    public void filterShowsOneCategoryWithItsLabel() {
        seed(0, "Pane", "da comprare");
        seed(1, "Dentista", "alle 9");
        startList();

        // The urgent filter leaves one row and shows a label made of label_filtro, ": " and the
        // category name.
        chooseFilter(R.id.radioUrgenti);
        assertEquals("1", text(list, R.id.numeroMemo));
        assertEquals("Dentista", ((TextView) row(rows(), 0).findViewById(R.id.itemMemo)).getText().toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.filtroAttivo).getVisibility());
        assertEquals(app.getString(R.string.label_filtro) + ": " + app.getString(R.string.label_cat_urgenti), text(list, R.id.filtroAttivo));

        chooseFilter(R.id.radioNormali);
        assertEquals("Pane", ((TextView) row(rows(), 0).findViewById(R.id.itemMemo)).getText().toString());

        // "All" brings both memos back and hides the filter label.
        chooseFilter(R.id.radioTutti);
        assertEquals("2", text(list, R.id.numeroMemo));
        assertEquals(View.GONE, list.findViewById(R.id.filtroAttivo).getVisibility());
    }

    private void change(PreferenceActivity screen, String key, Object value) {
        Preference preference = screen.findPreference(key);
        // Calls the preference's change listener directly, as the settings UI would, and requires
        // that it accept the value. The value itself is not stored by this call.
        assertTrue(preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value));
    }

    @Test
    public void customColoursRecolourTheListOnReturn() {
        seed(1, "Dentista", "alle 9");
        startList();
        shadowOf(list).clickMenuItem(R.id.menuColori);
        PrefColoriActivity colours = next(list, PrefColoriActivity.class);

        change(colours, "txtColUrg", "#0000FF");
        // The text colour's summary becomes the hex value chosen.
        assertEquals("#0000FF", colours.findPreference("txtColUrg").getSummary().toString());
        for (String key : new String[]{"txtColNorm", "bgColNorm", "bgColUrg", "txtColDett", "bgColDett"}) {
            // Runs each of the other five colour listeners once, so all six hooks are exercised.
            change(colours, key, "#808080");
        }
        // change() does not persist values, so the switch and the urgent text colour that the list
        // reads are written here.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("checkCustomColors", true)
                .putString("txtColUrg", "#0000FF").commit();
        returnToList();
        // On return, the urgent row uses the custom blue text.
        assertEquals(Color.BLUE, ((TextView) row(rows(), 0).findViewById(R.id.itemMemo)).getCurrentTextColor());

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("checkCustomColors", false).commit();
        returnToList();
        // With custom colours switched off, the next return brings back the default red.
        assertEquals(Color.RED, ((TextView) row(rows(), 0).findViewById(R.id.itemMemo)).getCurrentTextColor());
    }

    @Test
    public void securityScreenSummarisesThePassword() {
        startList();
        shadowOf(list).clickMenuItem(R.id.menuSicurezza);
        PrefPasswordActivity security = next(list, PrefPasswordActivity.class);

        change(security, "checkPassword", Boolean.TRUE);
        // The checkPassword switch sets the summary to active or inactive.
        assertEquals(app.getString(R.string.passwordActive), security.findPreference("checkPassword").getSummary());
        change(security, "checkPassword", Boolean.FALSE);
        assertEquals(app.getString(R.string.passwordInactive), security.findPreference("checkPassword").getSummary());
        change(security, "password", "segreta");
        // A non-empty password gives the passwordEnable summary, and an empty one gives
        // passwordDisable.
        assertEquals(app.getString(R.string.passwordEnable), security.findPreference("password").getSummary());
        change(security, "password", "");
        assertEquals(app.getString(R.string.passwordDisable), security.findPreference("password").getSummary());
    }

    @Test
    public void rateOpensTheMarketOrWarns() {
        startList();
        shadowOf(list).clickMenuItem(R.id.menuVoto);
        Intent rate = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating opens a market details URI for this package.
        assertEquals("market://details?id=it.mm.android.easymemo", rate.getDataString());

        // From here, starting an activity that nothing resolves throws ActivityNotFoundException.
        // The list then falls back to the label_error_voto toast.
        shadowOf(app).checkActivities(true);
        shadowOf(list).clickMenuItem(R.id.menuVoto);
        assertEquals(app.getString(R.string.label_error_voto), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpCopiesTheContactOnLongPress() {
        startList();
        shadowOf(list).clickMenuItem(R.id.menuHelp);
        AiutoActivity help = next(list, AiutoActivity.class);
        View contact = help.findViewById(R.id.contact_text);

        // The long press must be consumed, and the clipboard's first item must match the contact
        // text.
        assertTrue(contact.performLongClick());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(((TextView) contact).getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void exportWritesOneEncryptedMemoALine() throws Exception {
        seed(0, "Pane", "da comprare");
        seed(1, "Dentista", "alle 9");
        // A memo with empty text still produces a line.
        seed(0, "Libro", "");
        startList();
        list.findViewById(R.id.buttonExport).performClick();

        // The toast text is the export file's absolute path, which is how the test finds the file.
        File file = new File(ShadowToast.getTextOfLatestToast());
        assertEquals(list.getExternalFilesDir(null), file.getParentFile());
        List<String> lines = Files.readAllLines(file.toPath());
        assertEquals(3, lines.size());
        // Lines are split on "$", escaped because split takes a regex. Field 1 holds the category
        // and field 2 the Base64 ciphertext.
        String[] first = lines.get(0).split("\\$");
        assertEquals("0", first[1]);
        // Decrypts with the same scheme as a.a: the AES key is the SHA-256 digest of the key
        // string, and the default AES transformation is used. Base64.DEFAULT also accepts the
        // NO_WRAP output.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("SHA-256")
                .digest("ENCRYPTION_KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8)), "AES"));
        // The encrypted plaintext is the title, a blank line, then the text.
        assertEquals("Pane\n\nda comprare", new String(cipher.doFinal(Base64.decode(first[2], Base64.DEFAULT)), StandardCharsets.UTF_8));
        // The second line holds category 1, so lines follow the seeded order, unlike the list
        // rows.
        assertEquals("1", lines.get(1).split("\\$")[1]);
    }

    @Test
    public void exportErrorToastsItsMessage() {
        startList();
        // Closing the list's own database makes the export's read fail, which sends control to its
        // catch block.
        list.database.close();
        list.findViewById(R.id.buttonExport).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        // The failure happens before the FileWriter is created, so no file is left behind.
        assertFalse(new File(list.getExternalFilesDir(null), "memo.txt").exists());
    }

    @Test
    public void bannerShowsWhenLoadedAndInterstitialIsRequestedAgain() {
        startList();
        // Idling runs the ad load callbacks. ElencoAdListener adds the banner to its container,
        // and its parent check keeps a second load from adding it again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.adContainer.getChildCount());
        assertSame(list.adView, list.adContainer.getChildAt(0));
        assertTrue(list.interstitialAd.isLoaded());

        Object first = list.interstitialAd;
        list.findViewById(R.id.insertMemo).performClick();
        started = shadowOf(list).getNextStartedActivity();
        returnToList();
        // After the insert screen returns, the list holds a different interstitial object, and
        // that one is also loaded.
        assertNotSame(first, list.interstitialAd);
        assertTrue(list.interstitialAd.isLoaded());
    }
}
