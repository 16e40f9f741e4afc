/*
 * Exposes an Android Menu to B4A as AriaMenu. setMenu must come first; after that, Add wraps each
 * new item in an AriaMenuItemWrapper and AddSubMenu wraps the new submenu.
 */
package valvivik.popup;

import android.view.Menu;

import anywheresoftware.b4a.BA;

@BA.ShortName("AriaMenu")
public class MenuWrapper {
	private Menu menu;
	@BA.Hide
	public void setMenu(Menu menu){
		this.menu=menu;
	}
	public AriaMenuItemWrapper Add(int GroupId,int ItemId,int Order,String Title){
		AriaMenuItemWrapper item=new AriaMenuItemWrapper();
		item.setMenuItem(menu.add(GroupId,ItemId,Order,Title));
		return item;
	}
	public SubMenuItemWrapper AddSubMenu(int GroupId,int ItemId,int Order,String Title){
		return new SubMenuItemWrapper(menu.addSubMenu(GroupId,ItemId,Order,Title));
	}
}
