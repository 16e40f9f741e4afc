/*
 * Wraps a framework PopupMenu for B4A scripts and forwards item clicks and dismissal to script
 * subs. Initialize or Initialize2 must run first, because every other method uses the PopupMenu
 * they create. Clicks arrive as AriaMenuItemWrapper objects. Dismissals arrive as a fresh
 * AriaPopupMenu around the closed popup.
 */
package valvivik.popup;

import android.view.MenuItem;
import android.widget.PopupMenu;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

@BA.ShortName("AriaPopupMenu")
public class AriaPopupMenu {
	private String eventName;
	private PopupMenu menu;

	/**
	 * Only stores the fields and installs no listeners. It is used for the object passed with the
	 * dismiss event.
	 */
	private void Initializewithpopup(String eventName,PopupMenu menu){
		this.menu=menu;
		this.eventName=eventName;
	}
	public void Initialize(final BA ba,String eventName,ConcreteViewWrapper parent) {
		this.eventName=eventName;


		menu=new PopupMenu(BA.applicationContext,parent.getObject());
		// For example, eventName "Menu1" gives "menu1_menuitemclick" and "menu1_ondismiss".
		final String EVENT = this.eventName.toLowerCase()+"_MenuItemClick".toLowerCase();
		final String EVENT_DISMISS=this.eventName.toLowerCase()+"_OnDismiss".toLowerCase();
		// The listener is installed only when the script defines the sub. Without the sub, clicks
		// are left to PopupMenu's default handling.
		if (ba.subExists(EVENT))
		{
			menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

				@Override
				public boolean onMenuItemClick(MenuItem item) {
					AriaMenuItemWrapper itemwrapper=new AriaMenuItemWrapper();
					itemwrapper.setMenuItem(item);

					// The handler's Boolean result tells PopupMenu whether the click was consumed.
					// No result, or one of another type, counts as not consumed.
					return Boolean.TRUE.equals(ba.raiseEvent(AriaPopupMenu.this,EVENT,itemwrapper));
				}
			});
		}

		if(ba.subExists(EVENT_DISMISS))
		{
			menu.setOnDismissListener(new PopupMenu.OnDismissListener() {
				@Override
				public void onDismiss(PopupMenu p1) {
					// The sender stays this instance, and the argument is a separate wrapper
					// sharing the event name.
					AriaPopupMenu pmenu=new AriaPopupMenu();
					pmenu.Initializewithpopup(AriaPopupMenu.this.eventName,p1);
					ba.raiseEvent(AriaPopupMenu.this,EVENT_DISMISS,pmenu);
				}
			});
		}
	}
	public void Initialize2(final BA ba,String eventName,ConcreteViewWrapper parent, int gravity) {
		this.eventName=eventName;
		// The gravity argument goes to PopupMenu's three-argument constructor, which aligns the
		// popup to the parent view.
		menu=new PopupMenu(BA.applicationContext,parent.getObject(),gravity);
		final String EVENT = this.eventName.toLowerCase()+"_MenuItemClick".toLowerCase();
		final String EVENT_DISMISS=this.eventName.toLowerCase()+"_OnDismiss".toLowerCase();
		// Apart from gravity, this matches Initialize; only the order in which the listeners are
		// set differs.
		if(ba.subExists(EVENT_DISMISS))
			{
				menu.setOnDismissListener(new PopupMenu.OnDismissListener() {

					@Override
					public void onDismiss(PopupMenu p1) {
						AriaPopupMenu pmenu=new AriaPopupMenu();
						pmenu.Initializewithpopup(AriaPopupMenu.this.eventName,p1);
						ba.raiseEvent(AriaPopupMenu.this,EVENT_DISMISS,pmenu);
					}
				});
			}
			if (ba.subExists(EVENT))
			{
				menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

					@Override
					public boolean onMenuItemClick(MenuItem item) {
						AriaMenuItemWrapper itemwrapper=new AriaMenuItemWrapper();
						itemwrapper.setMenuItem(item);

						return Boolean.TRUE.equals(ba.raiseEvent(AriaPopupMenu.this,EVENT,itemwrapper));
					}
				});
			 }

		}
	public MenuWrapper getMenu(){
		MenuWrapper menuwrapper=new MenuWrapper();
		// Each call returns a new MenuWrapper, but all of them refer to the same underlying Menu.
		menuwrapper.setMenu(menu.getMenu());
		return menuwrapper;
	}
	public void Show(){
		menu.show();
	}
	public void SetForceShowIcon(){
		AriaPopupMenuIcon.setIconic(menu);
	}
	public void Dismiss(){
		menu.dismiss();
	}
	public void SetDragToOpenListener(ConcreteViewWrapper parent){
		// Replaces any existing touch listener on the parent with one that opens the popup on a
		// drag gesture.
		parent.getObject().setOnTouchListener(menu.getDragToOpenListener());
	}

}
