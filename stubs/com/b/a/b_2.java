// Stand-in for the crash reporter the app starts in MainActivity.onCreate, called under its obfuscated name
// com.b.a.b_2 (the library behind the name cannot be told from the code). It reports nothing.
package com.b.a;

import android.content.Context;

public class b_2 {
	private b_2() {
	}

	public static void a(Context context, String apiKey) {
	}
}
