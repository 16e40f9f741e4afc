/*
 * Hosts a preference screen, inflated from the settings XML resource, inside a B4A panel, and lets
 * B4A code add more preferences to it. _initialize stores the BA context and event name. Then
 * either the designer calls DesignerCreateView or code calls Initialize, and both swap a fresh
 * MyPreferenceFragment into the panel through a fragment transaction. Once the fragment's view
 * exists, it raises the <eventname>_ready event. Each Add method builds a typed wrapper whose
 * preference is created on the fragment's context, sets its labels and appends it to the
 * fragment's screen, so these methods need the fragment to have been created first.
 */
package de.qualalor.preferences;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.XpPreferenceFragment;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import net.xpece.android.support.preference.Preference;

/**
 * Implementing DesignerCustomView lets the B4A designer place this view, and the annotations
 * expose it to B4A as PreferenceView tied to an activity.
 */
@BA.Author("Alex Example")
@BA.ShortName("PreferenceView")
@BA.Version(1.00f)
@BA.ActivityObject
public class PreferenceViewWrapper implements Common.DesignerCustomView {

    /**
     * Public and static so the fragment manager can recreate it through its no-argument
     * constructor; a recreated instance never gets attach called, so its parent stays null.
     */
    @BA.Hide
    public static class MyPreferenceFragment extends XpPreferenceFragment {
        private PreferenceViewWrapper parent;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        /**
         * Attach a parent to this PreferenceFragment
         * @param parent the parent PreferenceView
         */
        public void attach(PreferenceViewWrapper parent) {
            this.parent = parent;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            getListView().setFocusable(false);

            // parent is null for a fragment the system recreated rather than one made in
            // Initialize, and then no event is raised; otherwise the wrapper is both the sender
            // and the only argument.
            if (parent != null) {
                parent.ba.raiseEvent(parent, parent.eventName + "_ready", parent);
            }
        }

        @Override
        public void onCreatePreferences2(Bundle savedInstanceState, String rootKey) {
            // rootKey selects a nested screen of the resource when given; preferences from the Add
            // methods join the same screen afterwards.
            setPreferencesFromResource(R.xml.settings, rootKey);
        }

    }

    /**
     * Replaced on every Initialize; the Add methods and PreferenceWrapper.Initialize both reach
     * the screen and context through it.
     */
    @BA.Hide
    public MyPreferenceFragment pf; // PreferenceFragment

    /**
     * Shared by all instances and incremented before use, so the first designer panel, or panel
     * with no id, gets id 100001. Each panel needs its own id because Initialize looks up and adds
     * the fragment by the container's id.
     */
    private static int id = 100000;
    private BA ba;
    private String eventName;
    private Map props;


    /** Called by the designer to create this PreferenceView */
    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
        // get the properties of this customViews table
        this.props = props;
        // set another id for this panel
        base.getObject().setId(++id);
        // Uses the ba and eventName that _initialize stored, so B4A must call _initialize before
        // the designer calls this.
        Initialize(ba, eventName, base.getObject());
    }

    /** Called from B4A when a new obj is initialized */
    @Override
    @BA.Hide
    public void _initialize(BA ba, final Object activityClass, String EventName) {
        this.ba = ba;
        eventName = EventName;
    }

    /** Inflate a new PreferenceView inside parent using XpPreferenceFragment */
    public void Initialize(BA ba, String EventName, ViewGroup Parent) {
        this.ba = ba;
        // Lowercased with the B4A culture before it is used to build event names, so an event name
        // of Prefs raises prefs_ready.
        eventName = EventName.toLowerCase(BA.cul);

        // A panel made in code may have no id yet; it gets one as a designer panel does.
        if (Parent.getId() == View.NO_ID) {
            Parent.setId(++id);
        }
        // A fragment already in this container, for example from an earlier Initialize on the same
        // panel, is found by the container id and removed in the same transaction, so only the new
        // fragment remains.
        pf = (MyPreferenceFragment)((AppCompatActivity)ba.activity).getSupportFragmentManager().findFragmentById(Parent.getId());
        FragmentTransaction ft = ((AppCompatActivity)ba.activity).getSupportFragmentManager().beginTransaction();
        if (pf != null) {
            ft.remove(pf);
        }

        pf = new MyPreferenceFragment();
        pf.attach(this);
        ft.add(Parent.getId(), pf);
        // The commit is queued rather than run at once and is allowed after the activity state was
        // saved, so pf has no preference screen yet when Initialize returns; it has one by the
        // time _ready is raised.
        ft.commitAllowingStateLoss();
    }

    /** Add a Preference to the PreferenceScreen */
    public void AddPreference(Preference Pref) {
        // Pref must already be built on a context, and pf must have created its screen.
        pf.getPreferenceScreen().addPreference(Pref);
    }

    /** Add a new CheckBoxPreference */
    public CheckBoxPreferenceWrapper AddCheckBoxPreference(BA ba, String EventName, String Key, String Title, String SummaryOn, String SummaryOff, Boolean Default) {
        CheckBoxPreferenceWrapper pref = new CheckBoxPreferenceWrapper();
        // Initialize creates the underlying preference and sets its key and default, so every
        // setter below has to come after it.
        pref.Initialize(ba, this, EventName, Key, Default);

        pref.getObject().setTitle(Title);
        pref.getObject().setSummaryOn(SummaryOn);
        pref.getObject().setSummaryOff(SummaryOff);
        pf.getPreferenceScreen().addPreference(pref.getObject());
        return pref;
    }

    /** Add a new ColorPreference */
    public ColorPreferenceWrapper AddColorPreference(BA ba, String EventName, String Key, String Title, String Summary, int Default, int[] Colors, String[] Names) {
        ColorPreferenceWrapper pref = new ColorPreferenceWrapper();
        pref.Initialize(ba, this, EventName, Key, Default);

        pref.getObject().setTitle(Title);
        // The same title is reused for the dialog that opens when the preference is clicked.
        pref.getObject().setDialogTitle(Title);
        pref.getObject().setSummary(Summary);
        pref.getObject().setColorNames(Names);
        pref.getObject().setColorValues(Colors);
        pf.getPreferenceScreen().addPreference(pref.getObject());
        return pref;
    }

    /** Add a new EditTextPreference */
    public EditTextPreferenceWrapper AddEditTextPreference(BA ba, String EventName, String Key, String Title, String Summary, String Default) {
        EditTextPreferenceWrapper pref = new EditTextPreferenceWrapper();
        pref.Initialize(ba, this, EventName, Key, Default);

        pref.getObject().setTitle(Title);
        pref.getObject().setDialogTitle(Title);
        pref.getObject().setSummary(Summary);
        pf.getPreferenceScreen().addPreference(pref.getObject());
        return pref;
    }


    /** Add a new ListPreference */
    public ListPreferenceWrapper AddListPreference(BA ba, String EventName, String Key, String Title, String Summary, String Default, String[] Values, String[] Texts) {
        ListPreferenceWrapper pref = new ListPreferenceWrapper();
        pref.Initialize(ba, this, EventName, Key, Default);

        pref.getObject().setTitle(Title);
        pref.getObject().setDialogTitle(Title);
        pref.getObject().setSummary(Summary);
        pref.getObject().setEntryValues(Values);
        pref.getObject().setEntries(Texts);
        // Forces the list to open as a dialog, whatever the preference's default menu mode is.
        pref.getObject().setMenuMode(ListPreferenceWrapper.MENU_MODE_DIALOG);
        pf.getPreferenceScreen().addPreference(pref.getObject());
        return pref;
    }

    /** Add a new PreferenceCategory */
    public PreferenceCategoryWrapper AddCategory(BA ba, String EventName, String Key, String Title) {
        PreferenceCategoryWrapper pref = new PreferenceCategoryWrapper();
        // A category holds no value, so an empty string is passed as its default.
        pref.Initialize(ba, this, EventName, Key, "");

        pref.getObject().setTitle(Title);
        pf.getPreferenceScreen().addPreference(pref.getObject());
        return pref;
    }

    /** Add a new RingTonePreference */
    public RingTonePreferenceWrapper AddRingTonePreference(BA ba, String EventName, String Key, String Title, String Summary, String Default) {
        RingTonePreferenceWrapper pref = new RingTonePreferenceWrapper();
        pref.Initialize(ba, this, EventName, Key, Default);

        pref.getObject().setTitle(Title);
        pref.getObject().setDialogTitle(Title);
        pref.getObject().setSummary(Summary);
        // Lets the picker offer every ringtone type; callers can narrow it later through
        // RingToneType.
        pref.getObject().setRingtoneType(RingTonePreferenceWrapper.RINGTONE_TYPE_ALL);
        pf.getPreferenceScreen().addPreference(pref.getObject());
        return pref;
    }

    /** Add a new SeekBarDialogPreference */
    public SeekBarDialogPreferenceWrapper AddSeekBarDialogPreference(BA ba, String EventName, String Key, String Title, String Summary, int Default, int Min, int Max) {
        SeekBarDialogPreferenceWrapper pref = new SeekBarDialogPreferenceWrapper();
        pref.Initialize(ba, this, EventName, Key, Default);

        pref.getObject().setTitle(Title);
        pref.getObject().setDialogTitle(Title);
        pref.getObject().setSummary(Summary);
        // Min and Max are applied after the default was set; this method does not check the
        // default against that range.
        pref.getObject().setMin(Min);
        pref.getObject().setMax(Max);
        pf.getPreferenceScreen().addPreference(pref.getObject());
        return pref;
    }

    /** Add a new SeekBarPreference */
    public SeekBarPreferenceWrapper AddSeekBarPreference(BA ba, String EventName, String Key, String Title, String Summary, int Default, int Min, int Max) {
        SeekBarPreferenceWrapper pref = new SeekBarPreferenceWrapper();
        pref.Initialize(ba, this, EventName, Key, Default);

        pref.getObject().setTitle(Title);
        pref.getObject().setSummary(Summary);
        pref.getObject().setMin(Min);
        pref.getObject().setMax(Max);
        pf.getPreferenceScreen().addPreference(pref.getObject());
        return pref;
    }

    /** Add a new SimplePreference */
    public SimplePreferenceWrapper AddSimplePreference(BA ba, String EventName, String Key, String Title, String Summary, String Default) {
        SimplePreferenceWrapper pref = new SimplePreferenceWrapper();
        pref.Initialize(ba, this, EventName, Key, Default);

        pref.getObject().setTitle(Title);
        pref.getObject().setSummary(Summary);
        // The Default string becomes the value stored under Key when nothing is saved for it yet.
        pf.getPreferenceScreen().addPreference(pref.getObject());
        return pref;
    }

    /** Add a new SwitchPreference */
    public SwitchPreferenceWrapper AddSwitchPreference(BA ba, String EventName, String Key, String Title, String SummaryOn, String SummaryOff, Boolean Default) {
        SwitchPreferenceWrapper pref = new SwitchPreferenceWrapper();
        pref.Initialize(ba, this, EventName, Key, Default);

        pref.getObject().setTitle(Title);
        pref.getObject().setSummaryOn(SummaryOn);
        pref.getObject().setSummaryOff(SummaryOff);
        pf.getPreferenceScreen().addPreference(pref.getObject());
        return pref;
    }

}
