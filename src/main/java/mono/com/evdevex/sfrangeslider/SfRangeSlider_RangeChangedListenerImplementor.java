/*
 * Forwards the slider's two-value range callback from Java to managed code. The static block
 * registers the native method n_RangeChanged with the Mono runtime, and the constructor activates
 * the managed object. RangeChanged hands its object and both doubles straight to that native
 * method. refList keeps Java objects reachable until the runtime clears them.
 */
package mono.com.evdevex.sfrangeslider;

public class SfRangeSlider_RangeChangedListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.evdevex.sfrangeslider.SfRangeSlider.RangeChangedListener
{
	
	/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_RangeChanged:(Ljava/lang/Object;DD)V:GetRangeChanged_Ljava_lang_Object_DDHandler:Com.Evdevex.Sfrangeslider.SfRangeSlider/IRangeChangedListenerInvoker, Evdevex.SfRangeSlider.Android\n" +
			"";
		// Registration in the static block runs before any instance exists, so the native method
		// is bound before RangeChanged can be called.
		mono.android.Runtime.register ("Com.Evdevex.Sfrangeslider.SfRangeSlider+IRangeChangedListenerImplementor, Evdevex.SfRangeSlider.Android", SfRangeSlider_RangeChangedListenerImplementor.class, __md_methods);
	}
	
	
	public SfRangeSlider_RangeChangedListenerImplementor ()
	{
		super ();
		if (getClass () == SfRangeSlider_RangeChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Evdevex.Sfrangeslider.SfRangeSlider+IRangeChangedListenerImplementor, Evdevex.SfRangeSlider.Android", "", this, new java.lang.Object[] {  });
	}
	
	public void RangeChanged (java.lang.Object p0, double p1, double p2)
	{
		n_RangeChanged (p0, p1, p2);
	}
	
	private native void n_RangeChanged (java.lang.Object p0, double p1, double p2);
	
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	
	public void monodroidClearReferences ()
	{
		// A null list means nothing was ever added, so there is nothing to clear.
		if (refList != null)
			refList.clear ();
	}
}
