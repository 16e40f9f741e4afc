/*
 * Builds a vertical screen of a rotating box, a button that opens a popup menu, and a panel for a
 * preference list, all through the B4A libraries and one BA made from this activity. Each library
 * call gets an event prefix, and the handler methods below carry those prefixes in lower case,
 * e.g. thePopup in _thepopup_menuitemclick; each handler prints what it receives. onCreate also
 * sends a register request upstream and, when the media.url system property is set, prints the
 * media loader's proxy URL for it. The preferences themselves are added only in _theprefs_ready.
 */
package b4a.example;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import com.seldanix.sdk.device.AppInfo;
import com.seldanix.sdk.device.DeviceInfo;
import com.seldanix.sdk.message.upstream.RegisterRequest;
import com.seldanix.sdk.sender.UpstreamSender;
import de.qualalor.preferences.PreferenceCategoryWrapper;
import de.qualalor.preferences.PreferenceViewWrapper;
import de.qualalor.preferences.PreferenceWrapper;
import giuseppe.salvi.icos.library.ICOSRotateAnimation;
import ir.telvovio.mn.irMediaLoader;
import valvivik.popup.AriaMenuItemWrapper;
import valvivik.popup.AriaPopupMenu;
import valvivik.popup.MenuWrapper;

/**
 * Plays what B4A's generated activity does: it makes the BA for itself, calls the libraries, and
 * has a method per event sub that prints what it receives.
 */
public class Main extends AppCompatActivity {
    private BA ba;
    private LinearLayout layout;
    private final ICOSRotateAnimation rotate = new ICOSRotateAnimation();
    private final AriaPopupMenu popup = new AriaPopupMenu();
    private final irMediaLoader media = new irMediaLoader();
    /**
     * Package-private, like button; ExampleRunner reads both directly.
     */
    final PreferenceViewWrapper prefs = new PreferenceViewWrapper();
    Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made first, since every library call below is handed it.
        ba = new BA(this, this);
        layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);

        View box = new View(this);
        layout.addView(box, new LinearLayout.LayoutParams(100, 100));
        // Event prefix theAnimation ties this rotation to _theanimation_animationend.
        rotate.RotateCentre(ba, "theAnimation", 360, 500);
        rotate.StartAnim(box);

        button = new Button(this);
        layout.addView(button);
        ConcreteViewWrapper anchor = new ConcreteViewWrapper();
        anchor.setObject(button);
        // The button, wrapped as a view, anchors the popup; its events go to the _thepopup_
        // methods.
        popup.Initialize(ba, "thePopup", anchor);
        MenuWrapper menu = popup.getMenu();
        menu.Add(0, 1, 0, "First");
        menu.Add(0, 2, 1, "Second");
        // ExampleRunner later performs the action of the item whose identifier is 2.
        menu.AddSubMenu(0, 3, 2, "More").Add(0, 4, 0, "Inner");
        // ExampleRunner's click on the button comes through here and shows the popup.
        button.setOnClickListener(v -> popup.Show());

        // Push SDK: a register request sent upstream through FCM (ExampleRunner prints the broadcast).
        new UpstreamSender(this).sendUpstream(RegisterRequest.Factory
                .create(this, new DeviceInfo(this), new AppInfo(this)).toBundle());

        // Empty when -Dmedia.url is not passed; init runs either way, but addUrl only with a URL.
        String url = System.getProperty("media.url", "");
        media.init(this);
        System.out.println(url.isEmpty() ? "media: no URL given (-Dmedia.url=...)" : "media proxy URL: " + media.addUrl(url));

        FrameLayout panel = new FrameLayout(this);
        // The fixed 1000-pixel height gives the preference list room to lay out its first row,
        // which ExampleRunner finds by adapter position and clicks.
        panel.setId(View.generateViewId());
        layout.addView(panel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1000));
        prefs.Initialize(ba, "thePrefs", panel);
    }

    public void _theprefs_ready(PreferenceViewWrapper prefs) {
        System.out.println("theprefs_ready");
        // Every preference uses event prefix pref, so its changes reach _pref_preferencechanged;
        // the name entry goes into the More category made below.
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

    public boolean _thepopup_menuitemclick(AriaMenuItemWrapper item) {
        System.out.println("thepopup_menuitemclick " + item.GetItemID() + " " + item.GetTitle());
        return true;
    }

    public void _thepopup_ondismiss(AriaPopupMenu menu) {
        System.out.println("thepopup_ondismiss");
    }
}
