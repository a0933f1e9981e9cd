/*
 * Relays the slider's value-changed callback from Java into managed code. The static block
 * registers n_ValueChanged with the Mono runtime, and the constructor activates the managed
 * object. ValueChanged forwards its object and double argument unchanged to that native method.
 * refList holds Java objects for the runtime until monodroidClearReferences empties it.
 */
package mono.com.evdevex.sfrangeslider;

public class SfRangeSlider_ValueChangedListenerImplementor
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.evdevex.sfrangeslider.SfRangeSlider.ValueChangedListener
{
	
	/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_ValueChanged:(Ljava/lang/Object;D)V:GetValueChanged_Ljava_lang_Object_DHandler:Com.Evdevex.Sfrangeslider.SfRangeSlider/IValueChangedListenerInvoker, Evdevex.SfRangeSlider.Android\n" +
			"";
		mono.android.Runtime.register ("Com.Evdevex.Sfrangeslider.SfRangeSlider+IValueChangedListenerImplementor, Evdevex.SfRangeSlider.Android", SfRangeSlider_ValueChangedListenerImplementor.class, __md_methods);
	}
	
	
	public SfRangeSlider_ValueChangedListenerImplementor ()
	{
		super ();
		// Only a direct instance of this class triggers activation; subclasses do not.
		if (getClass () == SfRangeSlider_ValueChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Evdevex.Sfrangeslider.SfRangeSlider+IValueChangedListenerImplementor, Evdevex.SfRangeSlider.Android", "", this, new java.lang.Object[] {  });
	}
	
	public void ValueChanged (java.lang.Object p0, double p1)
	{
		n_ValueChanged (p0, p1);
	}
	
	private native void n_ValueChanged (java.lang.Object p0, double p1);
	
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is allocated lazily, so an instance that never receives a reference never
		// creates one.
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
