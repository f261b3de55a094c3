// Stand-in for Xamarin.Forms' FormsAppCompatActivity, the base of a Forms app's activity: a plain
// Activity. Xamarin.Forms is a host that is not rebuilt here.
package md5b60ffeb829f638581ab2bb9b1a7f4f3f;

import android.app.Activity;

/**
 * Extends a plain Activity, unlike Xamarin.Forms' FormsAppCompatActivity, which extends
 * AppCompatActivity.
 */
public class FormsAppCompatActivity extends Activity {
}
