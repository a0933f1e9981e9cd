/*
 * Bridges the slider's multi-range callback from Java into managed code. The static block
 * registers this class and its one native method with the Mono runtime, and the constructor
 * activates the matching managed object. MultiRangeChanged passes both arguments unchanged to the
 * native n_MultiRangeChanged. The refList methods hold and release Java objects for the runtime's
 * garbage collector.
 */
package mono.com.evdevex.sfrangeslider;

public class SfRangeSlider_MultiRangeChangedListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.evdevex.sfrangeslider.SfRangeSlider.MultiRangeChangedListener
{
	
	/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_MultiRangeChanged:(Ljava/lang/Object;Ljava/util/ArrayList;)V:GetMultiRangeChanged_Ljava_lang_Object_Ljava_util_ArrayList_Handler:Com.Evdevex.Sfrangeslider.SfRangeSlider/IMultiRangeChangedListenerInvoker, Evdevex.SfRangeSlider.Android\n" +
			"";
		mono.android.Runtime.register ("Com.Evdevex.Sfrangeslider.SfRangeSlider+IMultiRangeChangedListenerImplementor, Evdevex.SfRangeSlider.Android", SfRangeSlider_MultiRangeChangedListenerImplementor.class, __md_methods);
	}
	
	
	public SfRangeSlider_MultiRangeChangedListenerImplementor ()
	{
		super ();
		// Activation runs only when this exact class is constructed, not a subclass.
		if (getClass () == SfRangeSlider_MultiRangeChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Evdevex.Sfrangeslider.SfRangeSlider+IMultiRangeChangedListenerImplementor, Evdevex.SfRangeSlider.Android", "", this, new java.lang.Object[] {  });
	}
	
	public void MultiRangeChanged (java.lang.Object p0, java.util.ArrayList p1)
	{
		n_MultiRangeChanged (p0, p1);
	}
	
	private native void n_MultiRangeChanged (java.lang.Object p0, java.util.ArrayList p1);
	
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on the first add, so clearing before any add does nothing.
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
