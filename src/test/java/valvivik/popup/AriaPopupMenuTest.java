/*
 * Tests AriaPopupMenu with Robolectric's PopupMenu shadow. It checks that items added through
 * getMenu() appear on the real popup, that clicks and dismissals reach this class's subs through
 * BA, and that AriaMenuItemWrapper reads and writes the underlying MenuItem. The event name "Pm"
 * reaches the _pm_ subs. "No" and "None" reach click subs that return false and return nothing,
 * and the test checks how each result is reported back to the popup.
 */
package valvivik.popup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Menu;
import android.widget.Button;
import android.widget.PopupMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

@RunWith(RobolectricTestRunner.class)
public class AriaPopupMenuTest {
	private BA ba;
	private final ConcreteViewWrapper anchor = new ConcreteViewWrapper();
	private final AriaPopupMenu aria = new AriaPopupMenu();
	private AriaMenuItemWrapper clicked;
	private AriaPopupMenu dismissed;

	/**
	 * Returning true marks the click as consumed, and showClickDismiss asserts that the listener
	 * returns it.
	 */
	public boolean _pm_menuitemclick(AriaMenuItemWrapper item) {
		clicked = item;
		return true;
	}

	public boolean _no_menuitemclick(AriaMenuItemWrapper item) {
		return false;
	}

	/**
	 * Invoking a void method through reflection yields null, and
	 * clickGivesTheSubsResultAndNoResultIsNotConsumed expects that to count as not consumed.
	 */
	public void _none_menuitemclick(AriaMenuItemWrapper item) {
	}

	public void _pm_ondismiss(AriaPopupMenu menu) {
		dismissed = menu;
	}

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Button button = new Button(activity);
		activity.setContentView(button);
		anchor.setObject(button);
		ba = new BA(activity, this);
	}

	/**
	 * Shared by both initialise tests. It adds an item and a submenu, shows the popup, fires the
	 * click listener directly on the first item, then dismisses.
	 */
	private PopupMenu showClickDismiss() {
		MenuWrapper menu = aria.getMenu();
		menu.Add(0, 1, 0, "One");
		menu.AddSubMenu(0, 2, 1, "More").Add(0, 3, 0, "Inner");
		aria.Show();
		// The shadow keeps the popup that was shown most recently, which is the one Show just
		// displayed.
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		assertTrue(shadowOf(popup).isShowing());
		Menu items = popup.getMenu();
		assertEquals("One", items.getItem(0).getTitle());
		// "More" was added with order 1, so its submenu item sits at index 1, after "One".
		assertEquals("Inner", items.getItem(1).getSubMenu().getItem(0).getTitle());
		assertTrue(shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(items.getItem(0)));
		// The wrapper passed to the sub holds the very MenuItem that was clicked.
		assertSame(items.getItem(0), clicked.getMenuItem());
		aria.Dismiss();
		assertNotNull(dismissed);
		return popup;
	}

	@Test
	public void initializeShowClickDismiss() {
		aria.Initialize(ba, "Pm", anchor);
		showClickDismiss();
	}

	@Test
	public void initialize2WithGravity() {
		aria.Initialize2(ba, "Pm", anchor, Gravity.END);
		// The gravity given to Initialize2 reaches the PopupMenu that is shown.
		assertEquals(Gravity.END, showClickDismiss().getGravity());
	}

	@Test
	public void forceShowIconAndDragToOpen() {
		aria.Initialize(ba, "Pm", anchor);
		aria.SetForceShowIcon();
		aria.SetDragToOpenListener(anchor);
		// There is no public getter for the force-show-icon flag, so the test reads the private
		// field "menu" and then the popup's internal helper by reflection.
		PopupMenu popup = ReflectionHelpers.getField(aria, "menu");
		Object helper = ReflectionHelpers.getField(popup, "mPopup");
		assertTrue((Boolean) ReflectionHelpers.getField(helper, "mForceShowIcon"));
		// The drag-to-open listener is installed as the anchor's touch listener.
		assertSame(popup.getDragToOpenListener(), shadowOf(anchor.getObject()).getOnTouchListener());
	}

	@Test
	public void menuItemSettersAndGetters() {
		aria.Initialize(ba, "Pm", anchor);
		AriaMenuItemWrapper item = aria.getMenu().Add(4, 5, 0, "A");
		item.SetTitle("B");
		item.SetCheckable(true);
		item.SetChecked(true);
		item.SetVisible(false);
		item.SetEnabled(false);
		assertEquals("B", item.GetTitle());
		assertTrue(item.IsChackable() && item.IsChecked());
		assertFalse(item.getMenuItem().isVisible() || item.getMenuItem().isEnabled());
		assertEquals(4, item.GetGroupId());
		assertEquals(5, item.GetItemID());
		// GetIcon gives null while the item has no icon.
		assertNull(item.GetIcon());
		item.SetIcon(Bitmap.createBitmap(7, 9, Bitmap.Config.ARGB_8888));
		Bitmap icon = item.GetIcon();
		assertEquals(7, icon.getWidth());
		assertEquals(9, icon.getHeight());
		// A ColorDrawable reports no intrinsic size, and the test expects drawableToBitmap to give
		// a bitmap 1 pixel wide for it.
		assertEquals(1, item.drawableToBitmap(new ColorDrawable(0)).getWidth());
	}

	@Test
	public void getSubMenuGivesTheItemsSubMenu() {
		aria.Initialize(ba, "Pm", anchor);
		aria.getMenu().AddSubMenu(0, 2, 0, "More");
		PopupMenu popup = ReflectionHelpers.getField(aria, "menu");
		AriaMenuItemWrapper item = new AriaMenuItemWrapper();
		// Wraps an item taken straight from the popup's menu, so adding to GetSubMenu changes that
		// item's real submenu.
		item.setMenuItem(popup.getMenu().getItem(0));
		item.GetSubMenu().Add(0, 3, 0, "Inner");
		assertEquals("Inner", popup.getMenu().getItem(0).getSubMenu().getItem(0).getTitle());
	}

	@Test
	public void initializeTakesTheGivenItem() {
		aria.Initialize(ba, "Pm", anchor);
		AriaMenuItemWrapper mi = new AriaMenuItemWrapper();
		mi.initialize(aria.getMenu().Add(0, 1, 0, "One"));
		assertEquals("One", mi.GetTitle());
	}

	/**
	 * Adds one item, shows the popup and fires its click listener. It returns whether the click
	 * was reported as consumed.
	 */
	private boolean clickOne() {
		aria.getMenu().Add(0, 1, 0, "One");
		aria.Show();
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		return shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
	}

	@Test
	public void clickGivesTheSubsResultAndNoResultIsNotConsumed() {
		aria.Initialize(ba, "No", anchor);
		assertFalse(clickOne());
		// Re-initialises the same object with another event name, and the next Show uses the new
		// name.
		aria.Initialize(ba, "None", anchor);
		assertFalse(clickOne());
		aria.Initialize2(ba, "None", anchor, Gravity.END);
		assertFalse(clickOne());
	}
}
