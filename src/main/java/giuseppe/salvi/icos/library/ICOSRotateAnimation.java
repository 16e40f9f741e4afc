package giuseppe.salvi.icos.library;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Exposed to B4A as an activity object; each builder method replaces the wrapped Animation, so
 * StartAnim always plays the one built last.
 */
@BA.Author("Luca Ferri")
@BA.ShortName("ICOSRotateAnimation")
@BA.Version(1.4f)
@BA.ActivityObject
public class ICOSRotateAnimation extends AbsObjectWrapper<Animation>{
     /**
      * Held here for subclasses; the builder methods take their own BA argument instead of reading
      * this field.
      */
     protected BA ba;
	 /**
	  * Overwritten by every builder call. The end listener reads it when the animation finishes,
	  * so a later call with another name changes which sub is raised.
	  */
	 protected String eventName;
	 
	 
	 /**
	     * <code>ICOSRotateAnimation</code> creates an animation, from the right side of the device screen, which spins its view.
	     * <p>
	     * <h3><code>Examples:</code></h3>
	<pre>
	        Private 
	            ICOSRotateAnimation1.RotateSlideFromRight("theAnimation", 360, 480, 200)
	
	        SUB theAnimation_AnimationEnd() ‘’ handles the animation end event
	             RotateSlideFromRight.StartAnim(ImageView1) 'handle the Animation
	        End Sub
	
	</pre>
	 */
	public void RotateSlideFromRight(BA ba,String EventName, float RotateDegrees, float SlideValue, long Duration) {
		
	      // Passing true makes the children share the set's interpolator, which raisevents sets to
	      // linear.
	      AnimationSet set = new AnimationSet(true);
	      // Android reads fillAfter from the set the view plays, so the view keeps its final
	      // rotation and place instead of snapping back.
	      set.setFillAfter(true);

		      // Pivot at 0.5 of the view's own width and height, so the view spins about its
		      // centre.
		      Animation animation = new RotateAnimation(0.0f, RotateDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		      animation.setDuration(Duration);
		      animation.setFillAfter(true);
		      set.addAnimation(animation);

		      // ABSOLUTE values are pixels. With SlideValue 480, the view starts 480 px right of
		      // its layout position and ends on it.
		      animation = new TranslateAnimation(Animation.ABSOLUTE, SlideValue, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
		       animation.setDuration(Duration);
		       animation.setFillAfter(true);
		       set.addAnimation(animation);
		        


	     // Must run before reset, because it installs the animation and the listener that reset
	     // then readies for a fresh start.
	     raisevents(ba,EventName,set);
	     // Clears any progress so the next StartAnim plays the set from its first frame.
	     set.reset();

	     
	}
	
	/**
     * <code>ICOSRotateAnimation</code> creates an animation, which spins the view and slides it to the right side of the device screen.
     * <p>
     * <h3><code>Examples:</code></h3>
<pre>
        Private 
            ICOSRotateAnimation1.RotateSlideToRight("theAnimation", 360, 480, 200)

        SUB theAnimation_AnimationEnd() ‘’ handles the animation end event
             RotateSlideToRight.StartAnim(ImageView1) 'handle the Animation
        End Sub

</pre>
 */

	public void RotateSlideToRight(BA ba,String EventName, float RotateDegrees, float SlideValue,long Duration) {
		
	      AnimationSet set = new AnimationSet(true);
	      set.setFillAfter(true);

		      Animation animation = new RotateAnimation(0.0f, RotateDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		      animation.setDuration(Duration);
		      animation.setFillAfter(true);
		      set.addAnimation(animation);

		      // From the layout position to SlideValue px to the right. With 480, the view
		      // finishes 480 px right of where it sits.
		      animation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, SlideValue, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
		       animation.setDuration(Duration);
		       animation.setFillAfter(true);
		       set.addAnimation(animation);
		        


	     raisevents(ba,EventName,set);
	     set.reset();

	     
	}
	
	/**
     * <code>ICOSRotateAnimation</code> creates an animation, from the left side of the device screen, which spins its view.
     * <p>
     * <h3><code>Examples:</code></h3>
<pre>
        Private 
            ICOSRotateAnimation1.RotateSlideFromLeft("theAnimation", 360, 480, 200)

        SUB theAnimation_AnimationEnd() ‘’ handles the animation end event
             RotateSlideFromLeft.StartAnim(ImageView1) 'handle the Animation
        End Sub

</pre>
 */

	public void RotateSlideFromLeft(BA ba,String EventName, float RotateDegrees, float SlideValue,long Duration) {
		
	      AnimationSet set = new AnimationSet(true);
	      set.setFillAfter(true);

		      Animation animation = new RotateAnimation(0.0f, RotateDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		      animation.setDuration(Duration);
		      animation.setFillAfter(true);
		      set.addAnimation(animation);

		      // Negating SlideValue starts the view to the left. With 480, it moves from -480 px
		      // to its layout position.
		      animation = new TranslateAnimation(Animation.ABSOLUTE, -SlideValue, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
		       animation.setDuration(Duration);
		       animation.setFillAfter(true);
		       set.addAnimation(animation);
		        


	     raisevents(ba,EventName,set);
	     set.reset();

	     
	}
	
	/**
     * <code>ICOSRotateAnimation</code> creates an animation, which spins the view and slides it to the left side of the device screen.
     * <p>
     * <h3><code>Examples:</code></h3>
<pre>
        Private 
            ICOSRotateAnimation1.RotateSlideToLeft("theAnimation", 360, 480, 200)

        SUB theAnimation_AnimationEnd() ‘’ handles the animation end event
             RotateSlideToLeft.StartAnim(ImageView1) 'handle the Animation
        End Sub

</pre>
 */

	public void RotateSlideToLeft(BA ba,String EventName, float RotateDegrees, float SlideValue,long Duration) {
		
	      AnimationSet set = new AnimationSet(true);
	      set.setFillAfter(true);

		      Animation animation = new RotateAnimation(0.0f, RotateDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		      animation.setDuration(Duration);
		      animation.setFillAfter(true);
		      set.addAnimation(animation);

		      // Ends SlideValue px left of the layout position. A negative SlideValue would move
		      // it right instead.
		      animation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, -SlideValue, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
		       animation.setDuration(Duration);
		       animation.setFillAfter(true);
		       set.addAnimation(animation);
		        


	     raisevents(ba,EventName,set);
	     set.reset();

	     
	}
	
	/**
     * <code>ICOSRotateAnimation</code> creates an animation, from the bottom of the device screen, which spins its view.
     * <p>
     * <h3><code>Examples:</code></h3>
<pre>
        Private 
            ICOSRotateAnimation1.RotateSlideFromBottom("theAnimation", 360, 480, 200)

        SUB theAnimation_AnimationEnd() ‘’ handles the animation end event
             RotateSlideFromBottom.StartAnim(ImageView1) 'handle the Animation
        End Sub

</pre>
 */

	public void RotateSlideFromBottom(BA ba,String EventName, float RotateDegrees, float SlideValue,long Duration) {
		
	      AnimationSet set = new AnimationSet(true);
	      set.setFillAfter(true);

		      Animation animation = new RotateAnimation(0.0f, RotateDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		      animation.setDuration(Duration);
		      animation.setFillAfter(true);
		      set.addAnimation(animation);

		      // Positive Y is down on screen, so SlideValue 480 starts the view 480 px below its
		      // place and brings it up.
		      animation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,SlideValue, Animation.ABSOLUTE, 0);
		       animation.setDuration(Duration);
		       animation.setFillAfter(true);
		       set.addAnimation(animation);
		        


	     raisevents(ba,EventName,set);
	     set.reset();

	     
	}
	
	/**
     * <code>ICOSRotateAnimation</code> creates an animation, which spins the view and slides it to the bottom of the device screen.
     * <p>
     * <h3><code>Examples:</code></h3>
<pre>
        Private 
            ICOSRotateAnimation1.RotateSlideToBottom("theAnimation", 360, 480, 200)

        SUB theAnimation_AnimationEnd() ‘’ handles the animation end event
             RotateSlideToBottom.StartAnim(ImageView1) 'handle the Animation
        End Sub

</pre>
 */

	public void RotateSlideToBottom(BA ba,String EventName, float RotateDegrees, float SlideValue,long Duration) {
		
	      AnimationSet set = new AnimationSet(true);
	      set.setFillAfter(true);

		      Animation animation = new RotateAnimation(0.0f, RotateDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		      animation.setDuration(Duration);
		      animation.setFillAfter(true);
		      set.addAnimation(animation);

		      // Ends SlideValue px below the layout position.
		      animation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, SlideValue);
		       animation.setDuration(Duration);
		       animation.setFillAfter(true);
		       set.addAnimation(animation);
		        


	     raisevents(ba,EventName,set);
	     set.reset();

	     
	}
	
	/**
     * <code>ICOSRotateAnimation</code> creates an animation, from the top of the device screen, which spins its view.
     * <p>
     * <h3><code>Examples:</code></h3>
<pre>
        Private 
            ICOSRotateAnimation1.RotateSlideFromTop("theAnimation", 360, 480, 200)

        SUB theAnimation_AnimationEnd() ‘’ handles the animation end event
             RotateSlideFromTop.StartAnim(ImageView1) 'handle the Animation
        End Sub

</pre>
 */

	public void RotateSlideFromTop(BA ba,String EventName, float RotateDegrees, float SlideValue,long Duration) {
		
	      AnimationSet set = new AnimationSet(true);
	      set.setFillAfter(true);

		      Animation animation = new RotateAnimation(0.0f, RotateDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		      animation.setDuration(Duration);
		      animation.setFillAfter(true);
		      set.addAnimation(animation);

		      // Negated Y starts the view above its place. With 480, it moves from -480 px to 0.
		      animation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,-SlideValue, Animation.ABSOLUTE, 0);
		       animation.setDuration(Duration);
		       animation.setFillAfter(true);
		       set.addAnimation(animation);
		        


	     raisevents(ba,EventName,set);
	     set.reset();

	     
	}
	
	/**
     * <code>ICOSRotateAnimation</code> creates an animation, which spins the view and slides it to the top of the device screen.
     * <p>
     * <h3><code>Examples:</code></h3>
<pre>
        Private 
            ICOSRotateAnimation1.RotateSlideToTop("theAnimation", 360, 480, 200)

        SUB theAnimation_AnimationEnd() ‘’ handles the animation end event
             RotateSlideToTop.StartAnim(ImageView1) 'handle the Animation
        End Sub

</pre>
 */

	public void RotateSlideToTop(BA ba,String EventName, float RotateDegrees, float SlideValue,long Duration) {
		
	      AnimationSet set = new AnimationSet(true);
	      set.setFillAfter(true);

		      Animation animation = new RotateAnimation(0.0f, RotateDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		      animation.setDuration(Duration);
		      animation.setFillAfter(true);
		      set.addAnimation(animation);

		      // Ends SlideValue px above the layout position.
		      animation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -SlideValue);
		       animation.setDuration(Duration);
		       animation.setFillAfter(true);
		       set.addAnimation(animation);
		        


	     raisevents(ba,EventName,set);
	     set.reset();

	     
	}
	
	/**
     * <code>ICOSRotateAnimation</code> creates an animation, which spins the view to the right/left or left/right according to the attribute values.
     * <p>
     * <h3><code>Examples:</code></h3>
<pre>
        Private 
            ICOSRotateAnimation1.Rotate("theAnimation", 0, 90, 200)

        SUB theAnimation_AnimationEnd() ‘’ handles the animation end event
             Rotate.StartAnim(ImageView1) 'handle the Animation
        End Sub

</pre>
 */

	public void Rotate(BA ba,String EventName, float FromDegrees, float ToDegrees,long Duration) {
		
	      // This constructor has no pivot arguments, so the view turns about its top-left corner
	      // rather than its centre. FromDegrees greater than ToDegrees turns it counter-clockwise.
	      Animation animation = new RotateAnimation(FromDegrees, ToDegrees);
	      animation.setDuration(Duration);
	      animation.setFillEnabled(true);


	     raisevents(ba,EventName,animation);
	     animation.reset();

	     
	}
	
	/**
     * <code>ICOSRotateAnimation</code> creates an animation, which spins its view in a right direction.
     * <p>
     * <h3><code>Examples:</code></h3>
<pre>
        Private 
            ICOSRotateAnimation1.RotateCentre("theAnimation", 360, 200)

        SUB theAnimation_AnimationEnd() ‘’ handles the animation end event
             RotateCentre.StartAnim(ImageView1) 'handle the Animation
        End Sub

</pre>
 */

	public void RotateCentre(BA ba,String EventName, float RotateDegrees,long Duration) {
	     // The centre pivot lets the view spin in place. A negative RotateDegrees spins it the
	     // other way.
	     Animation animation = new RotateAnimation(0.0f, RotateDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	     animation.setDuration(Duration);
	     animation.setFillEnabled(true);

	     raisevents(ba,EventName,animation);
	     animation.reset();

	     
	}
	
	/**
     * <code>ICOSRotateAnimation</code> creates an animation, which spins its view in both right and left directions.
     * <p>
     * <h3><code>Examples:</code></h3>
<pre>
        Private 
            ICOSRotateAnimation1.RotateCentreReverse("theAnimation", 360, 200)

        SUB theAnimation_AnimationEnd() ‘’ handles the animation end event
             RotateCentreReverse.StartAnim(ImageView1) 'handle the Animation
        End Sub

</pre>
 */

	public void RotateCentreReverse(BA ba,String EventName, float RotateDegrees,long Duration) {
	     Animation animation = new RotateAnimation(0.0f, RotateDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	     // One repeat in REVERSE mode plays forward and then back, ending at 0 degrees. Total time
	     // is twice Duration: 200 ms gives 400 ms.
	     animation.setRepeatCount(1);
	     animation.setRepeatMode(Animation.REVERSE);
	     animation.setDuration(Duration);
	     animation.setFillEnabled(true);

	     raisevents(ba,EventName,animation);
	     animation.reset();
	}
	
	/**
     * <code>ICOSRotateAnimation</code> creates an animation, which spins its view infinitely in a right direction.
     * <p>
     * <h3><code>Examples:</code></h3>
<pre>
        Private 
            ICOSRotateAnimation1.InfinityRotateCentre("theAnimation", 360, 200)

        SUB theAnimation_AnimationEnd() ‘’ handles the animation end event
             InfinityRotateCentre.StartAnim(ImageView1) 'handle the Animation
        End Sub

</pre>
 */

	public void InfinityRotateCentre(BA ba,String EventName, float RotateDegrees,long Duration) {
	     Animation animation = new RotateAnimation(0.0f, RotateDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	     // The rotation never ends on its own, so the end event does not fire from normal playback.
	     animation.setRepeatCount(Animation.INFINITE);
	     animation.setDuration(Duration);
	     animation.setFillEnabled(true);

	     raisevents(ba,EventName,animation);
	     animation.reset();
	}
	
	/**
     * <code>ICOSRotateAnimation</code>creates an animation, which spins its view infinitely in both right and left directions.
     * <p>
     * <h3><code>Examples:</code></h3>
<pre>
        Private 
            ICOSRotateAnimation1.InfinityRotateCentreReverse("theAnimation", 360, 200)

        SUB theAnimation_AnimationEnd() ‘’ handles the animation end event
             InfinityRotateCentreReverse.StartAnim(ImageView1) 'handle the Animation
        End Sub

</pre>
 */

	public void InfinityRotateCentreReverse(BA ba,String EventName, float RotateDegrees,long Duration) {
	     Animation animation = new RotateAnimation(0.0f, RotateDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	     // Repeats forever, swinging between 0 and RotateDegrees. Each swing takes Duration.
	     animation.setRepeatCount(Animation.INFINITE);
	     animation.setRepeatMode(Animation.REVERSE);
	     animation.setDuration(Duration);
	     animation.setFillEnabled(true);

	     raisevents(ba,EventName,animation);
	     animation.reset();

	     
	}
	
	/**
     * <code>ICOSRotateAnimation</code> creates an animation, which spins and scales out its view.
     * <p>
     * <h3><code>Examples:</code></h3>
<pre>
        Private 
            ICOSRotateAnimation1.RotateScaleCenterOut("theAnimation", 200)

        SUB theAnimation_AnimationEnd() ‘’ handles the animation end event
             RotateScaleCenterOut.StartAnim(ImageView1) 'handle the Animation
        End Sub

</pre>
 */

	public void RotateScaleCenterOut(BA ba,String EventName,long Duration) {
	      AnimationSet set = new AnimationSet(true);

	      // A fixed full turn. Only Duration is taken from the caller.
	      Animation animation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	      animation.setDuration(Duration);
	      animation.setFillEnabled(true);

	      set.addAnimation(animation);

	      // Shrinks both axes from full size to zero about the centre, in step with the turn, so
	      // the view vanishes at its middle.
	      animation = new ScaleAnimation(
	              1.0f, 0.0f,
	              1.0f, 0.0f,
	              Animation.RELATIVE_TO_SELF, 0.5f,
	              Animation.RELATIVE_TO_SELF, 0.5f);
	      animation.setDuration(Duration);
	      animation.setFillEnabled(true);

	      set.addAnimation(animation);

	     raisevents(ba,EventName,set);
	     set.reset();

	     
	}
	
	/**
     * <code>ICOSRotateAnimation</code> creates an animation, which spins and scales in its view.
     * <p>
     * <h3><code>Examples:</code></h3>
<pre>
        Private 
            ICOSRotateAnimation1.RotateScaleCenterIn("theAnimation", 200)

        SUB theAnimation_AnimationEnd() ‘’ handles the animation end event
             RotateScaleCenterIn.StartAnim(ImageView1) 'handle the Animation
        End Sub

</pre>
 */

	public void RotateScaleCenterIn(BA ba,String EventName,long Duration) {
	      AnimationSet set = new AnimationSet(true);

	      Animation animation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	      animation.setDuration(Duration);
	      animation.setFillEnabled(true);

	      set.addAnimation(animation);

	      // Grows from zero to full size about the centre while turning once.
	      animation = new ScaleAnimation(
	              0.0f, 1.0f,
	              0.0f, 1.0f,
	              Animation.RELATIVE_TO_SELF, 0.5f,
	              Animation.RELATIVE_TO_SELF, 0.5f);
	      animation.setDuration(Duration);
	      animation.setFillEnabled(true);

	      set.addAnimation(animation);

	     raisevents(ba,EventName,set);
	     set.reset();

	     
	}
	
	/**
	     * <code>AutoRepeat</code> lets the animation method repeat infinitely, until you stop it.
	     *     <p>
	     * <h3><code>Examples:</code></h3>
	<pre>
	        Private
	            RotateCentre.AutoRepeat()
	            RotateCentre.StartAnim(ImageView1)
	</pre>
	 */
	public void AutoRepeat() { 
		// Acts on whatever animation was built last. A set ignores its own count, so each child
		// gets it as well.
		getObject().setRepeatCount(Animation.INFINITE);		
		if (getObject() instanceof AnimationSet)
			for (Animation child : ((AnimationSet) getObject()).getAnimations())
				child.setRepeatCount(Animation.INFINITE);
	}
	
	/**
	     * <code>AutoReverse</code> makes the animation reverse its direction on each repeat.
	     *     <p>
	     * <h3><code>Examples:</code></h3>
	<pre>
	        Private
	            RotateCentre.AutoReverse()
	            RotateCentre.StartAnim(ImageView1)
	</pre>
	 */
	public void AutoReverse() { 
		// Has a visible effect only when the repeat count is above zero, as set by AutoRepeat or
		// the repeating builders.
		getObject().setRepeatMode(Animation.REVERSE);		
	}
	
	/**
	     * <code>setStartAnimAtTime</code> delays the start of the animation by the given number of milliseconds.
	     *     <p>
	     * <h3><code>Examples:</code></h3>
	<pre>
	        Private
	            RotateCentre.setStartAnimAtTime(10000)
	            RotateCentre.StartAnim(ImageView1)
	</pre>
	 */
	public void setStartAnimAtTime(long Milliseconds) { 
		// 10000 delays the start by 10 s.
		getObject().setStartOffset(Milliseconds);
	}
	
	/**
	     * <code>StartAnim</code> starts the current animation on the given view.
	     *     <p>
	     * <h3><code>Examples:</code></h3>
	<pre>
	        Private
	            RotateCentre.StartAnim(ImageView1)
	</pre>
	 */
	public void StartAnim(View v) { 
		// Needs a builder method to have run first, so that an animation is wrapped.
		v.startAnimation(getObject());		
	}
	
	/**
	     * <code>StopAnin</code> stops the current animation.
	     *     <p>
	     * <h3><code>Examples:</code></h3>
	<pre>
	        Private
	            RotateCentre.StopAnin(ImageView1)
	</pre>
	 */
	public void StopAnin(View v) { 
		// Removes whatever animation the view runs, not only the one wrapped here.
		v.clearAnimation();		
	}
	
	/**
	 * Shared last step of every builder. It sets the interpolator, wraps the animation, and hooks
	 * the end event.
	 */
	private void raisevents(BA ba,String EventName,Animation animation) {
		// Linear keeps speed constant, so a repeating rotation has no slowdown at each turn.
		animation.setInterpolator(ba.context, android.R.anim.linear_interpolator);
    	setObject(animation);

    	
    	// The whole name is lowercased, as B4A's sub names are. "theAnimation" becomes
    	// "theanimation_animationend".
    	eventName = (EventName + "_animationend").toLowerCase(BA.cul);
     	// The listener is attached only when the app defines the sub, so no event is raised for a
     	// missing handler.
     	final String event = eventName;
     	if (ba.subExists(event)) {
     		animation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					
					// Raises the event with the finished animation as sender, under the name that
					// this builder call gave.
					ba.raiseEvent(animation, event);
					
				}
			});
		
 	    	
     }
	}
	
	
	
	/**
	 * Returns the same number as the Version annotation, 1.4.
	 */
	public static double getVersion() {
		return 1.4;
    }
}
