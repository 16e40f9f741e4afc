package b4a.example;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.BA;
import giuseppe.salvi.icos.library.ICOSRotateAnimation;
import ir.telvovio.mn.irMediaLoader;

/**
 * Plays what B4A's generated activity does: it makes the BA for itself, calls the libraries, and
 * has a method per event sub that prints what it receives.
 */
public class Main extends AppCompatActivity {
    private BA ba;
    private LinearLayout layout;
    private final ICOSRotateAnimation rotate = new ICOSRotateAnimation();
    private final irMediaLoader media = new irMediaLoader();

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

        String url = System.getProperty("media.url", "");
        media.init(this);
        System.out.println(url.isEmpty() ? "media: no URL given (-Dmedia.url=...)" : "media proxy URL: " + media.addUrl(url));
    }

    public void _theanimation_animationend() {
        System.out.println("theanimation_animationend");
    }
}
