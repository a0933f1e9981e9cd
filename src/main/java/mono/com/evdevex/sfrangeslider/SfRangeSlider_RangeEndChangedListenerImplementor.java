/*
 * Passes the slider's range-end callback from Java into managed code. The static block registers
 * n_RangeEndChanged with the Mono runtime, and the constructor activates the managed object.
 * RangeEndChanged forwards its object and single double to that native method without changing
 * them. monodroidAddReference and monodroidClearReferences let the runtime pin and later release
 * Java objects.
 */
package mono.com.evdevex.sfrangeslider;

public class SfRangeSlider_RangeEndChangedListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.evdevex.sfrangeslider.SfRangeSlider.RangeEndChangedListener
{
	
	/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_RangeEndChanged:(Ljava/lang/Object;D)V:GetRangeEndChanged_Ljava_lang_Object_DHandler:Com.Evdevex.Sfrangeslider.SfRangeSlider/IRangeEndChangedListenerInvoker, Evdevex.SfRangeSlider.Android\n" +
			"";
		mono.android.Runtime.register ("Com.Evdevex.Sfrangeslider.SfRangeSlider+IRangeEndChangedListenerImplementor, Evdevex.SfRangeSlider.Android", SfRangeSlider_RangeEndChangedListenerImplementor.class, __md_methods);
	}
	
	
	public SfRangeSlider_RangeEndChangedListenerImplementor ()
	{
		super ();
		// A subclass skips this call because its class object differs, so activation happens only
		// for this exact type.
		if (getClass () == SfRangeSlider_RangeEndChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Evdevex.Sfrangeslider.SfRangeSlider+IRangeEndChangedListenerImplementor, Evdevex.SfRangeSlider.Android", "", this, new java.lang.Object[] {  });
	}
	
	public void RangeEndChanged (java.lang.Object p0, double p1)
	{
		n_RangeEndChanged (p0, p1);
	}
	
	private native void n_RangeEndChanged (java.lang.Object p0, double p1);
	
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The first add allocates the list; later adds append, and duplicates are kept.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
