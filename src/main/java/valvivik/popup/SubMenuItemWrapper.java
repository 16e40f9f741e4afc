/*
 * Exposes an Android SubMenu to B4A as AriaSubMenu. The submenu is fixed at construction, and Add
 * wraps each new item in an AriaMenuItemWrapper.
 */
package valvivik.popup;

import android.view.SubMenu;

import anywheresoftware.b4a.BA;

@BA.ShortName("AriaSubMenu")
public class SubMenuItemWrapper {
	private final SubMenu menu;
	public SubMenuItemWrapper(SubMenu menu){
		this.menu=menu;
	}
	public AriaMenuItemWrapper Add(int GroupId,int ItemId,int Order,String Title){
		AriaMenuItemWrapper item=new AriaMenuItemWrapper();
		item.setMenuItem(menu.add(GroupId,ItemId,Order,Title));
		return item;
	}
}
