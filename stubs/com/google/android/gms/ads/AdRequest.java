// Stand-in for Google's ad request (play-services-ads is in no registry here and is not rebuilt):
// the Builder makes an empty request that the stand-in AdView takes.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
