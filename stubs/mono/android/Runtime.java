// Stand-in for the Xamarin.Android (Mono) runtime's registry of Java peers: it only logs what a
// generated class registers. The runtime is a host that is not rebuilt here.
package mono.android;

import android.util.Log;

public class Runtime {
	/**
	 * methods is ignored, whereas the runtime's register binds those native methods to the managed
	 * type.
	 */
	public static void register(String managedType, Class<?> javaClass, String methods) {
		Log.i("mono", "register " + javaClass.getName() + " as " + managedType);
	}
}
