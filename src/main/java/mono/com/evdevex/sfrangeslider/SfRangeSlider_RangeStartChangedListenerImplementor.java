/*
 * Carries the slider's range-start callback from Java into managed code. The static block
 * registers n_RangeStartChanged with the Mono runtime, and the constructor activates the managed
 * object. RangeStartChanged relays its object and single double unchanged to the native method.
 * The refList pair lets the runtime keep Java objects reachable and later drop them.
 */
package mono.com.evdevex.sfrangeslider;

public class SfRangeSlider_RangeStartChangedListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.evdevex.sfrangeslider.SfRangeSlider.RangeStartChangedListener
{
	
	/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_RangeStartChanged:(Ljava/lang/Object;D)V:GetRangeStartChanged_Ljava_lang_Object_DHandler:Com.Evdevex.Sfrangeslider.SfRangeSlider/IRangeStartChangedListenerInvoker, Evdevex.SfRangeSlider.Android\n" +
			"";
		mono.android.Runtime.register ("Com.Evdevex.Sfrangeslider.SfRangeSlider+IRangeStartChangedListenerImplementor, Evdevex.SfRangeSlider.Android", SfRangeSlider_RangeStartChangedListenerImplementor.class, __md_methods);
	}
	
	
	public SfRangeSlider_RangeStartChangedListenerImplementor ()
	{
		super ();
		// Compares the runtime class, so construction through a subclass skips this activation.
		if (getClass () == SfRangeSlider_RangeStartChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Evdevex.Sfrangeslider.SfRangeSlider+IRangeStartChangedListenerImplementor, Evdevex.SfRangeSlider.Android", "", this, new java.lang.Object[] {  });
	}
	
	public void RangeStartChanged (java.lang.Object p0, double p1)
	{
		n_RangeStartChanged (p0, p1);
	}
	
	private native void n_RangeStartChanged (java.lang.Object p0, double p1);
	
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	
	public void monodroidClearReferences ()
	{
		// Clearing empties the list but keeps it allocated for later adds.
		if (refList != null)
			refList.clear ();
	}
}
