package b4a.example;

import android.os.Bundle;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.BA;
import de.qualalor.preferences.PreferenceCategoryWrapper;
import de.qualalor.preferences.PreferenceViewWrapper;
import de.qualalor.preferences.PreferenceWrapper;
import giuseppe.salvi.icos.library.ICOSRotateAnimation;

/**
 * Plays what B4A's generated activity does: it makes the BA for itself, calls the libraries, and
 * has a method per event sub that prints what it receives.
 */
public class Main extends AppCompatActivity {
    private BA ba;
    private LinearLayout layout;
    private final ICOSRotateAnimation rotate = new ICOSRotateAnimation();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ba = new BA(this, this);
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);

        View box = new View(this);
        layout.addView(box, new LinearLayout.LayoutParams(100, 100));
        rotate.RotateCentre(ba, "theAnimation", 360, 500);
        rotate.StartAnim(box);

        FrameLayout panel = new FrameLayout(this);
        panel.setId(View.generateViewId());
        layout.addView(panel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1000));
        new PreferenceViewWrapper().Initialize(ba, "thePrefs", panel);
    }

    public void _theprefs_ready(PreferenceViewWrapper prefs) {
        System.out.println("theprefs_ready");
        prefs.AddCheckBoxPreference(ba, "pref", "sound", "Sound", "On", "Off", true);
        prefs.AddListPreference(ba, "pref", "size", "Size", "Text size", "m", new String[]{"s", "m", "l"}, new String[]{"Small", "Medium", "Large"});
        prefs.AddColorPreference(ba, "pref", "colour", "Colour", "Accent colour", Color.RED, new int[]{Color.RED, Color.BLUE}, new String[]{"Red", "Blue"});
        prefs.AddSeekBarPreference(ba, "pref", "volume", "Volume", "Volume", 50, 0, 100);
        PreferenceCategoryWrapper more = prefs.AddCategory(ba, "pref", "more", "More");
        more.AddEditTextPreference(ba, "pref", "name", "Name", "Your name", "");
    }

    public void _pref_preferencechanged(PreferenceWrapper<?> pref, Object value) {
        System.out.println("pref_preferencechanged " + pref.getKey() + " = " + value);
    }

    public void _theanimation_animationend() {
        System.out.println("theanimation_animationend");
    }
}
