// Stand-in for the managed (C#) MainActivity that the Xamarin.Android runtime binds to the natives
// of md525df5f794e18308f81469e19b1457df2.MainActivity: a Robolectric shadow, named in
// robolectric.properties, whose overrides log the call and only call the Java base class, as a
// managed override that only calls base does. The runtime is a host that is not rebuilt here.
package mono.android;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(className = "md525df5f794e18308f81469e19b1457df2.MainActivity")
public class ManagedMainActivity extends ShadowActivity {
	static final String TAG = "MainActivity";

	@RealObject
	Activity activity;

	/**
	 * The real n_onCreate is a native method that enters the managed runtime; here it runs in
	 * Java.
	 */
	@Implementation
	protected void n_onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "OnCreate(" + savedInstanceState + ")");
		reflector(ActivityBase.class, activity).onCreate(savedInstanceState);
	}

	@Implementation
	protected void n_onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "OnActivityResult(" + requestCode + ", " + resultCode + ", " + data + ")");
		reflector(ActivityBase.class, activity).onActivityResult(requestCode, resultCode, data);
	}

	@ForType(Activity.class)
	interface ActivityBase {
		@Direct
		void onCreate(Bundle savedInstanceState);

		@Direct
		void onActivityResult(int requestCode, int resultCode, Intent data);
	}
}
