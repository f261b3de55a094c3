// Stand-in for the Xamarin.Android (Mono) runtime's IGCUserPeer: the GC bridge's view of a Java
// peer of a managed object. The runtime is a host that is not rebuilt here.
package mono.android;

public interface IGCUserPeer {
	void monodroidAddReference(Object obj);

	void monodroidClearReferences();
}
