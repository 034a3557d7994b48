// Stand-in for the ads service's ad request: no ads service is served here, and ads are not
// rebuilt. It carries nothing; AdView's stand-in shows a placeholder for it.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
