/*
 * Robolectric tests that drive the preference wrappers the way a B4A app does. BA is built with
 * this test as its event target, so the methods named _<prefix>_<event> record each raised event.
 * setUp starts an AppCompatActivity and puts a PreferenceViewWrapper on a panel. The helpers lay
 * out the window, find a preference's row in the fragment's RecyclerView, click rows, and read the
 * SharedPreferences the wrappers write to. The tests cover ready events, every Add method, storing
 * from rows and dialogs, seek bars, dependencies, categories, text colours, and string-set
 * persistence.
 */
package de.qualalor.preferences;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceViewHolder;
import androidx.preference.XpPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The preferences library as a B4A app drives it: the BA stand-in is the host. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceViewTest {
    /**
     * Events in the order they were raised; setUp's "pv_ready" is always first, which is why every
     * expected list begins with it.
     */
    private final List<String> events = new ArrayList<>();
    private EditText edit;
    private AppCompatActivity activity;
    private LinearLayout root;
    private BA ba;
    private PreferenceViewWrapper view;

    /**
     * The prefix given at Initialize, lower-cased, picks the handler: "PV" reaches _pv_ready, and
     * "Des" below reaches _des_ready.
     */
    public void _pv_ready(PreferenceViewWrapper v) { events.add("pv_ready"); }
    public void _des_ready(PreferenceViewWrapper v) { events.add("des_ready"); }
    /**
     * Add calls with prefix "p" raise into the _p_ handlers, and prefix "s" into
     * _s_preferenceclicked.
     */
    public void _p_preferencechanged(PreferenceWrapper<?> p, Object value) { events.add(p.getKey() + "=" + value); }
    public void _s_preferenceclicked(PreferenceWrapper<?> p) { events.add("clicked " + p.getKey()); }
    /**
     * The dialog's EditText is kept so a test can type into it before pressing OK.
     */
    public void _p_edittextcreated(EditTextWrapper e) { edit = e.getObject(); }
    public void _p_progresschanged(int progress, boolean fromUser) { events.add("progress " + progress); }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        root = new LinearLayout(activity);
        activity.setContentView(root);
        ba = new BA(activity, this);
        view = new PreferenceViewWrapper();
        view.Initialize(ba, "PV", panel(1));
        // The ready event is posted to the main looper, so it arrives only after this idle.
        idle();
    }

    private FrameLayout panel(int id) {
        FrameLayout panel = new FrameLayout(activity);
        panel.setId(id);
        // Every panel gets a fixed 1000 × 4000 size, which leaves room for the list to bind its
        // rows.
        root.addView(panel, new LinearLayout.LayoutParams(1000, 4000));
        return panel;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles, then measures and lays out the whole window at exactly 4000 × 4000 so the
     * RecyclerView binds its rows. It then maps the preference to its adapter position and returns
     * the holder bound there; RecyclerView gives null for a position that has no bound holder.
     */
    private PreferenceViewHolder row(Preference p) {
        idle();
        View decor = activity.getWindow().getDecorView();
        int spec = View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY);
        decor.measure(spec, spec);
        decor.layout(0, 0, 4000, 4000);
        RecyclerView list = view.pf.getListView();
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(p);
        return (PreferenceViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Clicks the preference's row and idles. It returns the latest dialog, which only dialog rows
     * use.
     */
    private AlertDialog click(PreferenceWrapper<?> p) {
        row(p.getObject()).itemView.performClick();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private String text(Preference p, int id) {
        return String.valueOf(((TextView) row(p).findViewById(id)).getText());
    }

    /**
     * The preferences the fragment's PreferenceManager reads and writes, where each wrapper stores
     * its value under its key.
     */
    private SharedPreferences prefs() {
        return view.pf.getPreferenceManager().getSharedPreferences();
    }

    @Test
    public void readyFromInitializeAndFromDesignerAndOnAPanelWithNoId() {
        PreferenceViewWrapper designed = new PreferenceViewWrapper();
        // This is the designer path: _initialize sets the name "Des", and DesignerCreateView then
        // attaches the view to a panel with id 0.
        designed._initialize(ba, null, "Des");
        PanelWrapper base = new PanelWrapper();
        base.setObject(panel(0));
        designed.DesignerCreateView(base, null, null);
        idle();
        // A panel without an id still gets a working view and a ready event.
        new PreferenceViewWrapper().Initialize(ba, "PV", panel(View.NO_ID));
        idle();
        assertEquals(List.of("pv_ready", "des_ready", "pv_ready"), events);
    }

    @Test
    public void addMethodsShowTitleAndSummaryOnViewAndCategory() {
        PreferenceCategoryWrapper c = view.AddCategory(ba, "p", "cat", "Cat");
        // Each Add method, on the view and on a category, is given title "T" and summary "S".
        List<PreferenceWrapper<?>> added = List.of(
                view.AddCheckBoxPreference(ba, "p", "a1", "T", "On", "S", false),
                view.AddSwitchPreference(ba, "p", "a2", "T", "On", "S", false),
                view.AddEditTextPreference(ba, "p", "a3", "T", "S", ""),
                view.AddListPreference(ba, "p", "a4", "T", "S", "", new String[0], new String[0]),
                view.AddColorPreference(ba, "p", "a5", "T", "S", 0, new int[0], new String[0]),
                view.AddRingTonePreference(ba, "p", "a6", "T", "S", ""),
                view.AddSeekBarDialogPreference(ba, "p", "a7", "T", "S", 0, 0, 9),
                view.AddSeekBarPreference(ba, "p", "a8", "T", "S", 0, 0, 9),
                view.AddSimplePreference(ba, "p", "a9", "T", "S", ""),
                c.AddCheckBoxPreference(ba, "p", "b1", "T", "On", "S", false),
                c.AddSwitchPreference(ba, "p", "b2", "T", "On", "S", false),
                c.AddEditTextPreference(ba, "p", "b3", "T", "S", ""),
                c.AddListPreference(ba, "p", "b4", "T", "S", "", new String[0], new String[0]),
                c.AddColorPreference(ba, "p", "b5", "T", "S", 0, new int[0], new String[0]),
                c.AddRingTonePreference(ba, "p", "b6", "T", "S", ""),
                c.AddSeekBarDialogPreference(ba, "p", "b7", "T", "S", 0, 0, 9),
                c.AddSeekBarPreference(ba, "p", "b8", "T", "S", 0, 0, 9),
                c.AddSimplePreference(ba, "p", "b9", "T", "S", ""));
        // Title plus summary must read "TS" for every row; the key names the row that fails.
        for (PreferenceWrapper<?> p : added)
            assertEquals(p.getKey(), "TS", text(p.getObject(), android.R.id.title) + text(p.getObject(), android.R.id.summary));
        assertEquals("Cat", text(c.getObject(), android.R.id.title));
        // A category added inside a category also shows its title.
        assertEquals("Sub", text(c.AddCategory(ba, "p", "sub", "Sub").getObject(), android.R.id.title));
    }

    @Test
    public void checkBoxAndSwitchRowsFlipStoreAndRaise() {
        // The check box starts off and the switch starts on, so one click each flips them to on
        // and off.
        CheckBoxPreferenceWrapper box = view.AddCheckBoxPreference(ba, "p", "box", "T", "On", "Off", false);
        SwitchPreferenceWrapper sw = view.AddSwitchPreference(ba, "p", "sw", "T", "On", "Off", true);
        click(box);
        click(sw);
        assertTrue(box.getChecked() && prefs().getBoolean("box", false));
        // A default of true is used in this read, so only a stored false passes.
        assertFalse(sw.getChecked() || prefs().getBoolean("sw", true));
        assertEquals(List.of("pv_ready", "box=true", "sw=false"), events);
    }

    @Test
    public void dialogRowsStoreWhatIsPickedOrTyped() {
        EditTextPreferenceWrapper text = view.AddEditTextPreference(ba, "p", "text", "T", "S", "old");
        AlertDialog dialog = click(text);
        edit.setText("new");
        // OK stores the typed text once the looper runs.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("new", prefs().getString("text", null));

        ListPreferenceWrapper list = view.AddListPreference(ba, "p", "list", "T", "S", "a", new String[]{"a", "b"}, new String[]{"A", "B"});
        // Item 1 is the second entry, whose value is "b".
        click(list).getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals("b", list.getValue());

        ColorPreferenceWrapper color = view.AddColorPreference(ba, "p", "color", "T", "S", 1, new int[]{1, 2}, new String[]{"one", "two"});
        // The colour dialog's custom view holds a container of swatches; swatch 1 is the second
        // colour, 2. This choice is stored without an idle.
        ViewGroup custom = click(color).findViewById(androidx.appcompat.R.id.custom);
        ((ViewGroup) custom.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(2, prefs().getInt("color", 0));
        assertEquals("two", color.GetNameForColor(2));

        RingTonePreferenceWrapper tone = view.AddRingTonePreference(ba, "p", "tone", "T", "S", "x");
        click(tone).getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals("", prefs().getString("tone", null));

        // The arguments are default 3, min 2 and max 9.
        SeekBarDialogPreferenceWrapper bar = view.AddSeekBarDialogPreference(ba, "p", "bar", "T", "S", 3, 2, 9);
        dialog = click(bar);
        ((SeekBar) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setProgress(5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(7, prefs().getInt("bar", 0));
        assertEquals(List.of("pv_ready", "text=new", "list=b", "color=2", "tone=", "bar=7"), events);
    }

    @Test
    public void inlineSeekBarRaisesProgressChangedStoresAndLabelsADrag() {
        // The value 200 on a 150..300 bar starts at progress 50.
        SeekBarPreferenceWrapper seek = view.AddSeekBarPreference(ba, "p", "seek", "T", "S", 200, 150, 300);
        // With the value shown, the row's value label tracks the bar; the drag below checks this.
        seek.setShowValue(true);
        SeekBar bar = (SeekBar) row(seek.getObject()).findViewById(androidx.preference.R.id.seekbar);
        // One right-arrow key press moves the bar by one key step. The new value is stored and
        // raised before progresschanged is raised.
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // The bar runs 150..300, so a key step is 8 (a twentieth): progress 58 is 208.
        assertEquals(List.of("pv_ready", "seek=208", "progress 58"), events);
        assertEquals(208, prefs().getInt("seek", 0));
        // The row is fetched again after row() has re-laid out the list, so the holder is the one
        // bound now.
        PreferenceViewHolder row = row(seek.getObject());
        bar = (SeekBar) row.findViewById(androidx.preference.R.id.seekbar);
        // A drag to the bar's right end: the label follows it, the value waits for the release.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, bar.getWidth(), 5, 0));
        // The label reads the maximum, 300, while the stored value is still the key press's 208.
        assertEquals("300", ((TextView) row.findViewById(androidx.preference.R.id.seekbar_value)).getText().toString());
        assertEquals(208, prefs().getInt("seek", 0));
    }

    @Test
    public void simpleRowRaisesClicked() {
        // Prefix "s" sends the click to _s_preferenceclicked.
        click(view.AddSimplePreference(ba, "s", "simple", "T", "S", ""));
        assertEquals(List.of("pv_ready", "clicked simple"), events);
    }

    @Test
    public void dependencyDisablesDependentWhileCheckBoxIsOff() {
        CheckBoxPreferenceWrapper box = view.AddCheckBoxPreference(ba, "p", "dep", "T", "On", "Off", false);
        SimplePreferenceWrapper simple = view.AddSimplePreference(ba, "p", "simple", "T", "S", "");
        // While "dep" is off the dependent row is disabled; checking the box enables it.
        simple.setDependency("dep");
        assertFalse(simple.getEnabled());
        click(box);
        assertTrue(simple.getEnabled());
    }

    @Test
    public void setEntriesShowsKeysAndStoresValues() {
        ListPreferenceWrapper list = view.AddListPreference(ba, "p", "map", "T", "S", "", new String[0], new String[0]);
        Map entries = new Map();
        entries.Initialize();
        entries.Put("Red", "r");
        entries.Put("Blue", "b");
        // The map's keys are the titles shown and its values are what gets stored; item 1 is
        // "Blue", the second key put.
        list.setEntries(entries);
        AlertDialog dialog = click(list);
        assertEquals("Blue", dialog.getListView().getAdapter().getItem(1).toString());
        dialog.getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals("b", prefs().getString("map", null));
    }

    @Test
    public void categoryFindsCountsAndRemoves() {
        PreferenceCategoryWrapper c = view.AddCategory(ba, "p", "cat", "Cat");
        // Both rows are added to the category, not to the view, so the category's find, index and
        // remove calls see them.
        Preference one = c.AddSimplePreference(ba, "p", "one", "T", "S", "").getObject();
        Preference two = c.AddSimplePreference(ba, "p", "two", "T", "S", "").getObject();
        assertSame(two, c.FindPreference("two"));
        assertSame(one, c.GetPreference(0));
        c.RemovePreference(one);
        assertEquals(1, c.getPreferenceCount());
        c.RemoveAll();
        assertEquals(0, c.getPreferenceCount());
    }

    @Test
    public void textColoursReachTheRowAndNoOtherRowBoundIntoItsView() {
        SimplePreferenceWrapper simple = view.AddSimplePreference(ba, "p", "simple", "T", "S", "");
        SimplePreferenceWrapper plain = view.AddSimplePreference(ba, "p", "plain", "T", "S", "");
        // The colours are set on one row only; plain keeps the default colours.
        simple.setTitleTextColor(Color.RED);
        simple.setSummaryTextColor(Color.BLUE);
        PreferenceViewHolder row = row(simple.getObject());
        TextView summary = (TextView) row.findViewById(android.R.id.summary);
        assertEquals(Color.RED, ((TextView) row.findViewById(android.R.id.title)).getCurrentTextColor());
        assertEquals(Color.BLUE, summary.getCurrentTextColor());
        int own = ((TextView) row(plain.getObject()).findViewById(android.R.id.summary)).getCurrentTextColor();
        // RecyclerView binds the plain row (position 1) into the coloured row's view.
        view.pf.getListView().getAdapter().bindViewHolder(row, 1);
        // After the rebind the summary has the plain row's own colour, so the red and blue do not
        // carry over into a reused view.
        assertEquals(own, summary.getCurrentTextColor());
    }

    @Test
    public void persistStringSetWritesOnlyAChangeAndReadsItBack() {
        SharedPreferences real = prefs();
        int[] edits = {0};
        // Wraps the real preferences in a proxy that counts edit() calls and passes every call
        // through.
        SharedPreferences counted = (SharedPreferences) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SharedPreferences.class}, (o, m, a) -> {
                    if (m.getName().equals("edit")) edits[0]++;
                    return m.invoke(real, a);
                });
        // The preference reads its SharedPreferences through this manager, so every write goes
        // through the counting proxy.
        PreferenceManager manager = new PreferenceManager(activity) {
            @Override
            public SharedPreferences getSharedPreferences() {
                return counted;
            }
        };
        Preference p = new Preference(activity);
        p.setKey("set");
        manager.createPreferenceScreen(activity).addPreference(p);
        Set<String> set = Set.of("a", "b");
        assertTrue(XpPreferenceCompat.persistStringSet(p, set));
        // An equal set in a different instance still returns true but does not open a second edit,
        // so the assertion below sees exactly one edit.
        assertTrue(XpPreferenceCompat.persistStringSet(p, new HashSet<>(set)));
        assertEquals(set, XpPreferenceCompat.getPersistedStringSet(p, null));
        assertEquals(1, edits[0]);
        // A preference that is not persistent writes nothing: the call returns false and the
        // stored set is left as it was.
        p.setPersistent(false);
        assertFalse(XpPreferenceCompat.persistStringSet(p, Set.of("c")));
        assertEquals(set, XpPreferenceCompat.getPersistedStringSet(p, set));
    }
}
