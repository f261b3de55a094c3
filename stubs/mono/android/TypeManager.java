// Stand-in for the Xamarin.Android (Mono) runtime's TypeManager, which creates the managed peer of
// a Java object: it only logs the activation. The runtime is a host that is not rebuilt here.
package mono.android;

import android.util.Log;

public class TypeManager {
	/**
	 * signature and parameters are ignored, whereas the runtime's Activate uses them to pick and
	 * call a managed constructor.
	 */
	public static void Activate(String managedType, String signature, Object instance, Object[] parameters) {
		Log.i("mono", "activate " + managedType + " for " + instance.getClass().getName());
	}
}
