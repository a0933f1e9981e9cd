package mono.android;

/**
 * Stand-in for the Xamarin.Android runtime's IGCUserPeer, which the real runtime supplies to a
 * C# app. A Java object that backs a managed peer holds and clears references for the managed
 * garbage collector through it.
 */
public interface IGCUserPeer {
    void monodroidAddReference(Object obj);

    void monodroidClearReferences();
}
