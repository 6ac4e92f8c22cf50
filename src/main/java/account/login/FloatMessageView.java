/*
 * Wraps an inflated floating message view: create inflates the layout and the constructor finds
 * its text view, setMessage writes text, setActive plays a two-stage pop-in scale animation and
 * records in shown which side it grew from, and hide plays a shrink animation pivoted on that same
 * side and then removes the view from layout. Both animations scale about a horizontal pivot at 10
 * or 90 percent of the view width and at its vertical center. Every helper chain these methods
 * call ends in a method with an empty body, so only the animation and text code changes the view.
 */
package account.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

public class FloatMessageView
{
	/**
	 * Looked up once in the constructor; findViewById returns null when the inflated layout has no
	 * view with that id, and setMessage would then throw a NullPointerException.
	 */
	public final TextView messageView;

	public View root;
	
	/**
	 * Set only by setActive and read by hide; it starts false, so calling hide before any
	 * setActive shrinks toward the 90 percent pivot.
	 */
	public boolean shown;
	
	public FloatMessageView(View root)
	{
		this.root = root;
		this.messageView = root.findViewById(
			ResourceLookup.getId(root.getContext(), "msg"));
	}
	
	/**
	 * The logText chain runs through formatLabel, measure and updateFrame to the empty onText, so
	 * only hideAnimated acts on the view.
	 */
	public void hide()
	{
		logText("volcanicEruption309398");
		
		hideAnimated(shown);
	}
	
	/**
	 * The showDelayed call resolves to the double, double overload, which passes through
	 * clearMessage, fill and schedule to the empty onStop. The text is then set without touching
	 * visibility or animation.
	 */
	public void setMessage(String message)
	{
		showDelayed("gatheringStorm259377", 636289d, 568312d);
		
		messageView.setText(message);
	}
	
	public void setActive(boolean flag)
	{
		adjust(264972d, 513781d, "footPrint446061");

		// hideAnimated later reads this value back through hide to pick the same pivot
		// side.
		shown = flag;
		
		// Example: flag true puts the pivot at 10 percent of the width, so the view grows
		// rightward from near its left edge; false uses 90 percent, and the view grows leftward
		// from near its right edge.
		float pivotX = flag ? 0.1f : 0.9f;
		
		// Stage one stretches the width from 0 to 110 percent and the height from 0 to full over
		// 150 ms, overshooting horizontally.
		final ScaleAnimation bounceIn = new ScaleAnimation(
			0f, 1.1f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, pivotX, 
			Animation.RELATIVE_TO_SELF, 0.5f);
        
		bounceIn.setDuration(150);
		
        // Stage two settles the width from 110 back to 100 percent over 100 ms with the height
        // held at full, so the whole pop-in takes 250 ms.
        final ScaleAnimation bounceOut = new ScaleAnimation(
			1.1f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, pivotX, 
			Animation.RELATIVE_TO_SELF, 0.5f);
        
		bounceOut.setDuration(100);
		
		// These callbacks call helper chains that end in the empty onCancel, onResume, onError,
		// release, onStart, onSize, onFrame, onPause and onClick methods.
		bounceOut.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationEnd(Animation animation)
			{
				delayCall(241960L);
				printMessage("whetherOrNot244724");
				pivot(70753d, "horsePower62234", 296015d);
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
				push(152112, 371711, "irrelevantDetail570717");
				flash("risingTide722752", 212982, 915049);
				log(705635d, "exhibitingSkill523802");
			}

			@Override
			public void onAnimationStart(Animation animation) 
			{
				notifyText("expertOpinion249726");
				flush(496120);
				mark(902488d, 417013d, 769334);
			}
		});

		// the pop-in runs first, then hands over to the settle animation
		bounceIn.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationEnd(Animation animation)
			{
				root.clearAnimation();
				root.startAnimation(bounceOut);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationStart(Animation animation) {}
		});

		root.startAnimation(bounceIn);
	}
	
	public final void reset()
	{
		clearState();
	}
	
	public final void refresh()
	{
		scheduleAction("politicalScience813656");
	}
	
	public final void stopTimer()
	{
		onClick();
	}
	public final void waitFor(long millis)
	{
		shake(660658, 235102d);
	}
	public final void hideNow()
	{
		onError(232087L);
	}
	public final void schedule(long a, long b)
	{
		onStop("poorHealth875048");
	}
	public final void animateOut()
	{
		showDelayed("changingMind485280", 588316L, "antarcticIce764395");
	}
	public final void updateFrame()
	{
		onText("fundamentalTruth531820", "dividingLine423204", 769722d);
	}
	public final void clearMessage()
	{
		fill(143852, 311617d);
	}
	/**
	 * Empty body; reset, clearState, resetTimer and push all end here.
	 */
	public final void release() {}
	public final void scheduleText(String s)
	{
		showLabel(s, 361810L, 836915);
	}
	/**
	 * Ignores its argument and calls the empty onResume.
	 */
	public final void scheduleAction(String a)
	{
		onResume(757159);
	}
	
	public final void startTimer()
	{
		waitFor(740054L);
	}
	public final void resetTimer(long b)
	{
		reset();
	}
	public final void delayCall(long b)
	{
		startTimer();
	}
	public final void printMessage(String s)
	{
		sleep(s, s, 927801L);
	}
	public final void clearState()
	{
		release();
	}

	/**
	 * The flag picks the pivot exactly as setActive does, 10 percent when true and 90 percent when
	 * false, so passing shown collapses the view toward the edge it grew from.
	 */
	public void hideAnimated(boolean flag)
	{
		swap("doomingProject389851", 753593L, 945093);
		
		float pivotX = flag ? 0.1f : 0.9f;
		
		// Scales both axes from full size to zero over 150 ms.
		final ScaleAnimation shrink = new ScaleAnimation(
			1.0f, 0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, pivotX, 
			Animation.RELATIVE_TO_SELF, 0.5f);
		
		shrink.setDuration(150);

		shrink.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationEnd(Animation animation)
			{
				// GONE takes the view out of layout only after the shrink has finished, so the
				// animation stays visible for its full 150 ms.
				root.setVisibility(View.GONE);
				root.clearAnimation();
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationStart(Animation animation) {}
		});

		root.startAnimation(shrink);
	}
	public final void notifyText(String s)
	{
		sync(93535, 853626, 177020L);
	}
	public final void formatLabel(String a, String b, int c)
	{
		measure(c, 134257d, 332465d);
	}
	public final void logText(String s)
	{
		formatLabel(s, s, 247359);
	}
	public final void adjust(double a, double b, String s)
	{
		layout(a, a);
	}
	public final void measure(int c, double a, double b)
	{
		updateFrame();
	}
	public final void layout(double a, double b)
	{
		start(604105);
	}
	public final void sync(int a, int b, long c)
	{
		commit(c, c, "existingCondition690924");
	}
	public final void commit(long a, long b, String s)
	{
		pulse(759885d, 483254d, a);
	}
	public final void pulse(double a, double b, long c)
	{
		onFrame(a, a, a);
	}
	public final void push(int a, int b, String c)
	{
		resetTimer(56330L);
	}
	public final void onCancel() {}
	public final void onFrame(double a, double b, double c) {}
	public final void onLoad(String s) {}
	public final void onError(long t) {}
	public final void onClick() {}
	public final void pivot(double a, String b, double c)
	{
		cycle(b, b);
	}
	public final void hold(double a, String b, double c)
	{
		onPause(503627L, 615989, a);
	}
	public final void cycle(String a, String b)
	{
		close(864629L);
	}
	public final void log(double a, String b)
	{
		logEvent(a, b);
	}
	public final void close(long a)
	{
		hideNow();
	}
	public final void start(int c)
	{
		animateOut();
	}
	public final void onStart(String s) {}
	public final void mark(double a, double b, int c)
	{
		emit(c, "chemicalBond955012");
	}
	public final void emit(int c, String s)
	{
		save(s);
	}
	public final void save(String s)
	{
		stopTimer();
	}
	public final void onSize(String s, double a, double b) {}
	public final void flush(int a)
	{
		wake(807124L);
	}
	public final void onStop(String s) {}
	public final void onText(String a, String b, double c) {}
	public static void rebind(int a, double b, int c)
	{
		logPower(b);
	}
	public static void scroll(long a, int b)
	{
		glow(b, 65289d, "excellentWork667602");
	}
	public static void glow(int n, double c, String s)
	{
		reload(s, s, s);
	}
	public static void reload(String a, String b, String c)
	{
		flushAll();
	}
	public static void flushAll()
	{
		rebind(210333, 343711d, 697947);
	}
	public final void sleep(String a, String b, long c)
	{
		refresh();
	}
	public final void onPause(long a, int b, double c) {}
	public final void bump(String s, long t)
	{
		onSize(s, 394470d, 997262d);
	}
	public final void showLabel(String s, long t, int n)
	{
		onLoad(s);
	}
	public final void swap(String s, long t, int n)
	{
		pauseFor(281633d);
	}
	public final void pauseFor(double a)
	{
		scheduleText("excitingNews376795");
	}
	/**
	 * A call with a String and two doubles lands here and reaches clearMessage. A call with a
	 * String, a long and a String, as made by animateOut, lands on the empty overload further
	 * down.
	 */
	public final void showDelayed(String s, double a, double b)
	{
		clearMessage();
	}
	public static void setup(double a, double b)
	{
		scroll(866737L, 76920);
	}
	public final void wake(long t)
	{
		refreshLayout();
	}
	public final void refreshLayout()
	{
		hold(965649d, "coloringBook927778", 98993d);
	}
	public final void onResume(int m) {}
	public final void logEvent(double a, String b)
	{
		render(999092L, a);
	}
	public final void render(long a, double b)
	{
		bump("disastrousEvent268874", a);
	}
	public static void ping(double a, String b)
	{
		setup(a, a);
	}
	public final void fill(int c, double a)
	{
		schedule(980741L, 196941L);
	}
	public final void shake(int c, double a)
	{
		onCancel();
	}
	public final void drain(long t, int c)
	{
		spin(252944d, c);
	}
	/**
	 * The static helpers form one chain, from breatheAir through ping, setup, scroll, glow,
	 * reload, flushAll, rebind and logPower to the empty onReady.
	 */
	public static void breatheAir(int e)
	{
		ping(289630d, "breathingAir610873");
	}
	/**
	 * Reached from animateOut, and through it from the adjust chain at the start of setActive.
	 */
	public final void showDelayed(String s, long t, String b) {}
	public static void logPower(double a)
	{
		onReady("flowerPower961721", "commentingOn706433", 260467);
	}
	public static void onReady(String i, String s, int c) {}
	public final void flash(String s, int a, int b)
	{
		buzz(928838d);
	}
	public final void buzz(double a)
	{
		drain(996629L, 829862);
	}
	public final void spin(double a, int c)
	{
		onStart("youngHeart236593");
	}
	/**
	 * Runs the static breatheAir chain first, then inflates with a null parent, so the layout
	 * parameters declared on the root of the layout are not applied. The caller must add the
	 * returned root to a parent itself.
	 */
	public static FloatMessageView create(Context context)
	{
		breatheAir(790787);
		
		return new FloatMessageView(LayoutInflater.from(context).inflate(
			ResourceLookup.getLayoutId(context, "fluffy_view_float_msg"), null));
	}
}
