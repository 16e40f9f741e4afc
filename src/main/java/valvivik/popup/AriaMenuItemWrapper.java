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
	 * Set through the hidden AriaMenuItemWrapperr or initialize; every public method dereferences it.
	 */
	private MenuItem menu;
	@BA.Hide
	public void AriaMenuItemWrapperr(MenuItem menu){
		this.menu=menu;
	}
	public void initialize(AriaMenuItemWrapper wrapper){
		menu=wrapper.getMENU();
	}
	@BA.Hide
	public MenuItem getMENU(){
		return menu;
	}
	public ConcreteViewWrapper GetActionView(){
		ConcreteViewWrapper ac=new ConcreteViewWrapper();
		ac.setObject(menu.getActionView());
		return ac;
	}
	public int GetGroupId(){
		return menu.getGroupId();
	}
	public String GetTitle(){
		// The title is a CharSequence and is converted, so any styling is dropped.
		return menu.getTitle().toString();
	}
	public void SetCheckable(boolean checkable){
		menu.setCheckable(checkable);
	}
	public void SetChecked(boolean checked){
		menu.setChecked(checked);
	}
	public void SetVisible(boolean visible){
		menu.setVisible(visible);
	}
	public void SetTitle(String title){
		menu.setTitle(title);
	}
	public int GetItemID(){
		return menu.getItemId();
	}
	public void SetEnabled(boolean enabled){
		menu.setEnabled(enabled);
	}
	public void SetIcon(Bitmap ic){
		// Wrapping with the application resources makes the drawable use the device's screen
		// density.
		menu.setIcon(new BitmapDrawable(BA.applicationContext.getResources(),ic));
	}
	public boolean IsChackable(){
		return menu.isCheckable();
	}
	public boolean IsChecked(){
		return menu.isChecked();
	}
	public Bitmap GetIcon(){
		Drawable icon = menu.getIcon();
		// An item with no icon gives null.
		return icon == null ? null : drawableToBitmap(icon);
	}
	public SubMenuItemWrapper GetSubMenu(){
		return new SubMenuItemWrapper(menu.getSubMenu());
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
			// For example, a 48x48 intrinsic size gives a 48x48 bitmap.
			bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		}
		Canvas canvas = new Canvas(bitmap);
		// The bounds are stretched to the whole canvas so the drawable fills the bitmap.
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}


	}
