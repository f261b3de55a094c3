/*
 * Activity whose onCreate and onActivityResult callbacks are forwarded to native methods bound
 * when the class loads. The static block registers the class and its method table with the mono
 * runtime, the constructor activates the matching managed peer, and a reference list keeps added
 * objects reachable until cleared.
 */
package md525df5f794e18308f81469e19b1457df2;

public class MainActivity
	extends md5b60ffeb829f638581ab2bb9b1a7f4f3f.FormsAppCompatActivity
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry ends in a newline and gives a Java method name, its JNI signature and a
		// handler name.
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onActivityResult:(IILandroid/content/Intent;)V:GetOnActivityResult_IILandroid_content_Intent_Handler\n" +
			"";
		mono.android.Runtime.register ("Excellon5.MobApp.BALIB.Droid.MainActivity, Excellon5.MobApp.BALIB.Droid, Version=1.0.0.21928, Culture=neutral, PublicKeyToken=null", MainActivity.class, __md_methods);
	}


	public MainActivity () throws java.lang.Throwable
	{
		super ();
		// Subclasses skip this call, so only the exact class activates its peer here.
		if (getClass () == MainActivity.class)
			mono.android.TypeManager.Activate ("Excellon5.MobApp.BALIB.Droid.MainActivity, Excellon5.MobApp.BALIB.Droid, Version=1.0.0.21928, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
	}


	public void onCreate (android.os.Bundle p0)
	{
		n_onCreate (p0);
	}

	private native void n_onCreate (android.os.Bundle p0);


	public void onActivityResult (int p0, int p1, android.content.Intent p2)
	{
		n_onActivityResult (p0, p1, p2);
	}

	private native void n_onActivityResult (int p0, int p1, android.content.Intent p2);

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
