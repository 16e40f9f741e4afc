import android.view.MenuItem;
import android.widget.PopupMenu;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

@BA.ShortName("AriaPopupMenu")
public class AriaPopupMenu {
	private String eventName;
	private PopupMenu menu;

	private void initializewithpopup(String eventName,PopupMenu menu){
		this.menu=menu;
		this.eventName=eventName;
	}
	public void initialize(final BA ba,ConcreteViewWrapper parent) {

		menu=new PopupMenu(BA.applicationContext,parent.getObject());
		// Event names are the lowercased event prefix plus a fixed suffix, and each listener is
		// registered only if the matching event sub exists.
		final String EVENT = eventName.toLowerCase()+"_MenuItemClick";
		final String EVENT_DISMISS=eventName.toLowerCase()+"_OnDismiss";
		if (ba.subExists(EVENT))
		{
			menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

				@Override
				public boolean onMenuItemClick(MenuItem item) {
					AriaMenuItemWrapper itemwrapper=new AriaMenuItemWrapper();
					itemwrapper.AriaMenuItemWrapperr(item);

					// The event sub's result is cast to Boolean and returned to PopupMenu as
					// whether the click was handled.
					return (Boolean)ba.raiseEvent(AriaPopupMenu.this,EVENT,itemwrapper);
				}
			});
		}

		if(ba.subExists(EVENT_DISMISS))
		{
			menu.setOnDismissListener(new PopupMenu.OnDismissListener() {
				@Override
				public void onDismiss(PopupMenu p1) {
					// The dismiss event gets a new wrapper around the dismissed popup with the
					// same event name, while the sender stays this instance.
					AriaPopupMenu pmenu=new AriaPopupMenu();
					pmenu.initializewithpopup(eventName,p1);
					ba.raiseEvent(AriaPopupMenu.this,EVENT_DISMISS,pmenu);
				}
			});
		}
	}
	public void initialize2(final BA ba,ConcreteViewWrapper parent, int gravity) {
		menu=new PopupMenu(BA.applicationContext,parent.getObject(),gravity);
		final String EVENT = eventName.toLowerCase()+"_MenuItemClick";
		final String EVENT_DISMISS=eventName.toLowerCase()+"_OnDismiss";
		// Same as initialize, but the popup is anchored with the given gravity; only the listener
		// registration order differs.
		if(ba.subExists(EVENT_DISMISS))
		{
			menu.setOnDismissListener(new PopupMenu.OnDismissListener() {
				@Override
				public void onDismiss(PopupMenu p1) {
					AriaPopupMenu pmenu=new AriaPopupMenu();
					pmenu.initializewithpopup(eventName,p1);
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
					itemwrapper.AriaMenuItemWrapperr(item);

					return (Boolean)ba.raiseEvent(AriaPopupMenu.this,EVENT,itemwrapper);
				}
			});
		}

	}
	public MenuWrapper getMenu(){
		MenuWrapper menuwrapper=new MenuWrapper();
		menuwrapper.MenuWrapper(menu.getMenu());
		return menuwrapper;
	}
	public void Show(){
		menu.show();
	}
	public void Dismiss(){
		menu.dismiss();
	}
	public void SetDragToOpenListener(ConcreteViewWrapper parent){
		// Replaces any touch listener on the parent view so that dragging from it opens the popup.
		parent.getObject().setOnTouchListener(menu.getDragToOpenListener());
	}

}
