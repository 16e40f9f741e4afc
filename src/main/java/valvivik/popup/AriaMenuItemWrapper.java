/*
 * Exposes a native MenuItem to B4A scripts as AriaMenuItem, forwarding each call to the wrapped
 * item. Icons cross as Bitmaps: setting wraps the Bitmap in a BitmapDrawable, and getting turns
 * the item's drawable back into a Bitmap through drawableToBitmap. AriaPopupMenu builds one of
 * these per click through setMenuItem, and scripts can copy the item of another wrapper with
 * initialize.
 */
package valvivik.popup;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

@BA.ShortName("AriaMenuItem")

public class AriaMenuItemWrapper {


	/**
	 * Set through the hidden setMenuItem or initialize; every public method dereferences it.
	 */
	private MenuItem item;
	@BA.Hide
	public void setMenuItem(MenuItem item){
		this.item=item;
	}
	public void initialize(AriaMenuItemWrapper wrapper){
		item=wrapper.getMenuItem();
	}
	@BA.Hide
	public MenuItem getMenuItem(){
		return item;
	}
	public ConcreteViewWrapper GetActionView(){
		ConcreteViewWrapper ac=new ConcreteViewWrapper();
		ac.setObject(item.getActionView());
		return ac;
	}
	public int GetGroupId(){
		return item.getGroupId();
	}
	public String GetTitle(){
		return item.getTitle().toString();
	}
	public void SetCheckable(boolean checkable){
		item.setCheckable(checkable);
	}
	public void SetChecked(boolean checked){
		item.setChecked(checked);
	}
	public void SetVisible(boolean visible){
		item.setVisible(visible);
	}
	public void SetTitle(String title){
		item.setTitle(title);
	}
	public int GetItemID(){
		return item.getItemId();
	}
	public void SetEnabled(boolean enabled){
		item.setEnabled(enabled);
	}
	public void SetIcon(Bitmap ic){
		// Uses the application resources so the drawable gets the device display density.
		item.setIcon(new BitmapDrawable(BA.applicationContext.getResources(),ic));
	}
	public boolean IsChackable(){
		return item.isCheckable();
	}
	public boolean IsChecked(){
		return item.isChecked();
	}
	public Bitmap GetIcon(){
		Drawable icon = item.getIcon();
		// An item with no icon gives null.
		return icon == null ? null : drawableToBitmap(icon);
	}
	public SubMenuItemWrapper GetSubMenu(){
		// Each call builds a new SubMenuItemWrapper around whatever submenu the item returns.
		return new SubMenuItemWrapper(item.getSubMenu());
	}
	@BA.Hide
	public Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap = null;
		if(drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			if(bitmapDrawable.getBitmap() != null) {
				return bitmapDrawable.getBitmap();
			}
		}
		// Drawables without an intrinsic size are rendered into a 1x1 bitmap
		if(drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		} else {
			// Otherwise the bitmap takes the intrinsic size; for example, a 48x32 vector icon
			// gives a 48x32 ARGB bitmap.
			bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		}
		Canvas canvas = new Canvas(bitmap);
		// Stretches the drawable over the whole canvas; otherwise it would draw at whatever bounds
		// it already had.
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}


	}
